/*
 * Binds the item_history layout to eight typed child views plus its ConstraintLayout root. inflate
 * creates the tree and delegates to bind, which looks each child up by id in a fixed order. It
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding {
  private final ConstraintLayout rootView;

  public final TextView btnSelectRole;

  public final ImageView imageCheck;

  public final ImageView imageEpisode;

  public final TextView imageNow;

  public final RoundedImageView imageScenario;

  public final TextView textEpisodeCount;

  public final TextView textRoleName;

  public final TextView textScenarioTitle;

  /**
   * Private so instances come only from bind, which reaches this constructor only after every
   * lookup returned a non-null view.
   */
  private HistoryItemBinding(ConstraintLayout rootView, TextView btnSelectRole, ImageView imageCheck,
      ImageView imageEpisode, TextView imageNow, RoundedImageView imageScenario,
      TextView textEpisodeCount, TextView textRoleName, TextView textScenarioTitle) {
    this.rootView = rootView;
    this.btnSelectRole = btnSelectRole;
    this.imageCheck = imageCheck;
    this.imageEpisode = imageEpisode;
    this.imageNow = imageNow;
    this.imageScenario = imageScenario;
    this.textEpisodeCount = textEpisodeCount;
    this.textRoleName = textRoleName;
    this.textScenarioTitle = textScenarioTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated detached so parent can still supply its layout params; when
   * attachToParent is true the root is added to parent by hand, so parent may be null only when
   * attachToParent is false.
   */
  public static HistoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump to the shared error path below with id still
    // set to the missing view; for example, if image_now and text_role_name were both absent, only
    // image_now would be reported because it is checked first.
    missingId: {
      id = R.id.btn_select_role;
      TextView btnSelectRole = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRole == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.image_episode;
      ImageView imageEpisode = ViewBindings.findChildViewById(rootView, id);
      if (imageEpisode == null) {
        break missingId;
      }

      // The view under image_now must be a TextView; a view of another type fails here with
      // ClassCastException rather than at a later use.
      id = R.id.image_now;
      TextView imageNow = ViewBindings.findChildViewById(rootView, id);
      if (imageNow == null) {
        break missingId;
      }

      id = R.id.image_scenario;
      RoundedImageView imageScenario = ViewBindings.findChildViewById(rootView, id);
      if (imageScenario == null) {
        break missingId;
      }

      id = R.id.text_episode_count;
      TextView textEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodeCount == null) {
        break missingId;
      }

      id = R.id.text_role_name;
      TextView textRoleName = ViewBindings.findChildViewById(rootView, id);
      if (textRoleName == null) {
        break missingId;
      }

      id = R.id.text_scenario_title;
      TextView textScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioTitle == null) {
        break missingId;
      }

      return new HistoryItemBinding((ConstraintLayout) rootView, btnSelectRole, imageCheck,
          imageEpisode, imageNow, imageScenario, textEpisodeCount, textRoleName, textScenarioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
