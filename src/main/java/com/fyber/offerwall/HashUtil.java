/*
 * Mixes a label into a running hash as (currentHash + label.hashCode()) * factor; a null label
 * throws NullPointerException.
 */
package com.fyber.offerwall;

public final class HashUtil {

    public static int combineHash(String label, int currentHash, int factor){
        return (currentHash + label.hashCode()) * factor;
    }

}
