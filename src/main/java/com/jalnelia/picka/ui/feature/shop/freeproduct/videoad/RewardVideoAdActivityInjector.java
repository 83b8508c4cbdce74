/*
 * Entry point through which a component injects the reward video ad activity.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad;

public interface RewardVideoAdActivityInjector {
    void injectRewardVideoAdActivity(RewardVideoAdActivity rewardVideoAdActivity);
}
