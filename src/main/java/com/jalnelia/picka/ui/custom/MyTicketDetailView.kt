/*
 * Shows one owned ticket in a sliding panel: its name, whether it is in use or expired, the
 * stories it covers, its free benefits (one per line, only those whose flag is set) and its
 * expiry, plus four warning texts with key words highlighted. The host fills it with
 * setMyTicketDetail, then toggles it with showWithAnimation and hideWithAnimation. Both of those
 * set the showing flag and share hideHandler. A show therefore cancels a pending hide that would
 * otherwise set GONE after the panel has reappeared. Tapping the title or the use button goes
 * through openTicketStory.
 */
package com.jalnelia.picka.ui.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.PopupDetailTicketBinding
import app.image.MessageDialogFactory
import app.navigation.Navigator
import app.theme2.formatDateHour
import app.util.AppUtils
import action.ActionRouter
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketModel
import state.ChatStateHolder
import java.util.Date

class MyTicketDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so nothing is bound in edit mode, where init inflates the plain layout instead;
     * otherwise the first access is in setupWarnTexts during init, which attaches the layout to
     * this view.
     */
    private val binding by lazy { PopupDetailTicketBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Changes as soon as a show or hide starts, not when the view actually becomes visible or
     * gone, so isShowing reports the intended state during the animations.
     */
    private var showing = false

    /**
     * Main-looper handler that only holds the delayed GONE posted by hideWithAnimation, which
     * showWithAnimation clears.
     */
    private val hideHandler = Handler(Looper.getMainLooper())

    init {
        // The layout preview takes this path and skips the binding and the warning-text setup.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.popup_detail_ticket, this, true)
        } else {
            // 초기화 루틴
            setupWarnTexts()
        }
    }

    /**
     * Each warning string gets its one or two emphasis words coloured coral200 through
     * MessageDialogFactory.highlightWords, and all four calls pass the same trailing false.
     */
    private fun setupWarnTexts() {
        binding.run {
            textWarn1.text = MessageDialogFactory.highlightWords(
                context,
                context.getString(R.string.shop_my_ticket_detail_warn_1), listOf(
                    context.getString(R.string.shop_my_ticket_detail_warn_1_emphasize_word_1),
                    context.getString(R.string.shop_my_ticket_detail_warn_1_emphasize_word_2)
                ), R.color.coral200, false
            )
            textWarn2.text = MessageDialogFactory.highlightWords(
                context,
                context.getString(R.string.shop_my_ticket_detail_warn_2), listOf(
                    context.getString(R.string.shop_my_ticket_detail_warn_2_emphasize_word_1)
                ), R.color.coral200, false
            )
            textWarn3.text = MessageDialogFactory.highlightWords(
                context,
                context.getString(R.string.shop_my_ticket_detail_warn_3), listOf(
                    context.getString(R.string.shop_my_ticket_detail_warn_3_emphasize_word_1)
                ), R.color.coral200, false
            )
            textWarn4.text = MessageDialogFactory.highlightWords(
                context,
                context.getString(R.string.shop_my_ticket_detail_warn_4), listOf(
                    context.getString(R.string.shop_my_ticket_detail_warn_4_emphasize_word_1),
                    context.getString(R.string.shop_my_ticket_detail_warn_4_emphasize_word_2)
                ), R.color.coral200, false
            )
        }
    }

    // 메인 화면의 스토리 탭을 연다
    private fun openStoryTab(genreName: String) {
        // Relaunches MainActivity on the story tab with clear-task flags; genreName is not passed
        // into the route.
        Navigator.openRoute(
            context,
            ActionRouter.ActionType.STORY_TAB,
            MainActivity.storyExtras(),
            MainActivity.getFlags(true, clearTask = true)
        )
    }

    /**
     * The first scenario id is read before the size check, so an empty scenarioInfoList throws
     * IndexOutOfBoundsException here.
     */
    private fun openTicketStory(myTicket: MyTicketModel.MyTicketInfo) {
        val tScenario = myTicket.scenarioInfoList[0].first

        // A single-story ticket opens that story directly and skips the genre lookup.
        if (myTicket.scenarioInfoList.size == 1) {
            val context = binding.root.context
            AppUtils.openStory(context, tScenario)
            return
        }

        // 이용중 스토리 중에 찾음
        val genres = ChatStateHolder.genres
        // Genres with id 101 or 102 are left out of the match.
        val genreList = genres.filter { it.id != 101 && it.id != 102 }
        // Keeps ignoredIds entries whose first list contains the ticket's first scenario id; each
        // entry's second element is then compared with genre names.
        val filteredChatList = ChatStateHolder.ignoredIds.filter { it.first.map { it.scenarioId }.contains(tScenario) }
        // Genre names found among those entries, in genre-list order; for example genres [A, B, C]
        // and matched names {C, A} give [A, C].
        val myStoryList = genreList.map { it.name }.intersect(filteredChatList.map { it.second }.toSet())

        // When nothing matches, the tap does nothing.
        if (myStoryList.isNotEmpty()) {
            openStoryTab(myStoryList.first())
        }
    }

    fun setOnCloseListener(onClose: () -> Unit) {
        binding.btnCancel.setOnClickListener { onClose() }
    }

    fun hideWithAnimation() {
        showing = false

        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_fast)
        startAnimation(animation)
        // The 200 ms delay lets the slide-down play before the view goes GONE; a later
        // showWithAnimation removes this callback.
        hideHandler.postDelayed({ visibility = GONE }, 200)
    }

    /**
     * Each call rebinds every text and replaces both click listeners with ones that capture this
     * ticket.
     */
    fun setMyTicketDetail(myTicket: MyTicketModel.MyTicketInfo) {
        binding.run {
            textTicketName.text = myTicket.name
            // 티켓 상태
            if (myTicket.expired) {
                textTicketStatus.let { tv ->
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.grey500))
                    tv.text = tv.context.getString(R.string.shop_my_ticket_detail_expired)
                }
                btnUse.text = context.getString(R.string.shop_my_ticket_detail_use_completed)
            } else {
                textTicketStatus.let { tv ->
                    tv.setTextColor(ContextCompat.getColor(tv.context, R.color.coral200))
                    tv.text = tv.context.getString(R.string.shop_my_ticket_detail_on_use)
                }
                btnUse.text = context.getString(R.string.shop_my_ticket_detail_on_using)
            }

            // 보유하고 있는 스토리
            textTicketStoryTitle.text =
                if (myTicket.scenarioInfoList.size > 1) context.getString(
                    R.string.shop_my_ticket_detail_story_list, myTicket.scenarioInfoList.size
                )
                else context.getString(R.string.shop_ticket_product_story_list_only_one)
            // One story name per line, taken from the second element of each scenario pair.
            textTicketStory.text = myTicket.scenarioInfoList.joinToString("\n") { it.second }

            // 무료 혜택 목록
            textTicketStoryCurrency.text = listOf(
                if (myTicket.batteryFree) context.getString(R.string.shop_ticket_product_battery_free) else "",
                if (myTicket.privilegeMode) context.getString(R.string.shop_ticket_product_code_free) else "",
                if (myTicket.selectFree) context.getString(R.string.shop_ticket_product_select_free) else "",
                if (myTicket.callFree) context.getString(R.string.shop_ticket_product_call_free) else "",
                if (myTicket.waitFree) context.getString(R.string.shop_ticket_product_wait_free) else "",
                if (myTicket.lorvolinFree) context.getString(R.string.shop_ticket_product_lorvolin_free) else "",
            ).filter { it.isNotEmpty() }.joinToString("\n")

            // 유효기간
            if (myTicket.endTime == null) textTicketLeftTime.text =
                context.getString(R.string.shop_my_ticket_detail_expired_date_unlimited, context.getString(R.string.ticket_user_expired_at_unlimit))
            else textTicketLeftTime.text =
                context.getString(
                    R.string.shop_my_ticket_detail_expired_date, Date(myTicket.endTime!! / 1000).formatDateHour()
                )

            // The title and the use button run the same action, whether the ticket is expired or
            // not.
            binding.layoutTitle.setOnClickListener {
                openTicketStory(myTicket)
            }

            binding.btnUse.setOnClickListener {
                openTicketStory(myTicket)
            }
        }
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun showWithAnimation() {
        showing = true
        // Drops a pending GONE from an earlier hide, so it cannot hide the panel after this show.
        hideHandler.removeCallbacksAndMessages(null)

        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        this@MyTicketDetailView.startAnimation(animation)
        visibility = VISIBLE
    }
}
