/*
 * Holds one backup entry: scenario and role details plus lists of play messages, friends, rooms
 * and save data, reusing the database entity types directly.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi finds TorteTroDataJsonAdapter by name, and all ten properties are
 * required.
 */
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
