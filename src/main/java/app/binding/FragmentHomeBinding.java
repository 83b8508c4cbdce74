/*
 * Gives typed access to the fragment_home layout's views: the vote banner, the room list, the
 * empty-list panel, a ComposeView and a reconnect notice. inflate creates the tree and passes it
 * to bind, which resolves nine IDs under the root and throws a NullPointerException naming the
 * first one it cannot find. Ten view fields are filled, because layoutRoot is not looked up but is
 * the root itself, cast to ConstraintLayout. getRoot and layoutRoot therefore return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/** Binding for the fragment_home layout. */
public final class FragmentHomeBinding {

    /**
     * Root of the bound tree; it is the same object that layoutRoot holds.
     */
    private final ConstraintLayout rootView;

    public final CardView cardVoteBanner;
    /**
     * bind only locates this ComposeView; nothing here gives it content, so the caller must do
     * that before it draws anything.
     */
    public final ComposeView composeShimmer;
    public final Guideline guideBottomBanner;
    public final ImageView imageIcChat;
    public final ImageView imageVoteBanner;
    public final ConstraintLayout layoutChatListEmpty;
    /**
     * Set from the root rather than found by ID, so it is never a child view and always equals
     * getRoot().
     */
    public final ConstraintLayout layoutRoot;
    public final ConstraintLayout layoutVoteBanner;
    public final RecyclerView listRoom;
    public final TextView textReconnectNotice;

    /**
     * Private, so instances come only from bind, where rootView is passed for both rootView and
     * layoutRoot.
     */
    private FragmentHomeBinding(ConstraintLayout rootView, CardView cardVoteBanner,
                                ComposeView composeShimmer, Guideline guideBottomBanner,
                                ImageView imageIcChat, ImageView imageVoteBanner,
                                ConstraintLayout layoutChatListEmpty,
                                ConstraintLayout layoutRoot,
                                ConstraintLayout layoutVoteBanner, RecyclerView listRoom,
                                TextView textReconnectNotice) {
        this.rootView = rootView;
        this.cardVoteBanner = cardVoteBanner;
        this.composeShimmer = composeShimmer;
        this.guideBottomBanner = guideBottomBanner;
        this.imageIcChat = imageIcChat;
        this.imageVoteBanner = imageVoteBanner;
        this.layoutChatListEmpty = layoutChatListEmpty;
        this.layoutRoot = layoutRoot;
        this.layoutVoteBanner = layoutVoteBanner;
        this.listRoom = listRoom;
        this.textReconnectNotice = textReconnectNotice;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_home and binds it; when attachToParent is true, parent must be non-null,
     * or addView throws a NullPointerException.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root, not parent, while parent
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Nine lookups run in field order, each limited to views under rootView; the first missing ID
     * throws, and the rest are not checked.
     */
    public static FragmentHomeBinding bind(View rootView) {
        CardView cardVoteBanner = ViewBindings.findChildViewById(rootView, R.id.card_vote_banner);
        if (cardVoteBanner == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.card_vote_banner)));
        ComposeView composeShimmer = ViewBindings.findChildViewById(rootView, R.id.compose_shimmer);
        if (composeShimmer == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.compose_shimmer)));
        Guideline guideBottomBanner = ViewBindings.findChildViewById(rootView, R.id.guide_bottom_banner);
        if (guideBottomBanner == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guide_bottom_banner)));
        ImageView imageIcChat = ViewBindings.findChildViewById(rootView, R.id.image_ic_chat);
        if (imageIcChat == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_ic_chat)));
        ImageView imageVoteBanner = ViewBindings.findChildViewById(rootView, R.id.image_vote_banner);
        if (imageVoteBanner == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_vote_banner)));
        ConstraintLayout layoutChatListEmpty = ViewBindings.findChildViewById(rootView, R.id.layout_chat_list_empty);
        if (layoutChatListEmpty == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_chat_list_empty)));
        ConstraintLayout layoutVoteBanner = ViewBindings.findChildViewById(rootView, R.id.layout_vote_banner);
        if (layoutVoteBanner == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_vote_banner)));
        RecyclerView listRoom = ViewBindings.findChildViewById(rootView, R.id.list_room);
        if (listRoom == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_room)));
        TextView textReconnectNotice = ViewBindings.findChildViewById(rootView, R.id.text_reconnect_notice);
        if (textReconnectNotice == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_reconnect_notice)));
        // Both ConstraintLayout casts of rootView happen only after all lookups pass, so a root of
        // another type fails here with a ClassCastException.
        return new FragmentHomeBinding((ConstraintLayout) rootView, cardVoteBanner, composeShimmer,
                guideBottomBanner, imageIcChat, imageVoteBanner, layoutChatListEmpty, (ConstraintLayout) rootView,
                layoutVoteBanner, listRoom, textReconnectNotice);
    }
}
