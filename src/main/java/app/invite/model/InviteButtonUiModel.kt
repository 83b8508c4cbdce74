package app.invite.model

/**
 * onClicked receives the code or input text shown in the sheet. Being a data class, equality also compares this lambda by
 * reference.
 */
internal data class InviteButtonUiModel(
    val label: String,
    val labelColor: Int,
    val backgroundColor: Int,
    val enabled: Boolean,
    val onClicked: (String) -> Unit,
)
