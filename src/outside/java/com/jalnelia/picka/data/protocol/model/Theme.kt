package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// MARK: - Theme
@JsonClass(generateAdapter = true)
data class Theme (
        @Json(name = "app_bar") val appBar: AppBar,
        @Json(name = "chat_list") val chatList: ChatList,
        @Json(name = "msg_actor") val msgActor: MsgActor,
        @Json(name = "msg_info") val msgInfo: MsgInfo,
        @Json(name = "msg_line") val msgLine: MsgLine,
        @Json(name = "msg_narr") val msgNarr: MsgNarr,
        @Json(name = "msg_save") val msgSave: MsgSave,
        @Json(name = "msg_user") val msgUser: MsgUser,
        @Json(name = "select_list") val selectList: SelectList,
        @Json(name = "status_bar") val statusBar: StatusBar,
        @Json(name = "text_field") val textField: TextField
) {

    // MARK: - AppBar
    @JsonClass(generateAdapter = true)
    data class AppBar (
            @Json(name = "asset_btn") val assetBtn: AssetBtn,
            @Json(name = "back_btn") val backBtn: BackBtn,
            @Json(name = "battery_btn") val batteryBtn: BatteryBtn,
            @Json(name = "bg_color") val bgColor: String,
            val divider: Divider,
            @Json(name = "gold_btn") val goldBtn: GoldBtn,
            @Json(name = "ticket_btn") val ticketBtn: TicketBtn,
            val title: Title
    ) {

        // MARK: - AssetBtn
        @JsonClass(generateAdapter = true)
        data class AssetBtn (
                val image: String,
                @Json(name = "text_color") val textColor: String
        )

        // MARK: - BackBtn
        @JsonClass(generateAdapter = true)
        data class BackBtn (
                val image: String
        )

        // MARK: - BatteryBtn
        @JsonClass(generateAdapter = true)
        data class BatteryBtn (
                val image: String,
                @Json(name = "text_color") val textColor: String
        )

        // MARK: - Divider
        @JsonClass(generateAdapter = true)
        data class Divider (
                @Json(name = "border_color") val borderColor: String,
                @Json(name = "border_width") val borderWidth: String
        )

        // MARK: - GoldBtn
        @JsonClass(generateAdapter = true)
        data class GoldBtn (
                val image: String,
                @Json(name = "text_color") val textColor: String
        )

        // MARK: - TicketBtn
        @JsonClass(generateAdapter = true)
        data class TicketBtn (
                val image: String,
                @Json(name = "text_color") val textColor: String
        )

        // MARK: - Title
        @JsonClass(generateAdapter = true)
        data class Title (
                @Json(name = "text_color") val textColor: String
        )
    }

    // MARK: - ChatList
    @JsonClass(generateAdapter = true)
    data class ChatList (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "bg_image") val bgImage: String
    )

    // MARK: - MsgActor
    @JsonClass(generateAdapter = true)
    data class MsgActor (
            val body: Body,
            val name: Name
    ) {

        // MARK: - Body
        @JsonClass(generateAdapter = true)
        data class Body (
                @Json(name = "bg_color") val bgColor: String,
                @Json(name = "border_color") val borderColor: String,
                @Json(name = "border_width") val borderWidth: String,
                @Json(name = "text_color") val textColor: String
        )

        // MARK: - Name
        @JsonClass(generateAdapter = true)
        data class Name (
                @Json(name = "text_color") val textColor: String
        )
    }

    // MARK: - MsgInfo
    @JsonClass(generateAdapter = true)
    data class MsgInfo (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String,
            @Json(name = "text_color") val textColor: String
    )

    // MARK: - MsgLine
    @JsonClass(generateAdapter = true)
    data class MsgLine (
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String
    )

    // MARK: - MsgNarr
    @JsonClass(generateAdapter = true)
    data class MsgNarr (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String,
            @Json(name = "text_color") val textColor: String
    )

    // MARK: - MsgSave
    @JsonClass(generateAdapter = true)
    data class MsgSave (
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String,
            @Json(name = "text_color") val textColor: String
    )

    // MARK: - MsgUser
    @JsonClass(generateAdapter = true)
    data class MsgUser (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String,
            val failed: Failed,
            @Json(name = "text_color") val textColor: String
    ) {

        // MARK: - Failed
        @JsonClass(generateAdapter = true)
        data class Failed (
                val image: String,
                @Json(name = "text_color") val textColor: String
        )
    }

    // MARK: - SelectList
    @JsonClass(generateAdapter = true)
    data class SelectList (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String,
            val description: Description,
            val image: String,
            @Json(name = "image_active") val imageActive: String,
            @Json(name = "text_color") val textColor: String,
            @Json(name = "text_color_active") val textColorActive: String
    ) {

        // MARK: - Description
        @JsonClass(generateAdapter = true)
        data class Description (
                @Json(name = "bg_color") val bgColor: String,
                @Json(name = "text_color") val textColor: String
        )
    }

    // MARK: - StatusBar
    @JsonClass(generateAdapter = true)
    data class StatusBar (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "text_color") val textColor: String
    )

    // MARK: - TextField
    @JsonClass(generateAdapter = true)
    data class TextField (
            @Json(name = "bg_color") val bgColor: String,
            @Json(name = "border_color") val borderColor: String,
            @Json(name = "border_width") val borderWidth: String,
            @Json(name = "send_btn") val sendBtn: SendBtn,
            @Json(name = "text_color") val textColor: String
    ) {

        // MARK: - SendBtn
        @JsonClass(generateAdapter = true)
        data class SendBtn (
                val image: String,
                @Json(name = "image_active") val imageActive: String
        )
    }
}
