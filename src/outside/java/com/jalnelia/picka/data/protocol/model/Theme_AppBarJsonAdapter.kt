/*
 * Converts the app bar section of a theme between JSON and Theme.AppBar, using eight snake_case
 * keys. Each nested part, from the button objects to the divider and title, is handled by an
 * adapter obtained from the Moshi instance at construction, while bg_color uses the String
 * adapter. Reading accepts keys in any order and skips unknown ones, but all eight must be present
 * and non-null. Writing emits all eight keys in one fixed order.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.protocol.model.Theme.AppBar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBar>() {
    /**
     * A name's position in this list is the branch number that selectName returns in fromJson; for
     * example, bg_color is 3. Adding or reordering names means renumbering those branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_btn",
        "back_btn", "battery_btn", "bg_color", "divider", "gold_btn", "ticket_btn", "title")

    /**
     * Nested adapters are looked up once, when this adapter is built, rather than on every parse.
     */
    private val assetBtnAdapter: JsonAdapter<AppBar.AssetBtn> = moshi.adapter(AppBar.AssetBtn::class.java,
        emptySet(), "assetBtn")

    private val backBtnAdapter: JsonAdapter<AppBar.BackBtn> = moshi.adapter(AppBar.BackBtn::class.java,
        emptySet(), "backBtn")

    private val batteryBtnAdapter: JsonAdapter<AppBar.BatteryBtn> =
        moshi.adapter(AppBar.BatteryBtn::class.java, emptySet(), "batteryBtn")

    /**
     * Despite the bgColor label, this is the String adapter from moshi, and in this class it
     * serves only bg_color.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bgColor")

    private val dividerAdapter: JsonAdapter<AppBar.Divider> = moshi.adapter(AppBar.Divider::class.java,
        emptySet(), "divider")

    private val goldBtnAdapter: JsonAdapter<AppBar.GoldBtn> = moshi.adapter(AppBar.GoldBtn::class.java,
        emptySet(), "goldBtn")

    private val ticketBtnAdapter: JsonAdapter<AppBar.TicketBtn> =
        moshi.adapter(AppBar.TicketBtn::class.java, emptySet(), "ticketBtn")

    private val titleAdapter: JsonAdapter<AppBar.Title> = moshi.adapter(AppBar.Title::class.java,
        emptySet(), "title")

    /**
     * Each field waits in a nullable local until the object ends, which is what lets the keys
     * arrive in any order.
     */
    override fun fromJson(reader: JsonReader): AppBar {
        var assetBtn: AppBar.AssetBtn? = null
        var backBtn: AppBar.BackBtn? = null
        var batteryBtn: AppBar.BatteryBtn? = null
        var bgColor: String? = null
        var divider: AppBar.Divider? = null
        var goldBtn: AppBar.GoldBtn? = null
        var ticketBtn: AppBar.TicketBtn? = null
        var title: AppBar.Title? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent key is caught only after
                // the loop. A repeated key overwrites the earlier value.
                0 -> assetBtn = assetBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetBtn", "asset_btn",
                        reader)
                1 -> backBtn = backBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backBtn", "back_btn",
                        reader)
                2 -> batteryBtn = batteryBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batteryBtn",
                        "battery_btn", reader)
                3 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bg_color",
                        reader)
                4 -> divider = dividerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("divider", "divider",
                        reader)
                5 -> goldBtn = goldBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldBtn", "gold_btn",
                        reader)
                6 -> ticketBtn = ticketBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketBtn",
                        "ticket_btn", reader)
                7 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so both the name and its
                    // whole value, nested content included, are skipped to reach the next key.
                    reader.skipValue()
                }
            }
        }
        // The required-field checks run in constructor-argument order, so when several keys are
        // absent, asset_btn is reported before title.
        reader.endObject()
        return AppBar(
            assetBtn = assetBtn ?: throw Util.missingProperty("assetBtn", "asset_btn", reader),
            backBtn = backBtn ?: throw Util.missingProperty("backBtn", "back_btn", reader),
            batteryBtn = batteryBtn ?: throw Util.missingProperty("batteryBtn", "battery_btn", reader),
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            divider = divider ?: throw Util.missingProperty("divider", "divider", reader),
            goldBtn = goldBtn ?: throw Util.missingProperty("goldBtn", "gold_btn", reader),
            ticketBtn = ticketBtn ?: throw Util.missingProperty("ticketBtn", "ticket_btn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * A null AppBar throws rather than being written as JSON null; callers who want JSON null must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_btn")
        assetBtnAdapter.toJson(writer, value_.assetBtn)
        writer.name("back_btn")
        backBtnAdapter.toJson(writer, value_.backBtn)
        writer.name("battery_btn")
        batteryBtnAdapter.toJson(writer, value_.batteryBtn)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("divider")
        dividerAdapter.toJson(writer, value_.divider)
        writer.name("gold_btn")
        goldBtnAdapter.toJson(writer, value_.goldBtn)
        writer.name("ticket_btn")
        ticketBtnAdapter.toJson(writer, value_.ticketBtn)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 characters for "GeneratedJsonAdapter(", 12 for "Theme.AppBar" and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar").append(')')
    }
}
