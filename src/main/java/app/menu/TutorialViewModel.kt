/*
 * Tracks the login-tooltip flag. completeTutorial publishes the stored flag's previous value and
 * then marks it shown. resetTutorial clears the flag only when that published value was false, and
 * does nothing before any completion.
 */
package app.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalnelia.picka.preference.user.UserTutorialStatus
import offerwall.DisposableViewModel

class TutorialViewModel : DisposableViewModel() {
    private val _tutorialStatus = MutableLiveData<Boolean>()
    val tutorialStatus: LiveData<Boolean> get() = _tutorialStatus

    fun completeTutorial() {
        _tutorialStatus.value = UserTutorialStatus.hasShownLoginTooltip
        UserTutorialStatus.hasShownLoginTooltip = true
    }

    fun resetTutorial() {
        if (_tutorialStatus.value == false) {
            UserTutorialStatus.hasShownLoginTooltip = false
        }
    }
}
