/*
 * Binds the thirteen named views of the activity_ai_companion_play layout, among them a
 * ComposeView, a RecyclerView and an EditText, to final fields under a ConstraintLayout root.
 * inflate turns the layout resource into a view tree and passes it to bind. bind resolves each id
 * in turn, stops with a NullPointerException at the first missing one, and builds the instance
 * only after all are found. The binding holds nothing beyond these references, so each instance
 * matches the one tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * ViewBinding for activity_ai_companion_play.xml
 * This binder exposes the views referenced in the layout:
 *
 * - btnBack: ImageView
 * - btnGold: TextView
 * - btnOverflowMenu: ImageView
 * - btnSend: ImageView
 * - composeRemainingTime: ComposeView
 * - dividerBottom: View
 * - dividerTop: View
 * - editInput: EditText
 * - layoutInput: ConstraintLayout
 * - listMessage: RecyclerView
 * - textTitle: TextView
 * - toolbarPriviZaPlay: ConstraintLayout
 * - viewHideKeyboard: View
 */
public final class PriviZaPlayBinding {

    /**
     * The root is not looked up by id; bind takes the view it was given and casts it to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    public final ImageView btnBack;
    /**
     * Declared as a TextView although named as a button; bind requires the view with id btn_gold
     * to be a TextView or a subclass of it.
     */
    public final TextView btnGold;
    public final ImageView btnOverflowMenu;
    public final ImageView btnSend;
    public final ComposeView composeRemainingTime;
    /**
     * Both dividers and viewHideKeyboard are typed as plain View, so a view of any class with
     * their ids passes the type check.
     */
    public final View dividerBottom;
    public final View dividerTop;
    @NonNull
    public final EditText editInput;
    public final ConstraintLayout layoutInput;
    public final RecyclerView listMessage;
    public final TextView textTitle;
    /**
     * Bound to the view with id toolbar_ai_companion_play; the field name and the id differ, so
     * search the layout by the id.
     */
    public final ConstraintLayout toolbarPriviZaPlay;
    public final View viewHideKeyboard;

    private PriviZaPlayBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView btnBack,
            @NonNull TextView btnGold,
            @NonNull ImageView btnOverflowMenu,
            @NonNull ImageView btnSend,
            @NonNull ComposeView composeRemainingTime,
            @NonNull View dividerBottom,
            @NonNull View dividerTop,
            @NonNull EditText editInput,
            @NonNull ConstraintLayout layoutInput,
            @NonNull RecyclerView listMessage,
            @NonNull TextView textTitle,
            @NonNull ConstraintLayout toolbarPriviZaPlay,
            @NonNull View viewHideKeyboard
    ) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnGold = btnGold;
        this.btnOverflowMenu = btnOverflowMenu;
        this.btnSend = btnSend;
        this.composeRemainingTime = composeRemainingTime;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.editInput = editInput;
        this.layoutInput = layoutInput;
        this.listMessage = listMessage;
        this.textTitle = textTitle;
        this.toolbarPriviZaPlay = toolbarPriviZaPlay;
        this.viewHideKeyboard = viewHideKeyboard;
    }

    @NonNull
    public static PriviZaPlayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given so the root gets layout params generated from it, but attachToRoot
        // stays false so inflate returns the new root instead of parent; the optional addView
        // follows and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_ai_companion_play, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PriviZaPlayBinding bind(@NonNull View rootView) {
        // Resolve views using IDs declared in the layout
        ImageView viewBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        // Ids are read straight from R at each lookup; each check stops bind at the first absent
        // view, so with btn_back and btn_send both missing only btn_back is reported.
        if (viewBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_back));
        }
        TextView viewGold = ViewBindings.findChildViewById(rootView, R.id.btn_gold);
        if (viewGold == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_gold));
        }
        ImageView viewOverflow = ViewBindings.findChildViewById(rootView, R.id.btn_overflow_menu);
        if (viewOverflow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_overflow_menu));
        }
        ImageView viewSend = ViewBindings.findChildViewById(rootView, R.id.btn_send);
        if (viewSend == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_send));
        }
        ComposeView viewCompose = ViewBindings.findChildViewById(rootView, R.id.compose_remaining_time);
        if (viewCompose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_remaining_time));
        }
        View viewDividerBottom = ViewBindings.findChildViewById(rootView, R.id.divider_bottom);
        if (viewDividerBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_bottom));
        }
        View viewDividerTop = ViewBindings.findChildViewById(rootView, R.id.divider_top);
        if (viewDividerTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider_top));
        }
        // A view with id edit_input that is not an EditText, such as a plain TextView, fails with
        // ClassCastException on this assignment, before the null check runs.
        EditText viewInput = ViewBindings.findChildViewById(rootView, R.id.edit_input);
        if (viewInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.edit_input));
        }
        ConstraintLayout viewInputLayout = ViewBindings.findChildViewById(rootView, R.id.layout_input);
        if (viewInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_input));
        }
        RecyclerView viewList = ViewBindings.findChildViewById(rootView, R.id.list_message);
        if (viewList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list_message));
        }
        TextView viewTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (viewTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
        }
        ConstraintLayout viewToolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar_ai_companion_play);
        if (viewToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_ai_companion_play));
        }
        View viewHideKeyboard = ViewBindings.findChildViewById(rootView, R.id.view_hide_keyboard);
        if (viewHideKeyboard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_hide_keyboard));
        }

        // Arguments must match the constructor's parameter order exactly; several share a type
        // (three ImageViews, three Views, two TextViews, two ConstraintLayouts besides root), so a
        // swap would still compile but bind the wrong view.
        return new PriviZaPlayBinding(
                (ConstraintLayout) rootView,
                viewBack,
                viewGold,
                viewOverflow,
                viewSend,
                viewCompose,
                viewDividerBottom,
                viewDividerTop,
                viewInput,
                viewInputLayout,
                viewList,
                viewTitle,
                viewToolbar,
                viewHideKeyboard
        );
    }

    /**
     * Returns the view bind was given, the top of the tree that every field points into.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
