/*
 * Holds one chat entry: speaker identity, message text and input type, plus main-actor, typing and
 * editing flags.
 */
package app.dialog2

import dialog.state.ChatItemType

data class DialogMessage(
    var who: String,
    var name: String,
    var profileImageUrl: String,
    val message: String = "",
    val inputType: ChatItemType = ChatItemType.TEXT,
    var isMainActor: Boolean,
    var isTyping: Boolean = false,
    var isEditing: Boolean = false
)
