package app.shop

/**
 * The shop's packages as the server sends them (ShopApi.parsePackages).
 */
data class PackageInfo(
    var packageList: List<ShopPackage>
)
