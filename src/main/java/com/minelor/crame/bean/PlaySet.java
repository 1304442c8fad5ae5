/*
 * Holds a named play-setting option and its check flag, which starts false; setters return this
 * for chaining.
 */
package com.minelor.crame.bean;

public class PlaySet {

    private boolean check = false;
    private String name;

    public String getName() {
        return name;
    }

    public PlaySet setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isCheck() {
        return check;
    }

    public PlaySet setCheck(boolean check) {
        this.check = check;
        return this;
    }
}
