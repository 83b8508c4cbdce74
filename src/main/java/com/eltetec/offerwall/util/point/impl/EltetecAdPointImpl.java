package com.eltetec.offerwall.util.point.impl;

import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

/**
 * Receives the ad point info asked for with EltetecOfferwall.getAdPoint.
 */
public interface EltetecAdPointImpl {
    void onReceivePoint(EltetecAdPointInfo info);
}
