/*
 * Turns an SDK start-up JSON response into one FullConfig. The SDK-wide sections are parsed first
 * into SdkConfig, because each network's per-ad-type configuration is then merged with it through
 * applyConfigurations. Placements come next, since they need both the SDK and network configs. The
 * "networks" array is then read a second time to build adapter configurations, with a Fyber
 * Marketplace entry added when none is listed. Absent sections are read through opt calls rather
 * than treated as errors, so a sparse response still yields a FullConfig.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration
import com.fyber.fairbid.sdk.configs.adtransparency.AdTransparencyConfiguration
import com.fyber.fairbid.sdk.placements.Placement
import org.json.JSONException
import org.json.JSONObject

object ConfigParser {
    @JvmStatic
    fun fromJson(jsonResponse: JSONObject): FullConfig {
        // A missing or non-object "sdk_configuration" becomes an empty object, so every section
        // lookup below returns null instead of throwing.
        val sdkConfigurationJson = jsonResponse.optJSONObject("sdk_configuration") ?: JSONObject()
        val sdkConfig = SdkConfig()

        val userSessionsJson = sdkConfigurationJson.optJSONObject("user_sessions")
        val userSessionsConfigValue = UserSessionsConfig(userSessionsJson)
        sdkConfig.put("user_sessions", userSessionsConfigValue)

        val interstitialJson = sdkConfigurationJson.optJSONObject("interstitial")
        val interstitialConfig = AdTimingConfig(interstitialJson)
        sdkConfig.put("interstitial", interstitialConfig)

        val rewardedJson = sdkConfigurationJson.optJSONObject("rewarded")
        val rewardedConfig = AdTimingConfig(rewardedJson)
        sdkConfig.put("rewarded", rewardedConfig)

        val bannerJson = sdkConfigurationJson.optJSONObject("banner")
        val bannerConfig = BannerConfig(bannerJson)
        // The limit is copied only when a banner object exists; if the key is absent, opt passes
        // null to put.
        bannerJson?.let { bannerConfig.put("refresh_no_fill_limit", it.opt("refresh_no_fill_limit")) }
        sdkConfig.put("banner", bannerConfig)

        val eventsJson = sdkConfigurationJson.optJSONObject("events")
        val eventsConfig = EventsConfig()
        // "enabled" is stored only when the key is present, leaving the EventsConfig default
        // otherwise.
        val enabledValue = eventsJson?.opt("enabled")
        enabledValue?.let { eventsConfig.put("enabled", it) }

        // Each listed event id is stored as disabled
        eventsJson?.optJSONArray("disabled_events")?.let { disabledArray ->
            val disabledArrayLength = disabledArray.length()
            for (i in 0 until disabledArrayLength) {
                // optInt coerces numeric strings and yields 0 for anything else, so [3, "7", "x"]
                // stores "3", "7" and "0" as false.
                val eventId = disabledArray.optInt(i)
                eventsConfig.put(eventId.toString(), false)
            }
        }
        sdkConfig.put("events", eventsConfig)

        // The key is stored only when present; a non-numeric value still gets stored, as 0 from
        // optLong.
        if (sdkConfigurationJson.has("start_timeout")) {
            sdkConfig.put(
                "start_timeout",
                sdkConfigurationJson.optLong("start_timeout")
            )
        }

        val networkConfigurationsJsonArray = jsonResponse.optJSONArray("networks")
        val networkConfigurationsConfig = NetworksConfig(sdkConfig)

        networkConfigurationsJsonArray?.let { networkConfigurationsArray ->
            val networkConfigurationsArrayLength = networkConfigurationsArray.length()

            for (i in 0 until networkConfigurationsArrayLength) {
                // Array entries that are not JSON objects are skipped silently.
                networkConfigurationsArray.optJSONObject(i)?.let { networkConfigurationJson ->
                    val networkName = networkConfigurationJson.optString("name")

                    // optString gives "" for a missing name, so nameless entries get no network
                    // config here.
                    if (networkName.length > 0) {
                        val configurationJson = networkConfigurationJson.optJSONObject("configuration") ?: JSONObject()

                        val networkSpecificConfigs = AdTypeConfigurations()

                        // All three ad types are put even when their section is absent, because
                        // parse receives null from optJSONObject.
                        networkSpecificConfigs.put(
                            Constants.AdType.INTERSTITIAL.name,
                            AdUnitConfigParser.parse(configurationJson.optJSONObject("interstitial"))
                        )
                        networkSpecificConfigs.put(
                            Constants.AdType.REWARDED.name,
                            AdUnitConfigParser.parse(configurationJson.optJSONObject("rewarded"))
                        )
                        networkSpecificConfigs.put(
                            Constants.AdType.BANNER.name,
                            AdUnitConfigParser.parse(configurationJson.optJSONObject("banner"))
                        )

                        if (configurationJson.has("start_timeout")) {
                            networkSpecificConfigs.put(
                                "start_timeout",
                                configurationJson.optLong("start_timeout")
                            )
                        }
                        try {
                            // Merging needs the finished sdkConfig built above; on ConfigException
                            // the failure is only logged and the network is still stored unmerged
                            // below.
                            networkSpecificConfigs.applyConfigurations(sdkConfig)
                        } catch (e: BaseConfig.ConfigException) {
                            Logger.format(
                                "Network %s will not have fallback to SDK configurations",
                                networkName
                            )
                        }
                        networkConfigurationsConfig.put(networkName, networkSpecificConfigs)
                    }
                }
            }
        }

        // Must run after both loops above, since placements are resolved against sdkConfig and the
        // network configs.
        val placements = Placement.parsePlacements(
            jsonResponse.optJSONArray("placements"),
            sdkConfig, networkConfigurationsConfig
        )

        // Without a "networks" array the list stays empty, and no Fyber Marketplace fallback is
        // added either.
        val adapterConfig = if (networkConfigurationsJsonArray == null) {
            emptyList()
        } else {
            val adapterConfigurations = mutableListOf<AdapterConfiguration>()

            val networkConfigurationsJsonArrayLength = networkConfigurationsJsonArray.length()
            var hasFairbidNetwork = false
            for (i in 0 until networkConfigurationsJsonArrayLength) {
                try {
                    // Unlike the first loop, each entry is tried regardless of its name;
                    // getJSONObject throws JSONException on a non-object entry, which is logged
                    // and the loop moves on.
                    val adapterConfigJson = networkConfigurationsJsonArray.getJSONObject(i)
                    val adapterConfig = AdapterConfiguration(adapterConfigJson)
                    adapterConfigurations.add(adapterConfig)
                    // Marks that the response already includes the marketplace network, so the
                    // built-in configuration below is skipped.
                    if (Network.FYBERMARKETPLACE.canonicalName == adapterConfig.canonicalName) {
                        hasFairbidNetwork = true
                    }
                } catch (e: AdapterConfiguration.AdapterConfigurationError) {
                    Logger.error(
                        "AdapterConfiguration - Failed to load configuration for: " +
                                networkConfigurationsJsonArray.optJSONObject(i),
                        e
                    )
                } catch (e: JSONException) {
                    Logger.error(
                        "AdapterConfiguration - Failed to load configuration for: " +
                                networkConfigurationsJsonArray.optJSONObject(i),
                        e
                    )
                }
            }

            // Always provide a Fyber Marketplace adapter configuration
            if (!hasFairbidNetwork) {
                try {
                    // If the built-in configuration cannot be built, the error is logged and the
                    // list is returned without a marketplace entry.
                    val adapterConfigJson = AdapterConfiguration.fyberMarketplaceConfiguration
                    adapterConfigurations.add(AdapterConfiguration(adapterConfigJson))
                } catch (e: AdapterConfiguration.AdapterConfigurationError) {
                    Logger.error(
                        "AdapterConfiguration - Cannot create ad-hoc Fyber Marketplace configuration for the adapter",
                        e
                    )
                } catch (e: JSONException) {
                    Logger.error(
                        "AdapterConfiguration - Cannot create ad-hoc Fyber Marketplace configuration for the adapter",
                        e
                    )
                }
            }

            adapterConfigurations
        }

        // The map is built from "exchange_data" even when optJSONObject returns null for a missing
        // key.
        val exchangeData = Utils.createMapFromJsonObject(
            jsonResponse.optJSONObject("exchange_data")
        )

        // Missing, empty or whitespace-only URLs all become null, since optString falls back to ""
        // and takeIf rejects blanks.
        val reportActiveUserUrl = jsonResponse.optString("report_active_user_url", "")
            .takeIf { it.isNotBlank() }

        // Only JSONException falls back to the default configuration; any other exception from the
        // constructor propagates out of fromJson.
        val adTransparencyConfiguration = try {
            AdTransparencyConfiguration(
                jsonResponse.optJSONObject("ad_transparency_configuration")
            )
        } catch (e: JSONException) {
            AdTransparencyConfiguration.defaultConfiguration
        }

        // The popup stays enabled unless the response sets the flag to false.
        val testSuitePopupEnabled = jsonResponse.optBoolean(
            "test_suite_popup_enabled",
            true
        )

        return FullConfig(
            sdkConfig = sdkConfig,
            networksConfiguration = networkConfigurationsConfig,
            exchangeData = exchangeData,
            reportActiveUserUrl = reportActiveUserUrl,
            adapterConfigurations = adapterConfig,
            placements = placements,
            adTransparencyConfiguration = adTransparencyConfiguration,
            testSuitePopupEnabled = testSuitePopupEnabled,
        )
    }

    /**
     * Everything fromJson produces, with reportActiveUserUrl null when the response had no usable
     * URL.
     */
    data class FullConfig(
        val sdkConfig: SdkConfig,
        val networksConfiguration: NetworksConfig,
        val exchangeData: Map<String, Any>,
        val reportActiveUserUrl: String?,
        val adapterConfigurations: List<AdapterConfiguration>,
        val placements: Map<String, Placement>,
        val adTransparencyConfiguration: AdTransparencyConfiguration,
        val testSuitePopupEnabled: Boolean,
    )

    /**
     * Holds the subset of FullConfig fields made of exchange data, the report URL, placements and
     * ad transparency, without SDK, network or adapter configuration.
     */
    data class RefreshedConfig(
        val exchangeData: Map<String, Any>,
        val reportActiveUserUrl: String?,
        val placements: Map<String, Placement>,
        val adTransparencyConfiguration: AdTransparencyConfiguration,
    )
}
