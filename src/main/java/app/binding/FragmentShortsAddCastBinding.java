/*
 * Exposes the views of the fragment_shorts_add_cast layout: an app bar with a back button, a title
 * and a save button, a RecyclerView of actors and a progress indicator. inflate creates the layout
 * and forwards the root to bind. bind resolves the six children by id in alphabetical id order and
 * throws NullPointerException naming the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentShortsAddCastBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout layoutAppbar;

  @NonNull
  public final RecyclerView listActor;

  /**
   * Typed only as View, so callers can control visibility and layout, but any progress-specific
   * method needs their own cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView textTitle;

  private FragmentShortsAddCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnSave,
      @NonNull ConstraintLayout layoutAppbar, @NonNull RecyclerView listActor,
      @NonNull View progressBar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.layoutAppbar = layoutAppbar;
    this.listActor = listActor;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsAddCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false defers attaching to the addView below. That
    // call throws NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shorts_add_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsAddCastBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the view just looked up. If list_actor is missing, btn_back,
    // btn_save and layout_appbar have already passed and the message names list_actor.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      ConstraintLayout layoutAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.list_actor;
      RecyclerView listActor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listActor == null) {
        break missingId;
      }

      // It is kept as a plain View with no cast.
      id = R.id.progress_bar;
      // With no cast, this lookup cannot throw ClassCastException; any view carrying the
      // progress_bar id is accepted, and only its absence stops the bind.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root view is cast rather than looked up, so it must be a ConstraintLayout.
      return new FragmentShortsAddCastBinding((ConstraintLayout) rootView, btnBack, btnSave,
          layoutAppbar, listActor, progressBar, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
