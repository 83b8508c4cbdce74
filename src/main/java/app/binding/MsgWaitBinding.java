/*
 * Binds the item_msg_wait layout: eighteen descendants of a ConstraintLayout root, made up of
 * images, nested layouts and text views, are found once and kept in public final fields. inflate
 * creates the layout without the inflater attaching it, optionally adds it to a parent, then hands
 * it to bind. bind looks the views up in a fixed order and stops at the first absent one, so a
 * returned instance never holds a null field. Callers then use the fields directly instead of
 * repeating findViewById.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MsgWaitBinding {
  /**
   * Exposed only through getRoot; it is the view that inflate adds to the parent when
   * attachToParent is true.
   */
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the view at image_dummy must be that
   * class or a subclass. A plain ImageView there fails with a ClassCastException when bind assigns
   * the generic lookup result to this type.
   */
  public final CircleImageView imageDummy;

  public final ImageView imageLock;

  public final ImageView imageStatic;

  public final ImageView imageStaticUnlockGold;

  public final ImageView imageUnlockGold;

  public final ConstraintLayout layoutDynamic;

  public final ConstraintLayout layoutStatic;

  public final LinearLayout layoutStaticUnlock;

  public final LinearLayout layoutUnlock;

  public final ConstraintLayout layoutWaitInfo;

  public final TextView textDynamicGold;

  public final TextView textRemainSec;

  public final TextView textStatic;

  public final TextView textStaticGold;

  public final TextView textStaticUnlockMessage;

  public final TextView textUnlockMessage;

  public final TextView titleDynamic;

  public final TextView titleStatic;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null, and the NonNull annotations hold.
   */
  private MsgWaitBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView imageDummy,
      @NonNull ImageView imageLock, @NonNull ImageView imageStatic,
      @NonNull ImageView imageStaticUnlockGold, @NonNull ImageView imageUnlockGold,
      @NonNull ConstraintLayout layoutDynamic, @NonNull ConstraintLayout layoutStatic,
      @NonNull LinearLayout layoutStaticUnlock, @NonNull LinearLayout layoutUnlock,
      @NonNull ConstraintLayout layoutWaitInfo, @NonNull TextView textDynamicGold,
      @NonNull TextView textRemainSec, @NonNull TextView textStatic, @NonNull TextView textStaticGold,
      @NonNull TextView textStaticUnlockMessage, @NonNull TextView textUnlockMessage,
      @NonNull TextView titleDynamic, @NonNull TextView titleStatic) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageLock = imageLock;
    this.imageStatic = imageStatic;
    this.imageStaticUnlockGold = imageStaticUnlockGold;
    this.imageUnlockGold = imageUnlockGold;
    this.layoutDynamic = layoutDynamic;
    this.layoutStatic = layoutStatic;
    this.layoutStaticUnlock = layoutStaticUnlock;
    this.layoutUnlock = layoutUnlock;
    this.layoutWaitInfo = layoutWaitInfo;
    this.textDynamicGold = textDynamicGold;
    this.textRemainSec = textRemainSec;
    this.textStatic = textStatic;
    this.textStaticGold = textStaticGold;
    this.textStaticUnlockMessage = textStaticUnlockMessage;
    this.textUnlockMessage = textUnlockMessage;
    this.titleDynamic = titleDynamic;
    this.titleStatic = titleStatic;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater build layout params from parent
    // without adding the view. addView below does the attaching and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgWaitBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    // The checks run in field order, so when several views are absent only the earliest is
    // reported. If image_lock and title_static were both missing, id would hold R.id.image_lock at
    // the break and title_static would never be checked.
    missingId: {
      id = R.id.image_dummy;
      CircleImageView imageDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_static;
      ImageView imageStatic = ViewBindings.findChildViewById(rootView, id);
      if (imageStatic == null) {
        break missingId;
      }

      id = R.id.image_static_unlock_gold;
      ImageView imageStaticUnlockGold = ViewBindings.findChildViewById(rootView, id);
      if (imageStaticUnlockGold == null) {
        break missingId;
      }

      id = R.id.image_unlock_gold;
      ImageView imageUnlockGold = ViewBindings.findChildViewById(rootView, id);
      if (imageUnlockGold == null) {
        break missingId;
      }

      // Nested layouts are fetched from the root like leaf views. findChildViewById searches the
      // root's whole subtree, so how deep a view sits inside layoutDynamic or layoutStatic does
      // not change the lookup.
      id = R.id.layout_dynamic;
      ConstraintLayout layoutDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamic == null) {
        break missingId;
      }

      id = R.id.layout_static;
      ConstraintLayout layoutStatic = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatic == null) {
        break missingId;
      }

      id = R.id.layout_static_unlock;
      LinearLayout layoutStaticUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaticUnlock == null) {
        break missingId;
      }

      id = R.id.layout_unlock;
      LinearLayout layoutUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlock == null) {
        break missingId;
      }

      id = R.id.layout_wait_info;
      ConstraintLayout layoutWaitInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitInfo == null) {
        break missingId;
      }

      id = R.id.text_dynamic_gold;
      TextView textDynamicGold = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicGold == null) {
        break missingId;
      }

      id = R.id.text_remain_sec;
      TextView textRemainSec = ViewBindings.findChildViewById(rootView, id);
      if (textRemainSec == null) {
        break missingId;
      }

      id = R.id.text_static;
      TextView textStatic = ViewBindings.findChildViewById(rootView, id);
      if (textStatic == null) {
        break missingId;
      }

      id = R.id.text_static_gold;
      TextView textStaticGold = ViewBindings.findChildViewById(rootView, id);
      if (textStaticGold == null) {
        break missingId;
      }

      id = R.id.text_static_unlock_message;
      TextView textStaticUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (textStaticUnlockMessage == null) {
        break missingId;
      }

      id = R.id.text_unlock_message;
      TextView textUnlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (textUnlockMessage == null) {
        break missingId;
      }

      id = R.id.title_dynamic;
      TextView titleDynamic = ViewBindings.findChildViewById(rootView, id);
      if (titleDynamic == null) {
        break missingId;
      }

      id = R.id.title_static;
      TextView titleStatic = ViewBindings.findChildViewById(rootView, id);
      if (titleStatic == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found. A wrong root type
      // therefore surfaces as a ClassCastException, not as the missing-view message.
      return new MsgWaitBinding((ConstraintLayout) rootView, imageDummy, imageLock, imageStatic,
          imageStaticUnlockGold, imageUnlockGold, layoutDynamic, layoutStatic, layoutStaticUnlock,
          layoutUnlock, layoutWaitInfo, textDynamicGold, textRemainSec, textStatic, textStaticGold,
          textStaticUnlockMessage, textUnlockMessage, titleDynamic, titleStatic);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry. If
    // text_remain_sec is the first absent view, the message ends in id/text_remain_sec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
