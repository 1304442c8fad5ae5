/*
 * Immutable event holding one int type, fixed when it is built.
 */
package com.minelor.crame.event;

public class EventTeleplay {

    private final int type;

    public EventTeleplay(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
