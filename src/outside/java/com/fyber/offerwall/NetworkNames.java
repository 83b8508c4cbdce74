/*
 * Holds a one-element list containing the Amazon network's canonical name.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.Network;

import java.util.List;

public final class NetworkNames {
    public static final List networkNames = kotlin.collections.x_2.e(Network.AMAZON.getCanonicalName());
}
