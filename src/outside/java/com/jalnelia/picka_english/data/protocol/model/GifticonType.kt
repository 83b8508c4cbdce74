/*
 * Maps each gifticon source category to a localized long label, which Gifticon picks by its raw
 * type code. Each string is read from resources once, when the enum is first used, and stays fixed
 * after that.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.R
import id.AppUtils

enum class GifticonType(val value: String) {
    GACHA(AppUtils.getStringById(R.string.inventory_gifticon_type_gacha)),
    CONN_REWARD(AppUtils.getStringById(R.string.inventory_gifticon_type_conn_reward)),
    EVENT(AppUtils.getStringById(R.string.inventory_gifticon_type_event)),
    CS(AppUtils.getStringById(R.string.inventory_gifticon_type_cs)),
    OFFER_WALL(AppUtils.getStringById(R.string.inventory_gifticon_type_offerwall)),
    ETC(AppUtils.getStringById(R.string.inventory_gifticon_type_etc))
}
