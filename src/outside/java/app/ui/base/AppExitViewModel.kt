/*
 * Exposes AppState's exit and restart signals as LiveData, which AppBaseActivity observes to end
 * or relaunch the app.
 */
package app.ui.base

import android.app.Application
import app.extensions.processorToLiveData
import app.extensions.publisherToLiveData
import app.protocol.request.AppState

class AppExitViewModel(application: Application): BaseViewModel(application) {

	val exitApp = AppState.exitApp.publisherToLiveData()
	val restartApp = AppState.restartApp.processorToLiveData()
}
