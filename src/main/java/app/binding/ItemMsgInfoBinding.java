/*
 * Holds a typed reference to a single text label inside a ConstraintLayout item. inflate builds
 * the item and passes it to bind, which finds the label by id and treats the root itself as the
 * container field, so container and getRoot return the same object.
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

public final class ItemMsgInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textInfoBody;

  private ItemMsgInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView textInfoBody) {
    this.rootView = rootView;
    this.container = container;
    this.textInfoBody = textInfoBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgInfoBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // The container is the root cast directly, not searched for, so it needs no null check; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.text_info_body;
      TextView textInfoBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfoBody == null) {
        break missingId;
      }

      // Reached only when the label was found.
      return new ItemMsgInfoBinding((ConstraintLayout) rootView, container, textInfoBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
