/*
 * Wraps the activity_play_ending layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree and always finishes by calling bind,
 * so both entry points share one validation path. bind looks up five required child views by id,
 * stops at the first one that is absent, and throws a NullPointerException naming it. After
 * construction the object only hands out the views bind found, together with the ConstraintLayout
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ActivityPlayEndingBinding {
    /**
     * The exact view passed to bind, cast to ConstraintLayout; getRoot returns this same
     * reference.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView btnBack;

    public final android.widget.TextView btnOneStory;

    public final androidx.recyclerview.widget.RecyclerView listRoom;

    public final android.widget.TextView textTitle;

    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

    private ActivityPlayEndingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        android.widget.ImageView btnBack, android.widget.TextView btnOneStory,
        androidx.recyclerview.widget.RecyclerView listRoom,
        android.widget.TextView textTitle,
        androidx.constraintlayout.widget.ConstraintLayout toolbar) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.btnOneStory = btnOneStory;
      this.listRoom = listRoom;
      this.textTitle = textTitle;
      this.toolbar = toolbar;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with attachToParent false so the inflater can still use parent to build layout
     * params, then adds the root by hand only when asked. parent must be non-null when
     * attachToParent is true, because addView is called on it.
     */
    public static ActivityPlayEndingBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_play_ending, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Looks the views up in field order. The id variable keeps the id tried last, so if btn_back
     * is found but btn_one_story is not, the break leaves id at R.id.btn_one_story and the
     * exception names that view. rootView must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public static ActivityPlayEndingBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.btn_back;
        android.widget.ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
          break missingId;
        }

        id = R.id.btn_one_story;
        android.widget.TextView btnOneStory = ViewBindings.findChildViewById(rootView, id);
        if (btnOneStory == null) {
          break missingId;
        }

        id = R.id.list_room;
        androidx.recyclerview.widget.RecyclerView listRoom = ViewBindings.findChildViewById(rootView, id);
        if (listRoom == null) {
          break missingId;
        }

        id = R.id.text_title;
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
          break missingId;
        }

        id = R.id.toolbar;
        androidx.constraintlayout.widget.ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        return new ActivityPlayEndingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
            btnBack, btnOneStory, listRoom, textTitle, toolbar);
      }
      // Reached only through a break; getResourceName turns the numeric id into its full resource
      // name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
