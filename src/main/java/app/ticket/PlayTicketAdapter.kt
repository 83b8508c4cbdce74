/*
 * Lists play tickets with each one's title and remaining time, and a tap selects a ticket in
 * PlayTicketViewModel. Each bound holder gets one repeating one-second CountDownTimer. While the
 * ticket is live the timer rebinds its row, and once refreshTimer reports expiry it submits a copy
 * of the list without that row. Holders are kept in timerHolders, so detaching the RecyclerView
 * from its window cancels their timers and reattaching starts them again. Recycling a holder or
 * detaching the adapter cancels, nulls and forgets its timer.
 */
package app.ticket

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPlayTicketBinding
import app.model.UsePlace
import app.remaintime.RemainTimeFormatters
import app.util.AppUtils
import com.jalnelia.picka.R

class PlayTicketAdapter(private val playTicketViewModel: PlayTicketViewModel) :
    ListAdapter<PlayTicket, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<PlayTicket>() {
            override fun areContentsTheSame(oldItem: PlayTicket, newItem: PlayTicket): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: PlayTicket, newItem: PlayTicket): Boolean {
                return oldItem.productId == newItem.productId
            }
        }
    ) {

    class TicketViewHolder(
        private val binding: ItemPlayTicketBinding,
        private val viewModel: PlayTicketViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created in onBindViewHolder only when null, and set back to null by refreshTimer on
         * expiry, by onViewRecycled and by onDetachedFromRecyclerView.
         */
        var timer: CountDownTimer? = null

        fun bind(ticket: PlayTicket?) {
            // A null ticket leaves the row's previous text and listener unchanged.
            ticket?.let {
                binding.textTitle.text = it.name

                // A null end time means no expiry and shows a fixed string; otherwise the
                // remaining amount goes through the TICKET formatter and gets the "left" string
                // appended.
                val remainTime = if (it.endTime == null) {
                    binding.textLeftTime.context.getString(R.string.ticket_user_expired_at_unlimit)
                } else {
                    formatRemaining(
                        binding.textLeftTime.context,
                        remainingSeconds(it.endTime)
                    )
                }
                binding.textLeftTime.text = remainTime

                binding.rootLayout.setOnClickListener { view ->
                    onTicketClick(this, it, view)
                }
            }
        }

        // Stops the timer once the ticket has expired; returns false in that case.
        fun refreshTimer(endTime: Long?): Boolean {
            // A null end time never expires and returns true. Long division truncates toward zero,
            // so a gap of -500 gives 0 and still counts as live; only a gap of -1000 or below
            // gives a negative value.
            return if (endTime?.let(::remainingSeconds)?.let { it < 0 } == true) {
                timer?.cancel()
                timer = null
                false
            } else {
                true
            }
        }

        /**
         * Divides the gap between endTime and AppUtils.currentTimeMicros() by 1000; for example, a
         * gap of 2500 yields 2.
         */
        private fun remainingSeconds(endTime: Long): Long =
            (endTime - AppUtils.currentTimeMicros()) / 1000

        private fun formatRemaining(context: Context, remainSeconds: Long): String {
            val time = RemainTimeFormatters.formatByUsePlace(
                context,
                remainSeconds,
                UsePlace.TICKET
            )
            return "$time ${context.getString(R.string.shop_left)}"
        }

        private fun onTicketClick(holder: TicketViewHolder, ticket: PlayTicket, view: View) {
            holder.viewModel.selectTicket(ticket)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPlayTicketBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TicketViewHolder(binding, playTicketViewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ticket = currentList[position]
        val ticketHolder = holder as TicketViewHolder
        // Refreshes the remaining time every second and drops the ticket once it has expired.
        if (ticketHolder.timer == null) {
            // With Long.MAX_VALUE as the total, onFinish is practically never reached, so the
            // timer acts as an endless one-second tick.
            ticketHolder.timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onFinish() {
                    Log.d("PlayTicketAdapter", "CountDownTimer onFinish")
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The position is read on every tick because rows can move or be removed after
                    // this bind; a stale or out-of-range position skips the tick.
                    val currentPosition = ticketHolder.adapterPosition
                    if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= currentList.size) return
                    if (ticketHolder.refreshTimer(currentList[currentPosition].endTime)) {
                        // Rebinding through notifyItemChanged recomputes the remaining-time text,
                        // and the timer is not recreated because it is already non-null.
                        notifyItemChanged(currentPosition)
                        return
                    }

                    // refreshTimer has already cancelled and nulled this timer, so the removal
                    // happens once; the copied list is diffed by productId.
                    submitList(currentList.toMutableList().apply { removeAt(currentPosition) })
                }
            }.apply {
                start()
            }
            // Registered so the window listener and the adapter detach can reach this timer later.
            timerHolders.add(ticketHolder)
        }
        ticketHolder.bind(currentList[position])
    }

    private val timerHolders = mutableSetOf<TicketViewHolder>()

    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // start() on a CountDownTimer begins a fresh countdown, so ticking resumes from the
            // full duration after the view returns to a window.
            timerHolders.forEach { it.timer?.start() }
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Timers are only cancelled here, not nulled, so holders stay registered and can be
            // restarted on reattach.
            timerHolders.forEach { it.timer?.cancel() }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        // Nulling each timer makes the next bind after reattachment create a new one.
        timerHolders.forEach {
            it.timer?.cancel()
            it.timer = null
        }
        timerHolders.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? TicketViewHolder)?.let {
            // Cleared before the holder is reused, so its next bind starts a timer for the new row
            // instead of keeping the old one.
            it.timer?.cancel()
            it.timer = null
            timerHolders.remove(it)
        }
        super.onViewRecycled(holder)
    }
}
