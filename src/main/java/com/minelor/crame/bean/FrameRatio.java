/*
 * Holds one frame-ratio option: a display name, an int ratio and a check flag that starts false;
 * each setter returns this so options build in one chained expression.
 */
package com.minelor.crame.bean;

public class FrameRatio {

    private boolean check = false;
    private String name;
    private int ratio;

    public String getName() {
        return name;
    }

    public FrameRatio setName(String name) {
        this.name = name;
        return this;
    }

    public int getRatio() {
        return ratio;
    }

    public FrameRatio setRatio(int ratio) {
        this.ratio = ratio;
        return this;
    }

    public boolean isCheck() {
        return check;
    }

    public FrameRatio setCheck(boolean check) {
        this.check = check;
        return this;
    }
}
