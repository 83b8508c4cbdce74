/*
 * Shows a paywall card for a scenario. It has an image pager with a position indicator, a title, a
 * tap-to-expand description, the gold price, three perk lines with highlighted parts and a
 * continue button. Each bind stores the info, builds a new pager adapter from the filtered image
 * list and rewires the button. The continue button passes the bound PaywallInfo to the click
 * listener. buildPerkText produces each perk's text with its highlight part coloured coral200.
 */
package chat.holder

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.jalnelia.picka.R
import app.binding.GoldTicketPaywallBinding
import app.chat.holder.BaseMessageViewHolder
import app.image.MessageDialogFactory
import app.paywall.PaywallInfo
import app.theme2.setClickListener
import com.jalnelia.picka.io.ShortsMapper
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.pager.ImagePagerAdapter

class PaywallViewHolder(
    private val binding: GoldTicketPaywallBinding,
    private val messageClickListener: ShortsMapper
) : BaseMessageViewHolder(binding.root) {

    /**
     * Holds the info from the latest bind.
     */
    private var paywallInfo: PaywallInfo? = null

    override fun applyTheme(theme: Theme?) {
    }

    fun bind(paywallInfo: PaywallInfo) {
        this.paywallInfo = paywallInfo
        binding.cardImage.visibility = View.VISIBLE
        binding.layoutGoldTicketInfo.visibility = View.VISIBLE
        // Only non-empty String entries are kept, and both the indicator total and the pager use
        // this list. For example, images ["a", ""] give a total of 1.
        val filteredImages = paywallInfo.images.filterIsInstance<String>().filter { !it.isEmpty() }
        binding.pagerScenarioImages.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position is 0-based, so 1 is added. On the third of five images the
                // formatter receives 3 and 5.
                val text = itemView.context.getString(
                    R.string.play_gold_ticket_paywall_indicator_formatter,
                    position +1,
                    filteredImages.size
                )
                binding.pagerScenarioImagesIndicator.text = text
            }
        })
        // Fills the indicator from the pager's current item before the new adapter is attached
        // below.
        val text = itemView.context.getString(R.string.play_gold_ticket_paywall_indicator_formatter, binding.pagerScenarioImages.currentItem + 1, filteredImages.size)
        binding.pagerScenarioImagesIndicator.text = text
        val imagePagerAdapter = ImagePagerAdapter()
        imagePagerAdapter.submitList(filteredImages)
        binding.pagerScenarioImages.adapter = imagePagerAdapter
        binding.textScenarioTitle.text = paywallInfo.scenarioTitle
        binding.textScenarioDescription.text = paywallInfo.description
        binding.textScenarioDescription.setOnClickListener {
            val textView = it as TextView
            // Tapping switches between 2 and 4 lines. Any other starting value goes to 2 first.
            textView.maxLines = (if (textView.maxLines == 2) 4 else 2)
        }
        // The price is shown as the bare number, with no formatting string.
        binding.textGoldTicketPrice.text = paywallInfo.gold.toString()
        // The first perk is shown only when freeBattery is true. Its text is still filled in
        // either way.
        if (!paywallInfo.freeBattery) {
            binding.textGoldTicketPerk1.visibility = View.GONE
        } else {
            binding.textGoldTicketPerk1.visibility = View.VISIBLE
        }
        binding.textGoldTicketPerk1.text = buildPerkText(
            itemView.context,
            itemView.context.getString(R.string.play_gold_ticket_paywall_perk_1),
            itemView.context.getString(R.string.play_gold_ticket_paywall_perk_1_highlight)
        )
        binding.textGoldTicketPerk2.text = buildPerkText(
            itemView.context,
            itemView.context.getString(R.string.play_gold_ticket_paywall_perk_2),
            itemView.context.getString(R.string.play_gold_ticket_paywall_perk_2_highlight)
        )
        binding.textGoldTicketPerk3.text = buildPerkText(
            itemView.context,
            itemView.context.getString(R.string.play_gold_ticket_paywall_perk_3),
            itemView.context.getString(R.string.play_gold_ticket_paywall_perk_3_highlight)
        )
        // The click lambda captures the paywallInfo parameter, so the continue tap reports the
        // info from this bind.
        binding.btnGoldTicketContinue.setClickListener {
            paywallInfo.let { messageClickListener.onPaywallContinue(paywallInfo) }
        }
    }
    /**
     * Delegates to MessageDialogFactory.createSpannedText with coral200 for the highlight part and
     * singleLine false, so the perk text can wrap.
     */
    private fun buildPerkText(context: Context, text: String, highlight: String): Spanned {
        return MessageDialogFactory.createSpannedText(
            context,
            sourceText = text,
            targetText = highlight,
            colorResId = R.color.coral200,
            singleLine = false
        )
    }
}
