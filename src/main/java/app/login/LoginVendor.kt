/*
 * Enumerates login providers by lowercase name.
 */
package app.login

enum class LoginVendor(val vendorName: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    KAKAO("kakao"),
    NAVER("naver"),
    LINE("line"),
    GUEST("guest");


    companion object {
        /**
         * Ignores case and falls back to GUEST: "Google" gives GOOGLE, while "apple" gives GUEST.
         */
        fun fromVendor(vendor: String) = LoginVendor.entries.firstOrNull { it.vendorName.equals(vendor, true) } ?: GUEST
    }
}
