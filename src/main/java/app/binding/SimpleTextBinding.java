/*
 * Wraps a root that is itself a TextView, with no child lookups and no inflate method.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SimpleTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast, not searched: a root of any other type throws ClassCastException.
    TextView textView = (TextView) rootView;

    // rootView and textView hold the same object.
    return new SimpleTextBinding(textView, textView);
  }
}
