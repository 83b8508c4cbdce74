/*
 * Turns loosely typed maps, whose numbers arrive as Double, into the app's room, save, role,
 * product and progress models. getSaveInfo is the nested entry point: it reads the "save_info" map
 * and passes that same map to the role, friend and room-list readers. getRoom is separate and
 * resolves a room's actor ids through an actor map and a group map supplied by the caller.
 * Required fields use hard casts, so a missing or mistyped value throws. Optional fields use safe
 * casts with defaults such as "" or "default".
 */
package com.jalnelia.picka.data.protocol

import com.jalnelia.picka.data.db.room.entity.PlayRoom
import com.jalnelia.picka.data.protocol.model.Actor
import com.jalnelia.picka.data.protocol.model.Product
import com.jalnelia.picka.data.protocol.model.ProgressInfo
import com.jalnelia.picka.data.protocol.model.RoleInfo
import com.jalnelia.picka.data.protocol.model.Room
import com.jalnelia.picka.data.protocol.model.SaveInfo
import app.model.UsePlace

object Protocol {

    /**
     * Returns null when "room_list" is absent. Otherwise it builds one PlayRoom per entry, and
     * every entry must be a map.
     */
    private fun getRoomList(value: Map<*, *>): List<PlayRoom>? {
        var roomList: MutableList<PlayRoom>? = null
        if (value.containsKey("room_list")) {
            roomList = (value["room_list"] as? List<*>)?.map {
                val map = it as Map<*, *> // string - any
                val os = map["os"] as? String

                // When isIos(os) is true, scenario id, room id, actor list, actor count, recent
                // chat and the effect fields are read from snake_case keys, and otherwise from
                // camelCase keys. The remaining keys are shared. The stored os is always
                // "android", and groupName is always empty.
                PlayRoom(
                    scenarioId = if (isIos(os)) (map["scenario_id"] as Double).toInt() else (map["scenarioId"] as Double).toInt(),
                    roomId = if (isIos(os)) (map["room_id"] as Double).toInt() else (map["roomId"] as Double).toInt(),
                    type = (map["type"] as Double).toInt(),
                    actorList = (if (isIos(os)) map["actor_list"] as String else map["actorList"] as String).trim(),
                    actorNum = if (isIos(os)) (map["actor_num"] as Double).toInt() else (map["actorNum"] as Double).toInt(),
                    title = map["title"] as String,
                    titleLock = map["titleLock"] as Boolean,
                    image = map["image"] as String,
                    image1 = map["image1"] as String,
                    image2 = map["image2"] as String,
                    image3 = map["image3"] as String,
                    image4 = map["image4"] as String,
                    background = map["background"] as String,
                    status = (map["status"] as Double).toInt(),
                    recentChat = (if (isIos(os)) map["recent_chat"] as String else map["recentChat"] as String),
                    badge = (map["badge"] as Double).toInt(),
                    timestamp = (map["timestamp"] as Double).toLong(),
                    os = "android",
                    effectImage = (if (isIos(os)) map["effect_image"] as? String else map["effectImage"] as? String) ?: "",
                    effectTitle = (if (isIos(os)) map["effect_title"] as? String else map["effectTitle"] as? String) ?: "",
                    effectBackground = (if (isIos(os)) map["effect_background"] as? String else map["effectBackground"] as? String) ?: "",
                    theme = (map["theme"] as? String) ?: "default",
                    groupName = ""
                )
            } as MutableList<PlayRoom>
        }
        return roomList
    }

    private fun getSaveInfo(value: Map<*, *>): SaveInfo? {
        var saveInfo: SaveInfo? = null
        if (value.containsKey("save_info")) {
            // If the key exists but its value is not a map, the result is null rather than an
            // exception.
            val map = value["save_info"] as? Map<*, *> ?: return saveInfo

            // "reason" is required. Role info and room list come back null when their keys are
            // missing from the save map.
            saveInfo = SaveInfo(
                reason = map["reason"] as String,
                roleInfo = getRoleInfo(map), // can be nullable
                friendList = getFriendList(
                    map
                ),
                roomList = getRoomList(map) // can be nullable
            )
        }
        return saveInfo
    }

    private fun getRoleInfo(value: Map<*, *>): RoleInfo? {
        var roleInfo: RoleInfo? = null
        if (value.containsKey("role_info")) {
            // A present but non-map "role_info" yields null, the same as an absent key.
            val map = value["role_info"] as? Map<*, *> ?: return roleInfo

            // Only "order" and "description" are optional, defaulting to 0 and "". Every other
            // field throws if missing.
            roleInfo = RoleInfo(
                type = (map["type"] as Double).toInt(),
                key = map["key"] as String,
                actor = map["actor"] as String,
                name = map["name"] as String,
                message = map["message"] as String,
                image = map["image"] as String,
                background = map["background"] as String,
                order = (map["order"] as? Double)?.toInt() ?: 0,
                description = map["description"] as? String ?: ""
            )
        }
        return roleInfo
    }

    /**
     * Maps each save_key to its timestamp. If two entries share a key, associate keeps the later
     * entry's timestamp.
     */
    private fun getSaveMap(list: List<*>): Map<String, Double> {
        return list.associate {
            val map = it as Map<*, *> // key - any
            map["save_key"] as String to (map["timestamp"] as Double)
        }
    }

    /**
     * Duplicate save keys collapse into one set element. A missing or non-string key throws.
     */
    private fun getSaveKeySet(list: List<*>): HashSet<String> {
        return list.map { ((it as Map<*, *>)["save_key"] as String) }.toHashSet()
    }

