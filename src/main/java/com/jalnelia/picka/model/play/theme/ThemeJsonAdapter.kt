/*
 * Converts a Theme to and from a JSON object whose eleven snake_case keys each hold one nested
 * section, and hands every section to its own Moshi adapter. fromJson reads the keys in any order
 * into local nullable slots and skips keys it does not know. It builds the Theme only once every
 * slot is filled. toJson writes the same eleven keys back in a fixed order. The options table, the
 * section adapters and the index branches in fromJson must stay aligned, because a key's position
 * in the options list is the number its branch matches.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ThemeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme>() {
  /**
   * Order matters here: selectName returns the position of the matched key, so "app_bar" is 0 and
   * "text_field" is 10, matching the when branches below; inserting a key in the middle would
   * shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_bar",
      "chat_list", "msg_actor", "msg_info", "msg_line", "msg_narr", "msg_save", "msg_user",
      "select_list", "status_bar", "text_field")

  /**
   * Each section adapter is looked up once, at construction, with no qualifier annotations; the
   * trailing argument names the field the adapter is requested for, which Moshi uses to label
   * lookup errors.
   */
  private val appBarAdapter: JsonAdapter<Theme.AppBar> =
      moshi.adapter<Theme.AppBar>(Theme.AppBar::class.java, emptySet(), "appBar")

  private val chatListAdapter: JsonAdapter<Theme.ChatList> =
      moshi.adapter<Theme.ChatList>(Theme.ChatList::class.java, emptySet(), "chatList")

  private val msgActorAdapter: JsonAdapter<Theme.MsgActor> =
      moshi.adapter<Theme.MsgActor>(Theme.MsgActor::class.java, emptySet(), "msgActor")

  private val msgInfoAdapter: JsonAdapter<Theme.MsgInfo> =
      moshi.adapter<Theme.MsgInfo>(Theme.MsgInfo::class.java, emptySet(), "msgInfo")

  private val msgLineAdapter: JsonAdapter<Theme.MsgLine> =
      moshi.adapter<Theme.MsgLine>(Theme.MsgLine::class.java, emptySet(), "msgLine")

  private val msgNarrAdapter: JsonAdapter<Theme.MsgNarr> =
      moshi.adapter<Theme.MsgNarr>(Theme.MsgNarr::class.java, emptySet(), "msgNarr")

  private val msgSaveAdapter: JsonAdapter<Theme.MsgSave> =
      moshi.adapter<Theme.MsgSave>(Theme.MsgSave::class.java, emptySet(), "msgSave")

  private val msgUserAdapter: JsonAdapter<Theme.MsgUser> =
      moshi.adapter<Theme.MsgUser>(Theme.MsgUser::class.java, emptySet(), "msgUser")

  private val selectListAdapter: JsonAdapter<Theme.SelectList> =
      moshi.adapter<Theme.SelectList>(Theme.SelectList::class.java, emptySet(), "selectList")

  private val statusBarAdapter: JsonAdapter<Theme.StatusBar> =
      moshi.adapter<Theme.StatusBar>(Theme.StatusBar::class.java, emptySet(), "statusBar")

  private val textFieldAdapter: JsonAdapter<Theme.TextField> =
      moshi.adapter<Theme.TextField>(Theme.TextField::class.java, emptySet(), "textField")

  /**
   * A key that appears twice keeps its last value, since each branch overwrites its slot. A
   * section given as JSON null fails at once via unexpectedNull. An absent section fails only
   * after the whole object has been consumed, via missingProperty.
   */
  public override fun fromJson(reader: JsonReader): Theme {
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
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside options yields -1, so an object with an extra key such as "font" reaches the
      // skip branch and that key is ignored.
      when (reader.selectName(options)) {
        0 -> appBar = appBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appBar",
            "app_bar", reader)
        1 -> chatList = chatListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatList",
            "chat_list", reader)
        2 -> msgActor = msgActorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgActor",
            "msg_actor", reader)
        3 -> msgInfo = msgInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgInfo",
            "msg_info", reader)
        4 -> msgLine = msgLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgLine",
            "msg_line", reader)
        5 -> msgNarr = msgNarrAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgNarr",
            "msg_narr", reader)
        6 -> msgSave = msgSaveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgSave",
            "msg_save", reader)
        7 -> msgUser = msgUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgUser",
            "msg_user", reader)
        8 -> selectList = selectListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "selectList", "select_list", reader)
        9 -> statusBar = statusBarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusBar",
            "status_bar", reader)
        10 -> textField = textFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "textField", "text_field", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-section checks, so a missing-property error is raised
    // only after the closing brace has been read.
    reader.endObject()
    return Theme(
        appBar = appBar ?: throw Util.missingProperty("appBar", "app_bar", reader),
        chatList = chatList ?: throw Util.missingProperty("chatList", "chat_list", reader),
        msgActor = msgActor ?: throw Util.missingProperty("msgActor", "msg_actor", reader),
        msgInfo = msgInfo ?: throw Util.missingProperty("msgInfo", "msg_info", reader),
        msgLine = msgLine ?: throw Util.missingProperty("msgLine", "msg_line", reader),
        msgNarr = msgNarr ?: throw Util.missingProperty("msgNarr", "msg_narr", reader),
        msgSave = msgSave ?: throw Util.missingProperty("msgSave", "msg_save", reader),
        msgUser = msgUser ?: throw Util.missingProperty("msgUser", "msg_user", reader),
        selectList = selectList ?: throw Util.missingProperty("selectList", "select_list", reader),
        statusBar = statusBar ?: throw Util.missingProperty("statusBar", "status_bar", reader),
        textField = textField ?: throw Util.missingProperty("textField", "text_field", reader)
    )
  }

  /**
   * Null input is rejected rather than written as JSON null; as the message says, callers who need
   * null output wrap this adapter with nullSafe(). Every section is written unconditionally, so
   * the output always holds all eleven keys in options order.
   */
  public override fun toJson(writer: JsonWriter, `value`: Theme?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_bar")
    appBarAdapter.toJson(writer, `value`.appBar)
    writer.name("chat_list")
    chatListAdapter.toJson(writer, `value`.chatList)
    writer.name("msg_actor")
    msgActorAdapter.toJson(writer, `value`.msgActor)
    writer.name("msg_info")
    msgInfoAdapter.toJson(writer, `value`.msgInfo)
    writer.name("msg_line")
    msgLineAdapter.toJson(writer, `value`.msgLine)
    writer.name("msg_narr")
    msgNarrAdapter.toJson(writer, `value`.msgNarr)
    writer.name("msg_save")
    msgSaveAdapter.toJson(writer, `value`.msgSave)
    writer.name("msg_user")
    msgUserAdapter.toJson(writer, `value`.msgUser)
    writer.name("select_list")
    selectListAdapter.toJson(writer, `value`.selectList)
    writer.name("status_bar")
    statusBarAdapter.toJson(writer, `value`.statusBar)
    writer.name("text_field")
    textFieldAdapter.toJson(writer, `value`.textField)
    writer.endObject()
  }

  /**
   * The initial capacity of 27 equals the length of the finished string, "GeneratedJsonAdapter("
   * (21) plus "Theme" (5) plus ")" (1), so the builder never has to grow.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Theme").append(')') }
}
