/*
 * Binds activity_shorts_editor: inflate builds it and bind resolves 23 child views one after
 * another in a fixed order, ending in a constructor that stores them with the root. Each step
 * first sets id and then searches, and a null result skips every later step, so the
 * NullPointerException at the end names the first absent id. Callers reach the views through the
 * public fields; getRoot returns the root that bind received, which must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ShortsEditorBinding {
    private final ConstraintLayout rootView;

    public final ImageView btnAddCast;

    public final ImageView btnBack;

    /**
     * Typed as LinearLayout; a view of another class under btn_input_mode fails the assignment in
     * bind with a ClassCastException. btnSend is typed the same way.
     */
    public final LinearLayout btnInputMode;

    public final TextView btnNext;

    public final LinearLayout btnSend;

    /**
     * The three dividers are plain View fields, so the lookup accepts any widget class under those
     * ids and never raises a ClassCastException.
     */
    public final View dividerActorInput;

    public final View dividerInputBottom;

    public final View dividerInputTop;

    /**
     * The only EditText in the binding; bind fails on it with a ClassCastException if edit_input
     * is some other widget.
     */
    public final EditText editInput;

    public final ImageView imageInputType;

    public final ImageView imageSend;

    public final ConstraintLayout layoutAppbar;

    public final LinearLayout layoutEmoji;

    /**
     * A FrameLayout found by id under the root, separate from the root itself.
     */
    public final FrameLayout layoutFragment;

    public final ConstraintLayout layoutInput;

    /**
     * listActor, listEmoji and listMessage are separate RecyclerViews, each found by its own id,
     * and all three must be present for bind to return.
     */
    public final RecyclerView listActor;

    public final RecyclerView listEmoji;

    public final RecyclerView listMessage;

    /**
     * Plain View like progressBarMax, so the lookup accepts any widget class under progress_bar.
     */
    public final View progressBar;

    public final View progressBarMax;

    /**
     * Typed as the androidx NestedScrollView; a platform ScrollView under scroll_actor_list would
     * fail the typed assignment in bind.
     */
    public final NestedScrollView scrollActorList;

    public final TextView textTitle;

    /**
     * Plain View, found last, so its id is the one named in the error only when all 22 earlier
     * lookups have succeeded.
     */
    public final View viewDim;

    /**
     * Takes the root first and then the 23 children in the same order bind looks them up. Several
     * arguments share a type such as View or RecyclerView, so swapping two of them would still
     * compile.
     */
    private ShortsEditorBinding(ConstraintLayout rootView, ImageView btnAddCast, ImageView btnBack,
            LinearLayout btnInputMode, TextView btnNext, LinearLayout btnSend,
            View dividerActorInput, View dividerInputBottom, View dividerInputTop,
            EditText editInput, ImageView imageInputType, ImageView imageSend,
            ConstraintLayout layoutAppbar, LinearLayout layoutEmoji, FrameLayout layoutFragment,
            ConstraintLayout layoutInput, RecyclerView listActor, RecyclerView listEmoji,
            RecyclerView listMessage, View progressBar, View progressBarMax,
            NestedScrollView scrollActorList, TextView textTitle, View viewDim) {
        this.rootView = rootView;
        this.btnAddCast = btnAddCast;
        this.btnBack = btnBack;
        this.btnInputMode = btnInputMode;
        this.btnNext = btnNext;
        this.btnSend = btnSend;
        this.dividerActorInput = dividerActorInput;
        this.dividerInputBottom = dividerInputBottom;
        this.dividerInputTop = dividerInputTop;
        this.editInput = editInput;
        this.imageInputType = imageInputType;
        this.imageSend = imageSend;
        this.layoutAppbar = layoutAppbar;
        this.layoutEmoji = layoutEmoji;
        this.layoutFragment = layoutFragment;
        this.layoutInput = layoutInput;
        this.listActor = listActor;
        this.listEmoji = listEmoji;
        this.listMessage = listMessage;
        this.progressBar = progressBar;
        this.progressBarMax = progressBarMax;
        this.scrollActorList = scrollActorList;
        this.textTitle = textTitle;
        this.viewDim = viewDim;
    }

    public static ShortsEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps bind's input equal to the layout root; attaching
        // with a null parent would throw at addView.
        View view = inflater.inflate(R.layout.activity_shorts_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShortsEditorBinding bind(View view) {
        // Tracks the id of the lookup in progress; it is declared outside the labeled block so the
        // throw below can read it.
        int id;
        // The labeled block has no break; a failed check simply skips the remaining nested ifs and
        // falls out of the block to the throw.
        missingId: {
            id = R.id.btn_add_cast;
            // Looked up first, so an absent btn_add_cast is reported even when many later ids are
            // also missing.
            ImageView btnAddCast = ViewBindings.findChildViewById(view, id);
            if (btnAddCast != null) {
                id = R.id.btn_back;
                // If btn_back is absent, this call returns null and the if below is skipped. The
                // throw then reports btn_back, and the btn_add_cast view already found is dropped.
                ImageView btnBack = ViewBindings.findChildViewById(view, id);
                if (btnBack != null) {
                    id = R.id.btn_input_mode;
                    LinearLayout btnInputMode = ViewBindings.findChildViewById(view, id);
                    if (btnInputMode != null) {
                        id = R.id.btn_next;
                        TextView btnNext = ViewBindings.findChildViewById(view, id);
                        if (btnNext != null) {
                            id = R.id.btn_send;
                            LinearLayout btnSend = ViewBindings.findChildViewById(view, id);
                            if (btnSend != null) {
                                id = R.id.divider_actor_input;
                                View dividerActorInput = ViewBindings.findChildViewById(view, id);
                                if (dividerActorInput != null) {
                                    id = R.id.divider_input_bottom;
                                    View dividerInputBottom = ViewBindings.findChildViewById(view, id);
                                    if (dividerInputBottom != null) {
                                        id = R.id.divider_input_top;
                                        View dividerInputTop = ViewBindings.findChildViewById(view, id);
                                        if (dividerInputTop != null) {
                                            id = R.id.edit_input;
                                            // The result is assigned to an EditText, so a view of
                                            // another class under edit_input throws a
                                            // ClassCastException here instead of producing null.
                                            EditText editInput = ViewBindings.findChildViewById(view, id);
                                            if (editInput != null) {
                                                id = R.id.image_input_type;
                                                ImageView imageInputType = ViewBindings.findChildViewById(view, id);
                                                if (imageInputType != null) {
                                                    id = R.id.image_send;
                                                    ImageView imageSend = ViewBindings.findChildViewById(view, id);
                                                    if (imageSend != null) {
                                                        id = R.id.layout_appbar;
                                                        ConstraintLayout layoutAppbar = ViewBindings.findChildViewById(view, id);
                                                        if (layoutAppbar != null) {
                                                            id = R.id.layout_emoji;
                                                            LinearLayout layoutEmoji = ViewBindings.findChildViewById(view, id);
                                                            if (layoutEmoji != null) {
                                                                id = R.id.layout_fragment;
                                                                FrameLayout layoutFragment = ViewBindings.findChildViewById(view, id);
                                                                if (layoutFragment != null) {
                                                                    id = R.id.layout_input;
                                                                    // layout_input and layout_appbar are both
                                                                    // ConstraintLayouts looked up by id, distinct from
                                                                    // the root ConstraintLayout passed to the
                                                                    // constructor.
                                                                    ConstraintLayout layoutInput = ViewBindings.findChildViewById(view, id);
                                                                    if (layoutInput != null) {
                                                                        id = R.id.list_actor;
                                                                        // From here three RecyclerViews are looked up in
                                                                        // order; if list_emoji is missing, id has just been
                                                                        // set to R.id.list_emoji and that name appears in
                                                                        // the message.
                                                                        RecyclerView listActor = ViewBindings.findChildViewById(view, id);
                                                                        if (listActor != null) {
                                                                            id = R.id.list_emoji;
                                                                            RecyclerView listEmoji = ViewBindings.findChildViewById(view, id);
                                                                            if (listEmoji != null) {
                                                                                id = R.id.list_message;
                                                                                RecyclerView listMessage = ViewBindings.findChildViewById(view, id);
                                                                                if (listMessage != null) {
                                                                                    id = R.id.progress_bar;
                                                                                    View progressBar = ViewBindings.findChildViewById(view, id);
                                                                                    if (progressBar != null) {
                                                                                        id = R.id.progress_bar_max;
                                                                                        View progressBarMax = ViewBindings.findChildViewById(view, id);
                                                                                        if (progressBarMax != null) {
                                                                                            id = R.id.scroll_actor_list;
                                                                                            NestedScrollView scrollActorList = ViewBindings.findChildViewById(view, id);
                                                                                            if (scrollActorList != null) {
                                                                                                id = R.id.text_title;
                                                                                                TextView textTitle = ViewBindings.findChildViewById(view, id);
                                                                                                if (textTitle != null) {
                                                                                                    id = R.id.view_dim;
                                                                                                    View viewDim = ViewBindings.findChildViewById(view, id);
                                                                                                    if (viewDim != null) {
                                                                                                        // Reached only when all 23 lookups returned
                                                                                                        // non-null, which lets callers use the fields
                                                                                                        // without null checks.
                                                                                                        return new ShortsEditorBinding((ConstraintLayout) view, btnAddCast, btnBack, btnInputMode, btnNext, btnSend, dividerActorInput, dividerInputBottom, dividerInputTop, editInput, imageInputType, imageSend, layoutAppbar, layoutEmoji, layoutFragment, layoutInput, listActor, listEmoji, listMessage, progressBar, progressBarMax, scrollActorList, textTitle, viewDim);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first eight lookups succeed and edit_input is absent, id still holds
        // R.id.edit_input here, so the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, stored directly in the
     * constructor.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
