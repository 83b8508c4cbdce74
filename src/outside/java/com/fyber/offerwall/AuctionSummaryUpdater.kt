/*
 * When invoked, fills the owner's auction summary views from one impression's data and hides the
 * no-fill container. The winning network is worked out from the demand source text, and its
 * registered adapter supplies the logo.
 */
package com.fyber.offerwall

import android.view.View
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R

/**
* Updates the auction summary section.
*/
internal class AuctionSummaryUpdater(
    private val owner: AuctionViewHolder,
    private val impressionData: ImpressionData
) : () -> Unit {
    override fun invoke() = with(owner.auctionSummary) {
        summaryContainer.visibility = View.VISIBLE

        val instanceId = impressionData.networkInstanceId
        val demandSource = impressionData.demandSource
        val revenue = impressionData.netPayout

        val domain = impressionData.advertiserDomain

        // A demand source containing "mock" is cut at its first space, so "mock net" gives "mock";
        // with no space the whole string is used.
        val network = if (demandSource?.contains("mock") == true) {
            demandSource.substringBefore(
                delimiter = " ",
                missingDelimiterValue = demandSource
            )
        } else {
            // Otherwise the first Network whose marketing name appears in the demand source gives
            // the canonical name; a null source or no match gives null.
            Network.values().find { network ->
                demandSource?.contains(network.marketingName) == true
            }?.canonicalName
        }

        // Finds the registered adapter with the given canonical name, if any
        fun findAdapter(canonicalName: String?): NetworkAdapter? {
            val registry = NetworkRegistry.getInstance()
            return if (canonicalName != null) {
                registry.adapters.firstOrNull { it.canonicalName == canonicalName }
            } else {
                null
            }
        }

        // If no registered adapter matches that name, the marketplace adapter's icon is used.
        val selectedNetwork: NetworkAdapter =
            findAdapter(network)
                ?: findAdapter(Network.FYBERMARKETPLACE.canonicalName) as MarketplaceNetworkAdapter
        adLogoImage.setImageResource(selectedNetwork.iconResource)

        winnerNetworkDsp.text = view.context.getString(R.string.winner_ad, demandSource)
        // A marketplace rendering SDK replaces the label with the marketplace name and the source
        // in parentheses, and hides the instance id.
        if (impressionData.renderingSdk.contains(Network.FYBERMARKETPLACE.marketingName)) {
            winnerNetworkDsp.text = view.context.getString(
                R.string.winner_ad,
                Network.FYBERMARKETPLACE.marketingName + " (" + demandSource + ")"
            )
            winnerInstanceId.visibility = View.GONE
        } else {
            winnerInstanceId.visibility = View.VISIBLE
            winnerInstanceId.text = view.context.getString(R.string.instance_id, instanceId)
        }
        winnerNetRevenue.text = view.context.getString(R.string.net_payout, revenue.toString())
        owner.auctionNoFillContainer.visibility = View.GONE
    }
}
