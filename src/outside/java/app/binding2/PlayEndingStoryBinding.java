/*
 * Binds the ending-story screen layout, whose root is a DrawerLayout, to typed fields for its back
 * and index buttons, its index and message lists, a title and a toolbar. inflate creates the view
 * tree and hands it to bind. bind looks up each required child by id and fails fast, naming the
 * first one that is absent. getRoot returns the same DrawerLayout object that the drawerLayout
 * field exposes.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class PlayEndingStoryBinding {
  @NonNull
  private final DrawerLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView indexButton;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView indexList;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private PlayEndingStoryBinding(@NonNull DrawerLayout rootLayout, @NonNull ImageView backButton,
      @NonNull TextView indexButton, @NonNull DrawerLayout drawerLayout,
      @NonNull RecyclerView indexList, @NonNull RecyclerView messageList,
      @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.indexButton = indexButton;
    this.drawerLayout = drawerLayout;
    this.indexList = indexList;
    this.messageList = messageList;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PlayEndingStoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards makes the returned value the
    // inflated layout itself rather than the parent. That way bind receives the correct root.
    View root = inflater.inflate(R.layout.activity_play_ending_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayEndingStoryBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Children are checked in a fixed order. id is reassigned before each lookup, so the message
    // after the block names exactly the view that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_index;
      TextView indexButton = ViewBindings.findChildViewById(rootView, id);
      if (indexButton == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is cast rather than searched for and needs no
      // null check. A root of any other type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.list_index;
      RecyclerView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.list_message;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PlayEndingStoryBinding((DrawerLayout) rootView, backButton, indexButton,
          drawerLayout, indexList, messageList, titleText, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so a missing toolbar is
    // reported by the name of the toolbar id rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
