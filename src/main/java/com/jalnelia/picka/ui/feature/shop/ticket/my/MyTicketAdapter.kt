/*
 * Renders a list of header and ticket rows and keeps each ticket row's remaining-time text live
 * with a per-row CountDownTimer that ticks every second. setItems replaces the whole list. Each
 * tick looks up the row's current item and, while its end time is under one day away, calls
 * notifyItemChanged, so onBindViewHolder reruns TicketViewHolder.bind and refreshes the text.
 * Timers live on the holders and are dropped on detach or on leaving the window. Tapping a ticket
 * row passes its model to the view model's setSelectedTicket.
 */
package com.jalnelia.picka.ui.feature.shop.ticket.my

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMyTicketInfoBinding
import app.binding.MyTicketHeaderBinding
import app.remaintime.RemainTimeFormatters
import app.theme2.formatDateHour
import app.util.AppUtils
import com.jalnelia.picka.R
import java.util.Date
import kotlin.time.Duration.Companion.days
import app.model.UsePlace

class MyTicketAdapter(
    private val viewModel: MyTicketViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TICKET = 1
    }

    private val items = mutableListOf<MyTicketModel>()

    /**
     * Replaces the whole list and redraws every row. Holders keep any running timers, and each
     * next tick reads whatever item is now at its position.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<MyTicketModel>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is MyTicketModel.MyTicketHeader -> VIEW_TYPE_HEADER
            is MyTicketModel.MyTicketInfo -> VIEW_TYPE_TICKET
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(binding = MyTicketHeaderBinding.inflate(inflater, parent, false))

            VIEW_TYPE_TICKET -> TicketViewHolder(binding = ItemMyTicketInfoBinding.inflate(inflater, parent, false))

            else -> HeaderViewHolder(binding = MyTicketHeaderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).bind(myTicket = items[position])
            VIEW_TYPE_TICKET -> {
                val ticket = items[position] as MyTicketModel.MyTicketInfo
                val ticketHolder = holder as TicketViewHolder
                // Each holder gets one timer, started on bind or attach, and each tick reads the
                // holder's current ticket and position. Long.MAX_VALUE means it ticks every second
                // and never really ends. Once the ticket leaves the countdown window, updateTimer
                // cancels the timer and clears this field; a row detached from the window does the
                // same. A later bind or attach starts a new one.
                if (ticketHolder.countDownTimer == null) {
                    startCountDown(ticketHolder)
                }
                ticketHolder.bind(ticket, viewModel)
            }
        }
    }

    /**
     * A recycled or scrolled-back row can be attached without a fresh bind, so the timer is
     * started here too.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TicketViewHolder && holder.countDownTimer == null) {
            startCountDown(holder)
        }
    }

    private fun startCountDown(ticketHolder: TicketViewHolder) {
        val margin: Long = 1000
        ticketHolder.countDownTimer =
            object : CountDownTimer(Long.MAX_VALUE, margin) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!ticketHolder.itemView.isAttachedToWindow) {
                        cancel()
                        ticketHolder.countDownTimer = null
                        return
                    }
                    // adapterPosition can be NO_POSITION (-1) while the list is changing.
                    // getOrNull then gives null and the tick is skipped, as it is when a header
                    // sits at that position.
                    val pos = ticketHolder.adapterPosition
                    val current = items.getOrNull(pos) as? MyTicketModel.MyTicketInfo ?: return
                    // 갱신 대상일 때만 해당 아이템 업데이트
                    if (ticketHolder.updateTimer(current.endTime)) {
                        // Rebinds this row. onBindViewHolder sees the timer already set, so it
                        // only reruns bind with the fresh remaining time.
                        notifyItemChanged(pos)
                    }
                }

                override fun onFinish() {
                    Log.d("MyTicketAdapter", "onFinish")
                }
            }.start()
    }

    class HeaderViewHolder(
        private val binding: MyTicketHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(myTicket: MyTicketModel) {
            val header = myTicket as MyTicketModel.MyTicketHeader

            binding.textHeader.text = header.title
        }
    }

    /**
     * Holds one ticket row. Besides its views, it owns the row's countdown timer, which the
     * adapter sets and updateTimer may cancel.
     */
    class TicketViewHolder(
        private val binding: ItemMyTicketInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * info must be a MyTicketInfo, because the cast throws ClassCastException for a header.
         * The text color is reset to tertiary first because holders are reused and an earlier bind
         * may have set coral.
         */
        fun bind(info: MyTicketModel, viewModel: MyTicketViewModel) {
            info as MyTicketModel.MyTicketInfo
            binding.bindName(info)

            val textExpiredTime = binding.textExpiredTime
            textExpiredTime.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.text_tertiary)
            )

            with(binding) {
                val remain = info.endTime.remainingSeconds()
                when {
                    remain == null -> {
                        textExpiredTime.text = textExpiredTime.context.getString(R.string.ticket_user_expired_at_unlimit)
                        textExpiredTime.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.text_tertiary)
                        )
                    }

                    // Worked case: an end time 3,600,000,000 ahead gives remain 3,600,000, which
                    // is inside 1 until 86,400,000. The row then shows the formatted remaining
                    // time plus the warning string, in coral. This is the same range updateTimer
                    // checks, so these are the rows the timer keeps refreshing.
                    remain in 1L..<1.days.inWholeMilliseconds -> {
                        textExpiredTime.text =
                            remain.formatExpiryText(textExpiredTime.context)
                        textExpiredTime.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.coral200)
                        )
                    }

                    else -> {
                        // Reached when remain is zero or less, or one day or more. endTime is
                        // non-null here because remain is null only for a null endTime, and it is
                        // divided by 1000 before being passed to Date.
                        textExpiredTime.text = String.format(
                            textExpiredTime.context.getString(R.string.shop_my_ticket_expired_date),
                            Date(info.endTime!!.div(1000)).formatDateHour(),
                        )
                        textExpiredTime.setTextColor(
                            ContextCompat.getColor(binding.root.context, R.color.text_tertiary)
                        )
                    }
                }

                // expired is fixed when the MyTicketInfo is created, while the time text above
                // uses the clock at each bind.
                if (info.expired) {
                    textStatus.text = textStatus.context.getString(R.string.shop_my_ticket_expired)
                    textStatus.setTextColor(ContextCompat.getColor(textStatus.context, R.color.text_tertiary))
                } else {
                    textStatus.text = textStatus.context.getString(R.string.shop_my_ticket_on_use)
                    textStatus.setTextColor(ContextCompat.getColor(textStatus.context, R.color.coral200))
                }

                layoutMyTicket.setOnClickListener(onDetailClick(viewModel, info))
            }
        }

        var countDownTimer: CountDownTimer? = null

        /**
         * Returns true while remain is above 0 and under one day, the window bind uses for the
         * countdown text. For a null, passed or more distant end time, it cancels and clears the
         * holder's timer and returns false, so refreshes stop until a new timer is started.
         */
        fun updateTimer(endTime: Long?): Boolean {
            val remain = endTime.remainingSeconds()

            if (remain != null && remain > 0 && remain < 1.days.inWholeMilliseconds) {
                return true
            } else {
                countDownTimer?.cancel()
                countDownTimer = null
                return false
            }
        }

        private fun ItemMyTicketInfoBinding.bindName(info: MyTicketModel.MyTicketInfo) {
            with(textName) {
                text = info.name
                val color =
                    if (info.expired) R.color.text_tertiary else R.color.text_primary
                setTextColor(ContextCompat.getColor(root.context, color))
            }
        }

        private fun onDetailClick(
            viewModel: MyTicketViewModel,
            info: MyTicketModel.MyTicketInfo
        ) = View.OnClickListener {
            viewModel.setSelectedTicket(info)
        }

        /**
         * Subtracts AppUtils.currentTimeMicros from the stored end time and divides by 1000.
         * Callers compare the result against 1.days.inWholeMilliseconds. A null end time, meaning
         * no expiry, stays null.
         */
        private fun Long?.remainingSeconds(): Long? {
            val endTicks = this ?: return null
            val now = AppUtils.currentTimeMicros()
            return (endTicks - now) / 1000
        }

        private fun Long.formatExpiryText(context: Context): String =
            "${RemainTimeFormatters.formatByUsePlace(context, this, UsePlace.TICKET)} ${context.getString(R.string.shop_my_ticket_expired_date_warn)}"
    }
}
