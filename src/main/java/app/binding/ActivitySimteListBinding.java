/*
 * Wraps an inflated activity_simte_list hierarchy in an object whose final fields point at its
 * back button, fragment container, toolbar and title, so callers avoid repeated view lookups.
 * inflate builds the hierarchy and hands it to bind. bind looks up each required child under the
 * root and either builds the binding through the private constructor or throws when an ID is
 * absent. Fields are set once and never change, so one instance stays tied to one view tree.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * activity_simte_list 레이아웃 바인딩
 */
public final class ActivitySimteListBinding {
  /**
   * The root view cast to ConstraintLayout. getRoot returns it, and it is the same object as the
   * public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FragmentContainerView fragmentSimtePage;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout toolbarSimteList;

  @NonNull
  public final TextView toolbarTitle;

  private ActivitySimteListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull FragmentContainerView fragmentSimtePage, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout toolbarSimteList, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentSimtePage = fragmentSimtePage;
    this.root = root;
    this.toolbarSimteList = toolbarSimteList;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
    // while attaching is done by hand below. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_simte_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimteListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this labeled block leaves id
    // naming the first view not found. Lookups run in the order shown.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_simte_page;
      FragmentContainerView fragmentSimtePage = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentSimtePage == null) {
        break missingId;
      }

      // No lookup is needed for root because it is rootView itself. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar_simte_list;
      ConstraintLayout toolbarSimteList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSimteList == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivitySimteListBinding((ConstraintLayout) rootView, btnBack, fragmentSimtePage,
          root, toolbarSimteList, toolbarTitle);
    }
    // Example: if btn_back is found but fragment_simte_page is not, id holds
    // R.id.fragment_simte_page and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
