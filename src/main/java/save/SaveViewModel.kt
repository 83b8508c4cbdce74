package save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The play screen's save state: whether saving is allowed, the save level (100, 200 or 400) and
 * whether the save is a premium one. Each stays unset (null) until a value is posted.
 */
class SaveViewModel : ViewModel() {
    val isSaveEnabled: LiveData<Boolean> = MutableLiveData()
    val saveLevel: LiveData<Int> = MutableLiveData()
    val isPremiumSave: LiveData<Boolean> = MutableLiveData()
}
