/*
 * Sends a shop log request to observers as one LiveData value holding a Pair of ShopMenu and
 * place, typed as Any.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import oneshot.OneShot
import shop.ShopMenu

class ShopLogViewModel : ViewModel() {
    private val _logEvent = MutableLiveData<OneShot<Any>>()
    val logEvent: LiveData<OneShot<Any>>
        get() = _logEvent

    fun postShopLog(shopMenu: ShopMenu, logPlace: String) {
        // setValue needs the main thread; an observer that attaches later still gets the latest
        // pair.
        _logEvent.setValue(OneShot(shopMenu to logPlace))
    }
}
