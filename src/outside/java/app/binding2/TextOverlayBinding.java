/*
 * Abstract holder for five views of a text overlay: four text views and one icon. A subclass
 * supplies them through the protected constructor, because this type does no inflation or lookup
 * of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOverlayBinding extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final ImageView iconImage;
    public final TextView footerText;

    /**
     * Views are stored in the same order they are passed; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected TextOverlayBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, TextView subtitleText, TextView bodyText, ImageView iconImage,
            TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }


}
