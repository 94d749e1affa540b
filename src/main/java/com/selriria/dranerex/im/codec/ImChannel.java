/*
 * Names the two values a message envelope's "action" field may take.
 */
package com.selriria.dranerex.im.codec;

public enum ImChannel {
    /**
     * 处理模块通道
     */
    MODULE,
    /**
     * 聊天通道
     */
    CHAT
}
