package com.selriria.dranerex.backend;

import com.selriria.dranerex.backend.State.Order;

/** The payment tests' side door into the replacement backend: a user's orders and VIP end. */
public final class PayProbe {

    private PayProbe() {
    }

    /** The id of the user's latest order, or null. */
    public static String lastOrder(Backend backend, long userId) {
        synchronized (backend.state) {
            String last = null;
            for (Order o : backend.state.orders.values()) if (o.uid == userId) last = o.id;
            return last;
        }
    }

    /** NEW or PAYED. */
    public static String orderState(Backend backend, String orderId) {
        synchronized (backend.state) {
            return backend.state.orders.get(orderId).state;
        }
    }

    /** The product code of an order, e.g. coin-100, first-300, vip-2. */
    public static String orderCode(Backend backend, String orderId) {
        synchronized (backend.state) {
            return backend.state.orders.get(orderId).payCode;
        }
    }

    public static long vipEnd(Backend backend, long userId) {
        synchronized (backend.state) {
            return backend.user(userId).vipEnd;
        }
    }
}
