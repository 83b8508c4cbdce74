package app.timer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.play.PlayControl
import app.util.AppUtils
import ks.a_2
import ks.o_2
import ls.b_2
import outbound.RequestSender
import functional.d_2
import offerwall.DisposableViewModel
import state.ChatStateHolder
import java.util.concurrent.TimeUnit

class TimerViewModel: DisposableViewModel() {
    private val flag = ChatStateHolder.isBlocked.y(a_2.LATEST).toLiveData()

    private var timerSubscription: b_2? = null

    private val toggle = ChatStateHolder.isMuted.y(a_2.LATEST).toLiveData()

    private val state = ChatStateHolder.isEditing.y(a_2.LATEST).toLiveData()

    private val result = MutableLiveData<Boolean>()
    private val remaining = MutableLiveData<Long>()

    fun setEnabled(enabled: Boolean) {
        ChatStateHolder.isMuted.onNext(enabled)
    }

    fun cancelTimer() {
        timerSubscription?.dispose()
    }

    fun copyState() {
        // Snapshot of the current editing value; null if isEditing has not emitted yet.
        result.value = state.value
    }

    fun setSelectedIndex(index: Int) {
        RequestSender.sendTicketUse(PlayControl.userId, index)
    }

    // Ticks every second and publishes the seconds left until the stored end time.
    fun stopTimer() {
        // Dropping the previous subscription first keeps repeated calls from running two tickers.
        timerSubscription?.dispose()

        // The subscription is also passed to addDisposable.
        timerSubscription = o_2.j(0L, 1000L, TimeUnit.MILLISECONDS)
            .t(ct.a_2.b())
            .m(js.b_2.d())
            .p(d_2<Long> {
                // A missing lastReadId counts as 0, giving a negative result that ends editing on
                // the first tick.
                remaining.value =
                    ((ChatStateHolder.lastReadId.D() ?: 0L) - AppUtils.currentTimeMicros()) / 1000L
                if ((remaining.value ?: 0L) <= 0L) {
                    // The subscription stays active after this, so isEditing gets false again on
                    // every later tick.
                    ChatStateHolder.isEditing.onNext(false)
                }
            }).also { disposable ->
                addDisposable(disposable)
            }
    }

    fun getResult(): LiveData<Boolean> {
        return result
    }

    fun getToggle(): LiveData<Boolean> {
        return toggle
    }

    fun getRemaining(): LiveData<Long> {
        return remaining
    }

    fun getTimerState(): LiveData<Boolean> {
        return state
    }

    fun getFlag(): LiveData<Boolean> {
        return flag
    }

    companion object {
        const val MAX_SIZE = 8
    }
}
