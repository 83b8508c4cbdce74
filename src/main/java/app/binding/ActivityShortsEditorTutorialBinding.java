/*
 * Holds typed references to a tutorial layout with a toolbar, back and next controls, two recycler
 * lists, a barrier and three plain views. inflate builds the layout from its resource and passes
 * the result to bind. bind looks up nine required children by id in field order and hands them,
 * with the root, to the private constructor. No instance is built unless every child was found, so
 * each public field is non-null. getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ActivityShortsEditorTutorialBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions other children; it is looked up like any other child
   * and must exist.
   */
  @NonNull
  public final Barrier barrierGradient;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView recyclerViewShortsTutorialMessages;

  @NonNull
  public final RecyclerView recyclerViewShortsTutorialOptions;

  @NonNull
  public final View shortsTutorialOptionsBackground;

  @NonNull
  public final View shortsTutorialOptionsHeader;

  @NonNull
  public final ConstraintLayout toolbarShortsEditorTutorial;

  /**
   * Private so only bind, after its null checks, can create an instance.
   */
  private ActivityShortsEditorTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierGradient, @NonNull View bottomPadding, @NonNull ImageView btnBack,
      @NonNull TextView btnNext, @NonNull RecyclerView recyclerViewShortsTutorialMessages,
      @NonNull RecyclerView recyclerViewShortsTutorialOptions,
      @NonNull View shortsTutorialOptionsBackground, @NonNull View shortsTutorialOptionsHeader,
      @NonNull ConstraintLayout toolbarShortsEditorTutorial) {
    this.rootView = rootView;
    this.barrierGradient = barrierGradient;
    this.bottomPadding = bottomPadding;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.recyclerViewShortsTutorialMessages = recyclerViewShortsTutorialMessages;
    this.recyclerViewShortsTutorialOptions = recyclerViewShortsTutorialOptions;
    this.shortsTutorialOptionsBackground = shortsTutorialOptionsBackground;
    this.shortsTutorialOptionsHeader = shortsTutorialOptionsHeader;
    this.toolbarShortsEditorTutorial = toolbarShortsEditorTutorial;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortsEditorTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and does not attach; attaching is done
    // below. A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_shorts_editor_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout with a ConstraintLayout root, otherwise the final
   * cast throws ClassCastException. A child whose id matches but whose class differs fails its
   * cast before any null check.
   */
  @NonNull
  public static ActivityShortsEditorTutorialBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Each step stores its id first, so a break leaves id naming the child that was missing.
    missingId: {
      id = R.id.barrier_gradient;
      Barrier barrierGradient = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierGradient == null) {
        break missingId;
      }

      id = R.id.bottom_padding;
      // Plain View types take no cast, so any view class under this id is accepted; only an absent
      // id fails.
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.recycler_view_shorts_tutorial_messages;
      RecyclerView recyclerViewShortsTutorialMessages = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShortsTutorialMessages == null) {
        break missingId;
      }

      id = R.id.recycler_view_shorts_tutorial_options;
      RecyclerView recyclerViewShortsTutorialOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShortsTutorialOptions == null) {
        break missingId;
      }

      id = R.id.shorts_tutorial_options_background;
      View shortsTutorialOptionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (shortsTutorialOptionsBackground == null) {
        break missingId;
      }

      id = R.id.shorts_tutorial_options_header;
      View shortsTutorialOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (shortsTutorialOptionsHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_shorts_editor_tutorial;
      ConstraintLayout toolbarShortsEditorTutorial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarShortsEditorTutorial == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ActivityShortsEditorTutorialBinding((ConstraintLayout) rootView, barrierGradient,
          bottomPadding, btnBack, btnNext, recyclerViewShortsTutorialMessages,
          recyclerViewShortsTutorialOptions, shortsTutorialOptionsBackground,
          shortsTutorialOptionsHeader, toolbarShortsEditorTutorial);
    }
    // Converts the numeric id to its resource name, so a missing toolbar reports
    // toolbar_shorts_editor_tutorial rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
