/*
 * String constants used as event tags. OP_ tags mark operation outcomes, the STATE_ tag marks
 * connection state changes, and the MSG_ tags mark message events. The private constructor keeps
 * the class from being instantiated.
 */
package com.selriria.im.api.events;

public final class EventTag {
    public static final String OP_CONNECT_SERVER= "op_connect_server";
    public static final String OP_DISCONNECT_SERVER = "op_disconnect_server";
    public static final String OP_SUBSCRIBE_TOPIC = "op_sub_topic";
    public static final String OP_UNSUBSCRIBE_TOPIC = "op_unsub_topic";
    public static final String OP_PUBLISH = "op_publish";

    public static final String STATE_SERVER_CONNECTION = "state_server_connection";

    public static final String MSG_IM = "msg_instant_message";
    public static final String MSG_TRACEABLE_IM = "msg_traceable_instant_message";


    private EventTag() {
    }
}
