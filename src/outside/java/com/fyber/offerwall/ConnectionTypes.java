package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.user.ConnectionType;

import java.util.Map;

import app.unsigned.PairFactory;

public final class ConnectionTypes {
    // Maps the connectivity types to the offer wall's connection types
    public static final Map connectionTypes = kotlin.collections.v0_2.l(
            PairFactory.create(Connectivity.ShareContent.three_g, ConnectionType.CELLULAR),
            PairFactory.create(Connectivity.ShareContent.wifi, ConnectionType.WIFI)
    );
}
