/*
 * Replacement backend for the real service (not part of the app; test code): the call endpoints
 * (service2/CallApi) and the call's life on the server: ring, accept, per-minute charge, heartbeat,
 * end and record, with the host's side played here (hosts are not in this app). A host that is
 * online and not busy accepts a dialled call and a video invitation; it adds nothing else.
 */
package com.selriria.dranerex.backend;

import com.google.gson.JsonElement;
import com.selriria.dranerex.backend.Backend.Err;
import com.selriria.dranerex.backend.State.Call;
import com.selriria.dranerex.backend.State.User;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.selriria.dranerex.backend.Backend.l;
import static com.selriria.dranerex.backend.Backend.s;
import static com.selriria.dranerex.backend.State.m;
import static com.selriria.dranerex.backend.State.now;

/**
 * Registers the call routes and plays the host's part: a dial rings and is answered by the host
 * after a delay, and an invitation turns into a ring that the guest accepts with idal. A
 * one-second tick charges each started minute, ends calls that ring too long or lose their
 * heartbeat, and ends calls whose guest can no longer pay. Routes, the delayed tasks from later()
 * and the tick all run under the lock on the shared State, so call fields change under one lock at
 * a time.
 */
final class Calls {

    /**
     * All values are milliseconds: 2 s until the host's simulated reaction, 30 s of ringing, 20 s
     * without a heartbeat, and 60 s per charged minute.
     */
    static final long ANSWER_DELAY = 2000, RING_TIMEOUT = 30000, HEARTBEAT_TIMEOUT = 20000, MINUTE = 60000;

    private final Backend b;
    private final State st;

