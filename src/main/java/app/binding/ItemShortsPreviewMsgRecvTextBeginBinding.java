/*
 * Holds typed references to a circular profile image and two text labels in a ConstraintLayout
 * item. inflate builds the item from its resource and passes it to bind. bind finds the three
 * children by id in field order and hands them, with the root, to the private constructor,
 * throwing with the resource name of the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemShortsPreviewMsgRecvTextBeginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textMessageRecvBody;

  /**
   * Private so only bind, after its null checks, creates instances.
   */
  private ItemShortsPreviewMsgRecvTextBeginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageProfile, @NonNull TextView textActorName,
      @NonNull TextView textMessageRecvBody) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.textActorName = textActorName;
    this.textMessageRecvBody = textMessageRecvBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsPreviewMsgRecvTextBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shorts_preview_msg_recv_text_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root and children of the declared classes; either mismatch throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemShortsPreviewMsgRecvTextBeginBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.image_profile;
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_message_recv_body;
      TextView textMessageRecvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessageRecvBody == null) {
        break missingId;
      }

      // Reached only after all three lookups returned a view.
      return new ItemShortsPreviewMsgRecvTextBeginBinding((ConstraintLayout) rootView, imageProfile,
          textActorName, textMessageRecvBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
