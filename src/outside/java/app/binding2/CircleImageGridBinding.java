/*
 * Declares an abstract data-binding holder whose constructor takes six circular friend image views
 * and passes only the component, root and field count on to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleImageGridBinding extends ViewDataBinding {

  protected CircleImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imageFriend1, CircleImageView imageFriend2, CircleImageView imageFriend3,
      CircleImageView imageFriend4, CircleImageView imageFriend5, CircleImageView imageFriend6) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
