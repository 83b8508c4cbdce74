/*
 * Maps fixed string keys to drawable resource ids; getImage returns null for any key that was not
 * registered in init.
 */
package com.jalnelia.picka_english.data.db

import com.jalnelia.picka_english.R

import java.util.HashMap

object Stored {

    private val image: HashMap<String, Int> = HashMap()

    init {
        image["@profile_default"] = R.drawable.profile_default
    }

    fun getImage(key: String) = image[key]

}
