/*
 * Holds the title TextView of the index item layout. inflate creates the view detached, attaches
 * it to the parent only when asked, and leaves the lookup to bind, which fails with the missing
 * view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

import a1.a_2;

public final class IndexItemBinding {
  private final ConstraintLayout root;

  public final TextView textTitle;

  private IndexItemBinding(ConstraintLayout root, TextView textTitle) {
    this.root = root;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static IndexItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IndexItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = (TextView) a_2.a(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when text_title was found; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new IndexItemBinding((ConstraintLayout) rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
