/*
 * Holds one scenario's display text, genres, role, actors, play time, save count and lock state as
 * an immutable Serializable record, plus integer codes for scenario kinds.
 */
package com.jalnelia.picka_english.data.protocol.model

import java.io.Serializable

data class Scenario (
    val id: Int,
    val title: String,
    val subTitle: String,
    val notice: String,
    val image: String,
    val genre: ArrayList<String>,
    val description: String,
    val roleDescription: String,
    val roleInfo: RoleInfo,
    val actorList: ArrayList<Actor>,
    val playTime: Int,
    val saveCount: Int,
    val lock: Boolean,
    val openHint: String
):Serializable {
    companion object {
        /**
         * 메인 시나리오
         */
        @JvmStatic
        val TYPE_NORMAL = 1

        /**
         * 히든 시나리오
         */
        @JvmStatic
        val TYPE_HIDDEN = 10

        /**
         * 튜토리얼
         */
        @JvmStatic
        val TYPE_TUTORIAL = 100

        /**
         * 프라이빗 시나리오
         */
        @JvmStatic
        val TYPE_PRIVATE = 999
    }
}
