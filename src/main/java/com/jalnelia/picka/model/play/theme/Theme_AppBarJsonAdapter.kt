/*
 * Converts the app bar section of a theme between a JSON object with ten snake_case keys and
 * Theme.AppBar using Moshi. The constructor builds one adapter per nested type from the given
 * Moshi once, and every call to fromJson and toJson reuses them. fromJson reads the object in one
 * pass. It sends each key, by its index in options, to the matching adapter and keeps the result
 * in a local. It builds Theme.AppBar only after the object closes, so every key is required.
 * toJson writes the same ten keys back in options order, so its output can be read again by
 * fromJson.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBarJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.AppBar>() {
    /**
     * The position of each name is the number selectName returns, so this list and the when
     * branches in fromJson must stay in the same order; for example, global_autopass_btn_off is
     * index 7 and is handled by branch 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_btn",
        "back_btn", "battery_btn", "bg_color", "divider", "gold_btn",
        "global_autopass_btn_on", "global_autopass_btn_off", "ticket_btn", "title")

    private val assetBtnAdapter: JsonAdapter<Theme.AppBar.AssetBtn> =
        moshi.adapter(Theme.AppBar.AssetBtn::class.java, emptySet(), "assetBtn")

    private val backBtnAdapter: JsonAdapter<Theme.AppBar.BackBtn> =
        moshi.adapter(Theme.AppBar.BackBtn::class.java, emptySet(), "backBtn")

    private val batteryBtnAdapter: JsonAdapter<Theme.AppBar.BatteryBtn> =
        moshi.adapter(Theme.AppBar.BatteryBtn::class.java, emptySet(), "batteryBtn")

    /**
     * Although it is labelled bgColor, this is the adapter used for any String key; in this object
     * only bg_color is a String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bgColor")

    private val dividerAdapter: JsonAdapter<Theme.AppBar.Divider> =
        moshi.adapter(Theme.AppBar.Divider::class.java, emptySet(), "divider")

    private val goldBtnAdapter: JsonAdapter<Theme.AppBar.GoldBtn> =
        moshi.adapter(Theme.AppBar.GoldBtn::class.java, emptySet(), "goldBtn")

    /**
     * One adapter serves both global_autopass_btn_on and global_autopass_btn_off because both keys
     * hold the same type.
     */
    private val globalAutopassBtnAdapter: JsonAdapter<Theme.AppBar.GlobalAutopassBtn> =
        moshi.adapter(Theme.AppBar.GlobalAutopassBtn::class.java, emptySet(), "globalAutopassBtnOn")

    private val ticketBtnAdapter: JsonAdapter<Theme.AppBar.TicketBtn> =
        moshi.adapter(Theme.AppBar.TicketBtn::class.java, emptySet(), "ticketBtn")

    private val titleAdapter: JsonAdapter<Theme.AppBar.Title> =
        moshi.adapter(Theme.AppBar.Title::class.java, emptySet(), "title")

    /**
     * If a key appears twice, its last value wins. An explicit JSON null for a known key throws at
     * once through unexpectedNull, and names that are not in options are skipped.
     */
    override fun fromJson(reader: JsonReader): Theme.AppBar {
        // Each local stays null until its key is read, which is how the checks after endObject
        // tell that a key was absent.
        var assetBtn: Theme.AppBar.AssetBtn? = null
        var backBtn: Theme.AppBar.BackBtn? = null
        var batteryBtn: Theme.AppBar.BatteryBtn? = null
        var bgColor: String? = null
        var divider: Theme.AppBar.Divider? = null
        var goldBtn: Theme.AppBar.GoldBtn? = null
        var globalAutopassBtnOn: Theme.AppBar.GlobalAutopassBtn? = null
        var globalAutopassBtnOff: Theme.AppBar.GlobalAutopassBtn? = null
        var ticketBtn: Theme.AppBar.TicketBtn? = null
        var title: Theme.AppBar.Title? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 when
            // the name is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    assetBtn = assetBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetBtn",
                        "asset_btn", reader)
                }
                1 -> {
                    backBtn = backBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backBtn",
                        "back_btn", reader)
                }
                2 -> {
                    batteryBtn = batteryBtnAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("batteryBtn", "battery_btn", reader)
                }
                3 -> {
                    bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
                        "bg_color", reader)
                }
                4 -> {
                    divider = dividerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("divider",
                        "divider", reader)
                }
                5 -> {
                    goldBtn = goldBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goldBtn",
                        "gold_btn", reader)
                }
                6 -> {
                    globalAutopassBtnOn =
                        globalAutopassBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalAutopassBtnOn",
                            "global_autopass_btn_on", reader)
                }
                7 -> {
                    globalAutopassBtnOff =
                        globalAutopassBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("globalAutopassBtnOff",
                            "global_autopass_btn_off", reader)
                }
                8 -> {
                    ticketBtn = ticketBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketBtn",
                        "ticket_btn", reader)
                }
                9 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                -1 -> {
                    // For an unknown name, as in {"extra":1}, both the name and its whole value
                    // must be skipped so the reader stops at the next key; skipping only the name
                    // would leave the value to be read as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before any missing-key check, so an absent key is reported only after the
        // whole object has been consumed.
        reader.endObject()
        // The checks run in argument order, so when several keys are absent the error names the
        // first one in this list; for example, with only title present the error is for asset_btn.
        return Theme.AppBar(
            assetBtn = assetBtn ?: throw Util.missingProperty("assetBtn", "asset_btn", reader),
            backBtn = backBtn ?: throw Util.missingProperty("backBtn", "back_btn", reader),
            batteryBtn = batteryBtn ?: throw Util.missingProperty("batteryBtn", "battery_btn",
                reader),
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            divider = divider ?: throw Util.missingProperty("divider", "divider", reader),
            goldBtn = goldBtn ?: throw Util.missingProperty("goldBtn", "gold_btn", reader),
            globalAutopassBtnOn = globalAutopassBtnOn ?: throw
            Util.missingProperty("globalAutopassBtnOn", "global_autopass_btn_on", reader),
            globalAutopassBtnOff = globalAutopassBtnOff ?: throw
            Util.missingProperty("globalAutopassBtnOff", "global_autopass_btn_off", reader),
            ticketBtn = ticketBtn ?: throw Util.missingProperty("ticketBtn", "ticket_btn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * Writes a non-null value as one object containing all ten keys. A null value throws, so
     * callers that need JSON null must wrap this adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: Theme.AppBar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // These key names must match the entries in options exactly, or fromJson would skip them
        // as unknown when reading this output back.
        writer.name("asset_btn")
        assetBtnAdapter.toJson(writer, value.assetBtn)
        writer.name("back_btn")
        backBtnAdapter.toJson(writer, value.backBtn)
        writer.name("battery_btn")
        batteryBtnAdapter.toJson(writer, value.batteryBtn)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("divider")
        dividerAdapter.toJson(writer, value.divider)
        writer.name("gold_btn")
        goldBtnAdapter.toJson(writer, value.goldBtn)
        writer.name("global_autopass_btn_on")
        globalAutopassBtnAdapter.toJson(writer, value.globalAutopassBtnOn)
        writer.name("global_autopass_btn_off")
        globalAutopassBtnAdapter.toJson(writer, value.globalAutopassBtnOff)
        writer.name("ticket_btn")
        ticketBtnAdapter.toJson(writer, value.ticketBtn)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length of the result: 21 for GeneratedJsonAdapter(, 12 for
     * Theme.AppBar and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar").append(')')
    }
}
