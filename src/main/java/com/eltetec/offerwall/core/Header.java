/*
 * Immutable HTTP header pair. equals compares name and value with TextUtils.equals, so two nulls
 * match, and hashCode follows the same rule.
 */
package com.eltetec.offerwall.core;

import android.text.TextUtils;

/**
 * One HTTP header: a name and a value.
 */
public final class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Header)) {
            return false;
        }
        Header header = (Header) o;
        return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so a header with both fields null hashes to 0. The name is
        // weighted by 31, so swapping name and value usually changes the hash.
        return 31 * (name == null ? 0 : name.hashCode()) + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "Header[name=" + name + ",value=" + value + "]";
    }
}
