/*
 * Gives typed access to the twenty-one child views of the activity_vote layout, including its
 * scroll container, item list, zoomable description image and result panels. inflate creates the
 * tree and always passes it to bind; bind can also be used on a tree inflated elsewhere. bind
 * looks up each ID once, in field order, and throws a NullPointerException naming the first ID it
 * cannot find, so a built binding never holds a null field. The root is cast to ConstraintLayout
 * last, and getRoot exposes it for the caller to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalnelia.picka.R;

/** Binding for the activity_vote layout. */
public final class ActivityVoteBinding {

    /**
     * Root of the bound tree; it is set only by the constructor and read only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * The view fields are public and final, so callers read them directly, and each one keeps
     * pointing at the view bind found; their types must match the layout's view classes, or bind
     * fails with a ClassCastException when it assigns the lookup result.
     */
    public final ImageView btnBack;
    public final ImageView btnStoryShare;
    public final TextView btnVote;
    /**
     * Holds the view with ID divider_2; the field name drops the underscore, so search for
     * divider_2 when looking for it in the layout.
     */
    public final View divider2;
    public final ImageView imageTrophy;
    /**
     * Typed as the PhotoView library's view, so a layout that declares a plain ImageView under
     * image_vote_description fails in bind when the lookup result is assigned.
     */
    public final PhotoView imageVoteDescription;
    public final ConstraintLayout layoutBtnVote;
    public final ConstraintLayout layoutToolbar;
    public final ConstraintLayout layoutVote;
    public final ConstraintLayout layoutVoteInfo;
    public final ConstraintLayout layoutVoteResultHidden;
    /**
     * bind only finds this RecyclerView; no adapter or layout manager is attached here, so the
     * caller must set them before any items appear.
     */
    public final RecyclerView listVoteItem;
    public final NestedScrollView scrollVote;
    public final TextView textToolbarTitle;
    public final TextView textVoteDate;
    public final TextView textVoteDescription;
    public final TextView textVoteProgress;
    public final TextView textVoteResultDescription;
    public final TextView textVoteResultTitle;
    public final TextView textVoteTitle;
    public final View viewVoteBlur;

