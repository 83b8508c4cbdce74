/*
 * Binds the item_ai_bubble_select layout under a LinearLayout root with six required descendants:
 * two ConstraintLayouts (btn_select_gold and layout_select), two ImageViews and two TextViews.
 * inflate builds the view and optionally attaches it, then bind looks the views up in order and
 * throws, naming the first absent id. A returned instance has all six fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class RennoVanSelectBinding {
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view at btn_select_gold must be a ConstraintLayout or a
   * subclass, whatever its id suggests.
   */
  public final ConstraintLayout selectGoldButton;

  public final ImageView selectGoldImage;

  public final ImageView selectIcon;

  public final ConstraintLayout selectLayout;

  public final TextView selectText;

  /**
   * Field names reorder the id words: btn_select_gold becomes selectGoldButton, image_select_icon
   * becomes selectIcon and text_select_gold becomes selectGoldText. Search by id when matching
   * these fields to the layout.
   */
  public final TextView selectGoldText;

  private RennoVanSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout selectGoldButton, @NonNull ImageView selectGoldImage,
      @NonNull ImageView selectIcon, @NonNull ConstraintLayout selectLayout,
      @NonNull TextView selectText, @NonNull TextView selectGoldText) {
    this.rootView = rootView;
    this.selectGoldButton = selectGoldButton;
    this.selectGoldImage = selectGoldImage;
    this.selectIcon = selectIcon;
    this.selectLayout = selectLayout;
    this.selectText = selectText;
    this.selectGoldText = selectGoldText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RennoVanSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. addView below attaches only when asked and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.item_ai_bubble_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RennoVanSelectBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    // Lookups run from btn_select_gold to text_select_gold. If image_select_icon and text_select
    // are both missing, only image_select_icon is reported.
    missingId: {
      id = R.id.btn_select_gold;
      ConstraintLayout selectGoldButton = ViewBindings.findChildViewById(rootView, id);
      if (selectGoldButton == null) {
        break missingId;
      }

      id = R.id.image_select_gold;
      ImageView selectGoldImage = ViewBindings.findChildViewById(rootView, id);
      if (selectGoldImage == null) {
        break missingId;
      }

      id = R.id.image_select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ConstraintLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.text_select_gold;
      TextView selectGoldText = ViewBindings.findChildViewById(rootView, id);
      if (selectGoldText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a ConstraintLayout or any other root fails this cast with
      // a ClassCastException.
      return new RennoVanSelectBinding((LinearLayout) rootView, selectGoldButton, selectGoldImage,
          selectIcon, selectLayout, selectText, selectGoldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
