/*
 * Builds the ending-book dialogs: purchase and replace confirmations, a save confirmation, and
 * title-entry prompts for saving and renaming. Each method configures and returns the dialog
 * without showing it, so the caller must show it. In every dialog, the secondary button runs the
 * caller's callback and then dismisses, and the primary button only dismisses. The buy and replace
 * dialogs switch to a discount layout when `discount` is positive. The prompts limit typing with a
 * length filter and check the entered text again before accepting it.
 */
package com.jalnelia.picka.ui.feature.tortetro

import android.content.Context
import android.text.InputFilter
import android.view.View
import app.ui.base.ContextHolder
import com.jalnelia.picka.R
import app.util.AppUtils
import app.dialog3.BaseDialog
import app.dialog3.ContentDialog
import app.dialog3.PromptDialog
import app.image.MessageDialogFactory

class TorteTroDialogFactory(context: Context) : ContextHolder(context) {

    fun createReplaceDialog(price: Int, discount: Int, onOkButtonClicked: () -> Unit): BaseDialog {
        // Zero or a negative discount takes the plain-price branch, with `price` alone formatted
        // into the text.
        val hasDiscount: Boolean = discount > 0
        val dialog = ContentDialog(context)

        // 원가 가격
        val originalPrice = dialog.context.getString(R.string.ending_book_dialog_contents_replace_discount_original_price, price)

        // 타이틀
        if (hasDiscount) {
            dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_title_replace_with_discount))
            dialog.setSubtitleText(
                MessageDialogFactory.createMessage(
                    dialog.context,
                    dialog.context.getString(R.string.ending_book_dialog_contents_replace_discount, price, discount),
                    emptyList(),
                    listOf(originalPrice),
                    false
                )
            )
        } else {
            dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_title_replace))
            dialog.setText(dialog.context.getString(R.string.ending_book_dialog_contents_replace, price))
        }

        // The contents message is set for both branches. createBuyDialog has no such line.
        dialog.setContents(dialog.context.getString(R.string.ending_book_dialog_contents_replace_message))

        // 교체하기
        dialog.setSecondaryButton(dialog.context.getString(R.string.ending_book_replace)) { _: View ->
            onOkButtonClicked()
            // The callback runs before dismiss, so the dialog is still open while the callback
            // executes.
            dialog.dismiss()
        }

        // 닫기
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { _: View ->
            dialog.dismiss()
        }
        return dialog
    }

    fun createBuyDialog(price: Int, discount: Int, onOkButtonClicked: () -> Unit): BaseDialog {
        // Same discount rule as the replace dialog, with buy-specific strings and a buy button
        // label.
        val hasDiscount = discount > 0
        val dialog = ContentDialog(context)

        // 할인가 표시 - 할인가 나가는 지 여부에 따라 다르게 보여주기
        val originalPriceString = dialog.context.getString(R.string.ending_book_dialog_contents_buy_discount_original_price, price)

        // 타이틀
        if (hasDiscount) {
            dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_buy_title_discount))
            dialog.setSubtitleText(
                MessageDialogFactory.createMessage(
                    dialog.context,
                    dialog.context.getString(R.string.ending_book_dialog_contents_buy_discount, price, discount),
                    emptyList(), listOf(originalPriceString), false
                )
            )
        } else {
            dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_buy_title))
            dialog.setText(dialog.context.getString(R.string.ending_book_dialog_contents_buy, price))
        }

        // 구매하기
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_buy)) { _: View ->
            onOkButtonClicked()
            dialog.dismiss()
        }

        // 닫기
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { _: View ->
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * There is no discount handling here: `price` appears only in the contents line.
     */
    fun createSaveConfirmDialog(price: Int, onOkButtonClicked: () -> Unit): BaseDialog {
        val dialog = ContentDialog(context)
        dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_save_confirm_title))
        dialog.setText(dialog.context.getString(R.string.ending_book_dialog_save_confirm_subtitle))
        dialog.setContents(dialog.context.getString(R.string.ending_book_dialog_contents_confirm, price))
        dialog.setSecondaryButton(dialog.context.getString(R.string.all_dialog_button_save)) { _: View ->
            onOkButtonClicked()
            dialog.dismiss()
        }
        dialog.setPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { _: View ->
            dialog.dismiss()
        }
        return dialog
    }

    fun createSaveTitleDialog(maxLength: Int, onOkButtonClicked: (String) -> Unit): PromptDialog {
        val dialog = PromptDialog(context).also {
            // 글자수 제한 필터 설정
            it.binding.editName.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_title_save))
        dialog.showSecondaryButton(dialog.context.getString(R.string.all_dialog_button_save)) { _: View ->
            val title = AppUtils.removeWhitespace(dialog.binding.editName.text.toString())

            // The check uses the text after AppUtils.removeWhitespace. On failure, the warning is
            // shown and the dialog stays open for another try, and the callback is not called.
            if (title.isEmpty() || title.length > maxLength) {
                dialog.binding.textWarning.text = dialog.binding.textWarning.context.getString(R.string.ending_book_warning_title_limit)
                dialog.binding.textWarning.visibility = View.VISIBLE
            } else {
                onOkButtonClicked(title)
                dialog.dismiss()
            }
        }
        dialog.showPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { _: View ->
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Works like createSaveTitleDialog, but the field starts with the previous title and the
     * confirm button reads as a change.
     */
    fun createEditTitleDialog(
        prevTitle: String,
        maxLength: Int,
        onOkButtonClicked: (String) -> Unit
    ): PromptDialog {

        val dialog = PromptDialog(context)

        // 글자수 제한 필터 설정
        dialog.binding.editName.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        dialog.showTitle(dialog.context.getString(R.string.ending_book_dialog_contents_save))
        // An empty previous title leaves the field blank instead of setting an empty input.
        if (prevTitle.isNotEmpty()) {
            dialog.setInputText(prevTitle)
        }

        dialog.showSecondaryButton(dialog.context.getString(R.string.all_dialog_button_change)) { _: View ->
            val title: String = AppUtils.removeWhitespace(dialog.binding.editName.text.toString())
            // Same validation as the save prompt: only a non-empty title within maxLength reaches
            // the callback and closes the dialog.
            if (title.isEmpty() || title.length > maxLength) {
                dialog.binding.textWarning.text = dialog.binding.textWarning.context.getString(R.string.ending_book_warning_title_limit)
                dialog.binding.textWarning.visibility = View.VISIBLE
            } else {
                onOkButtonClicked(title)
                dialog.dismiss()
            }
        }
        dialog.showPrimaryButton(dialog.context.getString(R.string.all_dialog_button_close2)) { _: View ->
            dialog.dismiss()
        }
        return dialog
    }
}
