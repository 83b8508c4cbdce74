/*
 * Abstract consent-data holder backed by a map. Its nested builder reads a PrivacyStore into a
 * PrivacyState snapshot of GDPR consent, GDPR applicability and two key-presence flags.
 */
package com.fyber.offerwall

/**
 * Contains a map of consent data.
 */
internal abstract class PrivacyDataMap(val map: Map<Any, Any>) : InterceptorDataSource {
    internal class PrivacySnapshotBuilder(val privacyStore: PrivacyStore) {
        fun buildState(): PrivacyState {
            val gdprConsent = privacyStore.getGdprConsent()
            val gdprApplies = privacyStore.getGdprApplies()
            // Both faulty flags only test whether the key exists in the preferences, whatever its
            // value.
            val faultyGdpr = "gdpr_consent_string" in privacyStore.privacyPreferences
            val faultyCCPA = "IABUSPrivacy_String" in privacyStore.defaultPreferences
            return PrivacyState(gdprConsent, faultyGdpr, faultyCCPA, gdprApplies)
        }
    }
}