    /**
     * Private, so instances come only from bind after every argument has been checked for null;
     * the constructor itself copies the twenty-two references without checks.
     */
    private ActivityVoteBinding(ConstraintLayout rootView, ImageView btnBack,
                                ImageView btnStoryShare, TextView btnVote,
                                View divider2, ImageView imageTrophy,
                                PhotoView imageVoteDescription,
                                ConstraintLayout layoutBtnVote,
                                ConstraintLayout layoutToolbar, ConstraintLayout layoutVote,
                                ConstraintLayout layoutVoteInfo,
                                ConstraintLayout layoutVoteResultHidden,
                                RecyclerView listVoteItem, NestedScrollView scrollVote,
                                TextView textToolbarTitle, TextView textVoteDate,
                                TextView textVoteDescription, TextView textVoteProgress,
                                TextView textVoteResultDescription,
                                TextView textVoteResultTitle, TextView textVoteTitle,
                                View viewVoteBlur) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnStoryShare = btnStoryShare;
        this.btnVote = btnVote;
        this.divider2 = divider2;
        this.imageTrophy = imageTrophy;
        this.imageVoteDescription = imageVoteDescription;
        this.layoutBtnVote = layoutBtnVote;
        this.layoutToolbar = layoutToolbar;
        this.layoutVote = layoutVote;
        this.layoutVoteInfo = layoutVoteInfo;
        this.layoutVoteResultHidden = layoutVoteResultHidden;
        this.listVoteItem = listVoteItem;
        this.scrollVote = scrollVote;
        this.textToolbarTitle = textToolbarTitle;
        this.textVoteDate = textVoteDate;
        this.textVoteDescription = textVoteDescription;
        this.textVoteProgress = textVoteProgress;
        this.textVoteResultDescription = textVoteResultDescription;
        this.textVoteResultTitle = textVoteResultTitle;
        this.textVoteTitle = textVoteTitle;
        this.viewVoteBlur = viewVoteBlur;
    }

    /**
     * Returns the exact ConstraintLayout handed to bind, which is the object to pass on when the
     * whole screen is shown.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_vote and binds the result; if attachToParent is true while parent is null,
     * addView throws a NullPointerException after inflation has already happened.
     */
    public static ActivityVoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, because an attaching inflate
        // returns parent rather than the new root; passing parent still lets the inflater give the
        // root layout params suited to that parent.
        View root = inflater.inflate(R.layout.activity_vote, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own top view,
        // which is what bind must search.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup is scoped to rootView, so IDs such as btn_back that other layouts also use
     * resolve only to the view inside this tree; the checks run in field order, and the first
     * missing ID ends the method.
     */
    public static ActivityVoteBinding bind(View rootView) {
        ImageView btnBack = ViewBindings.findChildViewById(rootView, R.id.btn_back);
        // The exception text is the fixed prefix followed by the full resource name, so a crash
        // report points to the exact view that is absent.
        if (btnBack == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_back)));
        ImageView btnStoryShare = ViewBindings.findChildViewById(rootView, R.id.btn_story_share);
        if (btnStoryShare == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_story_share)));
        TextView btnVote = ViewBindings.findChildViewById(rootView, R.id.btn_vote);
        if (btnVote == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_vote)));
        View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider_2);
        if (divider2 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider_2)));
        ImageView imageTrophy = ViewBindings.findChildViewById(rootView, R.id.image_trophy);
        if (imageTrophy == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_trophy)));
        // The declared type PhotoView decides the checked cast applied to the lookup result, so a
        // type mismatch in the layout surfaces on this line as a ClassCastException.
        PhotoView imageVoteDescription = ViewBindings.findChildViewById(rootView, R.id.image_vote_description);
        if (imageVoteDescription == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_vote_description)));
        ConstraintLayout layoutBtnVote = ViewBindings.findChildViewById(rootView, R.id.layout_btn_vote);
        if (layoutBtnVote == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_btn_vote)));
        ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, R.id.layout_toolbar);
        if (layoutToolbar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_toolbar)));
        ConstraintLayout layoutVote = ViewBindings.findChildViewById(rootView, R.id.layout_vote);
        if (layoutVote == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_vote)));
        ConstraintLayout layoutVoteInfo = ViewBindings.findChildViewById(rootView, R.id.layout_vote_info);
        if (layoutVoteInfo == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_vote_info)));
        // Like every other lookup here, this view is required; the layout must contain
        // layout_vote_result_hidden even if the caller keeps it hidden, or binding fails.
        ConstraintLayout layoutVoteResultHidden = ViewBindings.findChildViewById(rootView, R.id.layout_vote_result_hidden);
        if (layoutVoteResultHidden == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_vote_result_hidden)));
        RecyclerView listVoteItem = ViewBindings.findChildViewById(rootView, R.id.list_vote_item);
        if (listVoteItem == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_vote_item)));
        NestedScrollView scrollVote = ViewBindings.findChildViewById(rootView, R.id.scroll_vote);
        if (scrollVote == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scroll_vote)));
        TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, R.id.text_toolbar_title);
        if (textToolbarTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_toolbar_title)));
        TextView textVoteDate = ViewBindings.findChildViewById(rootView, R.id.text_vote_date);
        if (textVoteDate == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_vote_date)));
        TextView textVoteDescription = ViewBindings.findChildViewById(rootView, R.id.text_vote_description);
        if (textVoteDescription == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_vote_description)));
        TextView textVoteProgress = ViewBindings.findChildViewById(rootView, R.id.text_vote_progress);
        if (textVoteProgress == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_vote_progress)));
        TextView textVoteResultDescription = ViewBindings.findChildViewById(rootView, R.id.text_vote_result_description);
        if (textVoteResultDescription == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_vote_result_description)));
        TextView textVoteResultTitle = ViewBindings.findChildViewById(rootView, R.id.text_vote_result_title);
        if (textVoteResultTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_vote_result_title)));
        TextView textVoteTitle = ViewBindings.findChildViewById(rootView, R.id.text_vote_title);
        if (textVoteTitle == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_vote_title)));
        // Last required lookup; once it passes, all twenty-one children are known to be non-null.
        View viewVoteBlur = ViewBindings.findChildViewById(rootView, R.id.view_vote_blur);
        if (viewVoteBlur == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_vote_blur)));
        // The ConstraintLayout cast comes only after all lookups succeed, so a root of another
        // type raises a ClassCastException here instead of a missing-view error.
        return new ActivityVoteBinding((ConstraintLayout) rootView, btnBack, btnStoryShare, btnVote, divider2,
                imageTrophy, imageVoteDescription, layoutBtnVote, layoutToolbar, layoutVote, layoutVoteInfo,
                layoutVoteResultHidden, listVoteItem, scrollVote, textToolbarTitle, textVoteDate,
                textVoteDescription, textVoteProgress, textVoteResultDescription, textVoteResultTitle,
                textVoteTitle, viewVoteBlur);
    }
}
