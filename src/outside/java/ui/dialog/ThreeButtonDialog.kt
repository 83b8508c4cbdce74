package ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding2.ThreeButtonDialogBinding
import app.extensions.DebouncedClickListener

/**
 * A dialog that cannot be cancelled, with three fixed buttons: first (buttonCancel), second
 * (buttonMiddle) and primary (buttonOk). Each setter sets a button's label without forcing caps
 * and wraps the caller's listener in DebouncedClickListener. The lazy binding is inflated in init
 * when its rootView is given to setContentView.
 */
class ThreeButtonDialog (context: Context) : BaseDialog<ThreeButtonDialogBinding>(context) {
    val binding: ThreeButtonDialogBinding by lazy {
        ThreeButtonDialogBinding.inflate(LayoutInflater.from(context))
    }

    init {
        //No action when touch outside or press backKey
        this.setCancelable(false)

        setContentView(binding.rootView)
    }

    override fun dismiss() {
        // Dismisses only while showing, so repeated or early dismiss calls do nothing.
        if(this.isShowing){
            super.dismiss()
        }
    }

    fun setFirstButton(msg:String, listener: (View) -> Unit){
        binding.buttonCancel.isAllCaps=false
        binding.buttonCancel.text = msg
        // Each call replaces any earlier listener on this button.
        binding.buttonCancel.setOnClickListener(DebouncedClickListener({listener.invoke(it)}) )
    }

    fun setSecondButton(msg:String, listener: (View) -> Unit){
        binding.buttonMiddle.isAllCaps=false
        binding.buttonMiddle.text = msg
        binding.buttonMiddle.setOnClickListener(DebouncedClickListener({listener.invoke(it)}) )
    }

    fun setPrimaryButton(msg:String, listener: (View) -> Unit) {
        binding.buttonOk.isAllCaps=false
        binding.buttonOk.text=msg
        binding.buttonOk.setOnClickListener(DebouncedClickListener({ listener.invoke(it) }))
    }
}
