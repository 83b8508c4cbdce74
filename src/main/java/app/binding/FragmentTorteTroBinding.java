/*
 * Holds the views of the fragment_ending_book layout: a header text inside a header LinearLayout,
 * a RecyclerView and a ProgressBar, all under a ConstraintLayout root. inflate creates that layout
 * and passes it to bind. bind looks up the four ids and either builds the binding or throws with
 * the name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class FragmentTorteTroBinding {
    /**
     * Exactly the view passed to bind, cast to ConstraintLayout.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView headerTitleText;

    public final android.widget.LinearLayout layoutHeader;

    public final androidx.recyclerview.widget.RecyclerView listTorteTro;

    public final android.widget.ProgressBar progressBar;

    private FragmentTorteTroBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        android.widget.TextView headerTitleText,
        android.widget.LinearLayout layoutHeader,
        androidx.recyclerview.widget.RecyclerView listTorteTro,
        android.widget.ProgressBar progressBar) {
      this.rootView = rootView;
      this.headerTitleText = headerTitleText;
      this.layoutHeader = layoutHeader;
      this.listTorteTro = listTorteTro;
      this.progressBar = progressBar;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    public static FragmentTorteTroBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      // The layout inflated is fragment_ending_book, so bind must be given a tree from that layout
      // or from one using the same ids.
      View root = inflater.inflate(R.layout.fragment_ending_book, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Every lookup must succeed before the constructor runs; the first null breaks out with id
     * still holding that view's id.
     */
    public static FragmentTorteTroBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.header_title_text;
        android.widget.TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
        if (headerTitleText == null) {
          break missingId;
        }

        id = R.id.layout_header;
        android.widget.LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
        if (layoutHeader == null) {
          break missingId;
        }

        // The listTorteTro field is filled from the list_ending_book id.
        id = R.id.list_ending_book;
        androidx.recyclerview.widget.RecyclerView listTorteTro = ViewBindings.findChildViewById(rootView, id);
        if (listTorteTro == null) {
          break missingId;
        }

        id = R.id.progress_bar;
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
          break missingId;
        }

        return new FragmentTorteTroBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
            headerTitleText, layoutHeader, listTorteTro, progressBar);
      }
      // Only reachable through a break, because the success path returns inside the labelled
      // block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
