/*
 * Holds references to the views of one inflated layout: a back button, three Compose hosts, a
 * scroll area and a toolbar, all under a ConstraintLayout root. inflate builds the tree from
 * R.layout.activity_ai_companion_detail and hands it to bind. bind looks up six child ids in a
 * fixed order and either returns a binding with every field filled or throws naming the first id
 * it could not find. All fields are final and set once in the private constructor, so a binding
 * stays tied to the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPriviZaDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ComposeView composePriviZaDetail;

  @NonNull
  public final ComposeView composeSkeletonLoading;

  @NonNull
  public final ComposeView composeTicketBottomSheet;

  @NonNull
  public final ScrollView scrollPriviZaDetail;

  @NonNull
  public final ConstraintLayout toolbarPriviZaDetail;

  private ActivityPriviZaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ComposeView composePriviZaDetail,
      @NonNull ComposeView composeSkeletonLoading,
      @NonNull ComposeView composeTicketBottomSheet, @NonNull ScrollView scrollPriviZaDetail,
      @NonNull ConstraintLayout toolbarPriviZaDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.composePriviZaDetail = composePriviZaDetail;
    this.composeSkeletonLoading = composeSkeletonLoading;
    this.composeTicketBottomSheet = composeTicketBottomSheet;
    this.scrollPriviZaDetail = scrollPriviZaDetail;
    this.toolbarPriviZaDetail = toolbarPriviZaDetail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriviZaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it supplies layout params without attaching
    // the view. Attaching is then done by hand, and only when asked. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ai_companion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriviZaDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Each lookup writes its id into id before the search, so a break leaves id naming the view
    // that was missing. Example: if btn_back is found but compose_ai_companion_detail is not, the
    // block exits at the second check and the message names compose_ai_companion_detail; the later
    // four ids are never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compose_ai_companion_detail;
      ComposeView composePriviZaDetail = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composePriviZaDetail == null) {
        break missingId;
      }

      id = R.id.compose_skeleton_loading;
      ComposeView composeSkeletonLoading = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeSkeletonLoading == null) {
        break missingId;
      }

      id = R.id.compose_ticket_bottom_sheet;
      ComposeView composeTicketBottomSheet = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeTicketBottomSheet == null) {
        break missingId;
      }

      id = R.id.scroll_ai_companion_detail;
      ScrollView scrollPriviZaDetail = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollPriviZaDetail == null) {
        break missingId;
      }

      id = R.id.toolbar_ai_companion_detail;
      ConstraintLayout toolbarPriviZaDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPriviZaDetail == null) {
        break missingId;
      }

      // The root itself is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, even when all six children were found.
      return new ActivityPriviZaDetailBinding((ConstraintLayout) rootView, btnBack,
          composePriviZaDetail, composeSkeletonLoading, composeTicketBottomSheet,
          scrollPriviZaDetail, toolbarPriviZaDetail);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
