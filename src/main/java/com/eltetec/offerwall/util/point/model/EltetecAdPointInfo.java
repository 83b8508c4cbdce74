/*
 * Has no setters, so its values come only from the four-argument constructor. Because it is
 * Serializable, it can be put into an Intent extra or a Bundle.
 */
package com.eltetec.offerwall.util.point.model;

import java.io.Serializable;

/**
 * The four ad coin values of the adpoint response (ad_coin1 to ad_coin4); all 0 when empty.
 */
public class EltetecAdPointInfo implements Serializable {
    private int adCoin1;
    private int adCoin2;
    private int adCoin3;
    private int adCoin4;

    public EltetecAdPointInfo() {
    }

    public EltetecAdPointInfo(int adCoin1, int adCoin2, int adCoin3, int adCoin4) {
        this.adCoin1 = adCoin1;
        this.adCoin2 = adCoin2;
        this.adCoin3 = adCoin3;
        this.adCoin4 = adCoin4;
    }

    public int getAdCoin1() {
        return adCoin1;
    }

    public int getAdCoin2() {
        return adCoin2;
    }

    public int getAdCoin3() {
        return adCoin3;
    }

    public int getAdCoin4() {
        return adCoin4;
    }
}
