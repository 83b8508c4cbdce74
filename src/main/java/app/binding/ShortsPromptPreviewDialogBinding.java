/*
 * Gives typed access to the fragment_shorts_prompt_preview_dialog layout: a back button, a next
 * button, a message list, a title and a toolbar container. There are two inflate overloads; the
 * one-argument form passes a null parent and never attaches, and both hand the new root to bind.
 * bind checks five IDs in order, throws a NullPointerException naming the first missing one, and
 * casts the root to ConstraintLayout only after all five are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/** Binding for the fragment_shorts_prompt_preview_dialog layout. */
public final class ShortsPromptPreviewDialogBinding {

    /**
     * Root of the bound tree; it is set once and returned unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnBack;
    public final TextView btnNext;
    /**
     * bind only finds this RecyclerView; the caller must attach an adapter and a layout manager
     * before it shows any messages.
     */
    public final RecyclerView listMessage;
    public final TextView shortsPlayerTitle;
    public final ConstraintLayout toolbarShortsFeed;

    private ShortsPromptPreviewDialogBinding(ConstraintLayout rootView, ImageView btnBack,
                                             TextView btnNext, RecyclerView listMessage,
                                             TextView shortsPlayerTitle,
                                             ConstraintLayout toolbarShortsFeed) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.listMessage = listMessage;
        this.shortsPlayerTitle = shortsPlayerTitle;
        this.toolbarShortsFeed = toolbarShortsFeed;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the root keeps
     * none until it is added somewhere; attaching is never attempted, which avoids addView on
     * null.
     */
    public static ShortsPromptPreviewDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShortsPromptPreviewDialogBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the new root
        // rather than parent, and bind searches the right tree.
        View root = inflater.inflate(R.layout.fragment_shorts_prompt_preview_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is limited to views under rootView and runs in field order, so only the first
     * missing ID is reported.
     */
    public static ShortsPromptPreviewDialogBinding bind(View rootView) {
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_back)));
        }
        TextView btnNext = ViewBindings.findChildViewById(rootView, R.id.btn_next);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_next)));
        }
        RecyclerView listMessage = ViewBindings.findChildViewById(rootView, R.id.list_message);
        if (listMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_message)));
        }
        TextView shortsPlayerTitle = ViewBindings.findChildViewById(rootView, R.id.shorts_player_title);
        if (shortsPlayerTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shorts_player_title)));
        }
        ConstraintLayout toolbarShortsFeed = ViewBindings.findChildViewById(rootView, R.id.toolbar_shorts_feed);
        if (toolbarShortsFeed == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar_shorts_feed)));
        }
        // The ConstraintLayout cast runs after every lookup passes, so a root of another class
        // fails here with a ClassCastException.
        return new ShortsPromptPreviewDialogBinding((ConstraintLayout) rootView, btnBack, btnNext, listMessage,
                shortsPlayerTitle, toolbarShortsFeed);
    }
}
