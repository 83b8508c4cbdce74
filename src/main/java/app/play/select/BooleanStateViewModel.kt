package app.play.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import offerwall.DisposableViewModel

class BooleanStateViewModel : DisposableViewModel() {
    private val state = MutableLiveData<Boolean>()

    val getState: LiveData<Boolean>
        get() = state

    fun setState(value: Boolean) {
        // Compares with the last delivered value; a postValue still pending is not seen here.
        if (state.value != value) {
            state.postValue(value)
        }
    }
}
