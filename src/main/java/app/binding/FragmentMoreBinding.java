/*
 * Wraps the inflated More tab and exposes its thirteen child views as typed fields. The fields
 * cover the profile block, the login area, the menu list and two compose hosts. inflate builds the
 * tree from the layout and hands it to bind, which resolves every view once in a fixed order. bind
 * either returns a complete binding or throws, so code holding a FragmentMoreBinding can use any
 * field without null checks. getRoot gives the ConstraintLayout that the fragment returns as its
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_more, the More tab. layoutLoginTooltip is the root of the included tooltip
 * layout, which takes the include's id.
 */
public final class FragmentMoreBinding {
  /**
   * The root is not looked up by id; bind receives it directly and casts it.
   */
  private final ConstraintLayout rootView;

  public final TextView buttonDuplicateId;

  public final ConstraintLayout buttonProfile;

  public final ImageView buttonProfileEdit;

  public final ComposeView composeHighlightFeature;

  public final ComposeView composeLoadingIndicator;

  public final CircleImageView imageUserProfile;

  public final ConstraintLayout layoutLogin;

  /**
   * Declared as LinearLayout, so the included layout's root must be a LinearLayout or bind fails
   * when it assigns the found view.
   */
  public final LinearLayout layoutLoginTooltip;

  public final ConstraintLayout layoutMoreContent;

  public final RecyclerView recyclerMoreMenu;

  public final TextView textSignInVendor;

  public final TextView textUserId;

  public final TextView textUserName;

  private FragmentMoreBinding(ConstraintLayout rootView, TextView buttonDuplicateId,
      ConstraintLayout buttonProfile, ImageView buttonProfileEdit,
      ComposeView composeHighlightFeature, ComposeView composeLoadingIndicator,
      CircleImageView imageUserProfile, ConstraintLayout layoutLogin,
      LinearLayout layoutLoginTooltip, ConstraintLayout layoutMoreContent,
      RecyclerView recyclerMoreMenu, TextView textSignInVendor, TextView textUserId,
      TextView textUserName) {
    this.rootView = rootView;
    this.buttonDuplicateId = buttonDuplicateId;
    this.buttonProfile = buttonProfile;
    this.buttonProfileEdit = buttonProfileEdit;
    this.composeHighlightFeature = composeHighlightFeature;
    this.composeLoadingIndicator = composeLoadingIndicator;
    this.imageUserProfile = imageUserProfile;
    this.layoutLogin = layoutLogin;
    this.layoutLoginTooltip = layoutLoginTooltip;
    this.layoutMoreContent = layoutMoreContent;
    this.recyclerMoreMenu = recyclerMoreMenu;
    this.textSignInVendor = textSignInVendor;
    this.textUserId = textUserId;
    this.textUserName = textUserName;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentMoreBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the parent's layout params while still
    // letting bind run on the bare root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentMoreBinding bind(@androidx.annotation.NonNull View rootView) {
    // id always holds the id being searched, so when the block is left early the message after it
    // names exactly that view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported. If both
      // button_profile and text_user_name are absent, the error names button_profile.
      id = R.id.button_duplicate_id;
      // findChildViewById searches below rootView. Its generic result is cast on assignment, so a
      // view of the wrong class throws ClassCastException here rather than returning null.
      TextView buttonDuplicateId = ViewBindings.findChildViewById(rootView, id);
      if (buttonDuplicateId == null) {
        break missingId;
      }

      id = R.id.button_profile;
      ConstraintLayout buttonProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.button_profile_edit;
      ImageView buttonProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfileEdit == null) {
        break missingId;
      }

      id = R.id.compose_highlight_feature;
      ComposeView composeHighlightFeature = ViewBindings.findChildViewById(rootView, id);
      if (composeHighlightFeature == null) {
        break missingId;
      }

      id = R.id.compose_loading_indicator;
      ComposeView composeLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (composeLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.image_user_profile;
      // The profile image is a CircleImageView from the hdodenhof library, so the layout must use
      // that class for this id.
      CircleImageView imageUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageUserProfile == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_login_tooltip;
      LinearLayout layoutLoginTooltip = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginTooltip == null) {
        break missingId;
      }

      id = R.id.layout_more_content;
      ConstraintLayout layoutMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreContent == null) {
        break missingId;
      }

      id = R.id.recycler_more_menu;
      RecyclerView recyclerMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreMenu == null) {
        break missingId;
      }

      id = R.id.text_sign_in_vendor;
      TextView textSignInVendor = ViewBindings.findChildViewById(rootView, id);
      if (textSignInVendor == null) {
        break missingId;
      }

      id = R.id.text_user_id;
      TextView textUserId = ViewBindings.findChildViewById(rootView, id);
      if (textUserId == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // All thirteen lookups succeeded when this line is reached. The cast requires the layout
      // root to be a ConstraintLayout.
      return new FragmentMoreBinding((ConstraintLayout) rootView, buttonDuplicateId, buttonProfile,
          buttonProfileEdit, composeHighlightFeature, composeLoadingIndicator, imageUserProfile,
          layoutLogin, layoutLoginTooltip, layoutMoreContent, recyclerMoreMenu, textSignInVendor,
          textUserId, textUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
