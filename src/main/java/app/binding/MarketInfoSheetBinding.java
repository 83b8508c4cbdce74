/*
 * Binds the views of the sheet_market_info layout, whose root is a ScrollView, to eleven typed
 * child fields. Either inflate overload creates the tree and calls bind. bind resolves every child
 * by id, including the ConstraintLayout that has the id layout_root, and throws on the first one
 * that is missing. Callers get the scrolling root from getRoot and the content views from the
 * public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class MarketInfoSheetBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnStart;

  /**
   * CircleImageView from the hdodenhof library; the view at image_profile must be that class, or
   * the cast in bind throws.
   */
  @NonNull
  public final CircleImageView imageProfile;

  /**
   * A ConstraintLayout that contains the keyword views; only textKeyword1 and textKeyword2 are
   * bound individually.
   */
  @NonNull
  public final ConstraintLayout layoutKeywordList;

  @NonNull
  public final LinearLayout layoutMasterMessage;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textKeyword1;

  @NonNull
  public final TextView textKeyword2;

  @NonNull
  public final TextView textMasterMessage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  private MarketInfoSheetBinding(@NonNull ScrollView rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnStart, @NonNull CircleImageView imageProfile,
      @NonNull ConstraintLayout layoutKeywordList, @NonNull LinearLayout layoutMasterMessage,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textKeyword1,
      @NonNull TextView textKeyword2, @NonNull TextView textMasterMessage,
      @NonNull TextView textName, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.imageProfile = imageProfile;
    this.layoutKeywordList = layoutKeywordList;
    this.layoutMasterMessage = layoutMasterMessage;
    this.layoutRoot = layoutRoot;
    this.textKeyword1 = textKeyword1;
    this.textKeyword2 = textKeyword2;
    this.textMasterMessage = textMasterMessage;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a root with no parent: the inflater gets no parent for layout params,
   * and the root is returned unattached.
   */
  @NonNull
  public static MarketInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the sheet's own root;
    // attaching, when asked for, is done below by hand.
    View root = inflater.inflate(R.layout.sheet_market_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketInfoSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The eleven lookups run in a fixed order, starting with btn_close, and the first missing id
    // ends the block; any later ids are not checked.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_keyword_list;
      ConstraintLayout layoutKeywordList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutKeywordList == null) {
        break missingId;
      }

      id = R.id.layout_master_message;
      LinearLayout layoutMasterMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMasterMessage == null) {
        break missingId;
      }

      // The root here is a ScrollView, so unlike a binding whose root carries this id, layout_root
      // is looked up like any other child and can itself be missing.
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // Exactly two keyword TextViews are bound, and both are required; a layout with only one
      // keyword view fails at text_keyword_2.
      id = R.id.text_keyword_1;
      TextView textKeyword1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textKeyword1 == null) {
        break missingId;
      }

      id = R.id.text_keyword_2;
      TextView textKeyword2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textKeyword2 == null) {
        break missingId;
      }

      id = R.id.text_master_message;
      TextView textMasterMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMasterMessage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all children were found; a root of another type then
      // throws ClassCastException rather than the missing-id error.
      return new MarketInfoSheetBinding((ScrollView) rootView, btnClose, btnStart, imageProfile,
          layoutKeywordList, layoutMasterMessage, layoutRoot, textKeyword1, textKeyword2,
          textMasterMessage, textName, textTitle);
    }
    // id still holds the id that failed, so the message names the first absent view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
