package com.jalnelia.picka.component.preview.parameter.compose.detail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.jalnelia.picka.component.companion.detail.PriviZaTalkTicketUiState
import kotlin.sequences.Sequence

/**
 * Supplies talk ticket states with different prices and trial episode counts so price and count
 * text can be checked at several widths.
 */
class PriviZaTalkTicketUiStateParameterProvider :
    PreviewParameterProvider<PriviZaTalkTicketUiState> {
    /**
     * The four entries mix the flags rather than covering every combination. Only the last has
     * isNextEpisodeReserved true, and it is also opened, playing and completed at once.
     */
    override val values: Sequence<PriviZaTalkTicketUiState> = sequenceOf(
            PriviZaTalkTicketUiState(
                scenarioPrice = 500,
                trialEpisodeTotalCount = 60,
                isOpened = true,
                isPlaying = true,
                isCompleted = false,
                isAdReward = true,
                isNextEpisodeReserved = false
            ),
            PriviZaTalkTicketUiState(
                scenarioPrice = 300,
                trialEpisodeTotalCount = 30,
                isOpened = false,
                isPlaying = false,
                isCompleted = true,
                isAdReward = true,
                isNextEpisodeReserved = false
            ),
            PriviZaTalkTicketUiState(
                scenarioPrice = 1000,
                trialEpisodeTotalCount = 120,
                isOpened = false,
                isPlaying = true,
                isCompleted = false,
                isAdReward = false,
                isNextEpisodeReserved = false
            ),
            PriviZaTalkTicketUiState(
                scenarioPrice = 700,
                trialEpisodeTotalCount = 45,
                isOpened = true,
                isPlaying = true,
                isCompleted = true,
                isAdReward = true,
                isNextEpisodeReserved = true
            ),
        )
}
