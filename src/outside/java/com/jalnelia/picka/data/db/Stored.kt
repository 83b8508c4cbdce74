/*
 * Maps the "@profile_default" key to a drawable resource; any other key, null included, returns
 * null.
 */
package com.jalnelia.picka.data.db

import com.jalnelia.picka.R

object Stored {
    private val image = hashMapOf<String?, Int>().apply {
        set("@profile_default", R.drawable.profile_default)
    }

    fun getImage(key: String?): Int? {
        return image[key]
    }
}
