/*
 * Converts a Theme to and from a JSON object with eleven snake_case keys, each holding one nested
 * section handled by its own adapter. The constructor builds a key list and fetches one nested
 * adapter per section from the given moshi instance, and both reading and writing reuse them.
 * Reading fills one local per section and builds a Theme only if every section was seen, so a
 * missing or null section throws instead of yielding a partial theme. Writing emits all eleven
 * keys in the same order as the key list.
 */
package com.jalnelia.picka.data.protocol.model

import ce.a_2

import ch.i0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.g_2
import com.squareup.moshi.m_2
import com.squareup.moshi.o_2

/**
 * Theme 오브젝트를 JSON으로 읽고 쓰는 JsonAdapter
 */
@Suppress("NAME_SHADOWING")
internal class ThemeJsonAdapter(moshi: o_2) : JsonAdapter<Theme>() {
    /**
     * Key names in a fixed order: the when in fromJson treats 0 as app_bar, 1 as chat_list and so
     * on up to 10 as text_field, so inserting or reordering a key here means renumbering those
     * branches.
     */
    private val options: g_2.a_2 = g_2.a_2.a(
        "app_bar", "chat_list", "msg_actor", "msg_info", "msg_line", "msg_narr", "msg_save",
        "msg_user", "select_list", "status_bar", "text_field"
    )
    /**
     * Each nested adapter is obtained once, when this adapter is built, with the Kotlin property
     * name as its last argument, and is shared by every later fromJson and toJson call.
     */
    private val appBarAdapter: JsonAdapter<Theme.AppBar> = moshi.f(Theme.AppBar::class.java, i0_2.b(), "appBar")
    private val chatListAdapter: JsonAdapter<Theme.ChatList> = moshi.f(Theme.ChatList::class.java, i0_2.b(), "chatList")
    private val msgActorAdapter: JsonAdapter<Theme.MsgActor> = moshi.f(Theme.MsgActor::class.java, i0_2.b(), "msgActor")
    private val msgInfoAdapter: JsonAdapter<Theme.MsgInfo> = moshi.f(Theme.MsgInfo::class.java, i0_2.b(), "msgInfo")
    private val msgLineAdapter: JsonAdapter<Theme.MsgLine> = moshi.f(Theme.MsgLine::class.java, i0_2.b(), "msgLine")
    private val msgNarrAdapter: JsonAdapter<Theme.MsgNarr> = moshi.f(Theme.MsgNarr::class.java, i0_2.b(), "msgNarr")
    private val msgSaveAdapter: JsonAdapter<Theme.MsgSave> = moshi.f(Theme.MsgSave::class.java, i0_2.b(), "msgSave")
    private val msgUserAdapter: JsonAdapter<Theme.MsgUser> = moshi.f(Theme.MsgUser::class.java, i0_2.b(), "msgUser")
    private val selectListAdapter: JsonAdapter<Theme.SelectList> = moshi.f(Theme.SelectList::class.java, i0_2.b(), "selectList")
    private val statusBarAdapter: JsonAdapter<Theme.StatusBar> = moshi.f(Theme.StatusBar::class.java, i0_2.b(), "statusBar")
    private val textFieldAdapter: JsonAdapter<Theme.TextField> = moshi.f(Theme.TextField::class.java, i0_2.b(), "textField")

