/*
 * Collects disposable handles in one bag and clears them all when the view model is cleared, or
 * earlier through clearDisposables; single handles can also be removed.
 */
package app.ui.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import rx.DisposableBag
import rx.DisposableHandle

open class BaseViewModel(application: Application): AndroidViewModel(application) {
	private val disposables = DisposableBag()
	override fun onCleared() {
		disposables.clear()
		super.onCleared()
	}

	fun addDisposable(d: DisposableHandle) {
		disposables.add(d)
	}

	fun clearDisposables() {
		disposables.clear()
	}

	fun removeDisposable(d: DisposableHandle): Boolean {
		return disposables.remove(d)
	}
}
