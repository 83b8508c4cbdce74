/*
 * Holds the views of activity_play_ending_story, whose root is a DrawerLayout. inflate builds the
 * tree and passes the root to bind. bind looks up six children by id and reuses the root as
 * drawerLayout. It returns a binding only after every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class PlayEndingStoryBinding {
  private final DrawerLayout rootView;

  public final ImageView btnBack;

  public final TextView btnIndex;

  /**
   * Refers to the same object as rootView, exposed under its own field.
   */
  public final DrawerLayout drawerLayout;

  public final ImageView imageListMessageBackground;

  public final RecyclerView listIndex;

  public final RecyclerView listMessage;

  public final TextView textTitle;

  public final ConstraintLayout toolbar;

  private PlayEndingStoryBinding(DrawerLayout rootView, ImageView btnBack, TextView btnIndex,
      DrawerLayout drawerLayout, ImageView imageListMessageBackground, RecyclerView listIndex,
      RecyclerView listMessage, TextView textTitle, ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIndex = btnIndex;
    this.drawerLayout = drawerLayout;
    this.imageListMessageBackground = imageListMessageBackground;
    this.listIndex = listIndex;
    this.listMessage = listMessage;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so parent can contribute layout params, then adds the root itself if
   * attachToParent is true; a null parent is allowed only when that flag is false.
   */
  public static PlayEndingStoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play_ending_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayEndingStoryBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_index;
      TextView btnIndex = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById searches only the root's
      // children and would never return the root; a root of another type throws ClassCastException
      // here, before image_list_message_background is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.image_list_message_background;
      ImageView imageListMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageListMessageBackground == null) {
        break missingId;
      }

      id = R.id.list_index;
      RecyclerView listIndex = ViewBindings.findChildViewById(rootView, id);
      if (listIndex == null) {
        break missingId;
      }

      // If both list_message and toolbar were absent, the exception would name list_message, since
      // lookups stop at the first null in this order.
      id = R.id.list_message;
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast repeats the one made for drawerLayout and cannot fail once that one succeeded.
      return new PlayEndingStoryBinding((DrawerLayout) rootView, btnBack, btnIndex, drawerLayout,
          imageListMessageBackground, listIndex, listMessage, textTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
