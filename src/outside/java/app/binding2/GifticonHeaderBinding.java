/*
 * Declares the binding for the item_inventory_gifticon_header layout and exposes its root layout
 * and its title and value text views. Callers get an instance through inflate, which passes the
 * layout id to the data binding library and casts the result to this type, so the concrete binding
 * the library creates for that layout must extend this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class GifticonHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    protected GifticonHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull ConstraintLayout rootLayout
            , @NonNull TextView titleText
            , @NonNull TextView valueText
    ) {
        // localFieldCount goes to the library as the number of observed fields the concrete
        // binding may register.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static GifticonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the library's default binding component, so
        // callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GifticonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GifticonHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inventory_gifticon_header, root, attachToRoot, bindingComponent);
    }

}
