/*
 * Binds the ticket banner item: inflate builds the tree detached and bind collects ten views
 * (banner image, clock icon, content, end-time and text containers, title, description, price and
 * remaining-time texts, plus the root itself) into final fields. Nine are found by child lookup in
 * declaration order; layoutRoot is not looked up but taken as the root view cast to
 * ConstraintLayout, so it and getRoot() return the same object. A missing child raises
 * NullPointerException naming its id, and a non-ConstraintLayout root fails the cast before the
 * text views are searched.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka.R;

/**
 * 티켓 배너 아이템(item_ticket_banner) 레이아웃 바인딩입니다.
 * 이미지 배너, 타이틀 및 설명, 가격, 남은 시간 텍스트 등을 담습니다.
 */
public final class TicketBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 배너 이미지입니다. */
  @NonNull
  public final RoundedImageView imageBanner;

  /** 시계 아이콘입니다. */
  @NonNull
  public final ImageView imageClock;

  /** 콘텐츠 컨테이너입니다. */
  @NonNull
  public final ConstraintLayout layoutContent;

  /** 종료 시간이 표시되는 영역입니다. */
  @NonNull
  public final ConstraintLayout layoutDisplayEndTime;

  /** 텍스트를 묶은 레이아웃입니다. */
  @NonNull
  public final LinearLayout layoutText;

  /** 배너 전체의 루트(최상위 ViewGroup)입니다. */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /** 배너 설명 텍스트 뷰입니다. */
  @NonNull
  public final TextView textDescription;

  /** 남은 시간이 표시되는 뷰입니다. */
  @NonNull
  public final TextView textLeftTime;

  /** 가격을 보여주는 텍스트입니다. */
  @NonNull
  public final TextView textPrice;

  /** 배너 타이틀 텍스트입니다. */
  @NonNull
  public final TextView textTitle;

  /**
   * Takes rootView and layoutRoot as separate parameters, though bind passes the same view for
   * both.
   */
  private TicketBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageBanner, @NonNull ImageView imageClock,
      @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutDisplayEndTime,
      @NonNull LinearLayout layoutText, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView textDescription, @NonNull TextView textLeftTime,
      @NonNull TextView textPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
    this.imageClock = imageClock;
    this.layoutContent = layoutContent;
    this.layoutDisplayEndTime = layoutDisplayEndTime;
    this.layoutText = layoutText;
    this.layoutRoot = layoutRoot;
    this.textDescription = textDescription;
    this.textLeftTime = textLeftTime;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; attaching is done below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // Example: if image_clock and text_price are both absent, the checks stop at image_clock, so
    // text_price is never looked up or reported.
    missingId: {
      id = R.id.image_banner;
      RoundedImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.image_clock;
      ImageView imageClock = ViewBindings.findChildViewById(rootView, id);
      if (imageClock == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_display_end_time;
      ConstraintLayout layoutDisplayEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisplayEndTime == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // The root itself fills the layoutRoot role, so it is cast rather than searched for. Because
      // this cast runs before the text lookups, a root of the wrong type throws ClassCastException
      // even when later children are missing.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_left_time;
      TextView textLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (textLeftTime == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts give the same reference, so rootView and
      // layoutRoot stay identical.
      return new TicketBannerBinding((ConstraintLayout) rootView, imageBanner, imageClock,
          layoutContent, layoutDisplayEndTime, layoutText, layoutRoot, textDescription, textLeftTime,
          textPrice, textTitle);
    }
    // The resource name of the first missing id goes into the message, e.g. one ending in
    // id/text_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
