package app.play.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import offerwall.DisposableViewModel

class BooleanStateViewModel : DisposableViewModel() {
    private val state = MutableLiveData<Boolean>()
    @Volatile
    private var requested: Boolean? = null

    val getState: LiveData<Boolean>
        get() = state

    fun setState(value: Boolean) {
        // Compares with the last requested value, so a postValue still pending is seen here.
        if (requested != value) {
            requested = value
            state.postValue(value)
        }
    }
}
