/*
 * Binds the item_msg_text layout, which holds a sent message's body and time, resend and undo
 * buttons, failure image and text, a typing area and two dim overlays. inflate builds the tree and
 * delegates to bind. bind looks up nine children by id, treats the ConstraintLayout root as
 * rootLayout, and builds a holder whose fields are fixed. Each public field is non-null after a
 * successful bind. A missing child aborts binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class MessageTextItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnResend;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final ImageView imageSendFail;

  /**
   * This is the root itself, so rootLayout and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The generic lookup's result is cast when it is assigned here. A view with this id that is not
   * a FrameLayout throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final FrameLayout layoutTyping;

  @NonNull
  public final TextView textMessageSentBody;

  @NonNull
  public final TextView textMessageSentTime;

  @NonNull
  public final TextView textSendFail;

  @NonNull
  public final View viewDimBody;

  @NonNull
  public final View viewDimTyping;

  private MessageTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnResend, @NonNull ImageView btnUndo,
      @NonNull ImageView imageSendFail, @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout layoutTyping, @NonNull TextView textMessageSentBody,
      @NonNull TextView textMessageSentTime, @NonNull TextView textSendFail,
      @NonNull View viewDimBody, @NonNull View viewDimTyping) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.btnUndo = btnUndo;
    this.imageSendFail = imageSendFail;
    this.rootLayout = rootLayout;
    this.layoutTyping = layoutTyping;
    this.textMessageSentBody = textMessageSentBody;
    this.textMessageSentTime = textMessageSentTime;
    this.textSendFail = textSendFail;
    this.viewDimBody = viewDimBody;
    this.viewDimTyping = viewDimTyping;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params only. Attaching happens through addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static MessageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The checks run btn_resend, btn_undo, image_send_fail, then layout_typing through
    // view_dim_typing. With both btn_undo and view_dim_body absent, the message names btn_undo,
    // because the first missing id ends the search.
    missingId: {
      id = R.id.btn_resend;
      ImageView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.image_send_fail;
      ImageView imageSendFail = ViewBindings.findChildViewById(rootView, id);
      if (imageSendFail == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps image_send_fail's value. If this cast fails, it throws
      // ClassCastException before layout_typing is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_typing;
      FrameLayout layoutTyping = ViewBindings.findChildViewById(rootView, id);
      if (layoutTyping == null) {
        break missingId;
      }

      id = R.id.text_message_sent_body;
      TextView textMessageSentBody = ViewBindings.findChildViewById(rootView, id);
      if (textMessageSentBody == null) {
        break missingId;
      }

      id = R.id.text_message_sent_time;
      TextView textMessageSentTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageSentTime == null) {
        break missingId;
      }

      id = R.id.text_send_fail;
      TextView textSendFail = ViewBindings.findChildViewById(rootView, id);
      if (textSendFail == null) {
        break missingId;
      }

      id = R.id.view_dim_body;
      View viewDimBody = ViewBindings.findChildViewById(rootView, id);
      if (viewDimBody == null) {
        break missingId;
      }

      id = R.id.view_dim_typing;
      View viewDimTyping = ViewBindings.findChildViewById(rootView, id);
      if (viewDimTyping == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Several neighbours share a type,
      // such as three ImageViews and three TextViews, so a swap would still compile but bind the
      // wrong views.
      return new MessageTextItemBinding((ConstraintLayout) rootView, btnResend, btnUndo,
          imageSendFail, rootLayout, layoutTyping, textMessageSentBody, textMessageSentTime,
          textSendFail, viewDimBody, viewDimTyping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
