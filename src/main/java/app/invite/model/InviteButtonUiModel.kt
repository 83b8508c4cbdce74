package app.invite.model

import android.view.View

/**
 * onClicked receives the clicked View. Being a data class, equality also compares this lambda by
 * reference.
 */
internal data class InviteButtonUiModel(
    val label: String,
    val labelColor: Int,
    val backgroundColor: Int,
    val enabled: Boolean,
    val onClicked: (View) -> Unit,
)
