/*
 * Binds a room list row built on the item_room layout: a profile group, a title, a recent message,
 * an unread count and a bottom divider. bind finds each child by ID. For the profile group, it
 * binds the found view through ProfileGroupBinding.bind and keeps that nested binding rather than
 * the raw view. inflate creates the row and calls bind, and any required ID that is absent ends in
 * a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 방 리스트 아이템을 출력하는 아이템
 */
public final class ItemRoomBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  /**
   * A nested binding for the view found at layout_profile_multi, giving access to that group's own
   * children.
   */
  @NonNull
  public final ProfileGroupBinding layoutProfileMulti;

  /**
   * The same ConstraintLayout object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textRecentMessage;

  @NonNull
  public final TextView textRoomTitle;

  @NonNull
  public final TextView textUnreadCount;

  private ItemRoomBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull ProfileGroupBinding layoutProfileMulti, @NonNull ConstraintLayout root,
      @NonNull TextView textRecentMessage, @NonNull TextView textRoomTitle,
      @NonNull TextView textUnreadCount) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.layoutProfileMulti = layoutProfileMulti;
    this.root = root;
    this.textRecentMessage = textRecentMessage;
    this.textRoomTitle = textRoomTitle;
    this.textUnreadCount = textUnreadCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the view is attached by the addView
    // call below.
    View root = inflater.inflate(R.layout.item_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.layout_profile_multi;
      // The raw view is kept only long enough to be passed to the nested bind. It is not stored in
      // any field.
      View layoutProfileMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileMulti == null) {
        break missingId;
      }
      // The nested bind runs outside this method's null checks, so an exception it throws
      // propagates as is instead of becoming the missing-ID message below.
      ProfileGroupBinding binding_layoutProfileMulti = ProfileGroupBinding.bind(layoutProfileMulti);

      // root is rootView itself. The cast throws ClassCastException if the row's root is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_recent_message;
      TextView textRecentMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRecentMessage == null) {
        break missingId;
      }

      id = R.id.text_room_title;
      TextView textRoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRoomTitle == null) {
        break missingId;
      }

      id = R.id.text_unread_count;
      TextView textUnreadCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUnreadCount == null) {
        break missingId;
      }

      return new ItemRoomBinding((ConstraintLayout) rootView, dividerBottom,
          binding_layoutProfileMulti, root, textRecentMessage, textRoomTitle, textUnreadCount);
    }
    // Example: if text_room_title is missing, the nested profile binding has already been built
    // and text_recent_message found, and the message names text_room_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
