/*
 * Abstract binding for the item_msg_info layout, exposing its one text view. Both inflate
 * overloads end in ViewDataBinding.inflateInternal, which builds the binding registered for that
 * layout. The three-argument overload supplies the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class MsgInfoItemBinding extends ViewDataBinding {
    public final TextView textInfo;

    protected MsgInfoItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textInfo) {
        super(bindingComponent, root, localFieldCount);
        this.textInfo = textInfo;
    }

    public static MsgInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MsgInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast relies on the binding registered for item_msg_info being a subclass of this
        // type.
        return (MsgInfoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_info, parent, attachToParent, bindingComponent);
    }
}
