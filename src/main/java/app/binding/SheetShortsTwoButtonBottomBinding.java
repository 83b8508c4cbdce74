/*
 * Holds typed references to the sheet_shorts_two_button_bottom layout, whose root is a ScrollView,
 * including a CircleImageView. inflate builds the tree and bind finds six children by id before
 * the private constructor stores them. A missing id ends in an exception, so a returned binding is
 * complete.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class SheetShortsTwoButtonBottomBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * Found by id inside the ScrollView, so it is a different view from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textDescription;

  private SheetShortsTwoButtonBottomBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull CircleImageView imageProfile,
      @NonNull LinearLayout layoutBtn, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imageProfile = imageProfile;
    this.layoutBtn = layoutBtn;
    this.layoutRoot = layoutRoot;
    this.textDescription = textDescription;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes in XML are not turned
   * into LayoutParams; the container it is later added to must supply them.
   */
  @NonNull
  public static SheetShortsTwoButtonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the layout root, not the parent; with attachToParent
   * true the parent must be non-null for addView.
   */
  @NonNull
  public static SheetShortsTwoButtonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_shorts_two_button_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups stop at the first null, leaving id on that view; the ScrollView cast runs only
   * after all succeed. Assigning to a typed local casts the result, so an id on a view of the
   * wrong class throws ClassCastException.
   */
  @NonNull
  public static SheetShortsTwoButtonBottomBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new SheetShortsTwoButtonBottomBinding((ScrollView) rootView, btnCancel, btnOk,
          imageProfile, layoutBtn, layoutRoot, textDescription);
    }
    // Converts the stored id to its full resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
