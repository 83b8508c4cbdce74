/*
 * Binds the views of the activity_ending_book layout: a back button, a gold image, gold text and
 * container, a fragment frame and a toolbar. inflate creates the hierarchy detached, optionally
 * attaches it, and passes it to bind. bind resolves six children by ID in a fixed order and either
 * builds an immutable holder or throws NullPointerException naming the first ID that is missing.
 * getRoot returns the ConstraintLayout root that was passed to bind.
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

/**
 * activity_ending_book 레이아웃 바인딩
 */
public final class ActivityTorteTroBinding {
  /**
   * The layout root, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imageGold;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final ConstraintLayout layoutGold;

  @NonNull
  public final TextView textGold;

  @NonNull
  public final ConstraintLayout toolbarTorteTro;

  private ActivityTorteTroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imageGold, @NonNull FrameLayout layoutFragment,
      @NonNull ConstraintLayout layoutGold, @NonNull TextView textGold,
      @NonNull ConstraintLayout toolbarTorteTro) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageGold = imageGold;
    this.layoutFragment = layoutFragment;
    this.layoutGold = layoutGold;
    this.textGold = textGold;
    this.toolbarTorteTro = toolbarTorteTro;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorteTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. The inflated view is attached by addView,
    // not by the inflater.
    View root = inflater.inflate(R.layout.activity_ending_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorteTroBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently tried ID, so a break leaves it pointing at the view that
    // was not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_gold;
      ImageView imageGold = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageGold == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      ConstraintLayout layoutGold = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.text_gold;
      TextView textGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGold == null) {
        break missingId;
      }

      // The toolbar is looked up under R.id.toolbar_ending_book but stored in the toolbarTorteTro
      // field, so a change to the layout ID means changing this line, not the field.
      id = R.id.toolbar_ending_book;
      ConstraintLayout toolbarTorteTro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTorteTro == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when all IDs are present.
      return new ActivityTorteTroBinding((ConstraintLayout) rootView, btnBack, imageGold,
          layoutFragment, layoutGold, textGold, toolbarTorteTro);
    }
    // Example: with btn_back, image_gold and layout_fragment present but layout_gold absent, the
    // break happens at the fourth lookup and the message names layout_gold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
