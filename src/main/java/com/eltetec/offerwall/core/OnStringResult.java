/*
 * Single-method callback that delivers a string result, which may be null.
 */
package com.eltetec.offerwall.core;

public interface OnStringResult {
    void onResult(String s);
}
