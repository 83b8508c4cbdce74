package com.fyber.offerwall

import java.util.Locale

/**
 * Compares two instances of [NamedEntry] (which has a name field) by their names ignoring case.
 */
internal class CaseInsensitiveNameComparator<T> : Comparator<NamedEntry> {
    override fun compare(o1: NamedEntry, o2: NamedEntry): Int {
        // Locale.US keeps the ordering the same regardless of the device's default locale.
        return o1.name.lowercase(Locale.US)
            .compareTo(o2.name.lowercase(Locale.US))
    }
}
