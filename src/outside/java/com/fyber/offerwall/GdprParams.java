/*
 * Wraps a single gdpr_flag entry as privacy data for the offer wall.
 */
package com.fyber.offerwall;

import app.unsigned.PairFactory;

public final class GdprParams extends PrivacyDataMap {
    public GdprParams(boolean gdprFlag) {
        super(kotlin.collections.v0_2.f(PairFactory.create("gdpr_flag", gdprFlag)));
    }
}
