/*
 * Binds the sheet_shorts_color_palette_bottom layout: a title text and five color ImageViews under
 * a LinearLayout root that is also exposed as rootLayout. Both inflate overloads end in bind, and
 * the one-argument form passes no parent. bind checks six ids in order and throws a
 * NullPointerException naming the first absent one.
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

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class SheetShortsColorPaletteBottomBinding {
  /**
   * Same object as rootLayout; bind casts the view it is given to LinearLayout once for each
   * reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorBlue;

  @NonNull
  public final ImageView colorGrey;

  @NonNull
  public final ImageView colorPink;

  @NonNull
  public final ImageView colorPurple;

  @NonNull
  public final ImageView colorYellow;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textTitle;

  private SheetShortsColorPaletteBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorBlue, @NonNull ImageView colorGrey, @NonNull ImageView colorPink,
      @NonNull ImageView colorPurple, @NonNull ImageView colorYellow,
      @NonNull LinearLayout rootLayout, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.colorBlue = colorBlue;
    this.colorGrey = colorGrey;
    this.colorPink = colorPink;
    this.colorPurple = colorPurple;
    this.colorYellow = colorYellow;
    this.rootLayout = rootLayout;
    this.textTitle = textTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShortsColorPaletteBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the view gets no layout params from a parent and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetShortsColorPaletteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root the LinearLayout itself, which bind casts; attaching through
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.sheet_shorts_color_palette_bottom, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShortsColorPaletteBottomBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // Colors are checked in the order blue, grey, pink, purple, yellow, then the title; a layout
    // missing both color_pink and text_title reports color_pink.
    missingId: {
      id = R.id.color_blue;
      ImageView colorBlue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorBlue == null) {
        break missingId;
      }

      id = R.id.color_grey;
      ImageView colorGrey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorGrey == null) {
        break missingId;
      }

      id = R.id.color_pink;
      ImageView colorPink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorPink == null) {
        break missingId;
      }

      id = R.id.color_purple;
      ImageView colorPurple = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorPurple == null) {
        break missingId;
      }

      id = R.id.color_yellow;
      ImageView colorYellow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorYellow == null) {
        break missingId;
      }

      // Taken by cast, not lookup, since findChildViewById searches below rootView; a root of
      // another type throws ClassCastException before text_title is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new SheetShortsColorPaletteBottomBinding((LinearLayout) rootView, colorBlue, colorGrey,
          colorPink, colorPurple, colorYellow, rootLayout, textTitle);
    }
    // getResourceName gives the full name of the id, so the message shows the package, type and
    // entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
