/*
 * Serializable record whose name, image, message, background and isRole fields can be changed
 * after construction.
 */
package com.jalnelia.picka_english.data.protocol.model

import java.io.Serializable

data class Actor(
    val who: String,
    var name: String,
    var image: String,
    val status: String,
    val type: Int,
    var message: String,
    var background: String,
    val image2: String,
    val gold: Int,
    val order: Int,
    val description: String,
    var isRole: Boolean = false
) : Serializable
