/*
 * Wraps the theme setting item layout, whose root is a LinearLayout, and holds its two required
 * child views as final fields. inflate creates and optionally attaches the tree, then bind checks
 * both ids in order and throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 테마 설정 아이템 Binding class
 */
public final class ThemeSettingItemBinding {

    /**
     * Unlike the other roots in this package, this one is a LinearLayout, so getRoot returns that
     * type and bind casts to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView modeText;

    private ThemeSettingItemBinding(@NonNull final LinearLayout rootView,
        @NonNull final View divider, @NonNull final TextView modeText
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.modeText = modeText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThemeSettingItemBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.item_theme_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThemeSettingItemBinding bind(
        @NonNull final View rootView
    ) {
        // id holds the view being looked up, so a missing one can be reported below.
        int id;
        missingId:
        {
            id = R.id.divider_1;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.text_mode;
            TextView modeText = ViewBindings.findChildViewById(rootView, id);
            if (modeText == null) {
                break missingId;
            }

            return new ThemeSettingItemBinding((LinearLayout) rootView, divider, modeText);
        }
        // Example: if divider_1 is present but text_mode is not, the message carries the full
        // resource name of text_mode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
