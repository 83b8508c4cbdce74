/*
 * Reads autopass sections out of a decoded response map and turns them into AutopassInfo,
 * AutopassInfo2 or shop product lists. Numeric fields are cast as Double and then narrowed to Long
 * or Int. Required fields are force-unwrapped, so a section that is present but incomplete throws
 * instead of returning null. parseAutopassInfo unwraps the "autopass_info" object and passes it to
 * parseAutopass, so the same field layout is read one level deeper. No state is kept between
 * calls.
 */
package app.response.parser

import autopass.AutopassInfo
import autopass.AutopassInfo2
import protocol.PacketSerializer

object AutopassParser : PacketSerializer {
    fun parseAutopassShopList(
        value: Map<String, Any?>
    ): List<billing.Product> {
        // A missing product_info key or a missing autopass_shop key both give an empty list rather
        // than null.
        return if (value.containsKey("product_info")) {
            val productInfoData = value["product_info"] as Map<String, Any>
            if (productInfoData.containsKey("autopass_shop")) {
                val shopItemList = productInfoData["autopass_shop"] as List<Map<String, Any>>
                ShopApi.parseShopItemList(shopItemList)
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    fun parseAutopass(value: Map<String, Any?>): AutopassInfo? {
        return if (value.containsKey("autopass")) {

            // A present key with a null value gives null, the same as an absent key; the early
            // return leaves the whole function.
            if (value["autopass"] == null) return null

            val autopassData = value["autopass"] as Map<String, Any>
            // toLong truncates toward zero, so 30.9 becomes 30.
            val startTime = (autopassData["start_time"]!! as Double).toLong()
            val endTime = (autopassData["end_time"]!! as Double).toLong()
            val minute = (autopassData["minute"]!! as Double).toLong()
            val scenarioId = (autopassData["scenario_id"]!! as Double).toInt()

            AutopassInfo(
                startTime = startTime,
                endTime = endTime,
                minute = minute,
                scenarioId = scenarioId
            )
        } else null
    }

    fun parseAutopassInfo(value: Map<String, Any?>): AutopassInfo? {
        // Both an absent key and an explicit null give null. The inner map must itself hold an
        // "autopass" key, because parseAutopass looks it up there; without that nested key the
        // result is also null.
        return if (value.containsKey("autopass_info") && value["autopass_info"] != null) {
            val autopassData = value["autopass_info"] as Map<String, Any>
            parseAutopass(autopassData)
        } else null
    }

    fun parseGlobalAutopass(
        value: Map<String, Any?>
    ): AutopassInfo2? {
        return if (value.containsKey("global_autopass")) {
            // This uses the same null handling as parseAutopass, but it reads remain_sec where
            // parseAutopass reads scenario_id.
            if (value["global_autopass"] == null) return null

            val userInfoData = value["global_autopass"] as Map<String, Any>

            val startTime = (userInfoData["start_time"]!! as Double).toLong()
            val endTime = (userInfoData["end_time"]!! as Double).toLong()
            val minute = (userInfoData["minute"]!! as Double).toLong()
            val remainSec = (userInfoData["remain_sec"]!! as Double).toLong()

            AutopassInfo2(
                startTime = startTime,
                endTime = endTime,
                minute = minute,
                remainSec = remainSec
            )
        } else null
    }
}
