/*
 * Binds the play-ending activity layout, which must contain five children: back button, one-story
 * button, room list, title and toolbar. inflate creates the view detached and optionally adds it
 * to the parent, then bind checks the five ids in a fixed order and throws for the first one that
 * is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import a1.a_2;

public final class PlayEndingBinding {
  private final ConstraintLayout root;

  public final ImageView btnBack;

  public final TextView btnOneStory;

  public final RecyclerView listRoom;

  public final TextView textTitle;

  private PlayEndingBinding(ConstraintLayout root, ImageView btnBack, TextView btnOneStory,
      RecyclerView listRoom, TextView textTitle, Toolbar toolbar) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnOneStory = btnOneStory;
    this.listRoom = listRoom;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static PlayEndingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.activity_play_ending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayEndingBinding bind(View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // id is reassigned before each lookup, so the order of lookups decides which view is reported
    // when several are missing; with btn_back and toolbar both absent, the message names btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) a_2.a(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_one_story;
      TextView btnOneStory = (TextView) a_2.a(rootView, id);
      if (btnOneStory == null) {
        break missingId;
      }

      id = R.id.list_room;
      RecyclerView listRoom = (RecyclerView) a_2.a(rootView, id);
      if (listRoom == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) a_2.a(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) a_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new PlayEndingBinding((ConstraintLayout) rootView, btnBack, btnOneStory, listRoom,
          textTitle, toolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
