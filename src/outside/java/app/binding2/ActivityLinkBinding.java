/*
 * Declares a data-binding holder for the activity_link layout that exposes a fallback image, a
 * zoomable photo view and a link text view, and inflates that layout through ViewDataBinding so
 * the data-binding runtime creates the binding class mapped to it.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.jalnelia.picka_english.R;

public abstract class ActivityLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFallback;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView textLink;

  /**
   * The root ConstraintLayout parameter is accepted but not kept in a field here; the root stays
   * reachable through the ViewDataBinding base.
   */
  protected ActivityLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFallback, PhotoView photoView, ConstraintLayout root, TextView textLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFallback = imageFallback;
    this.photoView = photoView;
    this.textLink = textLink;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_link and returns its binding; the cast holds only
    // if that layout is bound to a subclass of this type.
    return ViewDataBinding.<ActivityLinkBinding>inflateInternal(inflater, R.layout.activity_link, root, attachToRoot, bindingComponent);
  }
}
