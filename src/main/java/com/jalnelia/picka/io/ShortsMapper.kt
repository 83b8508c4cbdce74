package com.jalnelia.picka.io

import app.paywall.PaywallInfo
import com.jalnelia.picka.data.protocol.model.WaitInfo
import com.jalnelia.picka.model.bubble.BubbleInfo

/**
 * What the chat message rows report to the play screen: a tap on a RennoVan bubble's enter
 * button, on a paywall row's continue button, or on a wait row's unlock button.
 */
interface ShortsMapper {
    fun onBubbleClicked(rennoVanInfo: BubbleInfo)

    fun onPaywallContinue(paywallInfo: PaywallInfo)

    fun requestWait(waitInfo: WaitInfo)
}
