/*
 * Shows the detail of a ticket-type gifticon and handles using it or, once used, viewing the
 * ticket it produced. The Gifticon is read lazily from the arguments written by newInstance, and
 * bindContent fills name, expiry, scenario list, benefits, duration and warning only when it
 * carries ticket info. The use button follows getStatus(): use opens a confirm dialog that sends
 * the use request, and status 2 opens MyTicketDetailView with data found in
 * ChatStateHolder.selectedItems. The hosting InventoryActivity's layoutAnimationCallback gets true
 * when content binds and false on close or confirmed use.
 */
package com.jalnelia.picka.ui.feature.shop.inventory

import analytics.AnalyticsLogger
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.FragmentDetailTicketGifticonBinding
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.custom.MyTicketDetailView
import com.jalnelia.picka.ui.feature.shop.ticket.my.MyTicketModel
import gifticon.Gifticon
import app.image.MessageDialogFactory
import offerwall.BindingFragment
import outbound.RequestSender
import app.remaintime.RemainTimeFormatters
import state.ChatStateHolder
import app.theme2.formatDateShort
import ticket.TicketInfo
import java.util.Date

class TicketGifticonFragment : BindingFragment<FragmentDetailTicketGifticonBinding>() {

    /**
     * Read on first access from the arguments; a fragment built without the "gifticon" entry makes
     * the cast throw.
     */
    private val gifticon by lazy { readGifticonArgument(this@TicketGifticonFragment) }

    private fun readGifticonArgument(fragment: TicketGifticonFragment) =
        fragment.arguments?.getSerializable("gifticon") as Gifticon

    /**
     * Only writes a debug log; onViewCreated calls it after bindContent.
     */
    fun initViewModel() {
        Log.d("DTicketGifticonFragment", "viewModelInit")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailTicketGifticonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        initViewModel()
    }

    fun bindContent() {
        // Without gifticonTicketInfo or its ticketInfo the method returns before anything is
        // bound, so the layout keeps its defaults, no close listener is set and the activity
        // callback never gets true.
        val ticketInfo = gifticon.gifticonTicketInfo?.ticketInfo ?: return
        val binding = binding
        (activity as InventoryActivity).layoutAnimationCallback.invoke(true)
        binding.btnCancel.setOnClickListener { onCloseClicked(this@TicketGifticonFragment, it) }
        // 이용권 문구 바인딩
        binding.textType.text =
            gifticon.typeLabel(binding.textType.context)

        binding.textTicketName.text = ticketInfo.title

        // expiredAt must be non-null whenever noExpiration is false, or the !! throws.
        binding.textExpiredTime.text =
            if (gifticon.noExpiration) {
                getString(R.string.inventory_gifticon_expired_time_unlimited)
            } else {
                getString(R.string.inventory_gifticon_expired_time, Date(gifticon.expiredAt!!).formatDateShort())
            }

        // More than one scenario uses the counted title, so three names give the list string
        // formatted with 3; one or zero names use the single-story title.
        binding.textTicketStoryTitle.text =
            if (ticketInfo.scenarioNames.size > 1) {
                getString(R.string.shop_ticket_product_story_list, ticketInfo.scenarioNames.size)
            } else {
                getString(R.string.shop_ticket_product_story_list_only_one)
            }

        // One scenario name per line; an empty list gives an empty string.
        binding.textTicketStory.text = ticketInfo.scenarioNames.joinToString("\n")

        binding.textTicketCurrency.text = buildBenefitText(ticketInfo)

        // valueInt is turned into text by formatUnimplemented and that text is placed into the
        // duration string resource.
        binding.textTicketDuration.text =
                getString(R.string.inventory_gifticon_detail_ticket_duration, RemainTimeFormatters.formatUnimplemented(
                binding.textTicketDuration.context,
                gifticon.valueInt
            )
            )

        // 경고 텍스트 바인딩
        bindWarning(binding)
        // 사용하기 버튼 바인딩
        bindUseButton(binding, gifticon)
    }

    /**
     * 경고 텍스트 바인딩
     */
    private fun bindWarning(
        binding: FragmentDetailTicketGifticonBinding
    ) {
        val textWarning = binding.textGifticonWarning
        // Without an attached context the method returns and the warning text stays as inflated.
        val context = this.context ?: return
        textWarning.text = run {
            val warningMsg = getString(R.string.inventory_gifticon_detail_warning_ticket)
            // Two words are colored, one in coral200 and one in grey500, one phrase is underlined,
            // and no extra emphasis targets are passed.
            val highlightWordColorRes = listOf(
                Pair(getString(R.string.inventory_gifticon_detail_warning_ticket_emphasize_word), R.color.coral200),
                Pair(getString(R.string.inventory_gifticon_detail_warning_ticket_bold), R.color.grey500)
            )
            val underlineTargets = listOf(getString(R.string.inventory_gifticon_detail_warning_ticket_bold_line))

            MessageDialogFactory.buildMultiEmphasizedText(
                context,
                warningMsg,
                highlightWordColorRes,
                emphasizeTargets = emptyList(),
                underlineTargets = underlineTargets
            )
        }
    }

    private fun onCloseClicked(fragment: TicketGifticonFragment, view: View) {
        (fragment.activity as InventoryActivity).layoutAnimationCallback.invoke(false)
    }

