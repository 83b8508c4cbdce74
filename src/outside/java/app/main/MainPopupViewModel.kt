/*
 * Exposes DataHolder's main popup and story banner streams as LiveData. Each is converted once
 * when the view model is built, and its getter returns the same instance, wrapped in
 * ConsumableEvent per emission.
 */
package app.main

import android.app.Application
import androidx.lifecycle.LiveData
import app.common.ConsumableEvent
import app.extensions.processorToLiveData
import app.protocol.request.DataHolder
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.data.protocol.model.Event

class MainPopupViewModel(application: Application) : BaseViewModel(application) {
    private val mainPopupList = DataHolder.mainPopupList.processorToLiveData()
    private val storyBannerList = DataHolder.storyBannerList.processorToLiveData()

    fun getStoryBannerList(): LiveData<ConsumableEvent<List<Event>>> {
        return storyBannerList
    }

    fun getMainPopupList(): LiveData<ConsumableEvent<List<Event>>> {
        return mainPopupList
    }

}
