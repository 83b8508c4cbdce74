/*
 * Typed access to the views of a selection item whose root must be a ConstraintLayout. inflate
 * creates the view tree without attaching it, adds it to the parent when asked, and passes it to
 * bind. bind resolves six required children by ID one after another. It then either builds the
 * binding or throws a NullPointerException naming the first missing ID, and getRoot returns the
 * root view that bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ItemSelectBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout btnOptionGold;

  @NonNull
  public final ImageView imageGachaReward;

  @NonNull
  public final ImageView imageOptionSelect;

  @NonNull
  public final TextView textOptionGold;

  @NonNull
  public final EmojiTextView textOptionValue;

  private ItemSelectBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnOptionGold,
      @NonNull ImageView imageGachaReward, @NonNull ImageView imageOptionSelect,
      @NonNull ConstraintLayout layoutSelect, @NonNull TextView textOptionGold,
      @NonNull EmojiTextView textOptionValue) {
    this.root = root;
    this.btnOptionGold = btnOptionGold;
    this.imageGachaReward = imageGachaReward;
    this.imageOptionSelect = imageOptionSelect;
    this.textOptionGold = textOptionGold;
    this.textOptionValue = textOptionValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps root as the layout's own root,
    // which bind casts to ConstraintLayout. If attachToParent is true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID that failed. For example, if
    // image_option_select is absent, the first two lookups succeed, the block is left at the
    // third, and the message names image_option_select.
    int id;
    missingId: {
      id = R.id.btn_option_gold;
      ConstraintLayout btnOptionGold = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionGold == null) {
        break missingId;
      }

      id = R.id.image_gacha_reward;
      ImageView imageGachaReward = ViewBindings.findChildViewById(rootView, id);
      if (imageGachaReward == null) {
        break missingId;
      }

      id = R.id.image_option_select;
      ImageView imageOptionSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionSelect == null) {
        break missingId;
      }

      // layout_select is required like the other children; if it is absent, bind fails here.
      id = R.id.layout_select;
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.text_option_gold;
      TextView textOptionGold = ViewBindings.findChildViewById(rootView, id);
      if (textOptionGold == null) {
        break missingId;
      }

      id = R.id.text_option_value;
      EmojiTextView textOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (textOptionValue == null) {
        break missingId;
      }

      // The cast of rootView assumes a ConstraintLayout root; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ItemSelectBinding((ConstraintLayout) rootView, btnOptionGold, imageGachaReward,
          imageOptionSelect, layoutSelect, textOptionGold, textOptionValue);
    }
    // getResourceName uses the root's Resources. For an id that is not a known resource it throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