    private fun bindUseButton(
        binding: FragmentDetailTicketGifticonBinding,
        gifticon: Gifticon
    ) {
        // Only statuses 1, 2 and 3 are handled; any other value leaves the button as the layout
        // defines it. Status 1 enables use, status 2 turns the button into an entry to the ticket
        // detail, and status 3 greys it out with the button_disabled tint and removes the click
        // listener.
        when (gifticon.getStatus()) {
            1 -> {
                val btnMain = binding.btnUse
                btnMain.setBackgroundResource(R.drawable.normal_button_selector)
                btnMain.text = getString(R.string.inventory_gifticon_dialog_button_use)
                btnMain.setOnClickListener {
                    onUseClicked(btnMain, gifticon, this@TicketGifticonFragment, it)
                }
            }

            2 -> {
                val btnMain = binding.btnUse
                btnMain.setBackgroundResource(R.drawable.rounded_rectangle_grey_cc_24)
                btnMain.text = getString(R.string.inventory_gifticon_dialog_button_ticket_detail)
                btnMain.setTextColor(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.text_primary_alt_white
                    )
                )
                btnMain.setOnClickListener {
                    showTicketDetail(binding, gifticon, it)
                }
            }

            3 -> {
                val btnMain = binding.btnUse
                btnMain.setBackgroundResource(R.drawable.rounded_rectangle_grey)
                btnMain.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.button_disabled
                    )
                )
                btnMain.text = getString(R.string.inventory_gifticon_expired)
                btnMain.setTextColor(
                    ContextCompat.getColor(
                        btnMain.context,
                        R.color.grey450
                    )
                )
                btnMain.setOnClickListener(null)
            }
        }
    }

    /**
     * The analytics event is logged as soon as the dialog opens, before the user answers; only OK
     * runs onUseConfirmed.
     */
    private fun onUseClicked(
        btnMain: TextView,
        gifticon: Gifticon,
        fragment: TicketGifticonFragment,
        it: View,
    ) {
        val context = btnMain.context ?: return
        GifticonUseDialogs(context).createUseConfirmDialog(
            gifticon = gifticon,
            onOkButtonClicked = { onUseConfirmed(gifticon, fragment) }
        ).show()

        // 쿠폰 사용하기 클릭 라우터
        AnalyticsLogger.logCouponListUseCoupon(
            type = gifticon.valueType,
            value = gifticon.valueInt
        )
    }

    private fun onUseConfirmed(
        gifticon: Gifticon,
        fragment: TicketGifticonFragment
    ) {
        // Sends the use request, then gives the activity callback false, then logs the popup OK
        // event; the request's result is not awaited here.
        RequestSender.sendUseGifticon(gifticon.id)
        (fragment.activity as InventoryActivity).layoutAnimationCallback.invoke(false)

        // 쿠폰 사용하기 확인 클릭 라우터
        AnalyticsLogger.logCouponPopupUseOk()
    }

    /**
     * Looks up the owned ticket whose id equals the gifticon's userTicketId in
     * ChatStateHolder.selectedItems; if the list is null or nothing matches, it returns without
     * showing anything. The detail data is copied from that owned ticket, with its expiredTime as
     * the end time, not from the gifticon's own ticket info.
     */
    private fun showTicketDetail(
        binding: FragmentDetailTicketGifticonBinding,
        gifticon: Gifticon,
        view: View
    ) {
        // userTicketId와 매치되는 아이템이 있는지 찾기
        val userTicket= ChatStateHolder.selectedItems.value?.find { it.id == gifticon.gifticonTicketInfo?.userTicketId} ?: return

        // 매치되는 아이템이 있을 경우 상세 뷰를 띄운다
        userTicket.let {ticket ->
            val ticketInfo = MyTicketModel.MyTicketInfo(
                productId = ticket.ticketProductId,
                name = ticket.ticketInfo.title,
                endTime = ticket.expiredTime,
                scenarioInfoList = ticket.ticketInfo.scenarioInfoList,
                batteryFree = ticket.ticketInfo.batteryFree,
                privilegeMode = ticket.ticketInfo.privilegeMode,
                selectFree = ticket.ticketInfo.selectFree,
                callFree = ticket.ticketInfo.callFree,
                waitFree = ticket.ticketInfo.waitFree,
                lorvolinFree = ticket.ticketInfo.lorvolinFree
            )

            // The close listener is set each time the detail is shown, and closing only hides the
            // view with animation, so the same button can open it again.
            binding.ticketDetailView.apply {
                setMyTicketDetail(ticketInfo)
                showWithAnimation()

                setOnCloseListener {
                    hideTicketDetail(this)
                }
            }
        }
    }

    private fun hideTicketDetail(detailView: MyTicketDetailView) {
        detailView.hideWithAnimation()
    }

    /**
     * Each set flag adds its label and each unset one an empty string that the filter drops, so
     * batteryFree and callFree alone give two lines, battery first; with no flag set the result is
     * empty.
     */
    private fun buildBenefitText(ticketInfo: TicketInfo): String =
        listOf(
            if (ticketInfo.batteryFree) getString(R.string.shop_ticket_product_battery_free) else "",
            if (ticketInfo.privilegeMode) getString(R.string.shop_ticket_product_code_free) else "",
            if (ticketInfo.selectFree) getString(R.string.shop_ticket_product_select_free) else "",
            if (ticketInfo.callFree) getString(R.string.shop_ticket_product_call_free) else "",
            if (ticketInfo.waitFree) getString(R.string.shop_ticket_product_wait_free) else "",
            if (ticketInfo.lorvolinFree) getString(R.string.shop_ticket_product_lorvolin_free) else ""
        ).filter { it.isNotEmpty() }
            .joinToString("\n")
    companion object Factory {
        fun newInstance(gifticon: Gifticon): TicketGifticonFragment {
            val fragment = TicketGifticonFragment()
            val argument = Bundle()
            // Stored under "gifticon", the key readGifticonArgument reads back.
            argument.putSerializable("gifticon", gifticon)
            fragment.arguments = argument
            return fragment
        }
    }
}
