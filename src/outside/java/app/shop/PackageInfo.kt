package app.shop

/**
 * Keeps packages in list order; the list itself can be replaced.
 */
data class PackageInfo(
    var packageList: List<ShopPackage>
)
