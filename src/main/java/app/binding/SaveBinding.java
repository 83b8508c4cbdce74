/*
 * Wraps the save marker of a chat and exposes its two divider views and the save text as typed
 * fields. inflate creates the tree and passes it to bind, which finds each child once. bind
 * returns a binding only when all three views exist, and otherwise throws naming the missing one.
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

/**
 * Binds item_msg_save, the save marker of a chat: two dividers around the save text.
 */
public final class SaveBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView textSave;

  private SaveBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1, @NonNull View divider2, @NonNull TextView textSave) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.textSave = textSave;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_save, parent, false);
    // Adding by hand after an unattached inflate means a null parent with attachToParent true
    // throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are searched in the order divider_1, divider_2, text_save. id stays on the one that
      // failed, so only the first absent view is named.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new SaveBinding((ConstraintLayout) rootView, divider1, divider2, textSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
