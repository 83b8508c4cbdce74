/*
 * Binds the views of the item_save_experienced layout, a LinearLayout root with twelve required
 * children, to typed fields. inflate creates the tree and delegates to bind. bind resolves the
 * children by id in a fixed order, casting each to its field type. It returns the binding only
 * when every lookup succeeds and otherwise throws with the first missing id. Several fields carry
 * names that differ from their resource ids, so the id used in bind is the one that decides which
 * view a field refers to.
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

public final class SaveExperiencedItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the view with id btn_time_leap, which must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout btnLorvoLin;

  /**
   * Bound to the view with id divider_1 and kept as a plain View, so any view type there is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Typed as TextView, so the view with id image_now must be a TextView or a subclass.
   */
  @NonNull
  public final TextView imageNow;

  /**
   * Bound to the ImageView with id image_time_leap.
   */
  @NonNull
  public final ImageView imageLorvoLin;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutShowDetail;

  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textShowDetail;

  /**
   * Bound to the TextView with id text_time_leap.
   */
  @NonNull
  public final TextView textLorvoLin;

  @NonNull
  public final TextView textTitle;

  private SaveExperiencedItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnLorvoLin, @NonNull View divider, @NonNull ImageView imageArrow,
      @NonNull TextView imageNow, @NonNull ImageView imageLorvoLin,
      @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutShowDetail,
      @NonNull ConstraintLayout layoutText, @NonNull TextView textDescription,
      @NonNull TextView textShowDetail, @NonNull TextView textLorvoLin,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnLorvoLin = btnLorvoLin;
    this.divider = divider;
    this.imageArrow = imageArrow;
    this.imageNow = imageNow;
    this.imageLorvoLin = imageLorvoLin;
    this.layoutRoot = layoutRoot;
    this.layoutShowDetail = layoutShowDetail;
    this.layoutText = layoutText;
    this.textDescription = textDescription;
    this.textShowDetail = textShowDetail;
    this.textLorvoLin = textLorvoLin;
    this.textTitle = textTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveExperiencedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the item's root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_save_experienced, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveExperiencedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_time_leap;
      ConstraintLayout btnLorvoLin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLorvoLin == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // No cast is needed because the field is a View, so this lookup fails only on absence, never
      // on type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_now;
      // Casts to TextView, so if image_now is an ImageView this line throws ClassCastException
      // instead of reporting a missing id.
      TextView imageNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imageNow == null) {
        break missingId;
      }

      id = R.id.image_time_leap;
      ImageView imageLorvoLin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLorvoLin == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_show_detail;
      ConstraintLayout layoutShowDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShowDetail == null) {
        break missingId;
      }

      id = R.id.layout_text;
      ConstraintLayout layoutText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_show_detail;
      TextView textShowDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShowDetail == null) {
        break missingId;
      }

      id = R.id.text_time_leap;
      TextView textLorvoLin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLorvoLin == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeeded; the LinearLayout root cast is the last check
      // that can fail.
      return new SaveExperiencedItemBinding((LinearLayout) rootView, btnLorvoLin, divider,
          imageArrow, imageNow, imageLorvoLin, layoutRoot, layoutShowDetail, layoutText,
          textDescription, textShowDetail, textLorvoLin, textTitle);
    }
    // id holds whichever lookup failed first, for example R.id.btn_time_leap if that view is
    // absent, and the message uses its resource name rather than a field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
