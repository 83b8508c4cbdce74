/*
 * Bottom sheet built like the tarot master sheet: the binding is inflated in init and set as
 * content over a transparent window. The caller attaches one handler per menu button before
 * showing it.
 */
package menu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.binding.TarotPlayOverflowMenuBottomBinding
import app.theme2.DebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Overflow menu of the tarot reading: reset the reading or delete its chat history.
 */
class OptionsMenuDialog(context: Context) : BottomSheetDialog(context) {
    val binding: TarotPlayOverflowMenuBottomBinding by lazy {
        TarotPlayOverflowMenuBottomBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Both buttons wrap their handler in DebouncedClickListener. The sheet does not dismiss itself
     * here, so the handler must close it if needed.
     */
    fun setOnResetClickListener(listener: () -> Unit) {
        binding.btnChatInit.setOnClickListener(DebouncedClickListener({ listener() }))
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        binding.btnChatDelete.setOnClickListener(DebouncedClickListener({ listener() }))
    }
}
