/*
 * Pairs a name with an optional value and a selected flag. The two constructors start the flag
 * differently, so the constructor chosen decides the initial state.
 */
package com.eltetec.offerwall.core;

public class NamedValue {
    private String value;
    private String name;
    private boolean selected;

    /**
     * A name-only item starts selected and leaves value null.
     */
    public NamedValue(String name) {
        this.name = name;
        this.selected = true;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes value first and name second; an item built this way starts unselected, unlike the
     * name-only constructor.
     */
    public NamedValue(String value, String name) {
        this.value = value;
        this.name = name;
        this.selected = false;
    }
}
