/*
 * A panel that slides in to show one owned ticket. On construction it inflates its layout into
 * itself and fills four warning texts with emphasized words. setMyTicketDetail then writes the
 * name, status, story titles, free perks and expiry from a TicketItem. Callers open and close the
 * panel with showWithAnimation and hideWithAnimation, test isDisplayed, and attach the cancel
 * action through setOnCloseListener.
 */
package com.jalnelia.picka_english.ui.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnelia.picka_english.R
import app.binding2.DialogDetailTicketBinding
import extensions.formatSlashDateTime
import app.currency.SpannableTextFormatter
import shop.ticket.MyTicketItem
import id.AppUtils
import java.util.Date

class MyTicketDetailView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
	/**
	 * Inflation is attached to this layout, so the binding's views become its children. The first
	 * access happens in init, which fixes when inflation runs.
	 */
	private val binding by lazy {
		DialogDetailTicketBinding.inflate(
			LayoutInflater.from(context),
			this,
			true
		)
	}
	
	init {
		with(binding) {
			// Each warning takes its own template, list of words to emphasize and colour. The
			// first warning uses coral, and the other three use grey99.
			textWarn1.text = SpannableTextFormatter.emphasizeWords(
				AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_1),
				listOf(
					AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_1_emphasize_word_1),
					AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_1_emphasize_word_2)
				),
				R.color.colorCoral
			)
			textWarn2.text = SpannableTextFormatter.emphasizeWords(
				AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_2),
				listOf(AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_2_emphasize_word_1)),
				R.color.grey99
			)
			textWarn3.text = SpannableTextFormatter.emphasizeWords(
				AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_3),
				listOf(AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_3_emphasize_word_1)),
				R.color.grey99
			)
			textWarn4.text = SpannableTextFormatter.emphasizeWords(
				AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_4),
				listOf(
					AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_4_emphasize_word_1),
					AppUtils.getStringById(R.string.shop_my_ticket_detail_warn_4_emphasize_word_2)
				),
				R.color.grey99
			)
		}
	}
	
	fun setOnCloseListener(onClose: () -> Unit) {
		// setOnClickListener holds only one listener, so calling this again replaces the earlier
		// close action.
		binding.btnCancel.setOnClickListener {
			onClose()
		}
	}
	
	fun hideWithAnimation() {
		startAnimation(
			AnimationUtils
				.loadAnimation(
					context,
					R.anim.slide_down_fast
				))
		// The view is set to GONE 200 ms later rather than at once, so the slide-down animation
		// stays visible instead of being cut off.
		Handler(Looper.getMainLooper()).postDelayed({ this.visibility = GONE }, 200)
	}
	
	fun isDisplayed(): Boolean {
		return this.visibility == VISIBLE
	}
	
	fun showWithAnimation() {
		startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up))
		// Visibility is set right after the animation starts, so the slide-up plays on a view that
		// is shown.
		this.visibility = VISIBLE
	}
	
	fun setMyTicketDetail(myTicket: MyTicketItem.TicketItem) {
		with(binding) {
			textTicketName.text = myTicket.name
			
			val ticketStatus: TextView
			val statusTextId: Int
			val buttonTextId: Int
			
			// Both branches point at the same TextView. Only the colour and the two string ids
			// differ between expired and active tickets.
			if (myTicket.isExpired) {
				ticketStatus = textTicketStatus
				ticketStatus.setTextColor(AppUtils.getColorById(R.color.grey99))
				statusTextId = R.string.shop_my_ticket_detail_expired
				buttonTextId = R.string.shop_my_ticket_detail_use_completed
			} else {
				ticketStatus = textTicketStatus
				ticketStatus.setTextColor(AppUtils.getColorById(R.color.colorCoral))
				statusTextId = R.string.shop_my_ticket_detail_on_use
				buttonTextId = R.string.shop_my_ticket_detail_on_using
			}
			ticketStatus.text = AppUtils.getStringById(statusTextId)
			btnUse.text = AppUtils.getStringById(buttonTextId)
			
			val storySize = myTicket.scenarioInfoList.size
			val storyTitle = textTicketStoryTitle
			// For example, 3 scenarios fill the list template with 3. A list of 1, or an empty
			// list, falls back to the single-story text.
			val storyTitleText: String = if (storySize > 1) {
				AppUtils.formatStringWithInt(R.string.shop_my_ticket_detail_story_list, storySize)
			} else {
				AppUtils.getStringById(R.string.shop_ticket_product_story_list_only_one)
			}
			storyTitle.text = storyTitleText
			
			// Only the second element of each scenario pair is shown, one per line.
			val story = myTicket.scenarioInfoList.joinToString("\n") {
				it.second
			}
			textTicketStory.text = story
			
			// Perks that are off become empty strings and are filtered out, so they leave no blank
			// lines. With only batteryFree and callFree set, the text is exactly two lines.
			textTicketStoryCurrency.text =
				listOf(
					if (myTicket.batteryFree) AppUtils.getStringById(R.string.shop_ticket_product_battery_free) else "",
					if (myTicket.privilegeMode) AppUtils.getStringById(R.string.shop_ticket_product_code_free) else "",
					if (myTicket.selectFree) AppUtils.getStringById(R.string.shop_ticket_product_select_free) else "",
					if (myTicket.callFree) AppUtils.getStringById(R.string.shop_ticket_product_call_free) else "",
					if (myTicket.waitFree) AppUtils.getStringById(R.string.shop_ticket_product_wait_free) else "",
					if (myTicket.lorvolinFree) AppUtils.getStringById(R.string.shop_ticket_product_lorvolin_free) else ""
				).filter { it.isNotEmpty() }.joinToString("\n")
			val leftTimeTextId: Int
			val leftTimeText: String?
			
			val endTime = myTicket.endTime
			if (endTime != null) {
				// endTime is divided by 1000 before being handed to Date, which takes
				// milliseconds.
				val dateText = (endTime / 1000L).run {
					Date(this).formatSlashDateTime()
				}
				
				leftTimeTextId = R.string.shop_my_ticket_detail_expired_date
				leftTimeText = AppUtils.formatStringWithText(leftTimeTextId, dateText)
			} else {
				// A null endTime is treated as no expiry and uses a separate template, filled with
				// the unlimited label instead of a date.
				val dateText = AppUtils.getStringById(R.string.ticket_user_expired_at_unlimit)
				
				leftTimeTextId = R.string.shop_my_ticket_detail_expired_date_unlimited
				leftTimeText = AppUtils.formatStringWithText(leftTimeTextId, dateText)
			}
			
			textTicketLeftTime.text = leftTimeText
		}
	}
}
