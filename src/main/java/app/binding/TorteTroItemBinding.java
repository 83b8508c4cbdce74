/*
 * Binds the views of the item_ending_book layout, a ConstraintLayout root with seven required
 * children, to typed fields. inflate creates the tree and calls bind. bind resolves the children
 * by id in a fixed order and uses the root itself as layoutRoot. It returns the binding, or throws
 * NullPointerException naming the first missing id. Several field names differ from their resource
 * ids, so the ids in bind decide which view each field refers to.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class TorteTroItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEditTitle;

  @NonNull
  public final TextView btnPlayTorteTro;

  @NonNull
  public final TextView btnReplaceTorteTro;

  /**
   * RoundedImageView from the makeramen library; the view at image_scenario must be that class for
   * the cast in bind.
   */
  @NonNull
  public final RoundedImageView imageScenario;

  /**
   * Refers to the same object as the private root, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textRoleName;

  @NonNull
  public final TextView textSaveTitle;

  @NonNull
  public final TextView textScenarioTitle;

  private TorteTroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnEditTitle, @NonNull TextView btnPlayTorteTro,
      @NonNull TextView btnReplaceTorteTro, @NonNull RoundedImageView imageScenario,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textRoleName,
      @NonNull TextView textSaveTitle, @NonNull TextView textScenarioTitle) {
    this.rootView = rootView;
    this.btnEditTitle = btnEditTitle;
    this.btnPlayTorteTro = btnPlayTorteTro;
    this.btnReplaceTorteTro = btnReplaceTorteTro;
    this.imageScenario = imageScenario;
    this.layoutRoot = layoutRoot;
    this.textRoleName = textRoleName;
    this.textSaveTitle = textSaveTitle;
    this.textScenarioTitle = textScenarioTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TorteTroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the item's own root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_ending_book, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TorteTroItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_edit_title;
      ImageView btnEditTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditTitle == null) {
        break missingId;
      }

      // Bound to the TextView with id btn_play_ending_book, and the replace button to
      // btn_replace_ending_book, so a missing view is reported under those ids.
      id = R.id.btn_play_ending_book;
      TextView btnPlayTorteTro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTorteTro == null) {
        break missingId;
      }

      id = R.id.btn_replace_ending_book;
      TextView btnReplaceTorteTro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceTorteTro == null) {
        break missingId;
      }

      id = R.id.image_scenario;
      RoundedImageView imageScenario = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageScenario == null) {
        break missingId;
      }

      // Taken from the root between lookups, without an id check; if the root is not a
      // ConstraintLayout, this throws ClassCastException before text_role_name is checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_role_name;
      TextView textRoleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRoleName == null) {
        break missingId;
      }

      id = R.id.text_save_title;
      TextView textSaveTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSaveTitle == null) {
        break missingId;
      }

      id = R.id.text_scenario_title;
      TextView textScenarioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textScenarioTitle == null) {
        break missingId;
      }

      // Reached only with all seven children found; layoutRoot and the root argument are the same
      // object.
      return new TorteTroItemBinding((ConstraintLayout) rootView, btnEditTitle,
          btnPlayTorteTro, btnReplaceTorteTro, imageScenario, layoutRoot, textRoleName,
          textSaveTitle, textScenarioTitle);
    }
    // id still holds the failed lookup, which is never layoutRoot because layoutRoot is not looked
    // up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
