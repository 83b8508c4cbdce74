/*
 * Binds the item_shorts_keyword layout, a FrameLayout root with a single required TextView at
 * text_keyword.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ShortsKeywordBinding {
  private final FrameLayout rootView;

  public final TextView textKeyword;

  private ShortsKeywordBinding(@NonNull FrameLayout rootView, @NonNull TextView textKeyword) {
    this.rootView = rootView;
    this.textKeyword = textKeyword;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_shorts_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsKeywordBinding bind(@NonNull View rootView) {
    // With one view to check there is no labelled block. The id is tested directly, and its
    // resource name goes into the exception when text_keyword is absent.
    int id = R.id.text_keyword;
    TextView textKeyword = ViewBindings.findChildViewById(rootView, id);
    if (textKeyword == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails this cast with a ClassCastException.
    return new ShortsKeywordBinding((FrameLayout) rootView, textKeyword);
  }
}
