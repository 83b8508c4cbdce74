// Stand-in for the Naver login (NID SDK) profile response (not served by any registry).
package com.navercorp.nid.profile.data

data class NidProfileMap(
    val profile: Map<String, Any>?,
)
