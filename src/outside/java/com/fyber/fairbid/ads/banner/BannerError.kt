package com.fyber.fairbid.ads.banner

import com.fyber.fairbid.ads.RequestFailure

/**
 * Describes why a certain banner failed to load.
 *
 * @param errorMessage Error message containing details as to why the load failed
 * @param failure Enum containing a high level description of the load fail
 */
data class BannerError (val errorMessage: String?, val failure: RequestFailure?)
