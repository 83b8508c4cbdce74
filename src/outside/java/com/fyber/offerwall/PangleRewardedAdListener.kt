/*
 * Declares a Pangle rewarded interaction listener that holds its PangleRewardedAdapter.
 */
package com.fyber.offerwall

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener

class PangleRewardedAdListener(val pangleRewardedAdapter: PangleRewardedAdapter) : PAGRewardedAdInteractionListener
