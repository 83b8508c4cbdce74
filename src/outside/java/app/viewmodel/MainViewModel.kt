/*
 * Holds main-screen state for observers: the selected tab index, the tab title and a banner event,
 * each kept in its own LiveData and set through the methods below.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.Event

class MainViewModel(application: Application) : BaseViewModel(application) {
    private val _tabIndexLiveData = MutableLiveData<Int>()
    val tabIndexLiveData: MutableLiveData<Int> get() = _tabIndexLiveData
    private val _tabTitleLiveData = MutableLiveData<String>()
    val tabTitleLiveData: MutableLiveData<String> get() = _tabTitleLiveData
    private val _bannerEventLiveData = MutableLiveData<Event>()
    val bannerEventLiveData: MutableLiveData<Event> get() = _bannerEventLiveData

    fun setBannerEvent(bannerEvent: Event) {
        _bannerEventLiveData.value = bannerEvent
    }

    fun setTabIndex(index: Int) {
        // postValue may be called off the main thread; the value is delivered later, and only the
        // last of several quick posts arrives.
        _tabIndexLiveData.postValue(index)
    }

    fun setTabTitle(tabTitle: String) {
        _tabTitleLiveData.value = tabTitle
    }

}