    /**
     * discountExpiredAt is always empty. usePlaces is empty when "use_place" is absent.
     */
    private fun getProductList(list: List<*>): List<Product> {
        val productList = list.map {
            val map = it as Map<*, *>
            Product(
                productId = (map["id"] as Double).toInt(),
                productName = map["name"] as String,
                productKey = map["product_id"] as String,
                image = map["image"] as String,
                rawTicket = (map["value"] as Double).toInt(),
                bonusTicket = (map["bonus"] as Double).toInt(),
                price = map["price"] as Double,
                discount = map["discount"] as Double,
                discountExpiredAt = "",
                best = map["best"] as Boolean,
                hot = map["hot"] as Boolean,
                usePlaces = if (map.containsKey("use_place"))
                    (map["use_place"] as List<*>).map { v ->
                        when (v) {
                            // Each raw value is compared by equality with each UsePlace key. For
                            // example, a list holding SHOP's key and an unrecognised string
                            // becomes [SHOP, NONE].
                            UsePlace.PLAY.key() -> UsePlace.PLAY
                            UsePlace.SHOP.key() -> UsePlace.SHOP
                            UsePlace.TORTETRO.key() -> UsePlace.TORTETRO
                            UsePlace.TICKET.key() -> UsePlace.TICKET
                            UsePlace.OFFER.key() -> UsePlace.OFFER
                            else -> UsePlace.NONE
                        }
                    }
                else listOf()
            )
        }
        return productList
    }

    /**
     * Throws if "save_key" is missing or not a string.
     */
    private fun getSaveKey(value: Map<*, *>): String = value["save_key"] as String

    /**
     * Unlike the other readers, a missing "progress_info" or any missing counter throws instead of
     * returning null.
     */
    private fun getProgressInfo(value: Map<*, *>): ProgressInfo {
        val map = value["progress_info"] as Map<*, *>

        return ProgressInfo(
            status = map["status"] as String,
            totalSaveNum = (map["total_save_num"] as Double).toInt(),
            openSaveNum = (map["open_save_num"] as Double).toInt(),
            userSaveNum = (map["user_save_num"] as Double).toInt()
        )
    }

    private fun getRoom(
        actorMap: HashMap<String, Actor>,
        value: Map<*, *>,
        roomGroupMap: Map<Int, String>
    ): Room {
        // The room's id is also the key used later to look up its group name.
        val roomId = (value["id"] as Double).toInt()
        val roomType = (value["type"] as Double).toInt()

        var actorName = ""
        var actorNum = 0
        val actorList = mutableListOf<String>()

        // images of the first four actors fill fixed slots, later ones are appended
        val actorImage = arrayListOf("", "", "", "")

        // "actor_list" may be a single id string or a list of ids. Both forms fill actorList,
        // actorName, actorNum and the image slots.
        if (value["actor_list"] !is String) {
            val actorIds = value["actor_list"] as ArrayList<*>
            for (i in actorIds.indices) {
                val actorId = ((actorIds[i]) as String).trim()
                actorList.add(actorId)

                val actor = actorMap[actorId]
                // Every id must exist in actorMap or the !! throws. Names are joined with ", ":
                // ids "a","b" with names Ann and Bo give "Ann, Bo" and actorNum 2.
                actorName += actor?.name!!
                if (i != actorIds.lastIndex) actorName += ", "

                val image = actor!!.image
                // With fewer than four actors the remaining slots stay "". Only slots 0 to 3 are
                // read when the Room is built.
                if (i < 4) {
                    actorImage[i] = image
                } else {
                    actorImage.add(image)
                }
            }
            actorNum = actorIds.size
        } else {
            // The single-string form counts as exactly one actor, whose image goes into slot 0.
            val actorId = (value["actor_list"] as String).trim()
            actorList.add(actorId)

            val actor = actorMap[actorId]
            actorName = actor?.name!!

            actorImage[0] = actor.image

            actorNum = 1
        }

        var roomTitle: String = value["title"] as String
        var roomTitleLock: Boolean = true
        val roomImage = value["image"] as String

        // An empty title is replaced by the joined actor names and left unlocked. A non-empty
        // title is kept and locked.
        if (roomTitle.isEmpty()) {
            roomTitleLock = false
            roomTitle = actorName
        } else {
            // 제목이 정해졌음
            roomTitleLock = true
        }

        // Room image and actor images are exclusive. A non-empty image goes to roleImgX5 and
        // blanks roleImg1 to roleImg4. Otherwise roleImgX5 is "" and the four actor slots are
        // used. A null or absent background becomes "". groupName is "" when the id has no entry
        // in roomGroupMap.
        val room = Room(
            id = roomId,
            type = roomType,
            actorList = actorList,
            actorNum = actorNum,
            title = roomTitle,
            titleLock = roomTitleLock,
            roleImgX5 = if (roomImage.isEmpty()) "" else roomImage,
            roleImg1 = if (roomImage.isNotEmpty()) "" else actorImage[0],
            roleImg2 = if (roomImage.isNotEmpty()) "" else actorImage[1],
            roleImg3 = if (roomImage.isNotEmpty()) "" else actorImage[2],
            roleImg4 = if (roomImage.isNotEmpty()) "" else actorImage[3],
            background = value["background"] as String? ?: "",
            theme = value["theme"] as? String ?: "default",
            groupName = roomGroupMap[roomId] ?: ""
        )

        return room
    }
}