    override fun fromJson(reader: g_2): Theme {
        // All locals start null, so after the loop null means the key never appeared; if a key
        // appears twice, the later value overwrites the earlier one.
        var appBar: Theme.AppBar? = null
        var chatList: Theme.ChatList? = null
        var msgActor: Theme.MsgActor? = null
        var msgInfo: Theme.MsgInfo? = null
        var msgLine: Theme.MsgLine? = null
        var msgNarr: Theme.MsgNarr? = null
        var msgSave: Theme.MsgSave? = null
        var msgUser: Theme.MsgUser? = null
        var selectList: Theme.SelectList? = null
        var statusBar: Theme.StatusBar? = null
        var textField: Theme.TextField? = null
        reader.e()
        while (reader.w()) {
            // The branch number matches the key's position in options, so a "msg_save" key lands
            // in branch 6 and fills msgSave.
            when (reader.O0(this.options)) {
                0 -> {
                    // A nested adapter returning null for a present key is rejected at once, with
                    // both the Kotlin name and the JSON key passed to a_2.v; every branch below
                    // repeats this pattern.
                    appBar = this.appBarAdapter.fromJson(reader) ?: throw a_2.v(
                        "appBar",
                        "app_bar",
                        reader
                    )
                }
                1 -> {
                    chatList = this.chatListAdapter.fromJson(reader) ?: throw a_2.v(
                        "chatList",
                        "chat_list",
                        reader
                    )
                }
                2 -> {
                    msgActor = this.msgActorAdapter.fromJson(reader) ?: throw a_2.v(
                        "msgActor",
                        "msg_actor",
                        reader
                    )
                }
                3 -> {
                    msgInfo = this.msgInfoAdapter.fromJson(reader) ?: throw a_2.v(
                        "msgInfo",
                        "msg_info",
                        reader
                    )
                }
                4 -> {
                    msgLine = this.msgLineAdapter.fromJson(reader) ?: throw a_2.v(
                        "msgLine",
                        "msg_line",
                        reader
                    )
                }
                5 -> {
                    msgNarr = this.msgNarrAdapter.fromJson(reader) ?: throw a_2.v(
                        "msgNarr",
                        "msg_narr",
                        reader
                    )
                }
                6 -> {
                    msgSave = this.msgSaveAdapter.fromJson(reader) ?: throw a_2.v(
                        "msgSave",
                        "msg_save",
                        reader
                    )
                }
                7 -> {
                    msgUser = this.msgUserAdapter.fromJson(reader) ?: throw a_2.v(
                        "msgUser",
                        "msg_user",
                        reader
                    )
                }
                8 -> {
                    selectList = this.selectListAdapter.fromJson(reader) ?: throw a_2.v(
                        "selectList",
                        "select_list",
                        reader
                    )
                }
                9 -> {
                    statusBar = this.statusBarAdapter.fromJson(reader) ?: throw a_2.v(
                        "statusBar",
                        "status_bar",
                        reader
                    )
                }
                10 -> {
                    textField = this.textFieldAdapter.fromJson(reader) ?: throw a_2.v(
                        "textField",
                        "text_field",
                        reader
                    )
                }
                -1 -> {
                    // Branch -1 handles keys not matched by the numbered branches; such entries
                    // set no local, so they never affect the resulting Theme.
                    reader.X0()
                    reader.b1()
                }
            }
        }
        reader.u()

        // Sections are checked in constructor order, so for an empty JSON object the exception
        // from a_2.n names appBar, the first missing one; a Theme is returned only when all eleven
        // were read.
        return Theme(
            appBar = appBar ?: throw a_2.n("appBar", "app_bar", reader),
            chatList = chatList ?: throw a_2.n("chatList", "chat_list", reader),
            msgActor = msgActor ?: throw a_2.n("msgActor", "msg_actor", reader),
            msgInfo = msgInfo ?: throw a_2.n("msgInfo", "msg_info", reader),
            msgLine = msgLine ?: throw a_2.n("msgLine", "msg_line", reader),
            msgNarr = msgNarr ?: throw a_2.n("msgNarr", "msg_narr", reader),
            msgSave = msgSave ?: throw a_2.n("msgSave", "msg_save", reader),
            msgUser = msgUser ?: throw a_2.n("msgUser", "msg_user", reader),
            selectList = selectList ?: throw a_2.n("selectList", "select_list", reader),
            statusBar = statusBar ?: throw a_2.n("statusBar", "status_bar", reader),
            textField = textField ?: throw a_2.n("textField", "text_field", reader)
        )
    }

    override fun toJson(writer: m_2, theme: Theme?) {
        // A null theme is rejected rather than written, since the code below reads every section
        // from it; the message points callers to nullSafe for nullable values.
        if (theme == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        // Keys are written in the same order as options, and every section is written
        // unconditionally, so the output holds all eleven keys that fromJson requires.
        writer.z("app_bar")
        this.appBarAdapter.toJson(writer, theme.appBar)
        writer.z("chat_list")
        this.chatListAdapter.toJson(writer, theme.chatList)
        writer.z("msg_actor")
        this.msgActorAdapter.toJson(writer, theme.msgActor)
        writer.z("msg_info")
        this.msgInfoAdapter.toJson(writer, theme.msgInfo)
        writer.z("msg_line")
        this.msgLineAdapter.toJson(writer, theme.msgLine)
        writer.z("msg_narr")
        this.msgNarrAdapter.toJson(writer, theme.msgNarr)
        writer.z("msg_save")
        this.msgSaveAdapter.toJson(writer, theme.msgSave)
        writer.z("msg_user")
        this.msgUserAdapter.toJson(writer, theme.msgUser)
        writer.z("select_list")
        this.selectListAdapter.toJson(writer, theme.selectList)
        writer.z("status_bar")
        this.statusBarAdapter.toJson(writer, theme.statusBar)
        writer.z("text_field")
        this.textFieldAdapter.toJson(writer, theme.textField)
        writer.v()
    }

    override fun toString(): String {
        // Yields the fixed text GeneratedJsonAdapter(Theme), identical for every instance.
        return "GeneratedJsonAdapter(" + "Theme" + ')'
    }
}
