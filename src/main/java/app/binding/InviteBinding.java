/*
 * Gives typed access to the views of the activity_invite layout: a back button, a Lottie
 * celebration animation, a ViewPager2 with its TabLayout, and a toolbar with its title. inflate
 * builds the tree and passes it to bind. bind looks up each of the six required children in turn
 * and returns an instance holding them, or throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class InviteBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LottieAnimationView lottieCelebration;

  @NonNull
  public final ViewPager2 pagerInvite;

  @NonNull
  public final TabLayout tabInvite;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  private InviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LottieAnimationView lottieCelebration, @NonNull ViewPager2 pagerInvite,
      @NonNull TabLayout tabInvite, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lottieCelebration = lottieCelebration;
    this.pagerInvite = pagerInvite;
    this.tabInvite = tabInvite;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by addView, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lottie_celebration;
      // The cast assumes the view with this id is a LottieAnimationView; a mismatch throws
      // ClassCastException, not the missing-view exception.
      LottieAnimationView lottieCelebration = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieCelebration == null) {
        break missingId;
      }

      id = R.id.pager_invite;
      ViewPager2 pagerInvite = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pagerInvite == null) {
        break missingId;
      }

      id = R.id.tab_invite;
      TabLayout tabInvite = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabInvite == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new InviteBinding((ConstraintLayout) rootView, btnBack, lottieCelebration, pagerInvite,
          tabInvite, toolbarLayout, toolbarTitle);
    }
    // Only reached by a break, after which id is the absent view's id; getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
