package com.selriria.im.mqtt;

public enum QoS {
    /**
     * Does not guarantee delivery(传递) of message.
     */
    AT_MOST_ONCE(0),


    /**
     * Guarantees delivery of message(but may arrive twice 也可能到达两次).
     */
    AT_LEASE_ONCE(1),


    /**
     * Guarantees delivery of message but without duplicates.
     */
    EXACTLY_ONCE(2);


    /**
     * Matches the MQTT QoS level number, 0, 1 or 2. Subscription compares and prints this value.
     */
    public final int value;

    QoS(int value) {
        this.value=value;
    }
}
