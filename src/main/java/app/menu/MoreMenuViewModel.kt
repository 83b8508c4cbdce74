/*
 * Turns the shared remote-visibility list into two LiveData menus, one of big buttons and one of
 * small buttons. Each property turns the RxJava stream into a Flowable that keeps only the latest
 * value, then into LiveData. It drops elements that are not RemoteVisibilityItem and maps the item
 * for its location into (new-badge flag, button) pairs.
 */
package app.menu

import io.reactivex.rxjava3.core.BackpressureStrategy
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import state.ChatStateHolder
import offerwall.DisposableViewModel
import promo.FreeProductType
import promo.RemoteVisibilityItem
import promo.VisibilityLocation

class MoreMenuViewModel() : DisposableViewModel() {

    val moreBigItems: LiveData<List<Pair<Boolean, FreeProductType>>> =
        ChatStateHolder.remoteVisibilityList
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .map { mapBigButtons(it.filterIsInstance<RemoteVisibilityItem>()) }

    val moreSmallItems: LiveData<List<Pair<Boolean, MoreMenuItem>>> =
        ChatStateHolder.remoteVisibilityList
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
            .map { mapSmallButtons(it.filterIsInstance<RemoteVisibilityItem>()) }


    private fun mapBigButtons(list: List<RemoteVisibilityItem>): List<Pair<Boolean, FreeProductType>> {
        val moreButtons = list.find { it.location == VisibilityLocation.MoreBigButton }
        // The first item at the MoreBigButton location is used, and without one the result is
        // empty. For example, itemList [Shop, Faq] with newBadgeList [Faq] gives [(false, Shop),
        // (true, Faq)]. A null badge list marks no button as new.
        return (moreButtons?.itemList ?: emptyList<Any?>()).filterIsInstance<FreeProductType>().map { button ->
            val isNew = moreButtons?.newBadgeList?.contains(button) == true
            isNew to button
        }
    }

    private fun mapSmallButtons(list: List<RemoteVisibilityItem>): List<Pair<Boolean, MoreMenuItem>> {
        val moreButtons = list.find { it.location == VisibilityLocation.MoreSmallButton }
        return (moreButtons?.itemList ?: emptyList<Any?>()).filterIsInstance<FreeProductType>().map { button ->
            val isNew = moreButtons?.newBadgeList?.contains(button) == true
            // Types without a menu entry become Unknown rows.
            isNew to MoreMenuItem.fromRemoteMenu(button)
        }
    }
}
