/*
 * Holds typed references to fifteen views of the activity_reward_video_ad layout, plus its root.
 * They include a toolbar, a scroll view, battery and power images and texts, and a progress bar.
 * inflate produces the tree unattached, optionally adds it to parent, and then calls bind. bind
 * performs fifteen id lookups and builds the holder only if every one succeeds. Unlike layouts
 * where a field aliases the root, every public field here comes from an id lookup.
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

/**
 * All fields are final and assigned once in the private constructor, so callers share fixed view
 * instances for the holder's lifetime.
 */
public final class RewardVideoAdBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnGetPower;

  @NonNull
  public final ConstraintLayout contents;

  @NonNull
  public final ConstraintLayout currentBattery;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imagePower;

  @NonNull
  public final ConstraintLayout layoutBattery;

  /**
   * Declared as the platform ProgressBar, so bind's cast succeeds for any ProgressBar subclass at
   * progress_ad_loading.
   */
  @NonNull
  public final ProgressBar progressAdLoading;

  /**
   * bind casts the view at scroll_view to ScrollView, so a container at that id that does not
   * extend ScrollView throws ClassCastException.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textBattery;

  /**
   * textContents0 and textContents1 come from text_contents_0 and text_contents_1; only the
   * trailing digit tells their lookups apart.
   */
  @NonNull
  public final TextView textContents0;

  @NonNull
  public final TextView textContents1;

  @NonNull
  public final TextView textGetBattery;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final ConstraintLayout toolbarRewardVideoAd;

  private RewardVideoAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnGetPower, @NonNull ConstraintLayout contents,
      @NonNull ConstraintLayout currentBattery, @NonNull ImageView imageBattery,
      @NonNull ImageView imagePower, @NonNull ConstraintLayout layoutBattery,
      @NonNull ProgressBar progressAdLoading, @NonNull ScrollView scrollView,
      @NonNull TextView textBattery, @NonNull TextView textContents0,
      @NonNull TextView textContents1, @NonNull TextView textGetBattery,
      @NonNull TextView textInfo, @NonNull ConstraintLayout toolbarRewardVideoAd) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGetPower = btnGetPower;
    this.contents = contents;
    this.currentBattery = currentBattery;
    this.imageBattery = imageBattery;
    this.imagePower = imagePower;
    this.layoutBattery = layoutBattery;
    this.progressAdLoading = progressAdLoading;
    this.scrollView = scrollView;
    this.textBattery = textBattery;
    this.textContents0 = textContents0;
    this.textContents1 = textContents1;
    this.textGetBattery = textGetBattery;
    this.textInfo = textInfo;
    this.toolbarRewardVideoAd = toolbarRewardVideoAd;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is attached below, if at all.
    View root = inflater.inflate(R.layout.activity_reward_video_ad, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardVideoAdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first is named,
    // for example btn_back ahead of btn_get_power.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_get_power;
      TextView btnGetPower = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGetPower == null) {
        break missingId;
      }

      id = R.id.contents;
      ConstraintLayout contents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.current_battery;
      ConstraintLayout currentBattery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentBattery == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.image_power;
      ImageView imagePower = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePower == null) {
        break missingId;
      }

      id = R.id.layout_battery;
      ConstraintLayout layoutBattery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBattery == null) {
        break missingId;
      }

      // A view with this id that is not a ProgressBar fails the cast before it reaches the null
      // check.
      id = R.id.progress_ad_loading;
      ProgressBar progressAdLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressAdLoading == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_battery;
      TextView textBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      id = R.id.text_contents_0;
      TextView textContents0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContents0 == null) {
        break missingId;
      }

      id = R.id.text_contents_1;
      TextView textContents1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textContents1 == null) {
        break missingId;
      }

      id = R.id.text_get_battery;
      TextView textGetBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGetBattery == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.toolbar_reward_video_ad;
      ConstraintLayout toolbarRewardVideoAd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarRewardVideoAd == null) {
        break missingId;
      }

      // All fifteen lookups succeeded at this point; the root cast is the last place bind can
      // fail.
      return new RewardVideoAdBinding((ConstraintLayout) rootView, btnBack, btnGetPower, contents,
          currentBattery, imageBattery, imagePower, layoutBattery, progressAdLoading, scrollView,
          textBattery, textContents0, textContents1, textGetBattery, textInfo, toolbarRewardVideoAd);
    }
    // The message comes from getResourceName(id), so it names whichever id was assigned just
    // before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
