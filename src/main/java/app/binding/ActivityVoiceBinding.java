/*
 * Holds the root ConstraintLayout of the activity_voice layout and four required child views, so
 * callers reach them through fields instead of repeated lookups. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id and either builds the holder or throws, naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a holder can only be obtained through inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View-binding holder for activity_voice.
 */
public final class ActivityVoiceBinding {

  private final ConstraintLayout rootView;

  public final CircleImageView btnSoundEnd;

  public final CircleImageView imageUser;

  public final TextView textSoundTime;

  public final TextView textUserName;

  private ActivityVoiceBinding(ConstraintLayout rootView,
      CircleImageView btnSoundEnd, CircleImageView imageUser,
      TextView textSoundTime, TextView textUserName) {
    this.rootView = rootView;
    this.btnSoundEnd = btnSoundEnd;
    this.imageUser = imageUser;
    this.textSoundTime = textSoundTime;
    this.textUserName = textUserName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens separately below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVoiceBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.btn_sound_end;
      CircleImageView btnSoundEnd = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSoundEnd == null) {
        break missingId;
      }

      id = R.id.image_user;
      CircleImageView imageUser = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.text_sound_time;
      TextView textSoundTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSoundTime == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Any other root type throws ClassCastException.
      return new ActivityVoiceBinding((ConstraintLayout) rootView, btnSoundEnd, imageUser,
          textSoundTime, textUserName);
    }
    // id still holds the last id tried. For example, with image_user missing, the message ends in
    // the resource name for id/image_user, and text_sound_time and text_user_name are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
