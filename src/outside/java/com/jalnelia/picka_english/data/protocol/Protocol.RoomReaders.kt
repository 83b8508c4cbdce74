/*
 * Turns decoded key-value maps into the app's models: product lists, progress info, role info,
 * room display info and stored play rooms. Every number is expected to arrive as a Double and is
 * converted with toInt or toLong. Most reads use hard casts, so a missing key or a wrong type
 * throws; only the fields read with as? and a default are optional. getRoom needs an actor map
 * keyed by the trimmed actor name. getRoomList picks a snake_case or a camelCase key set for each
 * row.
 */
package com.jalnelia.picka_english.data.protocol

import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.jalnelia.picka_english.data.protocol.model.Actor
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.data.protocol.model.ProgressInfo
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.data.protocol.model.Room
import app.model.UsePlace

class Protocol {
    private fun getProductList(list: List<Map<String, Any>>): MutableList<Product> {
        val ret = mutableListOf<Product>()
        for(info in list){
            // Product의 정보들 파싱
            info.run{
                // The Double cast followed by toInt truncates, so 3.0 becomes 3. A value stored as
                // an Int would fail this cast rather than convert.
                val id = (get("id") as Double).toInt()
                val name = get("name") as String
                val product_id = get("product_id") as String
                val value = (get("value") as Double).toInt()
                val bonus = (get("bonus") as Double).toInt()
                val price = get("price") as Double
                val discount = get("discount") as Double
                val image = get("image") as String
                val best = get("best") as Boolean
                val hot = get("hot") as Boolean
                // A missing use_place key gives an empty list. Unknown entries still appear in the
                // list, as NONE.
                val use_place = if(info.containsKey("use_place")){
                    // use_place의 각 값을 UsePlace로 변환하고, 일치하는 값이 없으면 NONE으로 한다.
                    (get("use_place") as List<*>).map{
                        when(it){
                            UsePlace.PLAY.value-> UsePlace.PLAY
                            UsePlace.SHOP.value-> UsePlace.SHOP
                            UsePlace.TORTETRO.value-> UsePlace.TORTETRO
                            UsePlace.TICKET.value-> UsePlace.TICKET
                            UsePlace.OFFER.value-> UsePlace.OFFER
                            else-> UsePlace.NONE
                        }
                    }
                } else listOf()
                ret.add(Product(id, name, product_id, image, value, bonus, price, discount, "", best, hot, use_place))
            }
        }
        return ret
    }
    private fun getProgressInfo(value: Map<String, Any>): ProgressInfo {
        value.run{
            // progress_info must exist and be a map; a missing key makes this cast throw.
            val input = get("progress_info") as Map<String, Any>
            return input.run{
                ProgressInfo((input["status"] as String).toString(), (input["total_save_num"] as Double).toInt(), (input["open_save_num"] as Double).toInt(), (input["user_save_num"] as Double).toInt())
            }
        }
    }
    // role_info가 Map이면 RoleInfo로 변환하고, 없으면 null을 반환한다.
    private fun getRoleInfo(value: Map<String, Any>): RoleInfo?{
        // If role_info exists but is not a map, the as? cast gives null, so the function also
        // returns null in that case.
        return if(value.containsKey("role_info")) {
            (value["role_info"] as? Map<String, Any>)?.run {
                // Only order and description are optional here: a missing or non-numeric order
                // becomes 0, and a missing or non-string description becomes "". Every other field
                // must be present with the exact type.
                RoleInfo((get("type") as Double).toInt(), get("key") as String, get("actor") as String, get("name") as String, get("message") as String, get("image") as String, get("background") as String, get("order")?.run{(this as? Double)?.toInt() ?: 0} ?: 0, get("description")?.run{this as? String ?: ""} ?: "")
            }
        } else null
    }

