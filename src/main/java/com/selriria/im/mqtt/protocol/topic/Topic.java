package com.selriria.im.mqtt.protocol.topic;

/**
 * A topic is identified only by the literal name string returned here.
 */
public interface Topic {

    /**
     * 获取topic名称.
     *
     * @return 名称.
     */
    String getLiteral();
}
