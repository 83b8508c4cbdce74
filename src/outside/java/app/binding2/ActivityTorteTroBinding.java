/*
 * Binds the activity_ending_book layout under the name ActivityTorteTroBinding. inflate builds
 * that layout, and bind looks up six required children in order, throwing on the first one that is
 * missing. The back button, fragment container, gold layout and gold text are then exposed as
 * public fields alongside the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ActivityTorteTroBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final ConstraintLayout layoutGold;

  @NonNull
  public final TextView textGold;

  private ActivityTorteTroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView imageGold, @NonNull FrameLayout layoutFragment,
      @NonNull ConstraintLayout layoutGold, @NonNull TextView textGold,
      @NonNull Toolbar toolbarTorteTro) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutFragment = layoutFragment;
    this.layoutGold = layoutGold;
    this.textGold = textGold;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorteTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is activity_ending_book, so any tree given directly to bind must carry
    // the same ids. If attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_ending_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorteTroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names when several are missing. Here btn_back is
      // reported before image_gold, and image_gold before the rest.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_gold;
      ImageView imageGold = ViewBindings.findChildViewById(rootView, id);
      if (imageGold == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      ConstraintLayout layoutGold = ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.text_gold;
      TextView textGold = ViewBindings.findChildViewById(rootView, id);
      if (textGold == null) {
        break missingId;
      }

      // The toolbar is looked up under toolbar_ending_book, so the layout must carry that exact id
      // for bind to succeed.
      id = R.id.toolbar_ending_book;
      Toolbar toolbarTorteTro = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTorteTro == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here. A root of another type throws
      // ClassCastException, but only after every child lookup has passed.
      return new ActivityTorteTroBinding((ConstraintLayout) rootView, btnBack, imageGold,
          layoutFragment, layoutGold, textGold, toolbarTorteTro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
