/*
 * Sets one default decode format for all Glide requests. The preferredFormat getter picks the
 * pixel format from the running SDK level, and applyOptions passes a request-options builder
 * carrying that format to the builder's c method.
 */
package com.jalnelia.picka_english

import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import module.GlideModuleBase
import request.RequestOptionsBuilder

class MyGlideApp : GlideModuleBase() {
    // RGB_565 below Android O, ARGB_8888 from Android O on
    private val preferredFormat: DecodeFormat
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }

    override fun applyOptions(
        context: Context,
        builder: GlideBuilder
    ) {
        // The getter runs at this point, so the format follows the SDK level of the device the app
        // runs on.
        builder.c(RequestOptionsBuilder().format(preferredFormat))
    }
}
