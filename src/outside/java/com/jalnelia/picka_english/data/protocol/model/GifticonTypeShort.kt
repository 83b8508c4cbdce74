package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.R
import id.AppUtils

/**
 * Short-label version of GifticonType with the same six constants, which Gifticon picks by the
 * same type codes. Each string is read from resources once, when the enum is first used.
 */
enum class GifticonTypeShort(val value: String) {
    GACHA(AppUtils.getStringById(R.string.inventory_gifticon_type_gacha_short)),
    CONN_REWARD(AppUtils.getStringById(R.string.inventory_gifticon_type_conn_reward_short)),
    EVENT(AppUtils.getStringById(R.string.inventory_gifticon_type_event_short)),
    CS(AppUtils.getStringById(R.string.inventory_gifticon_type_cs_short)),
    OFFER_WALL(AppUtils.getStringById(R.string.inventory_gifticon_type_offerwall_short)),
    /**
     * Gifticon uses this label for any type code it does not match.
     */
    ETC(AppUtils.getStringById(R.string.inventory_gifticon_type_etc_short))
}
