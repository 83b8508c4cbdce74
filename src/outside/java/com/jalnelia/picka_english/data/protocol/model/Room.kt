/*
 * Room record with an actor list and count, a title and lock flag, five image fields and a
 * background, plus two type codes.
 */
package com.jalnelia.picka_english.data.protocol.model

data class Room(
    val id: Int,
    val type: Int,
    val actor_list: ArrayList<String>,
    val actor_num: Int,
    val title: String,
    val titleLock: Boolean,
    val image: String,
    val image1: String,
    val image2: String,
    val image3: String,
    val image4: String,
    val background: String
) {
    companion object {
        @JvmStatic
        val ROOM_TYPE_SINGLE = 100

        @JvmStatic
        val ROOM_TYPE_MULTI = 200
    }
}
