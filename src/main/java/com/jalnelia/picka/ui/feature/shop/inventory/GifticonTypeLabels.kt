/*
 * Gives a gifticon a full-length label for its type string, matching the short labels the
 * inventory adapter shows on cards. The invite types use shop coupon title strings, and any type
 * not listed falls back to the etc label.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import android.content.Context
import com.jalnelia.picka.R
import gifticon.Gifticon

fun Gifticon.typeLabel(context: Context): String {
    return when (this.type) {
        "gacha" -> context.getString(R.string.inventory_gifticon_type_gacha)
        "event" -> context.getString(R.string.inventory_gifticon_type_event)
        "conn_reward" -> context.getString(R.string.inventory_gifticon_type_conn_reward)
        "offerwall" -> context.getString(R.string.inventory_gifticon_type_offerwall)
        "invite_1" -> context.getString(R.string.shop_coupons_invite_1_status_title)
        "invite_2" -> context.getString(R.string.shop_coupons_invite_2_status_title)
        "cs" -> context.getString(R.string.inventory_gifticon_type_cs)
        else -> context.getString(R.string.inventory_gifticon_type_etc)
    }
}
