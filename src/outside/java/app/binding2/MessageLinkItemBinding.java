/*
 * Abstract data-binding class for the message link item layout, keeping the card root, divider and
 * icon as public final fields. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.item_msg_link and casts the result, so the layout must yield a binding of this type or
 * the cast fails.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class MessageLinkItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView imageIcon;

    /**
     * Called by the concrete subclass with the views it mapped; the binding component, root and
     * local field count go straight to ViewDataBinding.
     */
    protected MessageLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CardView cardRoot, View dividerView, ImageView imageIcon,
                                     TextView textLinkTitle, TextView textLinkContents) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.dividerView = dividerView;
        this.imageIcon = imageIcon;
    }

    @NonNull
    public static MessageLinkItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.item_msg_link with the given binding component.
     */
    @NonNull
    @Deprecated
    public static MessageLinkItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MessageLinkItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_link, root, attachToRoot, component);
    }
}
