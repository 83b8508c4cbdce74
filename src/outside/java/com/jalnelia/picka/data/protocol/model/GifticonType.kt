/*
 * Lists gifticon kinds, each carrying a display label looked up by string resource id through
 * GenreNames. Each label is fetched once, when the enum class is first initialized, and stays
 * fixed after that.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.R

import td.GenreNames

enum class GifticonType(val value: String) {
    GACHA(GenreNames.getString(R.string.inventory_gifticon_type_gacha)),
    CONN_REWARD(GenreNames.getString(R.string.inventory_gifticon_type_conn_reward)),
    EVENT(GenreNames.getString(R.string.inventory_gifticon_type_event)),
    CS(GenreNames.getString(R.string.inventory_gifticon_type_cs)),
    OFFER_WALL(GenreNames.getString(R.string.inventory_gifticon_type_offerwall)),
    ETC(GenreNames.getString(R.string.inventory_gifticon_type_etc))
}