    Calls(Backend backend) {
        b = backend;
        st = backend.state;
        // The tick takes the same State lock that Backend holds around each route, so it never
        // sees a call half-updated by a request.
        b.timer.scheduleAtFixedRate(() -> {
            synchronized (st) {
                tick();
            }
        }, 1, 1, TimeUnit.SECONDS);
        Map<String, Backend.Route> r = b.routes;
        // Checks run in this order: the target is a host, then the host's call state (off → -409,
        // busy → -408), then whether the guest can pay at least one minute (-202). The new call
        // rings, and the host answers after ANSWER_DELAY.
        r.put("/call/guest/dial", body -> {
            User me = b.me(body), h = b.user(l(body, "theirId"));
            if (!h.host) throw new Err(-404, "ERR_NOT_FOUND");
            String state = st.callState(h);
            if ("OFF".equals(state)) throw new Err(-409, "ERR_OFF_LINE");
            if ("BUSY".equals(state)) throw new Err(-408, "ERR_BUSY");
            if (me.jewel < h.price) throw new Err(-202, "ERR_BALANCE");
            Call c = newCall(me, h, true);
            b.later(ANSWER_DELAY, () -> answer(c));
            return dialData(c, me);
        });
        // This is the guest accepting a ring the host started (guestDialed false). When the first
        // minute cannot be paid, the error carries the callId and the call stays in RING until it
        // is hung up or the tick times it out.
        r.put("/call/guest/idal", body -> {
            User me = b.me(body);
            Call c = party(me, body);
            if (!"RING".equals(c.state) || c.guestDialed) throw new Err(-404, "CALL_END");
            if (!connect(c)) throw new Err(-202, "ERR_BALANCE", m("callId", c.id));
            return dialData(c, me);
        });
        // Refreshes the heartbeat that tick() checks against HEARTBEAT_TIMEOUT. Ringing calls
        // accept it too; only ended calls refuse it.
        r.put("/call/guest/hb", body -> {
            User me = b.me(body);
            Call c = party(me, body);
            if ("END".equals(c.state)) throw new Err(-404, "CALL_END");
            c.lastHb = now();
            return m("jewel", me.jewel, "enter", c.entered);
        });
        // Marks that the guest has entered the talk and sends the host the running gift and charge
        // totals.
        r.put("/call/guest/ehlo", body -> {
            Call c = party(b.me(body), body);
            if (!"TALK".equals(c.state)) throw new Err(-404, "CALL_END");
            c.entered = true;
            b.im.module(c.id, "CALL_VAL", m("giftScoreCount", c.gifts, "ticketScoreCount", c.charged), st.users.get(c.host));
            return null;
        });
        r.put("/call/guest/helo", body -> {
            party(b.me(body), body);
            return null;
        });
        // A ring the guest dialled counts as cancelled on the host's side, and a ring the host
        // started counts as rejected. The host route below mirrors this.
        r.put("/call/guest/hang", body -> {
            Call c = party(b.me(body), body);
            if ("RING".equals(c.state)) b.im.chat(c.host, c.guestDialed ? "USER_RING_CANCEL" : "USER_RING_REJECT", ring(c, "COMPLETE"), st.users.get(c.guest));
            end(c);
            return null;
        });
        r.put("/call/host/hang", body -> {
            User me = b.me(body);
            Call c = party(me, body);
            if (c.host != me.id) throw new Err(-403, "ERR_FORBIDDEN");
            if ("RING".equals(c.state)) b.im.chat(c.guest, c.guestDialed ? "USER_RING_REJECT" : "USER_RING_CANCEL", ring(c, "COMPLETE"), me);
            end(c);
            return null;
        });
        r.put("/call/record", body -> {
            Call c = party(b.me(body), body);
            User g = st.users.get(c.guest), h = st.users.get(c.host);
            return m("callIncome", c.charged, "giftIncome", c.gifts, "callTimeMillis", millis(c), "guestHead", st.url(g.head),
                    "hostHead", st.url(h.head), "hostUserId", h.id);
        });
        r.put("/call/video/record/stop", body -> {
            party(b.me(body), body);
            return null;
        });
        // Each invitation is stored as {hostId, guestId, accepted flag}. A missing theirId makes
        // parseLong throw, which Backend answers as -400.
        r.put("/call/callfor", body -> {
            User me = b.me(body), h = st.users.get(Long.parseLong(s(body, "theirId")));
            if (h == null || !h.host) throw new Err(-301, "ERR_INVITE");
            long id = st.nextInvite++;
            st.invites.put(id, new long[]{h.id, me.id, 0});
            // After the delay, a host that is not idle or a user who is already in a call gets
            // "offline". Otherwise the invitation is flagged as accepted and a host-started ring
            // is opened, which the guest then takes with idal.
            b.later(ANSWER_DELAY, () -> {
                if (!"IDLE".equals(st.callState(h)) || st.activeCall(me.id) != null) {
                    b.im.chat(me.id, "USER_RING_OFF_LINE", m(), h);
                    return;
                }
                st.invites.get(id)[2] = 1;
                b.im.chat(me.id, "USER_CALL_FOR_ACCEPT", m("callForId", String.valueOf(id)), h);
                Call c = newCall(me, h, false);
                b.im.chat(me.id, "USER_RING_TO", ring(c, "WAITING"), h);
            });
            return null;
        });
        // Only sets the invitation's accepted flag. It starts no call.
        r.put("/call/accept", body -> {
            User me = b.me(body);
            long[] invite = st.invites.get(Long.parseLong(s(body, "theirId")));
            if (invite == null || invite[1] != me.id) throw new Err(-404, "ERR_NOT_FOUND");
            invite[2] = 1;
            return null;
        });
        r.put("/call/simulate/vanish", body -> {
            b.me(body);
            return null;
        });
    }

    private Call newCall(User guest, User host, boolean guestDialed) {
        Call c = new Call();
        c.id = st.nextCall++;
        c.guest = guest.id;
        c.host = host.id;
        // The price is fixed when the call is created, so a later change to the host's price does
        // not affect this call.
        c.price = host.price;
        c.guestDialed = guestDialed;
        st.calls.put(c.id, c);
        return c;
    }

    /** The call of the body's callId, if the user is one of its two parties. */
    private Call party(User me, JsonElement body) {
        // A missing callId reads as 0 and fails the lookup unless a call with id 0 exists.
        Call c = st.calls.get(l(body, "callId"));
        if (c == null || (c.guest != me.id && c.host != me.id)) throw new Err(-404, "ERR_NOT_FOUND");
        return c;
    }

