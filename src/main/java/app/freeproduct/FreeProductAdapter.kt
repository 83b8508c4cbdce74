/*
 * Shows the free-product entries in a RecyclerView, giving each FreeProduct subtype its own view
 * type and holder, and passes taps on item cards to the callback given to the adapter. Most
 * holders bind once and stay static. The battery entry is the exception: its holder owns a
 * CountDownTimer that re-reads the seconds left for the current user every second and switches the
 * card between a countdown label and a tappable state. The adapter's recycle, detach and attach
 * callbacks stop, pause and restart that timer, so it only runs while the holder is bound and on
 * screen. Items are diffed by equality alone, so an item whose contents change is treated as one
 * item removed and another inserted.
 */
package app.freeproduct

import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.FreeProductFooterBinding
import app.binding.FreeProductItemBinding
import app.binding.ItemFreeProductHeaderBinding
import app.image.ImageLoader
import app.image.MessageDialogFactory
import state.ChatStateHolder
import app.util.AppUtils
import app.util.LanguageManager
import com.jalnelia.picka.R

class FreeProductAdapter(
    private val onSelectFreeProduct: (FreeProduct) -> Unit
) : ListAdapter<FreeProduct, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * The view-type numbers only have to be distinct. getItemViewType, onCreateViewHolder and
     * onBindViewHolder must all agree on how each type pairs with a holder, or the holder casts in
     * onBindViewHolder throw ClassCastException.
     */
    companion object {
        private const val typeHeader = 0
        private const val typeSpacer = 1
        private const val typeCoupon = 2
        private const val typeCountdown = 3
        private const val typeImage = 4
        private const val typeDisabled = 5
        private const val typeBanner = 6
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the FreeProduct subtypes, so a new subtype will not compile
        // until it is given a view type here.
        return when (getItem(position)) {
            is FreeProduct.FreeHeader -> typeHeader
            is FreeProduct.Empty -> typeSpacer
            is FreeProduct.FreeGacha -> typeCoupon
            is FreeProduct.FreeBattery -> typeCountdown
            is FreeProduct.FreeVideoAd -> typeImage
            is FreeProduct.FreeOfferwall -> typeDisabled
            is FreeProduct.FreeProductEvent -> typeBanner
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class that onCreateViewHolder built for the same
        // view type.
        when (val item = getItem(position)) {
            is FreeProduct.FreeHeader -> (holder as HeaderViewHolder).bind(item)
            is FreeProduct.Empty -> (holder as AlignmentViewHolder).bindAlignment()
            is FreeProduct.FreeGacha -> (holder as CouponViewHolder).bind(item, onSelectFreeProduct)
            is FreeProduct.FreeBattery -> {
                val h = holder as CountdownViewHolder
                // Start a fresh per-second timer only when the holder has none or was rebound to another position
                if (h.timer == null || h.boundPosition != position) {
                    // The position is recorded so that a later bind at the same position keeps the
                    // running timer instead of restarting it.
                    h.boundPosition = position
                    // The old timer is cancelled before it is replaced, so two timers never update
                    // the same views.
                    h.timer?.cancel()
                    h.timer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // The timer belongs to this holder, so each tick updates only this
                            // holder's views.
                            val holderState = holder as CountdownViewHolder
                            // The value is read from the clock on every tick rather than counted
                            // down. For example, with a 3600 s interval and 3500 s elapsed it
                            // reads 100, and on the next tick 99.
                            val remainingSeconds = holderState.remainingSeconds

                            // A negative value cancels the timer and nulls it, and bindState then
                            // shows the free battery. Because the timer is now null, the next
                            // onBindViewHolder for this holder creates a new one.
                            holderState.cancelIfExpired(remainingSeconds)
                            // item is the one captured when this timer was created. A rebind at
                            // the same position keeps the timer, so it also keeps this item.
                            holderState.bindState(item, onSelectFreeProduct, remainingSeconds)
                        }

                        override fun onFinish() {
                            Log.d("FreeProductAdapter", "onFinish")
                        }
                    }
                    h.timer?.start()
                }
                // The holder is bound at once, so it shows the right state before the first tick
                // arrives.
                val remainingSeconds = h.remainingSeconds
                h.bind(item, onSelectFreeProduct, remainingSeconds)
            }
            is FreeProduct.FreeVideoAd -> (holder as ImageViewHolder).bind(item, onSelectFreeProduct)
            is FreeProduct.FreeOfferwall -> (holder as DisabledViewHolder).bind(item, onSelectFreeProduct)
            is FreeProduct.FreeProductEvent -> (holder as BannerViewHolder).bind(item, onSelectFreeProduct)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only countdown holders hold extra state. Nulling the timer and setting boundPosition to
        // -1, which no adapter position can equal, forces the next bind to create a new timer.
        val h = holder as? CountdownViewHolder ?: return
        h.timer?.cancel()
        h.timer = null
        h.boundPosition = -1
    }

    /**
     * The timer is only cancelled, not dropped, so onViewAttachedToWindow can start it again.
     * boundPosition also stays set, so a rebind at the same position reuses that timer.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? CountdownViewHolder)?.timer?.cancel()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A timer already started by bind is cancelled first, so only one tick chain runs.
        (holder as? CountdownViewHolder)?.timer?.run {
            cancel()
            start()
        }
    }

    /**
     * The else branch cannot be reached by any type that getItemViewType returns; it falls back to
     * the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            typeHeader -> HeaderViewHolder(ItemFreeProductHeaderBinding.inflate(inflater, parent, false))
            typeSpacer -> AlignmentViewHolder(FreeProductFooterBinding.inflate(inflater, parent, false))
            // Five view types inflate the same FreeProductItemBinding layout and differ only in
            // how their holder binds it.
            typeCoupon -> CouponViewHolder(FreeProductItemBinding.inflate(inflater, parent, false))
            typeCountdown -> CountdownViewHolder(FreeProductItemBinding.inflate(inflater, parent, false))
            typeImage -> ImageViewHolder(FreeProductItemBinding.inflate(inflater, parent, false))
            typeDisabled -> DisabledViewHolder(FreeProductItemBinding.inflate(inflater, parent, false))
            typeBanner -> BannerViewHolder(FreeProductItemBinding.inflate(inflater, parent, false))
            else -> HeaderViewHolder(ItemFreeProductHeaderBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Both checks compare with equals, so an item only matches an identical item and never counts
     * as changed in place.
     */
    object DiffCallback : DiffUtil.ItemCallback<FreeProduct>() {
        override fun areItemsTheSame(oldItem: FreeProduct, newItem: FreeProduct) = itemsMatch(oldItem, newItem)
        override fun areContentsTheSame(oldItem: FreeProduct, newItem: FreeProduct) =
            contentsMatch(oldItem, newItem)

        fun itemsMatch(oldItem: FreeProduct, newItem: FreeProduct): Boolean = oldItem == newItem

        fun contentsMatch(oldItem: FreeProduct, newItem: FreeProduct): Boolean = oldItem == newItem
    }

    class HeaderViewHolder(private val binding: ItemFreeProductHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(freeProduct: FreeProduct) {
            val header = freeProduct as FreeProduct.FreeHeader
            binding.textHeader.text = header.title
        }
    }

    class AlignmentViewHolder(private val binding: FreeProductFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindAlignment() {
            // The when covers every Language value: KO centers the footer text, while EN and JP
            // align it to the text start.
            binding.textFooter.textAlignment = when (LanguageManager.currentLanguage()) {
                LanguageManager.Language.KO -> View.TEXT_ALIGNMENT_CENTER
                LanguageManager.Language.EN -> View.TEXT_ALIGNMENT_TEXT_START
                LanguageManager.Language.JP -> View.TEXT_ALIGNMENT_TEXT_START
            }
        }
    }

    class CouponViewHolder(private val binding: FreeProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(freeProduct: FreeProduct, onSelectFreeProduct: (FreeProduct) -> Unit) {
            val gacha = freeProduct as FreeProduct.FreeGacha
            ImageLoader.loadResourceImage(
                itemView.context,
                gacha.imageRes,
                binding.bannerImage
            )
            // The listener is set again on every bind, so a recycled card reports the item it now
            // shows.
            binding.bannerCard.setOnClickListener { onSelectFreeProduct(gacha) }
        }
    }

    class CountdownViewHolder(private val binding: FreeProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The adapter's onBindViewHolder creates this timer. It is null before the first bind,
         * after a recycle, and after cancelIfExpired sees a negative value.
         */
        var timer: CountDownTimer? = null
        /**
         * -1 means no position has a timer bound to it.
         */
        var boundPosition: Int = -1

        /**
         * The image loads only here. Timer ticks call only bindState, so the image is not reloaded
         * every second.
         */
        fun bind(freeProduct: FreeProduct, onSelectFreeProduct: (FreeProduct) -> Unit, remainingSeconds: Int) {
            val battery = freeProduct as FreeProduct.FreeBattery
            ImageLoader.loadResourceImage(
                itemView.context,
                battery.imageRes,
                binding.bannerImage
            )
            bindState(battery, onSelectFreeProduct, remainingSeconds)
        }

        // Seconds left until the next free battery charge; 0 when no user is known
        val remainingSeconds: Int
            get() {
                val user = ChatStateHolder.currentUser ?: return 0
                // The difference is divided by 1,000,000 to get whole seconds. For example, a diff
                // of 90,500,000 truncates to 90 s, which leaves 3510 s of a 3600 s interval. The
                // result turns negative once the elapsed time passes the interval, and toInt
                // narrows the Long.
                val diff = AppUtils.currentTimeMicros() - user.lastSalaryTime
                val lapseTime = diff / 1000 / 1000
                return (user.salaryInterval - lapseTime).toInt()
            }

        fun cancelIfExpired(remainingSeconds: Int): Boolean {
            // Only a negative value counts as expired; it drops the timer and returns false. At
            // zero the timer is kept and the method returns true.
            if (remainingSeconds < 0) {
                timer?.cancel()
                timer = null
                return false
            }
            return true
        }

        fun bindState(
            freeProduct: FreeProduct.FreeBattery,
            onSelectFreeProduct: (FreeProduct) -> Unit,
            remainingSeconds: Int,
        ) {
            // A value of exactly 0 still shows the countdown. Only a value below zero makes the
            // card tappable.
            if (remainingSeconds < 0) {
                showUnavailable(freeProduct, onSelectFreeProduct)
            } else {
                showCountdown(remainingSeconds)
            }
        }

        private fun showUnavailable(
            battery: FreeProduct.FreeBattery,
            onSelectFreeProduct: (FreeProduct) -> Unit
        ) {
            // Hides the charge label and sets the card foreground to the selector drawable. The
            // click listener below then sends this battery item to the callback.
            binding.alertLayout.visibility = View.GONE
            binding.bannerCard.foreground = AppUtils.getDrawableNonNull(
                itemView.context,
                R.drawable.background_invisible_selector_white
            )
            binding.bannerCard.setOnClickListener { onSelectFreeProduct(battery) }
        }

        private fun showCountdown(remainingSeconds: Int) {
            binding.alertLayout.visibility = View.VISIBLE

            // The same formatted string is both appended to the label and passed to
            // buildHighlightedText as the part to highlight, so the two must stay identical.
            val charge = (AppUtils.formatHms(remainingSeconds))
            binding.alertText.text =
                MessageDialogFactory.buildHighlightedText(
                    itemView.context,
                    itemView.context.getString(R.string.shop_free_product_battery_charge) + " " + charge,
                    listOf(charge),
                    R.color.text_primary_alt_black,
                    true)
            // Clicks do nothing while the battery is still charging
            binding.bannerCard.setOnClickListener { _ -> }
        }
    }

    class ImageViewHolder(private val binding: FreeProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(freeProduct: FreeProduct, onSelectFreeProduct: (FreeProduct) -> Unit) {
            val video = freeProduct as FreeProduct.FreeVideoAd
            ImageLoader.loadResourceImage(
                itemView.context,
                video.imageRes,
                binding.bannerImage
            )
            binding.bannerCard.setOnClickListener { onSelectFreeProduct(video) }
        }
    }

    class DisabledViewHolder(private val binding: FreeProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(freeProduct: FreeProduct, onSelectFreeProduct: (FreeProduct) -> Unit) {
            // The cast matches the view type that getItemViewType gives FreeOfferwall.
            val offerwall = freeProduct as FreeProduct.FreeOfferwall
            ImageLoader.loadResourceImage(
                itemView.context,
                offerwall.imageRes,
                binding.bannerImage
            )
            // Every bind hides the alert label, sets the selector foreground and makes the card
            // tappable, which matches the battery's available state.
            binding.alertLayout.visibility = View.GONE
            binding.bannerCard.foreground = AppUtils.getDrawableNonNull(
                itemView.context,
                R.drawable.background_invisible_selector_white
            )

            binding.bannerCard.setOnClickListener { onSelectFreeProduct(offerwall) }
        }
    }

    class BannerViewHolder(private val binding: FreeProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(freeProduct: FreeProduct, onSelectFreeProduct: (FreeProduct) -> Unit) {
            val event = freeProduct as FreeProduct.FreeProductEvent
            // This is the only holder that loads its image from the event's data, through
            // loadWithPlaceholderColor, rather than from a resource id.
            ImageLoader.loadWithPlaceholderColor(
                itemView.context,
                event.event.image,
                binding.bannerImage
            )
            binding.bannerCard.setOnClickListener { onSelectFreeProduct(event) }
        }
    }
}
