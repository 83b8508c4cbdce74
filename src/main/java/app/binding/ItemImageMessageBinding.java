/*
 * Binds the received-image message row: inflate creates the view tree detached and passes its root
 * to bind, which looks up six child views in a fixed order and stores them with the root
 * ConstraintLayout in final fields. Callers then reach the card, image, Lottie animation, profile
 * picture, actor name and dim overlay through this one object instead of searching the tree again.
 * Failures surface at bind: an absent child raises NullPointerException naming it, and a root that
 * is not a ConstraintLayout fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 수신 이미지 메시지 아이템(item_msg_recv_image) 레이아웃 바인딩입니다.
 * 이미지와 Lottie 애니메이션, 프로필 사진 등을 담습니다.
 */
public final class ItemImageMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 이미지 메시지를 감싸는 카드 뷰입니다. */
  @NonNull
  public final CardView cardImage;

  /** 수신 메시지 이미지 뷰입니다. */
  @NonNull
  public final ImageView imageMessageRecv;

  /** 메시지 옆에 표시되는 프로필 사진입니다. */
  @NonNull
  public final CircleImageView imageProfile;

  /** 수신 메시지 Lottie 애니메이션 뷰입니다. */
  @NonNull
  public final LottieAnimationView lottieMessageRecv;

  /** 액터 이름 텍스트 뷰입니다. */
  @NonNull
  public final TextView textActorName;

  /** 프로필 영역을 어둡게 처리하기 위한 View입니다. */
  @NonNull
  public final View viewDimProfile;

  private ItemImageMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull ImageView imageMessageRecv, @NonNull CircleImageView imageProfile,
      @NonNull LottieAnimationView lottieMessageRecv, @NonNull TextView textActorName,
      @NonNull View viewDimProfile) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imageMessageRecv = imageMessageRecv;
    this.imageProfile = imageProfile;
    this.lottieMessageRecv = lottieMessageRecv;
    this.textActorName = textActorName;
    this.viewDimProfile = viewDimProfile;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from adding root itself while parent still shapes its
    // layout params; addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_recv_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // Checks run in declaration order and stop at the first absent view, so if both card_image and
    // text_actor_name are missing only card_image is reported.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_message_recv;
      ImageView imageMessageRecv = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageRecv == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.lottie_message_recv;
      LottieAnimationView lottieMessageRecv = ViewBindings.findChildViewById(rootView, id);
      if (lottieMessageRecv == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.view_dim_profile;
      View viewDimProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewDimProfile == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all six children were found.
      return new ItemImageMessageBinding((ConstraintLayout) rootView, cardImage, imageMessageRecv,
          imageProfile, lottieMessageRecv, textActorName, viewDimProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
