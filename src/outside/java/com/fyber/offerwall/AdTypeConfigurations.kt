/*
 * Parses per-ad-type configuration JSON into a map keyed by ad type name, then links each entry to
 * default values from the SDK configuration. Parser.parse stores a config for interstitial,
 * rewarded and banner, each built from the JSON object of the same lowercase name, plus an
 * optional start_timeout. applyConfigurations runs after parsing and gives this object, and each
 * of the three ad unit configs, its matching provider from SdkConfig.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants
import org.json.JSONObject

class AdTypeConfigurations : BaseConfig() {

    // Fallback for ad types that have no configuration of their own
    val defaultAdUnitConfig: AdUnitConfig = AdUnitConfig.AdUnitConfigParser.parse(JSONObject())

    /**
     * Wires this object to sdkConfigurations first, then each ad type's config to its own
     * provider; defaultAdUnitConfig is passed as the fallback for a missing key.
     */
    fun applyConfigurations(sdkConfigurations: SdkConfig) {
        setDefaultValueProvider(sdkConfigurations)
        get(Constants.AdType.INTERSTITIAL.name, defaultAdUnitConfig)
            .setDefaultValueProvider(sdkConfigurations.interstitialValueProvider())
        get(Constants.AdType.REWARDED.name, defaultAdUnitConfig)
            .setDefaultValueProvider(sdkConfigurations.rewardedValueProvider())
        get(Constants.AdType.BANNER.name, defaultAdUnitConfig)
            .setDefaultValueProvider(sdkConfigurations.bannerValueProvider())
    }

    object Parser {

        @JvmStatic
        fun parse(json: JSONObject): AdTypeConfigurations {
            return AdTypeConfigurations().also {
                it.put(
                    Constants.AdType.INTERSTITIAL.name,
                    AdUnitConfig.AdUnitConfigParser.parse(json.optJSONObject("interstitial"))
                )
                it.put(
                    Constants.AdType.REWARDED.name,
                    AdUnitConfig.AdUnitConfigParser.parse(json.optJSONObject("rewarded"))
                )
                it.put(
                    Constants.AdType.BANNER.name,
                    AdUnitConfig.AdUnitConfigParser.parse(json.optJSONObject("banner"))
                )
                // Without this check optLong would store 0 for a missing key, so an absent timeout
                // leaves no entry at all.
                if (json.has("start_timeout")) {
                    it.put("start_timeout", json.optLong("start_timeout"))
                }
            }
        }
    }
}
