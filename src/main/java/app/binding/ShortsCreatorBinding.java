/*
 * Collects typed references to the fourteen views of the activity_shorts_creator layout: toolbar
 * controls, creator name and counts, a scroll container, a TabLayout and a ViewPager2. inflate
 * builds the tree from the layout resource and calls bind. bind first reads all ids into locals,
 * then resolves them one by one, throwing NullPointerException with the resource name at the first
 * missing view. Finally it wraps the ConstraintLayout root with the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka.R;

/**
 * ViewBinding implementation for activity_shorts_creator.xml.
 * Purpose: Provide typed access to all views declared in the layout.
 */
public final class ShortsCreatorBinding {

    // Root
    @NonNull
    private final ConstraintLayout root;

    // Public views (IDs from XML)
    @NonNull public final ImageView btnBack;
    /**
     * Every field is required by bind; removing any of these views from the layout makes bind
     * throw.
     */
    @NonNull public final ImageView btnOpenStoryEditor;
    @NonNull public final ConstraintLayout creatorInfoContainer;
    @NonNull public final LinearLayout creatorMetrics;
    @NonNull public final ImageView imgCheckNameCreated;
    /**
     * Bound separately from creatorInfoContainer; both are found by id anywhere under the root, so
     * bind does not check how they are nested.
     */
    @NonNull public final ScrollView scrollCreatorInfoContainer;
    @NonNull public final TextView shortsPlayerTitle;
    /**
     * TabLayout comes from the Material Components library; the view with this id must be that
     * class or a subclass of it.
     */
    @NonNull public final TabLayout tabCreatorShorts;
    /**
     * The like and view counts are plain TextViews; this class sets no text, so the caller formats
     * the numbers.
     */
    @NonNull public final TextView textCreatorLikeCount;
    @NonNull public final TextView textCreatorName;
    @NonNull public final TextView textCreatorViewCount;
    @NonNull public final TextView textNicknameRequired;
    @NonNull public final ConstraintLayout toolbarShortsCreator;
    /**
     * Like every field here, the pager is only located by this class, not configured.
     */
    @NonNull public final ViewPager2 viewPagerCreatorShorts;