    // Room의 Info 데이터를 만들어서 반환하는 함수이다.
    private fun getRoom(actorMap: HashMap<String, Actor>, value: Map<String, Any>): Room {
        value.run {
            val scenario_id = get("id") as Double
            val room_id = get("type") as Double
            val actors = mutableListOf<String>()
            var realActorNum = 0
            var realActors = ""
            val realImages = arrayListOf("", "", "", "")
            // actor_list may hold a single name as a String, or several names as a list.
            if(get("actor_list") is String){
                val actorName = (get("actor_list") as String).trim()
                actors.add(actorName)
                // The !! throws if the trimmed name has no entry in actorMap.
                realActors = actorMap[actorName]!!.name
                realImages[realActorNum++] = actorMap[actorName]!!.image
            } else {
                (get("actor_list") as ArrayList<String>).run{
                    for(i in 0..this.lastIndex){
                        val actorName = this[i].trim()
                        actors.add(actorName)
                        val aInfo = actorMap[actorName]!!
                        // Names are joined with ", " and no separator follows the last one. For
                        // example, ["a ", "b"] mapped to the names Ann and Bob gives "Ann, Bob".
                        realActors += (aInfo.name + if(i < this.lastIndex) ", " else "")
                        val image = aInfo.image
                        // The first four images fill the preset slots and later ones are appended.
                        // realActorNum counts every actor, but only slots 0 to 3 reach Room.
                        if(realActorNum<4) realImages[realActorNum++] = image
                        else { realImages.add(image); realActorNum++ }
                    }
                }
            }
            val title = get("title") as String
            // A non-empty title replaces the joined actor names and sets titleLock. An empty title
            // falls back to realActors.
            val titleLock = title.isNotEmpty()
            // When the room has its own image, the four per-actor image slots are passed as empty
            // strings. Otherwise the first four actor images are used.
            return if((get("image") as String).isNotEmpty())
                // A null or missing background becomes "". A non-string value would still throw.
                Room(scenario_id.toInt(), room_id.toInt(), actors, realActorNum, if(titleLock) title else realActors, titleLock, get("image") as String, "", "", "", "", get("background") as String? ?: "")
            else Room(scenario_id.toInt(), room_id.toInt(), actors, realActorNum, if(titleLock) title else realActors, titleLock, "", realImages[0], realImages[1], realImages[2], realImages[3], get("background") as String? ?: "")
        }
    }

    /**
     * Returns null when room_list is absent or is not a list. Each element must be a map, or the
     * cast inside map throws.
     */
    private fun getRoomList(value: Map<String, Any>):List<PlayRoom>? = if(value.containsKey("room_list")){
        (value["room_list"] as? List<*>)?.map{e->
            e as Map<String, Any?>
            // Rows whose os is "ios" use snake_case keys. Any other value, or a missing os, uses
            // camelCase keys.
            if(e["os"] as? String == "ios"){
                // Both branches pass 0 as the first argument and store os as "android" whatever
                // the source row said. Only the three effect fields may be missing and default to
                // "".
                PlayRoom(0,
                    scenario_id = (e["scenario_id"] as Double).toInt(),
                    room_id = (e["room_id"] as Double).toInt(),
                    type = (e["type"] as Double).toInt(),
                    actor_list = (e["actor_list"] as String).trim(),
                    actor_num = (e["actor_num"] as Double).toInt(),
                    title = e["title"] as String,
                    titleLock = e["titleLock"] as Boolean,
                    set_image = e["image"] as String,
                    image1 = e["image1"] as String,
                    image2 = e["image2"] as String,
                    image3 = e["image3"] as String,
                    image4 = e["image4"] as String,
                    background = e["background"] as String,
                    status = (e["status"] as Double).toInt(),
                    recent_chat = e["recent_chat"] as String,
                    badge = (e["badge"] as Double).toInt(),
                    timestamp = (e["timestamp"] as Double).toLong(),
                    os = "android",
                    effectImage = e["effect_image"] as? String ?: "",
                    effectTitle = e["effect_title"] as? String ?: "",
                    effectBackground = e["effect_background"] as? String ?: ""
                )
            } else {
                // Apart from the camelCase key names, this mirrors the ios branch, with the same
                // required casts and the same defaults for the effect fields.
                PlayRoom(0,
                    scenario_id = (e["scenarioId"] as Double).toInt(),
                    room_id = (e["roomId"] as Double).toInt(),
                    type = (e["type"] as Double).toInt(),
                    actor_list = (e["actorList"] as String).trim(),
                    actor_num = (e["actorNum"] as Double).toInt(),
                    title = e["title"] as String,
                    titleLock = e["titleLock"] as Boolean,
                    set_image = e["image"] as String,
                    image1 = e["image1"] as String,
                    image2 = e["image2"] as String,
                    image3 = e["image3"] as String,
                    image4 = e["image4"] as String,
                    background = e["background"] as String,
                    status = (e["status"] as Double).toInt(),
                    recent_chat = e["recentChat"] as String,
                    badge = (e["badge"] as Double).toInt(),
                    timestamp = (e["timestamp"] as Double).toLong(),
                    os = "android",
                    effectImage = e["effectImage"] as? String ?: "",
                    effectTitle = e["effectTitle"] as? String ?: "",
                    effectBackground = e["effectBackground"] as? String ?: ""
                )
            }
        } as MutableList<PlayRoom>
    } else null
}
