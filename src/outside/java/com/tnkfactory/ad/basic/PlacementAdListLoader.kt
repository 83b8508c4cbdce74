/*
 * Fetches a placement's ads, checks the response envelope, fills the AdPlacementView's pub info
 * and ad list, and then schedules a refresh. load is a suspend function and runs in the caller's
 * coroutine. Failure and empty results switch to Main with withContext before returning. The final
 * refresh is launched on the view's lifecycleScope instead, so load returns without waiting for
 * it.
 */
package com.tnkfactory.ad.basic

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.tnkfactory.ad.off.data.isCorrectItem
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.CampaignType
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.ad.rwd.data.constants.ErrorCodes
import com.tnkfactory.framework.vo.ValueObject
import com.tnkfactory.ad.off.data.AdListVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the placement ad list from the server.
 *
 * Flow:
 *   • Non-Success → switch to Main: error handling (Error) or empty handling (other)
 *   • Success → read ret_cd
 *     – ret_cd != 0 → log error + notify placementEventListener; return
 *     – ret_cd == 0 → parse pub_info + ad_list, filter / sort, add to view.adList,
 *       update campaign types, then refresh on the main thread
 */
internal class PlacementAdListLoader(
    private val placementId: String,
    private val view: AdPlacementView,
) {

    /**
     * Only the error and empty paths switch to Main inside this call; the parsing below stays on
     * the caller's dispatcher.
     */
    suspend fun load() {
        val result = TnkCore.getServiceTask().getPlacementAdList(placementId)
        if (result !is ResultState.Success) {
            if (result is ResultState.Error) {
                withContext(Dispatchers.Main) {
                    showPlacementError(view, placementId, result)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showPlacementEmpty(view)
                }
            }
            return
        }

        try {
            // A missing key or an unexpected type in any of these casts throws, and the outer
            // catch reports it as a load failure.
            val value = (result as ResultState.Success).getValue() as ValueObject
            val resultVo = value.get("result") as ValueObject
            val retCd = resultVo.get("ret_cd") as Int
            // Any nonzero code, for example 1, only logs its message and notifies the listener.
            // The view's list and pub info are left untouched.
            if (retCd != 0) {
                Log.d("TNK_AD", ErrorCodes.getErrorMessage(retCd))
                val listener = view.getPlacementEventListener()
                if (listener != null) {
                    listener.didFailedToLoad(placementId)
                }
                return
            }

            val pubInfoObj = value.get("pub_info") as ValueObject
            val parser = AdListParser
            val pubInfo = parser.parsePlacementPubInfo(pubInfoObj)
            view.setPubInfo(pubInfo)

            val adListObj = value.get("ad_list") as ValueObject
            val adItems = parser.parseAdListItem(adListObj)
            // Items failing isCorrectAdItem are dropped before sorting. An empty result still goes
            // on to the refresh.
            val filtered = adItems.asSequence()
                .filter { isCorrectAdItem(view, it) }
                .sortedWith(adListComparator(view))
                .toList()

            // The items are appended, not swapped in, so entries already in the view's list stay
            // ahead of these.
            view.getAdList().addAll(filtered)

            // Campaign-type failures are caught here so they cannot stop the refresh below. A null
            // or empty ctype_surl skips the update.
            try {
                val ctypeSurl = view.getPubInfo()?.getCtype_surl() ?: ""
                if (!TextUtils.isEmpty(ctypeSurl)) {
                    CampaignType.updateCampaignType(view.getContext(), ctypeSurl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Launched, not awaited: load returns right after scheduling, and the refresh is
            // cancelled if the view's lifecycle ends first.
            view.lifecycleScope.launch(Dispatchers.Main) {
                refreshPlacementAds(view, placementId)
            }
        } catch (e: Exception) {
            // Items already added to the view's list are not removed when a later step fails.
            e.printStackTrace()
            val listener = view.getPlacementEventListener()
            if (listener != null) {
                listener.didFailedToLoad(placementId)
            }
        }
    }

    companion object {
        /**
         * Validity is judged against the view's context, so the same item can pass or fail
         * depending on the view.
         */
        fun isCorrectAdItem(view: AdPlacementView, vo: AdListVo): Boolean =
            isCorrectItem(vo, view.getContext())
    }
}
