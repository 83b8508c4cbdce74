/*
 * Maps a nested JSON theme object onto a tree of immutable data classes, one per section, whose
 * leaves are plain strings for colours, border widths and images. Moshi code generation builds an
 * adapter for each annotated class, and each @Json name ties a snake_case key to its camelCase
 * property. Parsing goes top down: the root adapter hands each section to the adapter of its
 * nested class. No field is nullable or has a default, so the whole tree parses or none of it
 * does. Nothing here parses or checks the string values.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every one of the eleven sections is a non-null constructor parameter with no default. So a JSON
 * object that lacks any section, or sets it to null, makes the generated adapter throw
 * JsonDataException instead of returning a partial Theme. Keys not named here are skipped.
 */
@JsonClass(generateAdapter = true)
data class Theme(
    @Json(name = "app_bar")
    val appBar: AppBar,
    @Json(name = "chat_list")
    val chatList: ChatList,
    @Json(name = "msg_actor")
    val msgActor: MsgActor,
    @Json(name = "msg_info")
    val msgInfo: MsgInfo,
    @Json(name = "msg_line")
    val msgLine: MsgLine,
    @Json(name = "msg_narr")
    val msgNarr: MsgNarr,
    @Json(name = "msg_save")
    val msgSave: MsgSave,
    @Json(name = "msg_user")
    val msgUser: MsgUser,
    @Json(name = "select_list")
    val selectList: SelectList,
    @Json(name = "status_bar")
    val statusBar: StatusBar,
    @Json(name = "text_field")
    val textField: TextField
) {
    /**
     * Both autopass keys decode into the same GlobalAutopassBtn class, so the on and off states
     * are two separate instances that differ only in their values.
     */
    @JsonClass(generateAdapter = true)
    data class AppBar(
        @Json(name = "asset_btn")
        val assetBtn: AssetBtn,
        @Json(name = "back_btn")
        val backBtn: BackBtn,
        @Json(name = "battery_btn")
        val batteryBtn: BatteryBtn,
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "divider")
        val divider: Divider,
        @Json(name = "gold_btn")
        val goldBtn: GoldBtn,
        @Json(name = "global_autopass_btn_on")
        val globalAutopassBtnOn: GlobalAutopassBtn,
        @Json(name = "global_autopass_btn_off")
        val globalAutopassBtnOff: GlobalAutopassBtn,
        @Json(name = "ticket_btn")
        val ticketBtn: TicketBtn,
        @Json(name = "title")
        val title: Title
    ) {
        /**
         * Each button-like class in this group is matched by its JSON shape alone, so a key
         * renamed in the source data fails the whole parse rather than leaving one button
         * unstyled.
         */
        @JsonClass(generateAdapter = true)
        data class AssetBtn(
            @Json(name = "image")
            val image: String,
            @Json(name = "text_color")
            val textColor: String
        )

        @JsonClass(generateAdapter = true)
        data class BackBtn(
            @Json(name = "image")
            val image: String
        )

        @JsonClass(generateAdapter = true)
        data class BatteryBtn(
            @Json(name = "image")
            val image: String,
            @Json(name = "text_color")
            val textColor: String
        )

        /**
         * The border width stays a String, as it does in every section. Any conversion to a number
         * or unit happens wherever the value is used, and a malformed width still parses without
         * error.
         */
        @JsonClass(generateAdapter = true)
        data class Divider(
            @Json(name = "border_color")
            val borderColor: String,
            @Json(name = "border_width")
            val borderWidth: String
        )

        /**
         * Because one class serves both the on and off keys, both JSON objects must carry image
         * and text_color. Adding a field here makes it required in both.
         */
        @JsonClass(generateAdapter = true)
        data class GlobalAutopassBtn(
            @Json(name = "image")
            val image: String,
            @Json(name = "text_color")
            val textColor: String
        )

        @JsonClass(generateAdapter = true)
        data class GoldBtn(
            @Json(name = "image")
            val image: String,
            @Json(name = "text_color")
            val textColor: String
        )

        @JsonClass(generateAdapter = true)
        data class TicketBtn(
            @Json(name = "image")
            val image: String,
            @Json(name = "text_color")
            val textColor: String
        )

        @JsonClass(generateAdapter = true)
        data class Title(
            @Json(name = "text_color")
            val textColor: String
        )
    }

    /**
     * Both strings are required but may be empty. An empty bg_image still decodes, so callers
     * decide what an empty value means.
     */
    @JsonClass(generateAdapter = true)
    data class ChatList(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "bg_image")
        val bgImage: String
    )

    /**
     * The body, name and icon are nested objects rather than flat keys, and each has its own
     * generated adapter.
     */
    @JsonClass(generateAdapter = true)
    data class MsgActor(
        @Json(name = "body")
        val body: Body,
        @Json(name = "name")
        val name: Name,
        @Json(name = "icon")
        val icon: Icon
    ) {
        @JsonClass(generateAdapter = true)
        data class Body(
            @Json(name = "bg_color")
            val bgColor: String,
            @Json(name = "border_color")
            val borderColor: String,
            @Json(name = "border_width")
            val borderWidth: String,
            @Json(name = "text_color")
            val textColor: String
        )

        /**
         * This Icon is scoped inside MsgActor and is a different type from MsgUser.Icon, even
         * though both have the same single field. Their values cannot be assigned to each other
         * without copying the field.
         */
        @JsonClass(generateAdapter = true)
        data class Icon(
            @Json(name = "primary_color")
            val primaryColor: String
        )

        @JsonClass(generateAdapter = true)
        data class Name(
            @Json(name = "text_color")
            val textColor: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class MsgInfo(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String,
        @Json(name = "text_color")
        val textColor: String
    )

    /**
     * MsgLine holds only border settings, with no colour or text fields, unlike the other message
     * sections.
     */
    @JsonClass(generateAdapter = true)
    data class MsgLine(
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String
    )

    @JsonClass(generateAdapter = true)
    data class MsgNarr(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String,
        @Json(name = "text_color")
        val textColor: String
    )

    @JsonClass(generateAdapter = true)
    data class MsgSave(
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String,
        @Json(name = "text_color")
        val textColor: String
    )

    /**
     * MsgUser is the only message section with a nested failed object. Its image and text colour
     * sit alongside the normal body styling, so both sets must be present in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class MsgUser(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String,
        @Json(name = "failed")
        val failed: Failed,
        @Json(name = "text_color")
        val textColor: String,
        @Json(name = "icon")
        val icon: Icon
    ) {
        @JsonClass(generateAdapter = true)
        data class Failed(
            @Json(name = "image")
            val image: String,
            @Json(name = "text_color")
            val textColor: String
        )

        // Same shape as MsgActor.Icon, but a distinct nested type.
        @JsonClass(generateAdapter = true)
        data class Icon(
            @Json(name = "primary_color")
            val primaryColor: String
        )
    }

    /**
     * Values come in pairs: image and image_active, and text_color and text_color_active. All four
     * are required, so a theme must supply both the normal and the active look.
     */
    @JsonClass(generateAdapter = true)
    data class SelectList(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String,
        @Json(name = "description")
        val description: Description,
        @Json(name = "image")
        val image: String,
        @Json(name = "image_active")
        val imageActive: String,
        @Json(name = "text_color")
        val textColor: String,
        @Json(name = "text_color_active")
        val textColorActive: String
    ) {
        @JsonClass(generateAdapter = true)
        data class Description(
            @Json(name = "bg_color")
            val bgColor: String,
            @Json(name = "text_color")
            val textColor: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class StatusBar(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "text_color")
        val textColor: String
    )

    @JsonClass(generateAdapter = true)
    data class TextField(
        @Json(name = "bg_color")
        val bgColor: String,
        @Json(name = "border_color")
        val borderColor: String,
        @Json(name = "border_width")
        val borderWidth: String,
        @Json(name = "send_btn")
        val sendBtn: SendBtn,
        @Json(name = "text_color")
        val textColor: String
    ) {
        /**
         * Both images are required strings, so the JSON must give the active image even when it
         * matches the normal one.
         */
        @JsonClass(generateAdapter = true)
        data class SendBtn(
            @Json(name = "image")
            val image: String,
            @Json(name = "image_active")
            val imageActive: String
        )
    }
}
