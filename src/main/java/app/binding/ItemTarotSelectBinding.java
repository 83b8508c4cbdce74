/*
 * Binds the item_tarot_select layout, whose top view is a LinearLayout, to six children: two
 * ConstraintLayout containers, two image views and two text views. inflate builds the layout
 * detached, adds it to parent when asked and calls bind. bind checks the six ids in order. It
 * throws a NullPointerException naming the first missing one, or else returns a binding with every
 * field set.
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

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTarotSelectBinding {
  /**
   * The root is reachable only through getRoot; there is no public field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so bind's cast requires btn_select_gold to be that class in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout btnSelectGold;

  @NonNull
  public final ImageView imageSelectGold;

  @NonNull
  public final ImageView imageSelectIcon;

  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final TextView textSelectGold;

  private ItemTarotSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnSelectGold, @NonNull ImageView imageSelectGold,
      @NonNull ImageView imageSelectIcon, @NonNull ConstraintLayout layoutSelect,
      @NonNull TextView textSelect, @NonNull TextView textSelectGold) {
    this.rootView = rootView;
    this.btnSelectGold = btnSelectGold;
    this.imageSelectGold = imageSelectGold;
    this.imageSelectIcon = imageSelectIcon;
    this.layoutSelect = layoutSelect;
    this.textSelect = textSelect;
    this.textSelectGold = textSelectGold;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTarotSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root the LinearLayout that bind casts; the parent, when given, only
    // provides layout params here.
    View root = inflater.inflate(R.layout.item_tarot_select, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTarotSelectBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Ids are tried in field order: if layout_select and text_select_gold are both missing,
    // layout_select is reported because it comes first.
    missingId: {
      id = R.id.btn_select_gold;
      ConstraintLayout btnSelectGold = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectGold == null) {
        break missingId;
      }

      id = R.id.image_select_gold;
      ImageView imageSelectGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectGold == null) {
        break missingId;
      }

      id = R.id.image_select_icon;
      ImageView imageSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSelectIcon == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ConstraintLayout layoutSelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.text_select_gold;
      TextView textSelectGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSelectGold == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, and only after
      // all six children were found.
      return new ItemTarotSelectBinding((LinearLayout) rootView, btnSelectGold, imageSelectGold,
          imageSelectIcon, layoutSelect, textSelect, textSelectGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
