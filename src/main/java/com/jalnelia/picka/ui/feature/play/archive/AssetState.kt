package com.jalnelia.picka.ui.feature.play.archive

/** Where a scenario asset stands for the user: not got yet, got in the play now running, or got before. */
enum class AssetState {
    LOCKED,
    OPEN,
    PAST
}
