/*
 * Binds the item_msg_post layout: a message post row with an actor profile image, names, a
 * verified icon, a message body and image, dividers, a card container and two constraint helpers.
 * bind resolves fourteen required children by ID under the ConstraintLayout root in the order
 * shown, storing each in a final public field. inflate inflates the layout and then calls bind.
 * The first ID that cannot be found stops the lookups and is named in a NullPointerException, so a
 * partly filled binding is never returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * item_msg_post 레이아웃 바인딩
 */
public final class ItemMsgPostBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose ID is barrier_actor_nickname. The lookup casts it to Guideline, so
   * that view must be a Guideline or bind throws ClassCastException.
   */
  @NonNull
  public final Guideline actorNicknameGuideline;

  /**
   * Looked up under barrier_actor_profile and cast to the ConstraintLayout Barrier helper.
   */
  @NonNull
  public final Barrier actorProfileBarrier;

  /**
   * divider and postDivider are plain View fields, so their lookups need no cast and accept any
   * view type.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as the hdodenhof CircleImageView, so the matching view in the layout must be that class
   * for the cast in bind to succeed.
   */
  @NonNull
  public final CircleImageView imageActorProfile;

  @NonNull
  public final ImageView imageMe;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final ImageView imageVerified;

  /**
   * The message body area is a LinearLayout, and bind casts the view at message_container to that
   * type.
   */
  @NonNull
  public final LinearLayout messageContainer;

  /**
   * The post card is a CardView found at post_container. postContent, a separate ConstraintLayout,
   * is found at post_content.
   */
  @NonNull
  public final CardView postContainer;

  @NonNull
  public final ConstraintLayout postContent;

  @NonNull
  public final View postDivider;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textMessageBody;

  @NonNull
  public final TextView textNickname;

  private ItemMsgPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline actorNicknameGuideline, @NonNull Barrier actorProfileBarrier,
      @NonNull View divider, @NonNull CircleImageView imageActorProfile,
      @NonNull ImageView imageMe, @NonNull ImageView imageMessage,
      @NonNull ImageView imageVerified, @NonNull LinearLayout messageContainer,
      @NonNull CardView postContainer, @NonNull ConstraintLayout postContent,
      @NonNull View postDivider, @NonNull TextView textActorName,
      @NonNull TextView textMessageBody, @NonNull TextView textNickname) {
    this.rootView = rootView;
    this.actorNicknameGuideline = actorNicknameGuideline;
    this.actorProfileBarrier = actorProfileBarrier;
    this.divider = divider;
    this.imageActorProfile = imageActorProfile;
    this.imageMe = imageMe;
    this.imageMessage = imageMessage;
    this.imageVerified = imageVerified;
    this.messageContainer = messageContainer;
    this.postContainer = postContainer;
    this.postContent = postContent;
    this.postDivider = postDivider;
    this.textActorName = textActorName;
    this.textMessageBody = textMessageBody;
    this.textNickname = textNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. Attaching happens below
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgPostBinding bind(@NonNull View rootView) {
    int id;
    // Every path either reaches the constructor with all fourteen views or breaks with id set to
    // the ID just tried.
    missingId: {
      id = R.id.barrier_actor_nickname;
      Guideline actorNicknameGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (actorNicknameGuideline == null) {
        break missingId;
      }

      id = R.id.barrier_actor_profile;
      Barrier actorProfileBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (actorProfileBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied here, so any view type under this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_actor_profile;
      CircleImageView imageActorProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActorProfile == null) {
        break missingId;
      }

      id = R.id.image_me;
      ImageView imageMe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMe == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.image_verified;
      ImageView imageVerified = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVerified == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.post_container;
      CardView postContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.post_content;
      ConstraintLayout postContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_divider;
      // Like divider, this lookup is uncast and only checks that some view has the ID.
      View postDivider = ViewBindings.findChildViewById(rootView, id);
      if (postDivider == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_message_body;
      TextView textMessageBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessageBody == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      // The root cast runs last, so a root other than ConstraintLayout throws ClassCastException
      // even after all fourteen lookups succeed.
      return new ItemMsgPostBinding((ConstraintLayout) rootView, actorNicknameGuideline,
          actorProfileBarrier, divider, imageActorProfile, imageMe, imageMessage, imageVerified,
          messageContainer, postContainer, postContent, postDivider, textActorName, textMessageBody,
          textNickname);
    }
    // Example: if image_me is missing, lookups one through four succeed, the fifth breaks, and the
    // message names image_me. Later IDs such as text_nickname are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
