/*
 * Holds typed references to the views of the item_friend_user layout. inflate creates the layout
 * and binds it, and bind can also be called on an already inflated root. Every looked-up id must
 * be present, and the first one missing raises a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FriendUserItemBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView imageProfile;

  public final ConstraintLayout layoutItem;

  public final TextView textName;

  public final TextView textStatusMessage;

  /**
   * Private, so inflate and bind are the only ways to obtain an instance. rootView and layoutItem
   * refer to the same view.
   */
  private FriendUserItemBinding(ConstraintLayout rootView, Guideline guide1,
      Guideline guide2, CircleImageView imageProfile,
      ConstraintLayout layoutItem, TextView textName,
      TextView textStatusMessage) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.layoutItem = layoutItem;
    this.textName = textName;
    this.textStatusMessage = textStatusMessage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the returned view is the layout's own root, then adds it to
   * parent only when asked. parent must be non-null when attachToParent is true.
   */
  public static FriendUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up guide_1, guide_2, image_profile, text_name and text_status_message in that order. The
   * first id not found is the one the exception reports.
   */
  public static FriendUserItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guide_1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide_2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      // Needs no lookup because the item layout is the root itself. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status_message;
      TextView textStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (textStatusMessage == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned non-null views.
      return new FriendUserItemBinding((ConstraintLayout) rootView, guide1, guide2, imageProfile,
          layoutItem, textName, textStatusMessage);
    }
    // Converts the numeric id into its qualified resource name so the exception message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
