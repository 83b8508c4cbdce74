/*
 * Abstract data binding for the activity_asset_sound layout, exposing the back button, the
 * sound-wave animation and two text views to callers. A subclass passes the mapped views to the
 * constructor. Callers get an instance through inflate, whose short form supplies
 * DataBindingUtil's default component and defers to the deprecated overload.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka_english.R;

public abstract class AssetSoundBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LottieAnimationView soundWaveView;

  @NonNull
  public final TextView soundTimeText;

  @NonNull
  public final TextView titleText;

  protected AssetSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout layoutTop, LottieAnimationView soundWaveView,
      TextView soundTimeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.soundWaveView = soundWaveView;
    this.soundTimeText = soundTimeText;
    this.titleText = titleText;
  }

  @NonNull
  public static AssetSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssetSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. attachToRoot
    // decides whether the inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_asset_sound, root, attachToRoot, component);
  }
}
