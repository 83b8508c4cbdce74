/*
 * Abstract base for the gifticon detail screen binding. It exposes the cancel and use buttons,
 * dividers, icon, top layout and text views as final public fields for callers to read. A subclass
 * locates the views and supplies them through the protected constructor. That constructor forwards
 * the binding component, root and local field count to ViewDataBinding and keeps eleven of the
 * views it is given.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GifticonDetailBinding extends ViewDataBinding {
    public final ImageView btnCancel;
    public final TextView btnUse;
    public final View divider1;
    public final View divider2;
    public final ImageView imageIcon;
    public final ConstraintLayout layoutTop;
    public final TextView textExpiredTime;
    public final TextView textGifticonValue;
    public final TextView textGifticonWarning;
    public final TextView textType;
    public final TextView textValue;

    /**
     * The parameter order must match the subclass call exactly, because all views arrive by
     * position and several share a type; swapping two TextView arguments, such as textType and
     * textValue, still compiles but binds the wrong views.
     */
    protected GifticonDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnCancel, TextView btnUse, View divider1, View divider2, Guideline guide1, Guideline guide2, Guideline guide3, ImageView imageCameraProfileBackground, ImageView imageIcon, ImageView imageIndicator1, ImageView imageIndicator2, ConstraintLayout layoutTop, ConstraintLayout layoutGifticon, ConstraintLayout layoutGifticonConstraints, ConstraintLayout layoutGifticonDescription, LinearLayout layoutGifticonWarning, ConstraintLayout layoutTopContainer, LinearLayout layoutValidityWarning, TextView textExpiredTime, TextView textGifticonValue, TextView textGifticonWarning, TextView textType, TextView textValidityWarning, TextView textValue) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnUse = btnUse;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.imageIcon = imageIcon;
        this.layoutTop = layoutTop;
        this.textExpiredTime = textExpiredTime;
        this.textGifticonValue = textGifticonValue;
        this.textGifticonWarning = textGifticonWarning;
        this.textType = textType;
        this.textValue = textValue;
    }

}
