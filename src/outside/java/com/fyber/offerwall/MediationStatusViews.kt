/*
 * Styles the test suite's mediation status header and placements header. countMediationIssues
 * counts networks not ready to use, less one when exactly one AdMob or GAM entry is initialized
 * but disabled. bindStatusView combines that count with a missing plugin identifier to pick a sad
 * or happy look and text. When their wide or main-screen flag is set, both binders hide the close
 * and back buttons, give the header a 20dp start margin and raise the frame's minimum height.
 */
package com.fyber.offerwall

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.fyber.IdentifierProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.sdk.R

fun RelevantNetworks.countMediationIssues(): Int {
    // networks that are not ready to use
    var issueCount = networks.count { !it.isReadyToUse }

    val criticalNetworksList = listOf(Network.ADMOB, Network.GAM)
    val initializedAndDisabledCriticalNetworks = networks.filter {
        it.network in criticalNetworksList
    }.filter { it.isInitialized && !it.isEnabled }

    // a single initialized but disabled AdMob/GAM network is not counted as an issue
    if (initializedAndDisabledCriticalNetworks.size == 1) {
        // Example: three networks not ready and only AdMob initialized but disabled gives 2. If
        // both AdMob and GAM are initialized and disabled, the size is 2, so nothing is subtracted
        // and the count stays 3.
        issueCount--
    }

    return issueCount
}

fun bindStatusView(view: View, wideScreen: Boolean) {
    val context = view.context
    val frame = view.findViewById<View>(R.id.TestSuite_StatusFrame)

    if (wideScreen) {
        frame.findViewById<View>(R.id.TestSuite_CloseImageButton).visibility = View.GONE
        frame.findViewById<View>(R.id.back).visibility = View.GONE

        frame.findViewById<TextView>(R.id.TestSuite_StatusMediationHeader)
            .let {
                // The cast assumes the header sits in a RelativeLayout; any other parent layout
                // throws ClassCastException here.
                it.layoutParams as RelativeLayout.LayoutParams
            }.let {
                // Converts 20dp to pixels with the device density and truncates the result, so a
                // density of 2.0 gives 40 px.
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context.resources.displayMetrics
                ).toInt()
                it.marginStart = margin
                // Both the start and the left margin are set, so the inset holds whether the
                // layout resolves margins relatively or absolutely.
                it.leftMargin = margin
            }

        frame.minimumHeight = (frame.resources
            .getDimension(R.dimen.fb_ts_main_screen_entries_height)).toInt()
    }

    val icon = view.findViewById<ImageView>(R.id.TestSuite_StatusIcon)
    val summaryLabel = view.findViewById<TextView>(R.id.TestSuite_MediationSummaryLabel)
    val titleLabel = view.findViewById<TextView>(R.id.TestSuite_TitleLabel)
    val header = view.findViewById<TextView>(R.id.TestSuite_StatusMediationHeader)
    val chevron = view.findViewById<ImageView>(R.id.back)
    val closeButton = view.findViewById<ImageView>(R.id.TestSuite_CloseImageButton)

    // A null analysis returns before any colours or text are applied, but the wide-screen changes
    // above are already in effect.
    val mediationAnalysis = AppServices.mediationManager.mediationAnalysis
        ?: run {
            Logger.warn("MediationOverviewStatusView - unable to set up the view correctly: mediation analysis is null")

            return
        }

    val mediationIssuesCount = mediationAnalysis.countMediationIssues()
    // A null or empty plugin identifier alone turns the view sad, even with zero network issues.
    val showPluginWarning = (IdentifierProvider.getPluginIdentifier()).isNullOrEmpty()

    if (mediationIssuesCount > 0 || showPluginWarning) {
        // sad
        frame.setBackgroundResource(if (wideScreen) R.drawable.fb_ts_sad else R.color.fb_ts_sad_background)
        icon.setImageResource(R.drawable.fb_ic_smiley_sad)
        titleLabel.setText(R.string.fb_ts_mediation_status_sad)

        // The wide-screen variant uses the main-screen hint wording; both strings are formatted
        // with the issue count and the network total.
        val summaryText = when {
            wideScreen -> R.string.fb_ts_mediation_summary_sad_main_screen_hint
            else -> R.string.fb_ts_mediation_summary_sad
        }

        // Example: a plugin warning plus 2 issues among 5 networks gives the plugin text, a blank
        // line, then the summary formatted with 2 and 5. A plugin warning alone leaves the text
        // ending in the two newlines.
        val issueText = buildString {
            if (showPluginWarning) {
                append(context.getString(R.string.fb_ts_plugin_issues_found))
                append("\n\n")
            }

            if (mediationIssuesCount > 0) {
                append(
                    context.getString(
                        summaryText,
                        mediationIssuesCount,
                        mediationAnalysis.networks.size
                    )
                )
            }
        }

        summaryLabel.text = issueText

        val strokeColor = ResourcesCompat.getColor(
            view.resources,
            R.color.fb_ts_sad_stroke,
            null
        )

        // The sad stroke colour goes on the text and also tints the chevron and close icons, even
        // when those icons were hidden above.
        listOf(titleLabel, summaryLabel, header).forEach {
            it.setTextColor(strokeColor)
        }

        listOf(chevron, closeButton).forEach {
            it.setColorFilter(strokeColor)
        }
    } else {
        // happy
        frame.setBackgroundResource(if (wideScreen) R.drawable.fb_ts_happy else R.color.fb_ts_happy)
        icon.setImageResource(R.drawable.fb_ic_smiley_happy)
        titleLabel.setText(R.string.fb_ts_mediation_status_happy)
        summaryLabel.setText(R.string.fb_ts_mediation_summary_happy)
    }
}

/**
 * Nothing is changed when mainScreen is false; the placements view keeps its layout defaults.
 */
fun bindPlacementsView(view: View, mainScreen: Boolean) {
    if (mainScreen) {
        val placements = view.findViewById<View>(R.id.TestSuite_Placements)
        placements.setBackgroundResource(R.drawable.fb_ts_placements)
        placements.findViewById<View>(R.id.TestSuite_CloseImageButton).visibility = View.GONE
        placements.findViewById<View>(R.id.back).visibility = View.GONE

        val header = placements.findViewById<TextView>(R.id.placements_header)
        (header.layoutParams as RelativeLayout.LayoutParams)
            .let {
                val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    header.context.resources.displayMetrics
                ).toInt()

                it.marginStart = margin
                it.leftMargin = margin
            }

        placements.minimumHeight =
            (placements.resources.getDimension(R.dimen.fb_ts_main_screen_entries_height)).toInt()
    }
}