    private Map<String, Object> dialData(Call c, User me) {
        // Both parties derive the same media channel from the call id, for example "call7". The
        // appid and token are empty.
        return m("callId", c.id, "channelToken", m("appid", "", "channel", "call" + c.id, "token", "", "username", String.valueOf(me.id)));
    }

    private Map<String, Object> ring(Call c, String state) {
        return m("state", state, "callId", c.id, "price", c.price, "vip", st.vip(st.users.get(c.guest)));
    }

    private long millis(Call c) {
        // Zero until the call is connected, then it runs until the call ends. For example,
        // connected at t and ended at t+90000 gives 90000.
        return c.connected == 0 ? 0 : (c.ended == 0 ? now() : c.ended) - c.connected;
    }

    /** The dialled host answers: accepts while online, else rejects. */
    private void answer(Call c) {
        // The guest may have hung up, or the ring may have timed out, during ANSWER_DELAY.
        if (!"RING".equals(c.state)) return;
        User h = st.users.get(c.host);
        // The call is rejected when the host is offline or when connect() finds that the guest
        // cannot pay the first minute.
        if (h.online && connect(c)) {
            b.im.chat(c.guest, "USER_RING_ACCEPT", ring(c, "CONNECTING"), h);
        } else {
            b.im.chat(c.guest, "USER_RING_REJECT", ring(c, "COMPLETE"), h);
            end(c);
        }
    }

    /** Starts the talk and charges its first minute; false when the guest cannot pay it. */
    private boolean connect(Call c) {
        User g = st.users.get(c.guest);
        // The first minute is paid up front. For example, with price 30 and jewel 45, the guest
        // keeps 15 and charged becomes 30.
        if (g.jewel < c.price) return false;
        g.jewel -= c.price;
        c.charged = c.price;
        c.state = "TALK";
        c.connected = now();
        c.lastHb = now();
        return true;
    }

    /** Ends the call, frees the host and sends both parties the call record. */
    void end(Call c) {
        // end() can be reached from hang routes, answer() and tick(), so any call after the first
        // does nothing.
        if ("END".equals(c.state)) return;
        c.state = "END";
        c.ended = now();
        User g = st.users.get(c.guest), h = st.users.get(c.host);
        // The host is credited with everything charged over the call.
        if (c.charged > 0) st.earn(h, c.charged, "call", millis(c));
        // idalUser is the side that answered and dialUser the side that rang, so the roles swap
        // with guestDialed.
        Object record = m("callId", c.id, "idalUser", st.chatUser(c.guestDialed ? h : g), "dialUser", st.chatUser(c.guestDialed ? g : h),
                "score", c.charged, "jewel", c.charged, "timeMillis", millis(c));
        b.im.chat(g.id, "USER_RING_RECORD", record, h);
        b.im.chat(h.id, "USER_RING_RECORD", record, g);
    }

    /** Every second: ring timeout, heartbeat loss, and the charge of each started minute. */
    private void tick() {
        for (Call c : new ArrayList<>(st.calls.values())) {
            // Only the guest is sent the timeout here. end() then sends both parties the call
            // record.
            if ("RING".equals(c.state) && now() - c.created > RING_TIMEOUT) {
                b.im.chat(c.guest, "USER_RING_TIMEOUT", ring(c, "COMPLETE"), st.users.get(c.host));
                end(c);
            } else if ("TALK".equals(c.state) && now() - c.lastHb > HEARTBEAT_TIMEOUT) {
                end(c);
            } else if ("TALK".equals(c.state) && c.price > 0 && now() - c.connected >= c.charged / c.price * MINUTE) {
                User g = st.users.get(c.guest);
                // A guest who cannot pay the next minute is cut off when it starts.
                if (g.jewel < c.price) {
                    end(c);
                } else {
                    g.jewel -= c.price;
                    c.charged += c.price;
                }
            }
        }
    }
}
