package offerwall

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

open class DisposableViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun removeDisposable(disposable: Disposable): Boolean {
        return disposables.remove(disposable)
    }

    /**
     * Runs when the ViewModel is discarded. It makes the same call as clearDisposables, before
     * super.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
