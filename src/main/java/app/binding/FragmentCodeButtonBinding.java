/*
 * Binds a layout with back and detail images, two text buttons, a popup card with its image, a
 * button row and a popup container, plus the root exposed again as rootLayout. inflate builds the
 * tree and bind looks up the eight children in turn; any null ends the search and raises a
 * NullPointerException carrying that id's resource name, so a returned instance never holds a null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCodeButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCodeGold;

  @NonNull
  public final TextView btnCodePass;

  @NonNull
  public final ImageView btnDetail;

  @NonNull
  public final CardView cardImagePopup;

  @NonNull
  public final ImageView imagePopup;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutPopupImage;

  private FragmentCodeButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCodeGold, @NonNull TextView btnCodePass, @NonNull ImageView btnDetail,
      @NonNull CardView cardImagePopup, @NonNull ImageView imagePopup,
      @NonNull LinearLayout layoutBtn, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layoutPopupImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCodeGold = btnCodeGold;
    this.btnCodePass = btnCodePass;
    this.btnDetail = btnDetail;
    this.cardImagePopup = cardImagePopup;
    this.imagePopup = imagePopup;
    this.layoutBtn = layoutBtn;
    this.rootLayout = rootLayout;
    this.layoutPopupImage = layoutPopupImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with parent's layout
    // params while returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_code_button, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The eight ids are checked in the order below; when several are missing, only the first, for
    // example btn_back, appears in the message.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_code_gold;
      // A view found under btn_code_gold that is not a TextView fails this cast with
      // ClassCastException, not with the missing-view error.
      TextView btnCodeGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCodeGold == null) {
        break missingId;
      }

      id = R.id.btn_code_pass;
      TextView btnCodePass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCodePass == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      ImageView btnDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.card_image_popup;
      CardView cardImagePopup = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImagePopup == null) {
        break missingId;
      }

      id = R.id.image_popup;
      ImageView imagePopup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePopup == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      // rootLayout needs no lookup; sitting between lookups it leaves id unchanged, so a later
      // miss still reports layout_popup_image.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_popup_image;
      ConstraintLayout layoutPopupImage =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupImage == null) {
        break missingId;
      }

      return new FragmentCodeButtonBinding((ConstraintLayout) rootView, btnBack, btnCodeGold,
          btnCodePass, btnDetail, cardImagePopup, imagePopup, layoutBtn, rootLayout,
          layoutPopupImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
