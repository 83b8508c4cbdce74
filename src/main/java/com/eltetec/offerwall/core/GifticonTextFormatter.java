/*
 * Declares four named constants, non, contact, history and point, with no behavior of their own.
 */
package com.eltetec.offerwall.core;

public enum GifticonTextFormatter {
    non,
    contact,
    history,
    point
}
