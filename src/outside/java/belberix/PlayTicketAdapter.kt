/*
 * Shows play tickets in a RecyclerView, each row with a remaining-time label that a
 * PlayTicketCountdown refreshes every second. Binding a row starts a timer for its holder if it
 * has none, then fills in the title and the time text. Each tick asks the holder whether the
 * ticket is still active. If it is, the row is rebound; if not, a list without the ticket is
 * submitted. Tapping a row hands the ticket to PlayTicketViewModel.
 */
package belberix

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PlayTicketItemBinding
import app.currency.CurrencyFormatter
import app.model.UsePlace
import id.AppUtils
import com.jalnelia.picka_english.R

/**
 * Rows match by productId and count as changed when any field differs, since PlayTicket is a data
 * class.
 */
class PlayTicketAdapter(private val playTicketViewModel: PlayTicketViewModel) :
    ListAdapter<PlayTicket, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<PlayTicket>() {
        override fun areItemsTheSame(oldItem: PlayTicket, newItem: PlayTicket): Boolean =
            oldItem.productId == newItem.productId

        override fun areContentsTheSame(oldItem: PlayTicket, newItem: PlayTicket): Boolean =
            oldItem == newItem
    }) {

    class PlayTicketViewHolder(
        private val binding: PlayTicketItemBinding,
        private val playTicketViewModel: PlayTicketViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Turns negative once endTime is past, which is how isActive detects expiry.
         */
        private fun getRemainingSeconds(endTime: Long): Long {
            return (endTime - AppUtils.currentTimeMicros()) / 1000
        }

        private fun formatRemainingText(remainingSeconds: Long): String {
            return CurrencyFormatter.formatRemainingTime(
                remainingSeconds,
                UsePlace.TICKET
            ) + " " + AppUtils.getStringById(R.string.shop_left)
        }

        /**
         * Set by onBindViewHolder and cleared by isActive; while it is non-null, a rebind does not
         * start a second countdown.
         */
        var timer: CountDownTimer? = null

        fun bind(ticket: PlayTicket?, position: Int) {
            ticket?.let { item ->
                if (position == 0) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
                binding.textTitle.text = item.name
                // A ticket without endTime shows the unlimited-expiry string instead of a
                // remaining time.
                binding.textLeftTime.text = item.endTime?.let {
                    formatRemainingText(getRemainingSeconds(it)) } ?: AppUtils.getStringById(R.string.ticket_user_expired_at_unlimit)
                // 사용하기 버튼
                binding.rootLayout.setOnClickListener {
                    playTicketViewModel.selectTicket(item)
                }
            }
        }

        // Stops the timer and reports false once the end time has passed
        fun isActive(endTime: Long?): Boolean {
            // A null endTime never expires, so the timer keeps running for such tickets.
            if (endTime != null && getRemainingSeconds(endTime) < 0) {
                timer?.cancel()
                timer = null
                return false
            }
            return true
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ticket = currentList[position]
        // Only a holder without a timer gets one, so the countdown keeps the ticket and position
        // from that holder's first bind.
        if ((holder as PlayTicketViewHolder).timer == null) {
            holder.timer = PlayTicketCountdown(holder, ticket, this, position).start()
        }
        holder.bind(currentList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PlayTicketItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlayTicketViewHolder(binding, playTicketViewModel)
    }
}
