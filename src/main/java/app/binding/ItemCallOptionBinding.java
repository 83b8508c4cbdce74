/*
 * Gives typed access to a layout whose root is a FrameLayout holding one TextView. inflate builds
 * the tree and passes its root to bind. bind exposes the root twice, as rootView and as frame, and
 * looks up only the TextView by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCallOptionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView textCallOption;

  private ItemCallOptionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView textCallOption) {
    this.rootView = rootView;
    this.frame = frame;
    this.textCallOption = textCallOption;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_call_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The root is cast before any id is set. A root that is not a FrameLayout throws
      // ClassCastException here, before any lookup, and frame ends up as the same object as
      // rootView.
      FrameLayout frame = (FrameLayout) rootView;

      // This is the only lookup that can fail, so text_call_option is the only id the exception
      // can name.
      id = R.id.text_call_option;
      TextView textCallOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCallOption == null) {
        break missingId;
      }

      return new ItemCallOptionBinding((FrameLayout) rootView, frame, textCallOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
