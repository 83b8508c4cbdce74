/*
 * Binds the activity_shorts_editor_guide layout: a back button, a next button typed as TextView, a
 * Material TabLayout, a ViewPager2, a toolbar layout and a plain view bottom_padding. inflate
 * creates the layout, optionally attaches it, and passes it to bind. bind looks up the six views
 * in order and throws, naming the first absent id.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka.R;

public final class ShortsEditorGuideBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type at bottom_padding passes the lookup; no padding value is
   * read or set here.
   */
  public final View bottomPadding;

  public final ImageView backButton;

  public final TextView nextButton;

  /**
   * The TabLayout and ViewPager2 are only found here; nothing in this class links the tabs to the
   * pager's pages.
   */
  public final TabLayout tabGuide;

  public final ConstraintLayout toolbarShortsEditorGuide;

  public final ViewPager2 viewPagerGuide;

  private ShortsEditorGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomPadding,
      @NonNull ImageView backButton, @NonNull TextView nextButton, @NonNull TabLayout tabGuide,
      @NonNull ConstraintLayout toolbarShortsEditorGuide, @NonNull ViewPager2 viewPagerGuide) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.tabGuide = tabGuide;
    this.toolbarShortsEditorGuide = toolbarShortsEditorGuide;
    this.viewPagerGuide = viewPagerGuide;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsEditorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, so layout params come from parent while
    // addView controls attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shorts_editor_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsEditorGuideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    // The first check is bottom_padding. If it and btn_next were both absent, the exception would
    // name only bottom_padding.
    missingId: {
      id = R.id.bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.tab_guide;
      TabLayout tabGuide = ViewBindings.findChildViewById(rootView, id);
      if (tabGuide == null) {
        break missingId;
      }

      id = R.id.toolbar_shorts_editor_guide;
      ConstraintLayout toolbarShortsEditorGuide = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShortsEditorGuide == null) {
        break missingId;
      }

      id = R.id.view_pager_guide;
      ViewPager2 viewPagerGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with a
      // ClassCastException after all lookups succeed.
      return new ShortsEditorGuideBinding((ConstraintLayout) rootView, bottomPadding, backButton,
          nextButton, tabGuide, toolbarShortsEditorGuide, viewPagerGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
