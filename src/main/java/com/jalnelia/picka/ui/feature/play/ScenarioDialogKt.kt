/*
 * Configures one shared ScenarioEndBinding layout as four dialog variants. These show
 * layoutOtherEpisode with fixed strings, layoutConfirm with PlayDone text,
 * layoutBtnForScenarioOpen with OpenScenario text, or layoutBtnForScenarioEnd with fixed strings.
 * Each function hides the other button groups and shows its own. It then sets the description, its
 * color and the icon, wires the click listeners and makes root visible last. Because every variant
 * reuses the same views, a view a function does not touch keeps whatever an earlier call set. Each
 * setOnClickListener call replaces the previous listener on that button. Two variants also log an
 * analytics event with PlayControl.stageId as it is when the dialog is shown.
 */
package com.jalnelia.picka.ui.feature.play

import android.view.View
import analytics.AnalyticsLogger
import androidx.core.content.ContextCompat
import app.binding.ScenarioEndBinding
import com.jalnelia.picka.R
import app.play.PlayControl
import playstate.PlayDone
import scenario2.OpenScenario

fun ScenarioEndBinding.bindScenarioStartDialog(
    onBtnStartClicked: (View) -> Unit
) {
    // INVISIBLE hides the skip button but keeps its layout space, unlike the GONE used in the
    // other variants.
    btnSkip.visibility = View.INVISIBLE
    layoutBtnForScenarioEnd.visibility = View.GONE
    layoutConfirm.visibility = View.GONE
    layoutBtnForScenarioOpen.visibility = View.GONE

    layoutOtherEpisode.visibility = View.VISIBLE
    textTitle.text = textTitle.context.getString(R.string.chat_play_scenario_suggested_story_popup_title)

    textDescription.visibility = View.VISIBLE
    textDescription.text = textDescription.context.getString(R.string.chat_play_scenario_suggested_story_popup_subtitle)
    textDescription.setTextColor(ContextCompat.getColor(textDescription.context, R.color.text_tertiary))
    imageIcon.setImageResource(R.drawable.ic_dialog_story_cake)

    // btnStart is the only listener set by this variant; the callback gets the clicked view.
    btnStart.setOnClickListener {
        onBtnStartClicked.invoke(it)
    }

    root.visibility = View.VISIBLE
}

fun ScenarioEndBinding.bindScenarioEnd2Dialog(
    versionCode: Int,
    playDone: PlayDone,
    onBtnScenarioEnd2GoTorteTroClicked: (View) -> Unit
) {
    layoutBtnForScenarioEnd.visibility = View.GONE
    layoutOtherEpisode.visibility = View.GONE
    layoutConfirm.visibility = View.VISIBLE
    layoutBtnForScenarioEnd.visibility = View.GONE
    layoutBtnForScenarioOpen.visibility = View.GONE

    textTitle.visibility = View.GONE
    textDescription.visibility = View.VISIBLE
    // Turns each literal backslash-n pair in the text into a real line break. For example, the
    // text a\nb, written with a backslash and an n, shows as two lines.
    textDescription.text = playDone.info.replace("\\n", "\n")
    textDescription.setTextColor(ContextCompat.getColor(textDescription.context, R.color.text_primary))

    imageIcon.setImageResource(R.drawable.ic_dialog_story_mail)

    btnSkip.visibility = View.GONE

    // Only hides root; listeners and texts stay as set until the next bind.
    fun dismiss() {
        root.visibility = View.GONE
    }

    btnEnd.setOnClickListener {
        dismiss()
    }

    btnScenarioEnd2GoTorteTro.setOnClickListener {
        onBtnScenarioEnd2GoTorteTroClicked.invoke(it)
    }

    root.visibility = View.VISIBLE
    // Logged on every bind after root is shown, so binding this dialog again logs again.
    AnalyticsLogger.logPlayEndPopupContinue(versionCode, PlayControl.stageId)
}

fun ScenarioEndBinding.bindScenarioOpenDialog(
    openScenario: OpenScenario,
    versionCode: Int,
    onBtnScenarioOpenGoToStory: (View) -> Unit,
    onBtnScenarioEndGoTorteTroClicked: (View) -> Unit
) {
    layoutOtherEpisode.visibility = View.GONE
    layoutConfirm.visibility = View.GONE
    layoutBtnForScenarioOpen.visibility = View.GONE
    layoutBtnForScenarioEnd.visibility = View.GONE

    // This must come after the reset above, which also hides this group; shown earlier, it would
    // be hidden again.
    layoutBtnForScenarioOpen.visibility = View.VISIBLE
    textTitle.visibility = View.GONE
    textDescription.visibility = View.VISIBLE
    // Shown as given, without the line-break conversion used for PlayDone text.
    textDescription.text = openScenario.openScenarioInfo

    textDescription.setTextColor(ContextCompat.getColor(textDescription.context, R.color.text_primary))

    imageIcon.setImageResource(R.drawable.ic_dialog_story_lock)

    fun dismiss() {
        root.visibility = View.GONE
    }

    // Skip only hides the dialog and passes no callback.
    btnSkip.setOnClickListener {
        dismiss()
    }

    btnScenarioOpenGoToStory.setOnClickListener {
        onBtnScenarioOpenGoToStory.invoke(it)
    }

    btnScenarioOpenGoTorteTro.setOnClickListener {
        onBtnScenarioEndGoTorteTroClicked.invoke(it)
    }

    root.visibility = View.VISIBLE
    AnalyticsLogger.logPlayEndPopupUnlock(versionCode, PlayControl.stageId)
}

fun ScenarioEndBinding.bindScenarioEndDialog(
    onBtnScenarioEndGoLorvolinClicked: (View) -> Unit,
    onBtnScenarioEndGoTorteTroClicked: (View) -> Unit
) {
    layoutOtherEpisode.visibility = View.GONE
    layoutConfirm.visibility = View.GONE
    layoutBtnForScenarioOpen.visibility = View.GONE

    // Unlike the end notice variant, textTitle's visibility is not set here, only its text.
    layoutBtnForScenarioEnd.visibility = View.VISIBLE
    textTitle.text = textTitle.context.getString(R.string.play_dialog_scenario_end_title)

    textDescription.visibility = View.VISIBLE
    textDescription.text = textTitle.context.getString(R.string.play_dialog_scenario_end_message)
    textDescription.setTextColor(ContextCompat.getColor(textDescription.context, R.color.text_tertiary))
    imageIcon.setImageResource(R.drawable.ic_dialog_story_flag)

    fun dismiss() {
        root.visibility = View.GONE
    }

    btnSkip.setOnClickListener {
        dismiss()
    }

    btnScenarioEndGoLorvolin.setOnClickListener {
        onBtnScenarioEndGoLorvolinClicked.invoke(it)
    }

    btnScenarioEndGoTorteTro.setOnClickListener {
        onBtnScenarioEndGoTorteTroClicked.invoke(it)
    }

    // Unlike two other variants, this one logs no analytics event.
    root.visibility = View.VISIBLE
}
