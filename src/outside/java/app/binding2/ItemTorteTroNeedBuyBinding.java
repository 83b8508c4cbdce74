/*
 * Holds the root ConstraintLayout and info text of the layout inflated from
 * item_ending_book_need_buy, and exposes the root a second time as contentLayout. bind requires
 * the image_lock and text_info children, checked in that order, and throws NullPointerException
 * naming the first one whose lookup returned null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

public final class ItemTorteTroNeedBuyBinding {

  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root itself for it.
   */
  public final ConstraintLayout contentLayout;

  public final TextView textInfo;

  private ItemTorteTroNeedBuyBinding(ConstraintLayout rootView,
      RoundedImageView imageLock, ConstraintLayout layoutContent,
      TextView textInfo) {
    this.rootView = rootView;
    this.contentLayout = layoutContent;
    this.textInfo = textInfo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTorteTroNeedBuyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_ending_book_need_buy; its root must be a ConstraintLayout for
    // bind to succeed.
    View root = inflater.inflate(R.layout.item_ending_book_need_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTorteTroNeedBuyBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.image_lock;
      RoundedImageView imageLock = (RoundedImageView) a1.a_2.a(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      // The root is used directly as the content layout, so no lookup or null check applies. A
      // root of another type throws ClassCastException here, before text_info is checked.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.text_info;
      TextView textInfo = (TextView) a1.a_2.a(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      return new ItemTorteTroNeedBuyBinding((ConstraintLayout) rootView, imageLock,
          layoutContent, textInfo);
    }
    // If image_lock is missing, id still holds it here, so the message names image_lock and
    // text_info is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
