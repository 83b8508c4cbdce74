/*
 * Gives typed access to the views of the fragment_currency layout: three clickable rows for
 * battery, gifticon and gold, their value and title labels, and two dividers. inflate builds the
 * tree from the layout and passes it to bind. bind resolves each required child by id and either
 * returns a populated instance or throws a NullPointerException naming the first id it could not
 * find. The instance keeps only final references, and getRoot hands back the top ConstraintLayout
 * so it can be placed on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class CurrencyBinding {
  /**
   * Cast from the view given to bind, so a layout whose top view is not a ConstraintLayout fails
   * there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBattery;

  @NonNull
  public final LinearLayout btnGifticon;

  @NonNull
  public final LinearLayout btnGold;

  @NonNull
  public final View dividerCurrency1;

  @NonNull
  public final View dividerCurrency2;

  /**
   * Not looked up by id: bind stores the root view here, so contentLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textBattery;

  @NonNull
  public final TextView textGifticon;

  @NonNull
  public final TextView textGold;

  @NonNull
  public final TextView textTitleBattery;

  @NonNull
  public final TextView textTitleGifticon;

  @NonNull
  public final TextView textTitleGold;

  /**
   * Stores references only; bind has already checked every one of them for null before calling
   * this.
   */
  private CurrencyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnBattery,
      @NonNull LinearLayout btnGifticon, @NonNull LinearLayout btnGold,
      @NonNull View dividerCurrency1, @NonNull View dividerCurrency2,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textBattery,
      @NonNull TextView textGifticon, @NonNull TextView textGold,
      @NonNull TextView textTitleBattery, @NonNull TextView textTitleGifticon,
      @NonNull TextView textTitleGold) {
    this.rootView = rootView;
    this.btnBattery = btnBattery;
    this.btnGifticon = btnGifticon;
    this.btnGold = btnGold;
    this.dividerCurrency1 = dividerCurrency1;
    this.dividerCurrency2 = dividerCurrency2;
    this.contentLayout = contentLayout;
    this.textBattery = textBattery;
    this.textGifticon = textGifticon;
    this.textGold = textGold;
    this.textTitleBattery = textTitleBattery;
    this.textTitleGifticon = textTitleGifticon;
    this.textTitleGold = textTitleGold;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for that parent
    // and leaves attachment to addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_battery;
      LinearLayout btnBattery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      id = R.id.btn_gifticon;
      LinearLayout btnGifticon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnGifticon == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      LinearLayout btnGold = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnGold == null) {
        break missingId;
      }

      id = R.id.divider_currency_1;
      View dividerCurrency1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrency1 == null) {
        break missingId;
      }

      id = R.id.divider_currency_2;
      View dividerCurrency2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrency2 == null) {
        break missingId;
      }

      // Uses the root itself, so id is not updated and no null check applies.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.text_battery;
      TextView textBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      id = R.id.text_gifticon;
      TextView textGifticon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGifticon == null) {
        break missingId;
      }

      id = R.id.text_gold;
      TextView textGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGold == null) {
        break missingId;
      }

      id = R.id.text_title_battery;
      TextView textTitleBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleBattery == null) {
        break missingId;
      }

      id = R.id.text_title_gifticon;
      TextView textTitleGifticon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleGifticon == null) {
        break missingId;
      }

      id = R.id.text_title_gold;
      TextView textTitleGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleGold == null) {
        break missingId;
      }

      return new CurrencyBinding((ConstraintLayout) rootView, btnBattery, btnGifticon, btnGold,
          dividerCurrency1, dividerCurrency2, contentLayout, textBattery, textGifticon, textGold,
          textTitleBattery, textTitleGifticon, textTitleGold);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
