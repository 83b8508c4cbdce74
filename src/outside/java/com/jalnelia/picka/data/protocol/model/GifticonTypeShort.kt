/*
 * Gives the same six gifticon kinds as GifticonType, in the same order, but with labels taken from
 * the short-form string resources. Labels are resolved once at enum initialization, and nothing in
 * the code links these constants to GifticonType's.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.R

import td.GenreNames

enum class GifticonTypeShort(val value: String) {
    GACHA(GenreNames.getString(R.string.inventory_gifticon_type_gacha_short)),
    CONN_REWARD(GenreNames.getString(R.string.inventory_gifticon_type_conn_reward_short)),
    EVENT(GenreNames.getString(R.string.inventory_gifticon_type_event_short)),
    CS(GenreNames.getString(R.string.inventory_gifticon_type_cs_short)),
    OFFER_WALL(GenreNames.getString(R.string.inventory_gifticon_type_offerwall_short)),
    ETC(GenreNames.getString(R.string.inventory_gifticon_type_etc_short))
}
