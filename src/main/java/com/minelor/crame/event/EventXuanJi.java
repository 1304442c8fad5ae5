/*
 * Immutable event holding one int index, fixed when it is built.
 */
package com.minelor.crame.event;

public class EventXuanJi {

    private final int index;

    public EventXuanJi(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
