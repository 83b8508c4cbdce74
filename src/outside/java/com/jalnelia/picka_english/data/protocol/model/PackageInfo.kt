package com.jalnelia.picka_english.data.protocol.model

/**
 * Keeps packages in list order; the list itself can be replaced.
 */
data class PackageInfo(
    var packageList: List<Package>
)
