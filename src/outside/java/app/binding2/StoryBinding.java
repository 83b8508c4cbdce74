/*
 * Abstract binding for the fragment_story layout. It exposes two tab layouts, a regular ViewPager
 * and a NonSwipePager, and keeps a MainViewModel variable that a subclass sets through
 * setViewModel. inflate delegates to ViewDataBinding.inflateInternal and casts the result to this
 * type, which works only when the binding created for that layout extends this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel.MainViewModel;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.NonSwipePager;

public abstract class StoryBinding extends ViewDataBinding {
    public final TabLayout secondTabLayout;
    public final ViewPager pager;
    public final NonSwipePager nonSwipePager;
    protected MainViewModel viewModel;
    public final TabLayout tabLayout;


    /**
     * Views are matched by position. tabLayoutSecond becomes secondTabLayout, and
     * rootContentLayout is accepted but not stored.
     */
    protected StoryBinding(Object _bindingComponent, View _root, int _localFieldCount,NestedScrollView rootContentLayout, ViewPager pager, NonSwipePager nonSwipePager,
                           TabLayout tabLayout, TabLayout tabLayoutSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.nonSwipePager = nonSwipePager;
        this.tabLayout = tabLayout;
        this.secondTabLayout = tabLayoutSecond;
    }

    /**
     * Implementations store the view model in the protected viewModel field.
     */
    public abstract void setViewModel( MainViewModel viewModel);

    public static StoryBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates using DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StoryBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Adds the inflated view to root only when attachToRoot is true.
        return (StoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_story, root, attachToRoot, component);
    }

}
