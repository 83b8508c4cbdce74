/*
 * Builds a dialog that cannot be cancelled, on the EditDialogBinding layout, with a text field, an
 * icon, a title, body text and a primary button. More full-width buttons can be appended below
 * divider2 inside dialogLayout. Click handlers are wrapped in DebouncedClickListener. The lazy
 * binding is forced in init by setContentView, so later setters change the views on screen.
 * setMaxLength limits the text field, and callers read what was typed through the public binding.
 */
package ui.dialog

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding2.EditDialogBinding
import app.extensions.DebouncedClickListener
import com.jalnelia.picka_english.R

class InputDialog(context: Context) : BaseDialog<EditDialogBinding>(context) {
    val binding: EditDialogBinding by lazy {
        EditDialogBinding.inflate(LayoutInflater.from(context))
    }
    init {
        //No action when touch outside or press backKey
        this.setCancelable(false)

        setContentView(binding.root)
    }

    override fun dismiss() {
        // Dismisses only while showing, so repeated or early dismiss calls do nothing.
        if(this.isShowing){
            super.dismiss()
        }
    }

    fun setImage(imageResId:Int){
        binding.imageIcon.setImageResource(imageResId)
    }

    fun setMaxLength(maxLen: Int){
        // Replaces every existing filter on editName with one length cap, e.g. maxLen 10 stops
        // input at 10 characters.
        binding.editName.filters = arrayOf(InputFilter.LengthFilter(maxLen))
    }

    fun setPrimaryButton(msg:String, listener: (View) -> Unit) {
        binding.btnOk.isAllCaps=false
        binding.btnOk.text=msg
        binding.btnOk.setOnClickListener(DebouncedClickListener({ listener.invoke(it) }))
    }

    fun showTitle(title:String){
        binding.textTitle.text = title
        // The title shows only after this call sets its text and makes it visible.
        binding.textTitle.visibility = View.VISIBLE
    }

    fun setSpannedContents(contents: Spanned) {
        binding.textContents.text = contents
    }

    fun setContents(contents:String){
        binding.textContents.text = contents
    }

    fun addButton(msg: String, listener: (View) -> Unit) {
        // Inflated with no parent, so the XML root's layout params are ignored and are set by hand
        // below.
        val button = layoutInflater.inflate(R.layout.dialog_button, null) as Button
        button.isAllCaps=false
        // ConstraintSet links views by id, so each added button needs its own generated id.
        button.id = View.generateViewId()
        button.text=msg
        //Layout params generate
        val layoutParam= ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        button.layoutParams = layoutParam
        button.setOnClickListener (DebouncedClickListener({listener.invoke(it)}))
        binding.dialogLayout.addView(button)

        //Constraint setting
        val set=ConstraintSet()
        set.g(binding.dialogLayout)
        set.connect(button.id, ConstraintSet.START, 0, ConstraintSet.START, 0)
        set.connect(button.id, ConstraintSet.END, 0, ConstraintSet.END, 0)
        set.connect(button.id, ConstraintSet.TOP, binding.divider2.id, ConstraintSet.BOTTOM, 0)
        // Pins divider2's bottom back to the new button's top, making a vertical chain from
        // divider2 through the button to the dialogLayout bottom.
        set.connect(binding.divider2.id, ConstraintSet.BOTTOM, button.id, ConstraintSet.TOP, 0)
        set.connect(button.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0)
        set.k(button.id, ConstraintSet.MATCH_CONSTRAINT)
        set.c(binding.dialogLayout)
    }
}
