/*
 * Builds per-adapter status reports and turns nested maps and collections into org.json values.
 * buildAdapterReports reads each NetworkAdapter together with its entry in
 * AdapterStatusRepository. It reduces ad-type capabilities to short codes through adTypeCode and
 * emits one report object per adapter that has a status. toJsonValue and mapToJson call each other
 * to convert maps, collections and nulls recursively, and they leave any other value unchanged.
 */
package com.fyber.offerwall

import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.sdk.mediation.data.AdapterStatusRepository
import org.json.JSONArray
import org.json.JSONObject
import java.util.EnumSet

/**
 * Maps go through mapToJson and collections become a JSONArray with each element converted in
 * turn, so nesting of any depth is converted; null becomes JSONObject.NULL, the org.json marker
 * for a JSON null.
 */
fun toJsonValue(value: Any?): Any =
    when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> mapToJson(value as Map<String, *>)
        is Collection<*> -> JSONArray().apply {
            value.forEach { put(toJsonValue(it)) }
        }
        else -> value
    }

/**
 * Only these three formats have a code, e.g. BANNER gives "BAN"; any other AdType throws
 * IllegalArgumentException, which propagates out of adTypeCodes and buildAdapterReports.
 */
fun adTypeCode(type: Constants.AdType): String =
    when (type) {
        Constants.AdType.BANNER -> "BAN"
        Constants.AdType.REWARDED -> "RW"
        Constants.AdType.INTERSTITIAL -> "INT"
        else -> throw IllegalArgumentException("Unsupported ad format to report: $type")
    }

/**
 * Converts every capability in the set, so one unsupported type makes the whole call throw.
 */
fun adTypeCodes(capabilities: EnumSet<Constants.AdType>): List<String> =
    capabilities.map { adTypeCode(it) }

/**
 * Returns an empty list for null input; otherwise it returns one entry per adapter whose marketing
 * name has a status in the repository, in adapter order.
 */
fun buildAdapterReports(
    adapters: List<NetworkAdapter>?,
    adapterStatusRepository: AdapterStatusRepository,
    waitForStartStatus: Boolean
): List<Any> {
    if (adapters == null) {
        return emptyList()
    }
    // Evaluated once per call for the loopback host and shared by every report in the list.
    val cleartextPermitted = FairBidHttpUtils.isCleartextPermitted("127.0.0.1")

    return adapters.mapNotNull {
        val marketingName = it.marketingName
        val adapterStatus = adapterStatusRepository.forName(marketingName)

        val isProgrammatic = it is ProgrammaticNetworkAdapter

        val supportedAdTypes = listOf(
            Constants.AdType.INTERSTITIAL,
            Constants.AdType.BANNER,
            Constants.AdType.REWARDED,
        )

        // Codes of the three formats for which the metadata holder answers true for this adapter's
        // network, e.g. only banner enabled gives ["BAN"].
        val mintegralMetadataInfo = supportedAdTypes
            .filter { type -> MetadataHolder.metadata.forNetworkAndFormat(it.network, type) }
            .map { format -> adTypeCode(format) }

        // Same filtering against the screenshots settings, using their isEnabled flag.
        val mintegralScreenshotMetadataInfo = supportedAdTypes
            .filter { type ->
                MetadataHolder.screenshots.forNetworkAndFormat(it.network, type).isEnabled
            }
            .map { format -> adTypeCode(format) }

        // Adapters without a known status are left out of the report
        if (adapterStatus == null) {
            return@mapNotNull null
        }

        // Both branches pass the same fields; only this branch builds AdapterReportData and adds
        // hasStarted.
        if (waitForStartStatus) {
            // An adapter that is not initialized counts as not started without consulting
            // adapterStarted; when it is initialized, getOrDefault supplies false if no start
            // value is available.
            val started = if (it.isInitialized) {
                it.adapterStarted.getOrDefault(false)
            } else {
                false
            }

            // An empty missing-activities list and no missing permissions set the two
            // legalCompliance flags; each "?" in the marketing version becomes "n/a", so "1.?"
            // reads "1.n/a".
            AdapterReportData(
                allAdTypes = adTypeCodes(it.allAdTypeCapabilities),
                allProgrammaticAdTypes = if (isProgrammatic) {
                    // Non-programmatic adapters report null here rather than an empty list.
                    adTypeCodes((it as ProgrammaticNetworkAdapter).allProgrammaticAdTypeCapabilities)
                } else {
                    null
                },
                legalComplianceActivitySupport = adapterStatus.missingActivities.isEmpty(),
                hasInitCalled = adapterStatus.isInitialized,
                markedEnableInFairBid = adapterStatus.isEnabled,
                canInitialize = adapterStatus.hasCredentials,
                canonicalName = it.canonicalName,
                legalCompliancePermissionSupport = !adapterStatus.hasMissingPermissions(),
                allowCleartext = cleartextPermitted,
                version = it.getMarketingVersionSafely().replace("?", "n/a"),
                hasStarted = started,
                mintegralMetadataInfo = mintegralMetadataInfo,
                mintegralScreenshotMetadataInfo = mintegralScreenshotMetadataInfo,
                minimumSupportedVersion = adapterStatus.minimumSupportedVersion,
                hasMinimumVersion = adapterStatus.isBelowMinimumVersion().value
            )
        } else {
            ProgrammaticAdapterReportData(
                allAdTypes = adTypeCodes(it.allAdTypeCapabilities),
                allProgrammaticAdTypes = if (isProgrammatic) {
                    adTypeCodes((it as ProgrammaticNetworkAdapter).allProgrammaticAdTypeCapabilities)
                } else {
                    null
                },
                legalComplianceActivitySupport = adapterStatus.missingActivities.isEmpty(),
                hasInitCalled = adapterStatus.isInitialized,
                markedEnableInFairBid = adapterStatus.isEnabled,
                canInitialize = adapterStatus.hasCredentials,
                canonicalName = it.canonicalName,
                legalCompliancePermissionSupport = !adapterStatus.hasMissingPermissions(),
                allowCleartext = cleartextPermitted,
                version = it.getMarketingVersionSafely().replace("?", "n/a"),
                mintegralMetadataInfo = mintegralMetadataInfo,
                mintegralScreenshotMetadataInfo = mintegralScreenshotMetadataInfo,
                minimumSupportedVersion = adapterStatus.minimumSupportedVersion,
                hasMinimumVersion = adapterStatus.isBelowMinimumVersion().value
            )
        }
    }
}

/**
 * Keys are kept as given; each value goes through toJsonValue, so nested maps and lists are
 * converted recursively.
 */
fun mapToJson(map: Map<String, *>): JSONObject =
    JSONObject().apply {
        map.forEach { (key, value) ->
            put(key, toJsonValue(value))
        }
    }
