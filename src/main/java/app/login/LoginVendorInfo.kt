/*
 * Carries a provider name, its token and the user's email and name.
 */
package app.login

data class LoginVendorInfo(val vendor: String, val vendorToken: String, val email: String, val name: String) {
    /**
     * Unlike fromVendor, this match is case-sensitive, so "Google" resolves to GUEST.
     */
    fun getLoginVendor(): LoginVendor = LoginVendor.entries.firstOrNull { it.vendorName == vendor } ?: LoginVendor.GUEST
}
