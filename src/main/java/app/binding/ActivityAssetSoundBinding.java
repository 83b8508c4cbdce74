/*
 * Wraps the views of the activity_asset_sound layout in typed public fields: a back button, a top
 * bar, a Lottie sound-wave animation and two text views. inflate creates the layout and passes its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind finds the five
 * children by id and returns an instance only if every one is present; otherwise it throws, naming
 * the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAssetSoundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LottieAnimationView lottieSoundWave;

  @NonNull
  public final TextView textSoundTime;

  @NonNull
  public final TextView textTitle;

  private ActivityAssetSoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout layoutTop, @NonNull LottieAnimationView lottieSoundWave,
      @NonNull TextView textSoundTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutTop = layoutTop;
    this.lottieSoundWave = lottieSoundWave;
    this.textSoundTime = textSoundTime;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params, while false keeps the
    // root detached. Attaching happens below instead, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_asset_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetSoundBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. For example, if
    // lottie_sound_wave is absent, the first two lookups pass and the error names
    // lottie_sound_wave.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lottie_sound_wave;
      LottieAnimationView lottieSoundWave = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSoundWave == null) {
        break missingId;
      }

      id = R.id.text_sound_time;
      TextView textSoundTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSoundTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAssetSoundBinding((ConstraintLayout) rootView, btnBack, layoutTop,
          lottieSoundWave, textSoundTime, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
