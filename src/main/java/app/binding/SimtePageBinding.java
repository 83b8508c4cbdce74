/*
 * Binds a scrollable page whose NestedScrollView root is also exposed as scrollView. Under it sit
 * a ViewPager2 carousel and a RecyclerView grid, each with a title text, inside a LinearLayout
 * content container. inflate creates the layout and delegates to bind, which finds the five
 * children by ID and throws naming the first one absent. Adapters for the carousel and grid are
 * not attached here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class SimtePageBinding {
  private final NestedScrollView rootView;

  public final ViewPager2 carouselSimte;

  public final TextView carouselSimteTitle;

  public final RecyclerView gridSimte;

  public final TextView gridSimteTitle;

  public final LinearLayout simteContentContainer;

  public final NestedScrollView scrollView;

  private SimtePageBinding(NestedScrollView rootView, ViewPager2 carouselSimte,
      TextView carouselSimteTitle, RecyclerView gridSimte, TextView gridSimteTitle,
      LinearLayout simteContentContainer, NestedScrollView scrollView) {
    this.rootView = rootView;
    this.carouselSimte = carouselSimte;
    this.carouselSimteTitle = carouselSimteTitle;
    this.gridSimte = gridSimte;
    this.gridSimteTitle = gridSimteTitle;
    this.simteContentContainer = simteContentContainer;
    this.scrollView = scrollView;
  }

  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SimtePageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_simte_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SimtePageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups follow this order, so when several views are absent the carousel's ID is reported
    // before the grid's.
    missingId: {
      id = R.id.carousel_simte;
      // A view of another class at this ID raises ClassCastException instead of the missing-view
      // message.
      ViewPager2 carouselSimte = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (carouselSimte == null) {
        break missingId;
      }

      id = R.id.carousel_simte_title;
      TextView carouselSimteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carouselSimteTitle == null) {
        break missingId;
      }

      id = R.id.grid_simte;
      RecyclerView gridSimte = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridSimte == null) {
        break missingId;
      }

      id = R.id.grid_simte_title;
      TextView gridSimteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gridSimteTitle == null) {
        break missingId;
      }

      id = R.id.simte_content_container;
      LinearLayout simteContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (simteContentContainer == null) {
        break missingId;
      }

      // Aliases the root; the cast fails unless the layout's top element is a NestedScrollView,
      // which getRoot's return type also requires.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new SimtePageBinding((NestedScrollView) rootView, carouselSimte, carouselSimteTitle,
          gridSimte, gridSimteTitle, simteContentContainer, scrollView);
    }
    // id keeps the ID whose lookup returned null, since each break follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
