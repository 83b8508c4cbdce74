/*
 * Abstract binding for the item_save_exprienced layout. That item view has a profile image,
 * indicators, gifticon and description areas, and title, contents, expiry and value texts. It
 * declares two data variables, a Boolean experienced flag and a LorvoLin item, held in protected
 * fields that the concrete subclass's setters fill. The constructor stores the views it receives,
 * and inflate builds the registered binding through ViewDataBinding.inflateInternal with the
 * default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

import com.jalnelia.picka_english.ui.model.LorvoLin;

public abstract class SaveExperiencedItemBinding extends ViewDataBinding {
    /**
     * This is a boxed Boolean, so it can be null as well as true or false; nothing in this class
     * assigns it.
     */
    protected Boolean experienced;
    protected LorvoLin item;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final ImageView imageProfile;
    public final ImageView imageIndicator1;
    public final ImageView imageIndicator2;
    public final ConstraintLayout layoutGifticon;
    public final ConstraintLayout layoutDescription;
    public final TextView textTitle;
    public final TextView textContents;
    public final TextView textExpiredTime;
    public final TextView textValue;

    /**
     * The views arrive by position; the two guidelines and the two extra layouts are accepted but
     * not stored.
     */
    protected SaveExperiencedItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, View divider, Guideline guidelineStart, Guideline guidelineEnd, ImageView imageProfile, ImageView imageIndicator1, ImageView imageIndicator2, ConstraintLayout layoutGifticon, ConstraintLayout layoutDescription, ConstraintLayout layoutGifticonExtra, ConstraintLayout layoutDescriptionExtra, TextView textTitle, TextView textContents, TextView textExpiredTime, TextView textValue) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.imageProfile = imageProfile;
        this.imageIndicator1 = imageIndicator1;
        this.imageIndicator2 = imageIndicator2;
        this.layoutGifticon = layoutGifticon;
        this.layoutDescription = layoutDescription;
        this.textTitle = textTitle;
        this.textContents = textContents;
        this.textExpiredTime = textExpiredTime;
        this.textValue = textValue;
    }

    public abstract void setExperienced(Boolean experienced);

    public abstract void setItem(LorvoLin item);

    public static SaveExperiencedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveExperiencedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast needs the binding registered for item_save_exprienced to extend this class.
        return (SaveExperiencedItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_save_exprienced, parent, attachToParent, bindingComponent);
    }
}