    /**
     * Several parameters share a type (five TextViews, three ImageViews, three ConstraintLayouts
     * counting root), so an argument swap in bind would compile and bind the wrong view.
     */
    private ShortsCreatorBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView btnBack,
            @NonNull ImageView btnOpenStoryEditor,
            @NonNull ConstraintLayout creatorInfoContainer,
            @NonNull LinearLayout creatorMetrics,
            @NonNull ImageView imgCheckNameCreated,
            @NonNull ScrollView scrollCreatorInfoContainer,
            @NonNull TextView shortsPlayerTitle,
            @NonNull TabLayout tabCreatorShorts,
            @NonNull TextView textCreatorLikeCount,
            @NonNull TextView textCreatorName,
            @NonNull TextView textCreatorViewCount,
            @NonNull TextView textNicknameRequired,
            @NonNull ConstraintLayout toolbarShortsCreator,
            @NonNull ViewPager2 viewPagerCreatorShorts
    ) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnOpenStoryEditor = btnOpenStoryEditor;
        this.creatorInfoContainer = creatorInfoContainer;
        this.creatorMetrics = creatorMetrics;
        this.imgCheckNameCreated = imgCheckNameCreated;
        this.scrollCreatorInfoContainer = scrollCreatorInfoContainer;
        this.shortsPlayerTitle = shortsPlayerTitle;
        this.tabCreatorShorts = tabCreatorShorts;
        this.textCreatorLikeCount = textCreatorLikeCount;
        this.textCreatorName = textCreatorName;
        this.textCreatorViewCount = textCreatorViewCount;
        this.textNicknameRequired = textNicknameRequired;
        this.toolbarShortsCreator = toolbarShortsCreator;
        this.viewPagerCreatorShorts = viewPagerCreatorShorts;
    }

    @NonNull
    public static ShortsCreatorBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent supplies layout params for the inflated root while attachToRoot stays false,
        // so inflate returns the new root itself; the explicit addView needs a non-null parent
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_shorts_creator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * All fourteen ids are read into locals first, so each lookup and its error message use the
     * same value.
     */
    @NonNull
    public static ShortsCreatorBinding bind(@NonNull View root) {
        // IDs from XML
        final int btnBackId = R.id.btn_back;
        final int btnOpenStoryEditorId = R.id.btn_open_story_editor;
        final int creatorInfoContainerId = R.id.creator_info_container;
        final int creatorMetricsId = R.id.creator_metrics;
        final int imgCheckNameCreatedId = R.id.img_check_name_created;
        final int scrollCreatorInfoContainerId = R.id.scroll_creator_info_container;
        final int shortsPlayerTitleId = R.id.shorts_player_title;
        final int tabCreatorShortsId = R.id.tab_creator_shorts;
        final int textCreatorLikeCountId = R.id.text_creator_like_count;
        final int textCreatorNameId = R.id.text_creator_name;
        final int textCreatorViewCountId = R.id.text_creator_view_count;
        final int textNicknameRequiredId = R.id.text_nickname_required;
        final int toolbarShortsCreatorId = R.id.toolbar_shorts_creator;
        final int viewPagerCreatorShortsId = R.id.view_pager_creator_shorts;

        // Typed lookups with explicit failure messages
        ImageView btnBack = ViewBindings.findChildViewById(root, btnBackId);
        // Lookups follow the order of the ids; the first null ends bind, so with creator_metrics
        // and view_pager_creator_shorts both absent the message names only creator_metrics.
        if (btnBack == null) {
            // getResourceName turns the int id into a readable name of the form
            // package:id/btn_back for the failure message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(btnBackId));
        }
        ImageView btnOpenStoryEditor = ViewBindings.findChildViewById(root, btnOpenStoryEditorId);
        if (btnOpenStoryEditor == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(btnOpenStoryEditorId));
        }
        ConstraintLayout creatorInfoContainer = ViewBindings.findChildViewById(root, creatorInfoContainerId);
        if (creatorInfoContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(creatorInfoContainerId));
        }
        LinearLayout creatorMetrics = ViewBindings.findChildViewById(root, creatorMetricsId);
        if (creatorMetrics == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(creatorMetricsId));
        }
        ImageView imgCheckNameCreated = ViewBindings.findChildViewById(root, imgCheckNameCreatedId);
        if (imgCheckNameCreated == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(imgCheckNameCreatedId));
        }
        ScrollView scrollCreatorInfoContainer = ViewBindings.findChildViewById(root, scrollCreatorInfoContainerId);
        if (scrollCreatorInfoContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(scrollCreatorInfoContainerId));
        }
        TextView shortsPlayerTitle = ViewBindings.findChildViewById(root, shortsPlayerTitleId);
        if (shortsPlayerTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(shortsPlayerTitleId));
        }
        // If a view with id tab_creator_shorts exists but is not a TabLayout, the assignment casts
        // the generic result and throws ClassCastException instead of the missing-view message.
        TabLayout tabCreatorShorts = ViewBindings.findChildViewById(root, tabCreatorShortsId);
        if (tabCreatorShorts == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(tabCreatorShortsId));
        }
        TextView textCreatorLikeCount = ViewBindings.findChildViewById(root, textCreatorLikeCountId);
        if (textCreatorLikeCount == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(textCreatorLikeCountId));
        }
        TextView textCreatorName = ViewBindings.findChildViewById(root, textCreatorNameId);
        if (textCreatorName == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(textCreatorNameId));
        }
        TextView textCreatorViewCount = ViewBindings.findChildViewById(root, textCreatorViewCountId);
        if (textCreatorViewCount == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(textCreatorViewCountId));
        }
        TextView textNicknameRequired = ViewBindings.findChildViewById(root, textNicknameRequiredId);
        if (textNicknameRequired == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(textNicknameRequiredId));
        }
        ConstraintLayout toolbarShortsCreator = ViewBindings.findChildViewById(root, toolbarShortsCreatorId);
        if (toolbarShortsCreator == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(toolbarShortsCreatorId));
        }
        ViewPager2 viewPagerCreatorShorts = ViewBindings.findChildViewById(root, viewPagerCreatorShortsId);
        if (viewPagerCreatorShorts == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewPagerCreatorShortsId));
        }

        // The root cast comes last; a root that is not a ConstraintLayout throws
        // ClassCastException even after all fourteen children were found.
        return new ShortsCreatorBinding(
                (ConstraintLayout) root,
                btnBack,
                btnOpenStoryEditor,
                creatorInfoContainer,
                creatorMetrics,
                imgCheckNameCreated,
                scrollCreatorInfoContainer,
                shortsPlayerTitle,
                tabCreatorShorts,
                textCreatorLikeCount,
                textCreatorName,
                textCreatorViewCount,
                textNicknameRequired,
                toolbarShortsCreator,
                viewPagerCreatorShorts
        );
    }

    /**
     * Returns the ConstraintLayout given to bind, the top of the tree that all fields point into.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
