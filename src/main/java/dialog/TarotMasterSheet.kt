/*
 * Bottom sheet that inflates its layout binding on construction and is filled by the caller
 * through setters before it is shown. Callers set the market title and a master, then attach the
 * close and start handlers. The sheet keeps no state beyond the binding.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.MarketInfoSheetBinding
import app.theme2.DebouncedClickListener
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import tarot4.TarotMaster

/**
 * Sheet of the tarot market that shows one master (picture, name, keywords, message) and starts a reading with them.
 */
class TarotMasterSheet(context: Context) : BottomSheetDialog(context) {
    /**
     * Lazy, but first read in init, so the views exist before any setter runs.
     */
    val binding: MarketInfoSheetBinding by lazy { MarketInfoSheetBinding.inflate(LayoutInflater.from(context)) }

    init {
        setContentView(binding.root)
        // The window draws no background of its own, so only the inflated layout's background
        // shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setMarketTitle(title: String) {
        binding.textTitle.text = title
    }

    fun setTarotMaster(master: TarotMaster) {
        binding.textName.text = master.masterName
        binding.textMasterMessage.text = master.message
        // Up to two keywords are shown; the row is hidden when the master has none.
        val keywordViews = listOf(binding.textKeyword1, binding.textKeyword2)
        // With keywords ["a"], the first view shows "a" and the second gets null and is hidden.
        keywordViews.forEachIndexed { index, view ->
            val keyword = master.keywordList.getOrNull(index)
            view.text = keyword
            view.visibility = if (keyword.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.layoutKeywordList.visibility = if (master.keywordList.isEmpty()) View.GONE else View.VISIBLE
        Glide.with(context).load(master.popupImageUrl).into(binding.imageProfile)
    }

    fun setOnCancelClickListener(listener: () -> Unit) {
        binding.btnClose.setOnClickListener { listener() }
    }

    fun setOnConfirmClickListener(listener: () -> Unit) {
        // Start goes through DebouncedClickListener, while close uses a plain listener. Neither
        // handler dismisses the sheet here.
        binding.btnStart.setOnClickListener(DebouncedClickListener({ listener() }))
    }
}
