/*
 * Gives typed access to the views of the activity_story_tab_section_detail layout: a back button,
 * a ComposeView for the section item list, a title and a toolbar. inflate builds the tree and
 * passes it to bind. bind resolves each required child by id and returns an instance, or throws a
 * NullPointerException naming the first missing id. contentLayout and getRoot both refer to the
 * root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class SectionDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * A ComposeView places Jetpack Compose content inside this view-based layout; nothing here sets
   * its content.
   */
  @NonNull
  public final ComposeView composeSectionItemList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView sectionDetailTitle;

  @NonNull
  public final ConstraintLayout toolbarSectionDetail;

  private SectionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ComposeView composeSectionItemList, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView sectionDetailTitle, @NonNull ConstraintLayout toolbarSectionDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.composeSectionItemList = composeSectionItemList;
    this.contentLayout = contentLayout;
    this.sectionDetailTitle = sectionDetailTitle;
    this.toolbarSectionDetail = toolbarSectionDetail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attachment happens through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_story_tab_section_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compose_section_item_list;
      ComposeView composeSectionItemList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeSectionItemList == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.section_detail_title;
      TextView sectionDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionDetailTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_section_detail;
      ConstraintLayout toolbarSectionDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSectionDetail == null) {
        break missingId;
      }

      return new SectionDetailBinding((ConstraintLayout) rootView, btnBack, composeSectionItemList,
          contentLayout, sectionDetailTitle, toolbarSectionDetail);
    }
    // Only reached after a break from the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
