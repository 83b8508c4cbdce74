/*
 * Abstract binding for the activity_reward_video_ad layout. It exposes the icon, title, divider,
 * indicators and four labels as public fields. It also declares four data variables, a
 * PowerViewModel and lists of ids, names and urls, whose setters a concrete subclass implements.
 * The views arrive through the protected constructor, and inflate builds the registered binding
 * for the layout with the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

import app.power.PowerViewModel;

import java.util.List;

public abstract class RewardVideoAdBinding extends ViewDataBinding {
    public final ImageView imageIcon;
    public final TextView textTitle;
    public final View divider;
    public final ImageView imageIndicator1;
    public final ImageView imageIndicator2;
    public final TextView textLabel1;
    public final TextView textLabel2;
    public final TextView textLabel3;
    public final TextView textLabel4;
    /**
     * Protected holders for the bound variables; nothing in this class assigns them, so they get
     * their values only through the subclass's setters.
     */
    protected PowerViewModel viewModel;
    protected List<Integer> ids;
    protected List<String> names;
    protected List<String> urls;

    /**
     * The guideline, constraint layout and toolbar arguments are accepted so the constructor
     * matches the layout, but they are not stored as fields.
     */
    protected RewardVideoAdBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageIcon, TextView textTitle, View divider, Guideline guideline, ImageView imageIndicator1, ImageView imageIndicator2, ConstraintLayout constraintLayout, TextView textLabel1, TextView textLabel2, TextView textLabel3, TextView textLabel4, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.divider = divider;
        this.imageIndicator1 = imageIndicator1;
        this.imageIndicator2 = imageIndicator2;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
    }

    public abstract void setNames(List<String> names);

    public abstract void setIds(List<Integer> ids);

    public abstract void setViewModel(PowerViewModel viewModel);

    public abstract void setUrls(List<String> urls);

    public static RewardVideoAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RewardVideoAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding registered for activity_reward_video_ad extends this
        // class.
        return (RewardVideoAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reward_video_ad, parent, attachToParent, bindingComponent);
    }
}
