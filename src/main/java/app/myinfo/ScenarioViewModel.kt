/*
 * Loads the current scenario once on creation and exposes it, along with a formatted point count,
 * as read-only LiveData. The fetch runs on the IO scheduler and delivers on the main thread, and
 * its subscription is handed to addDisposable.
 */
package app.myinfo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tortetro.PlayScenarioDao2
import com.jalnelia.picka.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import play.PlayScenario

class ScenarioViewModel(
    context: Context,
    private val scenarioRepository: PlayScenarioDao2
) : DisposableViewModel() {

    private val scenarioLiveData = MutableLiveData<PlayScenario>()
    val scenario: LiveData<PlayScenario> get() = scenarioLiveData

    private val pointCountLiveData = MutableLiveData<String>()
    val pointCount: LiveData<String> get() = pointCountLiveData

    init {
        loadCurrentScenario(context)
    }

    private fun loadCurrentScenario(context: Context) {
        val d = scenarioRepository.getCurrentScenario()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ scenario ->
                scenarioLiveData.postValue(scenario)
                // The point text puts userSaveNum into the point count string, so 5 saves fill
                // that number with 5.
                pointCountLiveData.postValue(
                    context.getString(R.string.main_status_lorvoLin_point_count, scenario.userSaveNum)
                )
            })
        addDisposable(d)
    }
}
