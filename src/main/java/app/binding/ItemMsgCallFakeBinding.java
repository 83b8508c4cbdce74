/*
 * Binds the call message item built from R.layout.item_msg_call_fake, exposing the call image,
 * body container and body text. inflate uses the parent for layout params only and then calls
 * bind. bind resolves image_call, layout_body and text_call_body in that order and throws naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMsgCallFakeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final TextView textCallBody;

  private ItemMsgCallFakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCall, @NonNull ConstraintLayout layoutBody,
      @NonNull TextView textCallBody) {
    this.rootView = rootView;
    this.imageCall = imageCall;
    this.layoutBody = layoutBody;
    this.textCallBody = textCallBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCallFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_call_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCallFakeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id holds the last id tried, so after a break the message names exactly the lookup that
    // returned null. Example: it names layout_body when the image is found but the body container
    // is not.
    missingId: {
      id = R.id.image_call;
      ImageView imageCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.layout_body;
      ConstraintLayout layoutBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.text_call_body;
      TextView textCallBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCallBody == null) {
        break missingId;
      }

      // Construction happens only once all three lookups succeed. The root cast here throws
      // ClassCastException for any other root type.
      return new ItemMsgCallFakeBinding((ConstraintLayout) rootView, imageCall, layoutBody,
          textCallBody);
    }
    // getResourceName expands the id into package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
