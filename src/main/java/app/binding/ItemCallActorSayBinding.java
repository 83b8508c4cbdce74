/*
 * Gives typed access to a layout whose ConstraintLayout root contains one TextView. inflate builds
 * the tree and hands its root to bind. bind finds the TextView by id and wraps both views, or
 * throws naming the id when it is missing.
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

public final class ItemCallActorSayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textActorSay;

  private ItemCallActorSayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textActorSay) {
    this.rootView = rootView;
    this.textActorSay = textActorSay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallActorSayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. Attaching is manual below, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_call_actor_say, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallActorSayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.text_actor_say;
      TextView textActorSay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorSay == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemCallActorSayBinding((ConstraintLayout) rootView, textActorSay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
