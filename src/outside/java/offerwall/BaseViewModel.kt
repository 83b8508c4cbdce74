package offerwall

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    private val disposables = ls.a_2()

    fun addDisposable(disposable: ls.b_2) {
        disposables.c(disposable)
    }

    fun clearDisposables() {
        disposables.d()
    }

    fun removeDisposable(disposable: ls.b_2): Boolean {
        return disposables.b(disposable)
    }

    /**
     * Runs when the ViewModel is discarded. It makes the same call as clearDisposables, before
     * super.
     */
    override fun onCleared() {
        disposables.d()
        super.onCleared()
    }
}
