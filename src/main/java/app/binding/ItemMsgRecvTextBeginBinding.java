/*
 * Gives typed access to the nine child views of the item_msg_recv_text_begin layout: the profile
 * image, the sender name, the message body and time, the typing indicator, an undo button and
 * three dim overlays. inflate creates the tree and always hands it to bind. bind checks each ID
 * under the root in field order, throws a NullPointerException naming the first missing one, and
 * casts the root to ConstraintLayout only after all nine are found. getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsDotProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

/** The first text bubble of a received message. */
public final class ItemMsgRecvTextBeginBinding {

    /**
     * Root of the bound tree; it is set once by the constructor and exposed only by getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnUndo;
    /**
     * Typed as the CircleImageView library class, so the layout's image_profile view must be that
     * class or a subclass, or bind throws a ClassCastException.
     */
    public final CircleImageView imageProfile;
    /**
     * Declared with the project's own ShortsDotProgressBar type, so the layout_typing view must be
     * of that type for the assignment in bind to succeed.
     */
    public final ShortsDotProgressBar layoutTyping;
    public final TextView textActorName;
    public final TextView textMessageRecvBody;
    public final TextView textMessageRecvTime;
    /**
     * The three dim fields are plain Views, so any view class in the layout satisfies them; bind
     * still requires all three IDs to be present.
     */
    public final View viewDimBody;
    public final View viewDimProfile;
    public final View viewDimTyping;

    /**
     * Private, so every instance comes from bind, after all nine references have been checked for
     * null.
     */
    private ItemMsgRecvTextBeginBinding(ConstraintLayout rootView, ImageView btnUndo,
                                        CircleImageView imageProfile,
                                        ShortsDotProgressBar layoutTyping,
                                        TextView textActorName, TextView textMessageRecvBody,
                                        TextView textMessageRecvTime, View viewDimBody,
                                        View viewDimProfile, View viewDimTyping) {
        this.rootView = rootView;
        this.btnUndo = btnUndo;
        this.imageProfile = imageProfile;
        this.layoutTyping = layoutTyping;
        this.textActorName = textActorName;
        this.textMessageRecvBody = textMessageRecvBody;
        this.textMessageRecvTime = textMessageRecvTime;
        this.viewDimBody = viewDimBody;
        this.viewDimProfile = viewDimProfile;
        this.viewDimTyping = viewDimTyping;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one call; if attachToParent is true, parent must be non-null, or
     * addView throws a NullPointerException.
     */
    public static ItemMsgRecvTextBeginBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than parent, which is
        // what bind must search; parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_msg_recv_text_begin, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups are scoped to rootView, so IDs reused by other layouts, such as image_profile, match
     * only this tree's views; the first missing ID throws and ends the method.
     */
    public static ItemMsgRecvTextBeginBinding bind(View rootView) {
        ImageView btnUndo = ViewBindings.findChildViewById(rootView, R.id.btn_undo);
        if (btnUndo == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_undo)));
        CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, R.id.image_profile);
        if (imageProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_profile)));
        ShortsDotProgressBar layoutTyping = ViewBindings.findChildViewById(rootView, R.id.layout_typing);
        if (layoutTyping == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_typing)));
        TextView textActorName = ViewBindings.findChildViewById(rootView, R.id.text_actor_name);
        if (textActorName == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_actor_name)));
        TextView textMessageRecvBody = ViewBindings.findChildViewById(rootView, R.id.text_message_recv_body);
        if (textMessageRecvBody == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_message_recv_body)));
        TextView textMessageRecvTime = ViewBindings.findChildViewById(rootView, R.id.text_message_recv_time);
        if (textMessageRecvTime == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text_message_recv_time)));
        View viewDimBody = ViewBindings.findChildViewById(rootView, R.id.view_dim_body);
        if (viewDimBody == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_dim_body)));
        View viewDimProfile = ViewBindings.findChildViewById(rootView, R.id.view_dim_profile);
        if (viewDimProfile == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_dim_profile)));
        View viewDimTyping = ViewBindings.findChildViewById(rootView, R.id.view_dim_typing);
        if (viewDimTyping == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.view_dim_typing)));
        // The root cast happens only after all lookups succeed, so a root of the wrong class fails
        // here with a ClassCastException, not as a missing view.
        return new ItemMsgRecvTextBeginBinding((ConstraintLayout) rootView, btnUndo, imageProfile, layoutTyping,
                textActorName, textMessageRecvBody, textMessageRecvTime, viewDimBody, viewDimProfile,
                viewDimTyping);
    }
}
