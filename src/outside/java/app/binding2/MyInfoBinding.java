/*
 * Holds the tab layout, header view and non-swiping pager of the fragment_myinfo layout as public
 * fields. The static inflate methods inflate that layout through either the default or a given
 * binding component and return the generated binding cast to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.NonSwipePager;

public abstract class MyInfoBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final View header;

    public final NonSwipePager pager;

    protected MyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, View header, NonSwipePager pager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }
    public static MyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                           Object component) {
        // The cast relies on the binding produced for fragment_myinfo being a MyInfoBinding.
        return (MyInfoBinding) inflateInternal(inflater, R.layout.fragment_myinfo, root, attachToRoot, component);
    }
}
