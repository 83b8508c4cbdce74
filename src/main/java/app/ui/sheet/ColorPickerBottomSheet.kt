/*
 * Bottom sheet with five color swatches that report the chosen color as a resolved color int.
 * bindColorButtons gives each swatch a listener built by createColorClickListener, which looks up
 * that swatch's color resource only when it is tapped and passes the result to the caller's
 * callback.
 */
package app.ui.sheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.SheetShortsColorPaletteBottomBinding
import app.theme2.DebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalnelia.picka.R

/**
 * 색상 선택 바텀시트
 */
class ColorPickerBottomSheet(context: Context) : BottomSheetDialog(context) {
    val binding: SheetShortsColorPaletteBottomBinding by lazy { createBinding(context) }

    /**
     * Reading binding here triggers the lazy inflation, so the content view is set during
     * construction.
     */
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun createBinding(context: Context): SheetShortsColorPaletteBottomBinding {
        return SheetShortsColorPaletteBottomBinding.inflate(LayoutInflater.from(context))
    }

    private fun resolveColor(colorRes: Int): Int = ResourcesCompat.getColor(context.resources, colorRes, null)

    /**
     * The callback receives the color value, not the resource id; for example, a tap on colorPink
     * yields the resolved value of R.color.shorts_pink.
     */
    private fun createColorClickListener(colorRes: Int, listener: (Int) -> Unit): DebouncedClickListener {
        return DebouncedClickListener({ view ->
                val color = resolveColor(colorRes)
                listener.invoke(color)
            }
        )
    }

    fun bindColorButtons(listener: (Int) -> Unit) {
        binding.colorGrey.setOnClickListener(createColorClickListener(R.color.shorts_grey, listener))
        binding.colorPink.setOnClickListener(createColorClickListener(R.color.shorts_pink, listener))
        binding.colorYellow.setOnClickListener(createColorClickListener(R.color.shorts_yellow, listener))
        binding.colorBlue.setOnClickListener(createColorClickListener(R.color.shorts_blue, listener))
        binding.colorPurple.setOnClickListener(createColorClickListener(R.color.shorts_purple, listener))
    }

    fun showTitle(title: String) {
        binding.textTitle.apply {
            visibility = View.VISIBLE
            text = title
        }
    }

    /**
     * Only forwards to the base dismiss while the sheet is showing.
     */
    override fun dismiss() {
        if (isShowing) { super.dismiss() }
    }
}
