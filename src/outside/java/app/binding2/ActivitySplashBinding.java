/*
 * Abstract holder for the splash screen's text and image views. A subclass passes the views it has
 * found up through the protected constructor, which first initialises ViewDataBinding with the
 * binding component, root and local field count and then stores each view in a public final field.
 * Callers get an instance through inflate; the three-argument form supplies the component from
 * androidx.databinding.f_2.d() and defers to the four-argument form.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textSlogan;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final TextView textPm;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageBackground;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textAppName, TextView textSlogan, TextView textLoading, TextView textPm,
      ImageView imageLogo, ImageView imageBackground, TextView textCopyright) {
    // The superclass constructor must run first, so the view fields are still unset while it
    // executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.textAppName = textAppName;
    this.textSlogan = textSlogan;
    this.textLoading = textLoading;
    this.textPm = textPm;
    this.imageLogo = imageLogo;
    this.imageBackground = imageBackground;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.f_2.d());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only this overload names R.layout.activity_splash; attachToRoot decides whether the inflated
    // view is added to root.
    return ViewDataBinding.x(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }
}
