/*
 * Moshi-serialized full record. Unlike TorteTro, every field is required and non-null, and it
 * carries the message, friend, room and save-data lists alongside the summary fields.
 */
package com.jalnelia.picka.model.tortetro

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroData(
    val id: Int,
    val title: String,
    val scenarioId: Int,
    val scenarioTitle: String,
    val image: String,
    val roleName: String,
    val messageList: List<TorteTroPlayMessage>,
    val friendList: List<TorteTroPlayFriend>,
    val roomList: List<TorteTroPlayRoom>,
    val saveDataList: List<TorteTroSaveData>
)
