/*
 * Abstract binding for the item_msg_recv_text_body layout, giving callers the emoji-capable body
 * text and the time text. inflate uses the default binding component and
 * ViewDataBinding.inflateInternal to build the binding registered for that layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.jalnelia.picka_english.R;

public abstract class MsgRecvTextBodyBinding extends ViewDataBinding {
    public final EmojiTextView textBody;
    public final TextView textTime;

    /**
     * The guideline is accepted so the arguments match the layout's views, but it is not kept as a
     * field; only textBody and textTime are exposed.
     */
    protected MsgRecvTextBodyBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, EmojiTextView textBody, TextView textTime) {
        super(bindingComponent, root, localFieldCount);
        this.textBody = textBody;
        this.textTime = textTime;
    }

    public static MsgRecvTextBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MsgRecvTextBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (MsgRecvTextBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_text_body, parent, attachToParent, bindingComponent);
    }
}
