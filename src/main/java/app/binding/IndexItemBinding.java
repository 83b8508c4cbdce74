/*
 * Binds the item_index layout, exposing its ConstraintLayout root and one required title TextView;
 * inflate delegates to bind, which throws if the title is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class IndexItemBinding {
  private final ConstraintLayout rootView;

  public final TextView textTitle;

  private IndexItemBinding(ConstraintLayout rootView, TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IndexItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only failure path reports R.id.text_title. The labeled block keeps
   * the same single-exit shape as the larger bindings in this package.
   */
  public static IndexItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new IndexItemBinding((ConstraintLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
