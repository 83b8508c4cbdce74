/*
 * Wraps the root ConstraintLayout of activity_image together with its back button and photo pager.
 * inflate builds the tree unattached, optionally adds it to the parent, then calls bind. bind
 * checks each child result for null in order and returns the holder, or throws naming the first
 * missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.ImageViewPager;

public final class ActivityImageBinding {

  private final ConstraintLayout rootView;

  public final ImageView buttonBack;

  public final ImageViewPager pagerPhoto;

  private ActivityImageBinding(ConstraintLayout rootView, ImageView buttonBack,
      ImageViewPager pagerPhoto) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.pagerPhoto = pagerPhoto;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImageBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      // A null result from a1.a_2.a counts as missing, and the pager lookup after it is then
      // skipped.
      ImageView buttonBack = (ImageView) a1.a_2.a(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.pager_photo;
      ImageViewPager pagerPhoto = (ImageViewPager) a1.a_2.a(rootView, id);
      if (pagerPhoto == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // both children were found.
      return new ActivityImageBinding((ConstraintLayout) rootView, buttonBack, pagerPhoto);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
