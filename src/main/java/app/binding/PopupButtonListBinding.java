/*
 * Binds popup_button_list, a ScrollView root containing a ConstraintLayout with three TextView
 * buttons and two dividers. bind resolves six children in a fixed order and throws a
 * NullPointerException naming the first absent id. The one-argument inflate serves callers that
 * have no parent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class PopupButtonListBinding {
    private final ScrollView rootView;

    public final TextView btnBottom;

    public final TextView btnMiddle;

    public final TextView btnOk;

    /**
     * Typed as plain View, so any widget under divider_1 passes the lookup; the same holds for
     * divider2.
     */
    public final View divider1;

    public final View divider2;

    /**
     * Unlike the layout fields in some other bindings here, this is a descendant found by id, not
     * the ScrollView root.
     */
    public final ConstraintLayout layoutRoot;

    private PopupButtonListBinding(ScrollView rootView, TextView btnBottom, TextView btnMiddle,
            TextView btnOk, View divider1, View divider2, ConstraintLayout layoutRoot) {
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.btnMiddle = btnMiddle;
        this.btnOk = btnOk;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.layoutRoot = layoutRoot;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the root gets no layout params
     * generated from a parent. The three-argument form called with a null parent must likewise
     * keep attachToParent false.
     */
    public static PopupButtonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.popup_button_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PopupButtonListBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.btn_bottom;
            // Typed lookup: if the view under btn_bottom exists but is not a TextView, the
            // assignment fails with a ClassCastException rather than the missing-view error below.
            TextView btnBottom = ViewBindings.findChildViewById(view, id);
            if (btnBottom != null) {
                id = R.id.btn_middle;
                TextView btnMiddle = ViewBindings.findChildViewById(view, id);
                if (btnMiddle != null) {
                    id = R.id.btn_ok;
                    TextView btnOk = ViewBindings.findChildViewById(view, id);
                    if (btnOk != null) {
                        id = R.id.divider_1;
                        View divider1 = ViewBindings.findChildViewById(view, id);
                        if (divider1 != null) {
                            id = R.id.divider_2;
                            View divider2 = ViewBindings.findChildViewById(view, id);
                            if (divider2 != null) {
                                id = R.id.layout_root;
                                ConstraintLayout layoutRoot = ViewBindings.findChildViewById(view, id);
                                if (layoutRoot != null) {
                                    return new PopupButtonListBinding((ScrollView) view, btnBottom, btnMiddle, btnOk, divider1, divider2, layoutRoot);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
