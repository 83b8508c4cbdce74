/*
 * Shows section headers and ticket rows in a RecyclerView, with a per-second countdown on rows
 * whose ticket ends within 24 hours. setItems replaces the list, getItemViewType maps each sealed
 * subtype to a view type, and onBindViewHolder binds the matching holder. Each ticket holder keeps
 * a CountDownTimer that rebinds its row through notifyItemChanged while the ticket stays in that
 * window, and the timer is dropped once the ticket leaves it. Tapping a ticket row passes it to
 * selectTicket.
 */
package shop.ticket

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MyTicketInfoItemBinding
import app.binding2.TicketHeaderBinding
import app.currency.CurrencyFormatter
import app.extensions.formatSlashDateTime
import com.jalnelia.picka_english.R
import id.AppUtils
import app.model.UsePlace
import java.util.Date
import java.util.concurrent.TimeUnit

class MyTicketAdapter(private val viewModel: MyTicketViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TicketItemHolder(
        private val binding: MyTicketInfoItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val expiredWarnText = AppUtils.getStringById(R.string.shop_my_ticket_expired_date_warn)
        /**
         * Null means no countdown is running. onBindViewHolder creates a timer only when this is
         * null, and updateCountdown clears it when the ticket leaves the window.
         */
        var timer: CountDownTimer? = null

        init {
            // Stops ticking while the row is off screen and restarts when it returns; cancelling
            // first drops pending ticks before start runs.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    timer?.cancel()
                    timer?.start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer?.cancel()
                }
            })
        }

        fun bind(myTicket: MyTicketItem, viewModel: MyTicketViewModel) {
            myTicket as MyTicketItem.MyTicketInfo

            binding.textName.text = myTicket.name
            // Reset first because a recycled holder may still have the coral countdown color.
            binding.textExpiredTime.setTextColor(AppUtils.getColorById(R.color.grey99))
            // The value is in milliseconds: a ticket ending one hour from now gives 3,600,000,
            // which is inside the (0, 86,400,000) window, so the countdown branch is chosen.
            val endTime = remainingSeconds(myTicket.endTime)
            if (endTime == null) {
                binding.textExpiredTime.text =
                    AppUtils.getStringById(R.string.ticket_user_expired_at_unlimit)
            } else if(endTime > 0 && endTime < TimeUnit.HOURS.toMillis(24)) {
                binding.textExpiredTime.text = formatRemainingText(endTime)
                binding.textExpiredTime.setTextColor(AppUtils.getColorById(R.color.colorCoral))
            } else {
                // Microseconds divided by 1000 give the milliseconds that Date expects.
                val endTimeMs = myTicket.endTime!! / 1000
                val expiredText = Date(endTimeMs).formatSlashDateTime()
                binding.textExpiredTime.text =
                    AppUtils.formatStringWithText(R.string.shop_my_ticket_expired_date, expiredText)
            }
            // expired is fixed when the item is built, so the status does not change while a
            // countdown runs.
            if (myTicket.expired) {
                binding.textStatus.text = AppUtils.getStringById(R.string.shop_my_ticket_expired)
                binding.textStatus.setTextColor(AppUtils.getColorById(R.color.grey99))
            } else {
                binding.textStatus.text = AppUtils.getStringById(R.string.shop_my_ticket_on_use)
                binding.textStatus.setTextColor(AppUtils.getColorById(R.color.colorCoral))
            }

            binding.layoutMyTicket.setOnClickListener {
                viewModel.selectTicket(myTicket)
            }
        }

        /**
         * Returns null when there is no end time; otherwise returns the microsecond difference
         * divided by 1000, which is negative once the ticket has ended.
         */
        private fun remainingSeconds(endTime: Long?): Long? {
            if (endTime == null) return null
            val currentTime = AppUtils.currentTimeMicros()
            // microseconds to milliseconds
            return (endTime - currentTime) / 1000
        }

        private fun formatRemainingText(seconds: Long): String {
            val comment = CurrencyFormatter.formatRemainingTime(seconds, UsePlace.TICKET)
            return "$comment $expiredWarnText"
        }

        /**
         * Called on each tick. It returns true while the ticket is still inside the window, so the
         * caller rebinds. Otherwise it cancels and clears the timer, so the next bind can create a
         * new one.
         */
        fun updateCountdown(endTime: Long?): Boolean {
            val result = remainingSeconds(endTime)

            when {
                // Uses the same window as bind's countdown branch; null, 0 or less, or 86,400,000
                // ms or more fall to else.
                result != null && result > 0 && result < TimeUnit.HOURS.toMillis(24) -> {
                }
                else -> {
                    timer?.cancel()
                    timer = null
                    return false
                }
            }
            return true
        }
    }

    class TicketHeaderHolder(private val binding: TicketHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(myTicket: MyTicketItem) {
            myTicket as MyTicketItem.MyTicketHeader
            binding.headerText.text = myTicket.title
        }
    }

    private val tickets = mutableListOf<MyTicketItem>()

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Copies the given entries, so later changes to the caller's list do not reach the adapter.
     */
    fun setItems(list: List<MyTicketItem>) {
        this.tickets.clear()
        this.tickets.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (tickets[position]) {
            is MyTicketItem.MyTicketHeader -> TYPE_HEADER
            is MyTicketItem.MyTicketInfo -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = TicketHeaderBinding.inflate(layoutInflater, parent, false)
                TicketHeaderHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = MyTicketInfoItemBinding.inflate(layoutInflater, parent, false)
                TicketItemHolder(binding)
            }
            else -> {
                // Any other view type falls back to a header row.
                val binding = TicketHeaderBinding.inflate(layoutInflater, parent, false)
                TicketHeaderHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> {
                (holder as TicketHeaderHolder).bind(tickets[position])
            }

            TYPE_ITEM -> {
                val myTicket = tickets[position] as MyTicketItem.MyTicketInfo
                (holder as TicketItemHolder).apply {
                    if (timer == null) {
                        // Long.MAX_VALUE with a 1000 ms interval ticks every second until
                        // updateCountdown cancels it. The tick reads the ticket at the holder's
                        // current position.
                        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                            override fun onFinish() {}
                            // adapterPosition is read on each tick because rows can move.
                            // getOrNull yields null for -1 (no position) or for a position past
                            // the end, and a header fails the safe cast; in both cases the tick
                            // does nothing.
                            override fun onTick(millisUntilFinished: Long) {
                                val current = tickets.getOrNull(adapterPosition) as? MyTicketItem.MyTicketInfo ?: return
                                if (updateCountdown(current.endTime)) {
                                    // Re-enters onBindViewHolder, which finds the timer already
                                    // set and only rebinds the row.
                                    notifyItemChanged(adapterPosition)
                                }
                            }
                        }.start()
                    }
                }.bind(myTicket, viewModel)
            }
        }
    }
}
