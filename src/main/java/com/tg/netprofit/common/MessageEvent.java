/*
 * Carries a message key, such as REMOVE_IMG or LOGIN_SUCCESS, with an optional payload over
 * EventBus; the one-argument constructor leaves the payload null.
 */
package com.tg.netprofit.common;

/**
 * EventBus 消息
 */
public class MessageEvent {
    private String messgae;
    private Object object;

    public MessageEvent(String messgae) {
        this.messgae = messgae;
    }

    public MessageEvent(String messgae, Object object) {
        this.messgae = messgae;
        this.object = object;
    }

    public String getMessgae() {
        return messgae;
    }

    public Object getObject() {
        return object;
    }
}
