/*
 * Binds the play-store layout by checking that fourteen child views exist and exposing six of them
 * as public fields. Only bind is offered, with no inflate and no root getter, so callers must
 * supply an already inflated view. The root itself serves as layoutPlayStoreParent.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import a1.a_2;

public final class PlayStoreBinding {
  public final View divider4;

  public final View divider5;

  /**
   * This is the same object as the root view passed to bind, not a separate child.
   */
  public final ConstraintLayout layoutPlayStoreParent;

  /**
   * Holds the view found under layout_play_store_transparent; the field name omits the play_store
   * part of the id.
   */
  public final ConstraintLayout layoutTransparent;

  /**
   * Holds the view found under layout_play_store_view.
   */
  public final ConstraintLayout layoutView;

  public final RecyclerView listPlayStore;

  /**
   * Parameters follow the lookup order in bind; rootView and layoutPlayStoreParent receive the
   * same object.
   */
  private PlayStoreBinding(ConstraintLayout rootView, View divider4,
      View divider5, ImageView imagePlayStoreDescriptionIcon1,
      ImageView imagePlayStoreDescriptionIcon2,
      ConstraintLayout layoutPlayStoreParent,
      ConstraintLayout layoutPlayStoreTransparent,
      ConstraintLayout layoutPlayStoreView,
      ConstraintLayout layoutPlayStoreWarning, RecyclerView listPlayStore,
      TextView textPlayStoreDescription1, TextView textPlayStoreDescription2,
      TextView textPlayStoreTitle, TextView textPlayStoreWarn1,
      TextView textPlayStoreWarn2, TextView textPlayStoreWarn3) {
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.layoutPlayStoreParent = layoutPlayStoreParent;
    this.layoutTransparent = layoutPlayStoreTransparent;
    this.layoutView = layoutPlayStoreView;
    this.listPlayStore = listPlayStore;
  }

  public static PlayStoreBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The lookups run in this fixed order; with divider_4 and list_play_store both absent, the
    // message names divider_4.
    missingId: {
      id = R.id.divider_4;
      // The dividers are bound as plain View, so no cast applies and a view of any type with this
      // id is accepted.
      View divider4 = a_2.a(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = a_2.a(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.image_play_store_description_icon_1;
      ImageView imagePlayStoreDescriptionIcon1 = (ImageView) a_2.a(rootView, id);
      if (imagePlayStoreDescriptionIcon1 == null) {
        break missingId;
      }

      id = R.id.image_play_store_description_icon_2;
      ImageView imagePlayStoreDescriptionIcon2 = (ImageView) a_2.a(rootView, id);
      if (imagePlayStoreDescriptionIcon2 == null) {
        break missingId;
      }

      // The parent is the root itself, so it needs no lookup and cannot be missing. A
      // non-ConstraintLayout root fails here with ClassCastException once the four earlier lookups
      // succeed. id keeps its previous value, which is harmless because no break can happen before
      // it is reset.
      ConstraintLayout layoutPlayStoreParent = (ConstraintLayout) rootView;

      id = R.id.layout_play_store_transparent;
      ConstraintLayout layoutPlayStoreTransparent = (ConstraintLayout) a_2.a(rootView, id);
      if (layoutPlayStoreTransparent == null) {
        break missingId;
      }

      id = R.id.layout_play_store_view;
      ConstraintLayout layoutPlayStoreView = (ConstraintLayout) a_2.a(rootView, id);
      if (layoutPlayStoreView == null) {
        break missingId;
      }

      id = R.id.layout_play_store_warning;
      ConstraintLayout layoutPlayStoreWarning = (ConstraintLayout) a_2.a(rootView, id);
      if (layoutPlayStoreWarning == null) {
        break missingId;
      }

      id = R.id.list_play_store;
      RecyclerView listPlayStore = (RecyclerView) a_2.a(rootView, id);
      if (listPlayStore == null) {
        break missingId;
      }

      id = R.id.text_play_store_description_1;
      TextView textPlayStoreDescription1 = (TextView) a_2.a(rootView, id);
      if (textPlayStoreDescription1 == null) {
        break missingId;
      }

      id = R.id.text_play_store_description_2;
      TextView textPlayStoreDescription2 = (TextView) a_2.a(rootView, id);
      if (textPlayStoreDescription2 == null) {
        break missingId;
      }

      id = R.id.text_play_store_title;
      TextView textPlayStoreTitle = (TextView) a_2.a(rootView, id);
      if (textPlayStoreTitle == null) {
        break missingId;
      }

      id = R.id.text_play_store_warn_1;
      TextView textPlayStoreWarn1 = (TextView) a_2.a(rootView, id);
      if (textPlayStoreWarn1 == null) {
        break missingId;
      }

      id = R.id.text_play_store_warn_2;
      TextView textPlayStoreWarn2 = (TextView) a_2.a(rootView, id);
      if (textPlayStoreWarn2 == null) {
        break missingId;
      }

      id = R.id.text_play_store_warn_3;
      TextView textPlayStoreWarn3 = (TextView) a_2.a(rootView, id);
      if (textPlayStoreWarn3 == null) {
        break missingId;
      }

      // Reached only when all fourteen looked-up views were found.
      return new PlayStoreBinding((ConstraintLayout) rootView, divider4, divider5,
          imagePlayStoreDescriptionIcon1, imagePlayStoreDescriptionIcon2, layoutPlayStoreParent,
          layoutPlayStoreTransparent, layoutPlayStoreView, layoutPlayStoreWarning, listPlayStore,
          textPlayStoreDescription1, textPlayStoreDescription2, textPlayStoreTitle,
          textPlayStoreWarn1, textPlayStoreWarn2, textPlayStoreWarn3);
    }
    // The full resource name identifies the missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
