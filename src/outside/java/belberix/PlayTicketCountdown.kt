/*
 * A countdown with an effectively unbounded duration that ticks every second for one ticket row.
 * While the holder reports the ticket active, it redraws that row. Once the ticket expires, it
 * removes the ticket from the adapter's list.
 */
package belberix

import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView

class PlayTicketCountdown(
    private val holder: RecyclerView.ViewHolder,
    private val ticket: PlayTicket?,
    private val adapter: PlayTicketAdapter,
    private val position: Int
) : CountDownTimer(Long.MAX_VALUE, 1000) {
    override fun onFinish() {

    }

    override fun onTick(millisUntilFinished: Long) {
        if ((holder as PlayTicketAdapter.PlayTicketViewHolder).isActive(ticket?.endTime)) {
            // notifyItemChanged leads back to onBindViewHolder, which recomputes the
            // remaining-time text from the current clock.
            adapter.notifyItemChanged(position)
        } else {
            // An expired ticket is dropped by submitting a new list without it.
            adapter.submitList(
                adapter.currentList
                    .toMutableList()
                    .apply {
                        remove(ticket)
                    })
        }
    }
}
