/*
 * Turns a size into its last zero-based index, so 3 gives 2; a size of 0 throws
 * NullPointerException through throw null.
 */
package com.fyber.offerwall;

public final class IndexUtil {

    public static int toZeroBased(int size) {
        switch (size) {
            case 0:
                throw null; // indexes don't start at 0
            default:
                return size - 1;
        }
    }

}
