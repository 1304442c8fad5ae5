/*
 * Holds a year label and a select flag, false by default; setters return this for chained
 * building.
 */
package com.minelor.crame.bean;

public class Year {
    private String name;
    private boolean select;

    public Year() {
    }

    public boolean isSelect() {
        return select;
    }

    public Year setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public String getName() {
        return name;
    }

    public Year setName(String name) {
        this.name = name;
        return this;
    }
}
