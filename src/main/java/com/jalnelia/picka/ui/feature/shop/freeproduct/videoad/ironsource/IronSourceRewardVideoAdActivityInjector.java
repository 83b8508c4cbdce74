/*
 * Entry point through which a component injects the IronSource reward video ad activity.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource;

public interface IronSourceRewardVideoAdActivityInjector {
    void injectIronSourceRewardVideoAdActivity(IronSourceRewardVideoAdActivity ironSourceRewardVideoAdActivity);
}
