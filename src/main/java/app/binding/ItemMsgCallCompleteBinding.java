/*
 * Binds a message item layout with a call icon, a body ConstraintLayout and a body TextView.
 * inflate builds R.layout.item_msg_call_complete, and bind resolves the three ids in order. It
 * returns a binding or throws with the name of the first id not found. ItemMsgCallFakeBinding uses
 * the same three ids and field types and differs in the layout it inflates.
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

public final class ItemMsgCallCompleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final TextView textCallBody;

  private ItemMsgCallCompleteBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMsgCallCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the view is added only on request. With attachToParent
    // true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_call_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgCallCompleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Order matters for the message: if both image_call and text_call_body are absent, the error
    // names image_call, since it is checked first.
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

      // The root is cast last, so a non-ConstraintLayout root throws ClassCastException after all
      // three children were found.
      return new ItemMsgCallCompleteBinding((ConstraintLayout) rootView, imageCall, layoutBody,
          textCallBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
