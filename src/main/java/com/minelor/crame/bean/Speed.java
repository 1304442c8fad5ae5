/*
 * Holds a named speed option; speed defaults to 1.0f and isCheck to false, and each setter returns
 * this so options chain.
 */
package com.minelor.crame.bean;

public class Speed {

    private boolean isCheck;
    private String name;
    private float speed = 1.0f;

    public String getName() {
        return name;
    }

    public Speed setName(String name) {
        this.name = name;
        return this;
    }

    public float getSpeed() {
        return speed;
    }

    public Speed setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public Speed setCheck(boolean check) {
        isCheck = check;
        return this;
    }
}
