/*
 * Binds the fragment_shorts_player layout, giving typed access to nineteen public view fields,
 * eighteen of them looked up by id. These include action buttons, a header image, a Lottie
 * animation, a progress bar, a message RecyclerView, info containers, description and count
 * labels, and a circular profile image. inflate builds the tree and hands it to bind, which
 * resolves the ids in a fixed order and throws on the first missing one. The root ConstraintLayout
 * is stored twice, once as the private root behind getRoot and once as the public rootContainer
 * field, so both always refer to the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShortsPlayerBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class for this id without a cast.
   */
  public final View actionBarPadding;

  public final ImageView btnMore;

  /**
   * Although it carries a btn prefix, this is a TextView, and the cast in bind requires the layout
   * element to be one.
   */
  public final TextView btnOpenCreatorProfile;

  public final ImageView btnShare;

  public final ImageView gradationHeader;

  /**
   * LottieAnimationView comes from the Lottie library; the view with this id must be that class or
   * a subclass for the cast to succeed.
   */
  public final LottieAnimationView lottieFullScreen;

  public final ProgressBar progressBarShortsPlayer;

  public final RecyclerView recyclerViewShortsMessages;

  public final ConstraintLayout shortsInfoContainer;

  /**
   * Same object as rootView; changes made through either reference affect the one root layout.
   */
  public final ConstraintLayout rootContainer;

  /**
   * Also a plain View, found and null-checked like the others but never cast.
   */
  public final View shortsPlayerScrollBlocker;

  /**
   * Typed FrameLayout rather than TextView; the two description TextViews are bound as separate
   * fields.
   */
  public final FrameLayout textShortsDescription;

  public final TextView textShortsDescriptionScrollable;

  public final TextView textShortsDescriptionShort;

  public final TextView textShortsLikesCount;

  public final TextView textShortsTags;

  public final TextView textShortsViewCount;

  public final TextView textUserName;

  public final CircleImageView userProfileImage;

  /**
   * Receives the root twice, as the first and eleventh arguments, so that getRoot and
   * rootContainer share it.
   */
  private ShortsPlayerBinding(ConstraintLayout rootView, View actionBarPadding,
      ImageView btnMore, TextView btnOpenCreatorProfile,
      ImageView btnShare, ImageView gradationHeader,
      LottieAnimationView lottieFullScreen, ProgressBar progressBarShortsPlayer,
      RecyclerView recyclerViewShortsMessages,
      ConstraintLayout shortsInfoContainer, ConstraintLayout rootContainer,
      View shortsPlayerScrollBlocker, FrameLayout textShortsDescription,
      TextView textShortsDescriptionScrollable,
      TextView textShortsDescriptionShort, TextView textShortsLikesCount,
      TextView textShortsTags, TextView textShortsViewCount,
      TextView textUserName, CircleImageView userProfileImage) {
    this.rootView = rootView;
    this.actionBarPadding = actionBarPadding;
    this.btnMore = btnMore;
    this.btnOpenCreatorProfile = btnOpenCreatorProfile;
    this.btnShare = btnShare;
    this.gradationHeader = gradationHeader;
    this.lottieFullScreen = lottieFullScreen;
    this.progressBarShortsPlayer = progressBarShortsPlayer;
    this.recyclerViewShortsMessages = recyclerViewShortsMessages;
    this.shortsInfoContainer = shortsInfoContainer;
    this.rootContainer = rootContainer;
    this.shortsPlayerScrollBlocker = shortsPlayerScrollBlocker;
    this.textShortsDescription = textShortsDescription;
    this.textShortsDescriptionScrollable = textShortsDescriptionScrollable;
    this.textShortsDescriptionShort = textShortsDescriptionShort;
    this.textShortsLikesCount = textShortsLikesCount;
    this.textShortsTags = textShortsTags;
    this.textShortsViewCount = textShortsViewCount;
    this.textUserName = textUserName;
    this.userProfileImage = userProfileImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true, the root is added
   * with addView, which needs a non-null parent.
   */
  public static ShortsPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shorts_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first null ends the block with id naming that view.
   * Example: if btn_more and btn_open_creator_profile are found but btn_share is missing, the
   * message reports R.id.btn_share and nothing after it is checked.
   */
  public static ShortsPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_padding;
      View actionBarPadding = ViewBindings.findChildViewById(rootView, id);
      if (actionBarPadding == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_open_creator_profile;
      TextView btnOpenCreatorProfile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCreatorProfile == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.gradation_header;
      ImageView gradationHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gradationHeader == null) {
        break missingId;
      }

      id = R.id.lottie_full_screen;
      LottieAnimationView lottieFullScreen = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieFullScreen == null) {
        break missingId;
      }

      id = R.id.progress_bar_shorts_player;
      ProgressBar progressBarShortsPlayer = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarShortsPlayer == null) {
        break missingId;
      }

      id = R.id.recycler_view_shorts_messages;
      RecyclerView recyclerViewShortsMessages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShortsMessages == null) {
        break missingId;
      }

      id = R.id.shorts_info_container;
      ConstraintLayout shortsInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (shortsInfoContainer == null) {
        break missingId;
      }

      // The root layout is exposed a second time as a container field.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The root cast just above runs only after nine successful lookups. A missing earlier view
      // therefore yields the NullPointerException first, while a root of the wrong class throws
      // ClassCastException there.
      id = R.id.shorts_player_scroll_blocker;
      View shortsPlayerScrollBlocker = ViewBindings.findChildViewById(rootView, id);
      if (shortsPlayerScrollBlocker == null) {
        break missingId;
      }

      id = R.id.text_shorts_description;
      // Cast to FrameLayout; an element of another class under this id fails with
      // ClassCastException, not with the missing-view message.
      FrameLayout textShortsDescription = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (textShortsDescription == null) {
        break missingId;
      }

      id = R.id.text_shorts_description_scrollable;
      TextView textShortsDescriptionScrollable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsDescriptionScrollable == null) {
        break missingId;
      }

      id = R.id.text_shorts_description_short;
      TextView textShortsDescriptionShort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsDescriptionShort == null) {
        break missingId;
      }

      id = R.id.text_shorts_likes_count;
      TextView textShortsLikesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsLikesCount == null) {
        break missingId;
      }

      id = R.id.text_shorts_tags;
      TextView textShortsTags = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsTags == null) {
        break missingId;
      }

      id = R.id.text_shorts_view_count;
      TextView textShortsViewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsViewCount == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      CircleImageView userProfileImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // rootContainer is passed for both the root and the container parameter, so rootView is cast
      // only once.
      return new ShortsPlayerBinding(rootContainer, actionBarPadding, btnMore,
          btnOpenCreatorProfile, btnShare, gradationHeader, lottieFullScreen, progressBarShortsPlayer,
          recyclerViewShortsMessages, shortsInfoContainer, rootContainer, shortsPlayerScrollBlocker,
          textShortsDescription, textShortsDescriptionScrollable, textShortsDescriptionShort,
          textShortsLikesCount, textShortsTags, textShortsViewCount, textUserName, userProfileImage);
    }
    // The entry name comes from the root's Resources, turning the integer id into readable text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so no binding escapes with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
