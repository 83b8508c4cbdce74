/*
 * Builds a new AdDisplay, or throws a NullPointerException naming message when null.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.AdDisplay

internal fun createDisplay(message: String): AdDisplay =
    AdDisplay.newBuilder().build() ?: throw NullPointerException("$message must not be null")
