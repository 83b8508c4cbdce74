/*
 * Gives typed access to a layout whose ConstraintLayout root contains one TextView. inflate builds
 * the tree and passes its root to bind. bind finds the TextView by id and returns a binding over
 * both views, or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShortsPreviewMsgTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessageSentBody;

  private ItemShortsPreviewMsgTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMessageSentBody) {
    this.rootView = rootView;
    this.textMessageSentBody = textMessageSentBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsPreviewMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_shorts_preview_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsPreviewMsgTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.text_message_sent_body;
      TextView textMessageSentBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessageSentBody == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemShortsPreviewMsgTextBinding((ConstraintLayout) rootView, textMessageSentBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
