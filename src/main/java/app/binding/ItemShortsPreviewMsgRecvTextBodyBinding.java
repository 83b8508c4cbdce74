/*
 * Binds item_shorts_preview_msg_recv_text_body: a ConstraintLayout root holding a Guideline and
 * the received-message body text. bind requires both, checking guide_1 first, and otherwise throws
 * a NullPointerException with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemShortsPreviewMsgRecvTextBodyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is required even though it only positions other views, so a layout without
   * guide_1 cannot be bound.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final TextView textMessageRecvBody;

  private ItemShortsPreviewMsgRecvTextBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide1, @NonNull TextView textMessageRecvBody) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.textMessageRecvBody = textMessageRecvBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsPreviewMsgRecvTextBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_shorts_preview_msg_recv_text_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsPreviewMsgRecvTextBodyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guide_1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.text_message_recv_body;
      TextView textMessageRecvBody = ViewBindings.findChildViewById(rootView, id);
      if (textMessageRecvBody == null) {
        break missingId;
      }

      // Both lookups passed at this point. The root cast throws ClassCastException if the layout's
      // root type is no longer ConstraintLayout.
      return new ItemShortsPreviewMsgRecvTextBodyBinding((ConstraintLayout) rootView, guide1,
          textMessageRecvBody);
    }
    // If guide_1 is missing, the message names guide_1 and text_message_recv_body is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
