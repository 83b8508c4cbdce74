/*
 * Holds typed references to the views of a bundle item layout whose root must be a
 * ConstraintLayout. The class has no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. bind looks up every required child id in a fixed order and builds the
 * binding only when all of them are present. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class BundleItemBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it so callers can attach or
   * reuse the whole item.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout btnBundleBattery;

  public final ConstraintLayout btnBundleGold;

  public final View dividerBundle1;

  public final View dividerBundle2;

  public final View dividerBundle3;

  public final ImageView imageBundleBattery;

  public final TextView textBundleBattery;

  public final TextView textBundleFreeBattery;

  public final TextView textBundleFreeCall;

  public final TextView textBundleFreeSelect;

  public final TextView textBundleFreeLorvolin;

  public final TextView textBundleFreeWait;

  public final TextView textBundleGold;

  public final TextView textBundleName;

  public final TextView textBundlePrivilege;

  public final TextView textBundleRemain;

  /**
   * Private so that bind is the only way to build an instance, which means every field holds a
   * view that bind found.
   */
  private BundleItemBinding(ConstraintLayout rootView,
      ConstraintLayout btnBundleBattery, ConstraintLayout btnBundleGold,
      View dividerBundle1, View dividerBundle2, View dividerBundle3,
      ImageView imageBundleBattery, ImageView imageBundleGold,
      TextView textBundleActivate, TextView textBundleBattery,
      TextView textBundleFreeBattery, TextView textBundleFreeCall,
      TextView textBundleFreeSelect, TextView textBundleFreeLorvolin,
      TextView textBundleFreeWait, TextView textBundleGold,
      TextView textBundleName, TextView textBundlePrivilege,
      TextView textBundleRemain) {
    this.rootView = rootView;
    this.btnBundleBattery = btnBundleBattery;
    this.btnBundleGold = btnBundleGold;
    this.dividerBundle1 = dividerBundle1;
    this.dividerBundle2 = dividerBundle2;
    this.dividerBundle3 = dividerBundle3;
    this.imageBundleBattery = imageBundleBattery;
    this.textBundleBattery = textBundleBattery;
    this.textBundleFreeBattery = textBundleFreeBattery;
    this.textBundleFreeCall = textBundleFreeCall;
    this.textBundleFreeSelect = textBundleFreeSelect;
    this.textBundleFreeLorvolin = textBundleFreeLorvolin;
    this.textBundleFreeWait = textBundleFreeWait;
    this.textBundleGold = textBundleGold;
    this.textBundleName = textBundleName;
    this.textBundlePrivilege = textBundlePrivilege;
    this.textBundleRemain = textBundleRemain;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids from btn_bundle_battery through text_bundle_remain one by one, so when several
   * are absent the earliest one in this order is reported. For example, if both text_bundle_gold
   * and text_bundle_name are missing, the error names text_bundle_gold. The root cast happens only
   * after every lookup succeeds, so a root that is not a ConstraintLayout fails with
   * ClassCastException rather than the missing-view error.
   */
  public static BundleItemBinding bind(View rootView) {
    // Always holds the id of the lookup in progress, so that after a break the error path knows
    // which view was missing.
    int id;
    // Any break leaves this labeled block and falls through to the error path. The block's normal
    // end is the return, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btn_bundle_battery;
      // Searches the views under rootView for this id and returns null when none matches. That
      // null is what routes control to the error path.
      ConstraintLayout btnBundleBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBundleBattery == null) {
        break missingId;
      }

      id = R.id.btn_bundle_gold;
      ConstraintLayout btnBundleGold = ViewBindings.findChildViewById(rootView, id);
      if (btnBundleGold == null) {
        break missingId;
      }

      id = R.id.divider_bundle_1;
      View dividerBundle1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBundle1 == null) {
        break missingId;
      }

      id = R.id.divider_bundle_2;
      View dividerBundle2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBundle2 == null) {
        break missingId;
      }

      id = R.id.divider_bundle_3;
      View dividerBundle3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerBundle3 == null) {
        break missingId;
      }

      id = R.id.image_bundle_battery;
      ImageView imageBundleBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageBundleBattery == null) {
        break missingId;
      }

      id = R.id.image_bundle_gold;
      ImageView imageBundleGold = ViewBindings.findChildViewById(rootView, id);
      if (imageBundleGold == null) {
        break missingId;
      }

      id = R.id.text_bundle_activate;
      TextView textBundleActivate = ViewBindings.findChildViewById(rootView, id);
      if (textBundleActivate == null) {
        break missingId;
      }

      id = R.id.text_bundle_battery;
      TextView textBundleBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBundleBattery == null) {
        break missingId;
      }

      id = R.id.text_bundle_free_battery;
      TextView textBundleFreeBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBundleFreeBattery == null) {
        break missingId;
      }

      id = R.id.text_bundle_free_call;
      TextView textBundleFreeCall = ViewBindings.findChildViewById(rootView, id);
      if (textBundleFreeCall == null) {
        break missingId;
      }

      id = R.id.text_bundle_free_select;
      TextView textBundleFreeSelect = ViewBindings.findChildViewById(rootView, id);
      if (textBundleFreeSelect == null) {
        break missingId;
      }

      id = R.id.text_bundle_free_lorvolin;
      TextView textBundleFreeLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (textBundleFreeLorvolin == null) {
        break missingId;
      }

      id = R.id.text_bundle_free_wait;
      TextView textBundleFreeWait = ViewBindings.findChildViewById(rootView, id);
      if (textBundleFreeWait == null) {
        break missingId;
      }

      id = R.id.text_bundle_gold;
      TextView textBundleGold = ViewBindings.findChildViewById(rootView, id);
      if (textBundleGold == null) {
        break missingId;
      }

      id = R.id.text_bundle_name;
      TextView textBundleName = ViewBindings.findChildViewById(rootView, id);
      if (textBundleName == null) {
        break missingId;
      }

      id = R.id.text_bundle_privilege;
      TextView textBundlePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (textBundlePrivilege == null) {
        break missingId;
      }

      id = R.id.text_bundle_remain;
      TextView textBundleRemain = ViewBindings.findChildViewById(rootView, id);
      if (textBundleRemain == null) {
        break missingId;
      }

      // Reached only after all the required lookups have returned non-null views.
      return new BundleItemBinding((ConstraintLayout) rootView, btnBundleBattery, btnBundleGold,
          dividerBundle1, dividerBundle2, dividerBundle3, imageBundleBattery, imageBundleGold,
          textBundleActivate, textBundleBattery, textBundleFreeBattery, textBundleFreeCall,
          textBundleFreeSelect, textBundleFreeLorvolin, textBundleFreeWait, textBundleGold,
          textBundleName, textBundlePrivilege, textBundleRemain);
    }
    // getResourceName turns the numeric id into its qualified resource name, of the form
    // package:id/entry, so the message shows a readable id such as text_bundle_gold.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException. Callers that want to recover must
    // catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
