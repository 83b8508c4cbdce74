/*
 * Binds a reward popup whose root is a ScrollView, holding typed references to nineteen children:
 * seven images, eight texts, three ConstraintLayout sections and a progress bar. Callers inflate
 * it with or without a parent; both inflate forms reach bind, which looks up every child by id in
 * a fixed order and builds the instance only if none is missing. A missing child ends the search
 * and raises a NullPointerException naming its resource, so every field of a returned instance is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class PopupRewardedGachaBinding {
  /**
   * Unlike the other root fields here, this root is a ScrollView, so getRoot() returns that type
   * and bind's final cast requires it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnGetMultipleCoupon;

  @NonNull
  public final TextView btnGetOneCoupon;

  @NonNull
  public final TextView btnLoading;

  @NonNull
  public final ImageView btnRewardList;

  /**
   * This field is a ConstraintLayout container, not an ImageView, so it is used as a ViewGroup.
   */
  @NonNull
  public final ConstraintLayout imageBackgroundGacha;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imageGachaReward;

  @NonNull
  public final ImageView imageGold;

  @NonNull
  public final ImageView imageRoulette;

  @NonNull
  public final ConstraintLayout layoutComplete;

  @NonNull
  public final ConstraintLayout layoutReward;

  @NonNull
  public final ProgressBar progressAdLoading;

  @NonNull
  public final TextView textGachaGetMultipleCouponWatchAd;

  @NonNull
  public final TextView textGachaOpenNext;

  @NonNull
  public final TextView textGachaOpenNextContents;

  @NonNull
  public final TextView textReward;

  /**
   * Typed as an ImageView, this view takes a drawable and has no setText.
   */
  @NonNull
  public final ImageView textTitle;

  @NonNull
  public final TextView textWinning;

  private PopupRewardedGachaBinding(@NonNull ScrollView rootView, @NonNull ImageView btnCancel,
      @NonNull TextView btnGetMultipleCoupon, @NonNull TextView btnGetOneCoupon,
      @NonNull TextView btnLoading, @NonNull ImageView btnRewardList,
      @NonNull ConstraintLayout imageBackgroundGacha, @NonNull ImageView imageBattery,
      @NonNull ImageView imageGachaReward, @NonNull ImageView imageGold,
      @NonNull ImageView imageRoulette, @NonNull ConstraintLayout layoutComplete,
      @NonNull ConstraintLayout layoutReward, @NonNull ProgressBar progressAdLoading,
      @NonNull TextView textGachaGetMultipleCouponWatchAd, @NonNull TextView textGachaOpenNext,
      @NonNull TextView textGachaOpenNextContents, @NonNull TextView textReward,
      @NonNull ImageView textTitle, @NonNull TextView textWinning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetMultipleCoupon = btnGetMultipleCoupon;
    this.btnGetOneCoupon = btnGetOneCoupon;
    this.btnLoading = btnLoading;
    this.btnRewardList = btnRewardList;
    this.imageBackgroundGacha = imageBackgroundGacha;
    this.imageBattery = imageBattery;
    this.imageGachaReward = imageGachaReward;
    this.imageGold = imageGold;
    this.imageRoulette = imageRoulette;
    this.layoutComplete = layoutComplete;
    this.layoutReward = layoutReward;
    this.progressAdLoading = progressAdLoading;
    this.textGachaGetMultipleCouponWatchAd = textGachaGetMultipleCouponWatchAd;
    this.textGachaOpenNext = textGachaOpenNext;
    this.textGachaOpenNextContents = textGachaOpenNextContents;
    this.textReward = textReward;
    this.textTitle = textTitle;
    this.textWinning = textWinning;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The one-argument form passes no parent and no attaching, so the root gets no
   * container-generated layout params and parent.addView is never reached with a null parent.
   */
  @NonNull
  public static PopupRewardedGachaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRewardedGachaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.popup_rewarded_gacha, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRewardedGachaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The nineteen lookups run from btn_cancel to text_winning; if only btn_loading and image_gold
    // are missing, the message names btn_loading, because the search stops at the first null.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_get_multiple_coupon;
      TextView btnGetMultipleCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetMultipleCoupon == null) {
        break missingId;
      }

      id = R.id.btn_get_one_coupon;
      TextView btnGetOneCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetOneCoupon == null) {
        break missingId;
      }

      id = R.id.btn_loading;
      TextView btnLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.btn_reward_list;
      ImageView btnRewardList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRewardList == null) {
        break missingId;
      }

      id = R.id.image_background_gacha;
      // The view under image_background_gacha must be a ConstraintLayout; any other class fails
      // this cast with ClassCastException.
      ConstraintLayout imageBackgroundGacha =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundGacha == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.image_gacha_reward;
      ImageView imageGachaReward = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGachaReward == null) {
        break missingId;
      }

      id = R.id.image_gold;
      ImageView imageGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGold == null) {
        break missingId;
      }

      id = R.id.image_roulette;
      ImageView imageRoulette = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRoulette == null) {
        break missingId;
      }

      id = R.id.layout_complete;
      ConstraintLayout layoutComplete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutComplete == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      ConstraintLayout layoutReward = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.progress_ad_loading;
      // The view under progress_ad_loading must be a ProgressBar or a subclass of it for this cast
      // to pass.
      ProgressBar progressAdLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressAdLoading == null) {
        break missingId;
      }

      id = R.id.text_gacha_get_multiple_coupon_watch_ad;
      TextView textGachaGetMultipleCouponWatchAd =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGachaGetMultipleCouponWatchAd == null) {
        break missingId;
      }

      id = R.id.text_gacha_open_next;
      TextView textGachaOpenNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGachaOpenNext == null) {
        break missingId;
      }

      id = R.id.text_gacha_open_next_contents;
      TextView textGachaOpenNextContents = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGachaOpenNextContents == null) {
        break missingId;
      }

      id = R.id.text_reward;
      TextView textReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      id = R.id.text_title;
      // text_title is cast to ImageView; a TextView under this id would fail with
      // ClassCastException rather than the missing-view error.
      ImageView textTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_winning;
      TextView textWinning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWinning == null) {
        break missingId;
      }

      // The root cast to ScrollView happens only after all children are found, so a wrong root
      // type surfaces only when the layout is otherwise complete.
      return new PopupRewardedGachaBinding((ScrollView) rootView, btnCancel, btnGetMultipleCoupon,
          btnGetOneCoupon, btnLoading, btnRewardList, imageBackgroundGacha, imageBattery,
          imageGachaReward, imageGold, imageRoulette, layoutComplete, layoutReward,
          progressAdLoading, textGachaGetMultipleCouponWatchAd, textGachaOpenNext,
          textGachaOpenNextContents, textReward, textTitle, textWinning);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // gives the full package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
