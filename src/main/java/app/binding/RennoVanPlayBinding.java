/*
 * Holds the views of the activity_ai_bubble_play layout. inflate creates that tree and passes its
 * root to bind, which either finds all twenty required child views by id and returns a binding, or
 * throws. The children include two RecyclerViews, an EditText, a ScrollView, several TextViews and
 * ImageViews, a ComposeView, a custom progress bar and the layout helpers Barrier and Guideline.
 * Every field is final and public, so a binding refers to one inflated tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsDotProgressBar;

public final class RennoVanPlayBinding {
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout helpers, this Barrier and the Guideline below, are views too, so bind
   * requires them like any visible child.
   */
  public final Barrier barrierInput;

  public final ImageView btnClose;

  public final TextView btnEgg;

  public final TextView btnGold;

  public final ImageView btnSend;

  public final TextView btnSubscriber;

  public final ComposeView composeExit;

  public final View dividerInputBottom;

  public final View dividerInputTop;

  public final View dividerToolbar;

  public final EditText editInput;

  public final Guideline guideSelect;

  /**
   * The view with this id must be a ShortsDotProgressBar or a subclass; any other class makes the
   * typed assignment in bind fail with ClassCastException.
   */
  public final ShortsDotProgressBar imgLoadingFanReaction;

  public final ConstraintLayout layoutInput;

  /**
   * Same object as rootView, taken by casting the root rather than by an id lookup.
   */
  public final ConstraintLayout layoutRoot;

  public final RecyclerView listMessage;

  public final RecyclerView listSelect;

  public final TextView placeholderSelect;

  public final ScrollView scrollInput;

  public final TextView textToolbarTitle;

  /**
   * Filled from the id toolbar_ai_bubble_play, not from an id matching this field's name.
   */
  public final ConstraintLayout toolbarRennoVanPlay;

  private RennoVanPlayBinding(ConstraintLayout rootView,
      Barrier barrierInput, ImageView btnClose, TextView btnEgg,
      TextView btnGold, ImageView btnSend, TextView btnSubscriber,
      ComposeView composeExit, View dividerInputBottom,
      View dividerInputTop, View dividerToolbar, EditText editInput,
      Guideline guideSelect, ShortsDotProgressBar imgLoadingFanReaction,
      ConstraintLayout layoutInput, ConstraintLayout layoutRoot,
      RecyclerView listMessage, RecyclerView listSelect,
      TextView placeholderSelect, ScrollView scrollInput,
      TextView textToolbarTitle, ConstraintLayout toolbarRennoVanPlay) {
    this.rootView = rootView;
    this.barrierInput = barrierInput;
    this.btnClose = btnClose;
    this.btnEgg = btnEgg;
    this.btnGold = btnGold;
    this.btnSend = btnSend;
    this.btnSubscriber = btnSubscriber;
    this.composeExit = composeExit;
    this.dividerInputBottom = dividerInputBottom;
    this.dividerInputTop = dividerInputTop;
    this.dividerToolbar = dividerToolbar;
    this.editInput = editInput;
    this.guideSelect = guideSelect;
    this.imgLoadingFanReaction = imgLoadingFanReaction;
    this.layoutInput = layoutInput;
    this.layoutRoot = layoutRoot;
    this.listMessage = listMessage;
    this.listSelect = listSelect;
    this.placeholderSelect = placeholderSelect;
    this.scrollInput = scrollInput;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbarRennoVanPlay = toolbarRennoVanPlay;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attach false lets the inflater build layout params from it without adding
   * the view; the view is added afterwards only when attachToParent is true, so parent may be null
   * only when it is false.
   */
  public static RennoVanPlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_bubble_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twenty lookups run in the order shown, and each null breaks out of the labeled block, so the
   * exception names the first missing view and later ones are never checked. For example, if only
   * edit_input and list_select were absent, the message would name edit_input.
   */
  public static RennoVanPlayBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.barrier_input;
      Barrier barrierInput = ViewBindings.findChildViewById(rootView, id);
      if (barrierInput == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_egg;
      TextView btnEgg = ViewBindings.findChildViewById(rootView, id);
      if (btnEgg == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      TextView btnGold = ViewBindings.findChildViewById(rootView, id);
      if (btnGold == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_subscriber;
      TextView btnSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriber == null) {
        break missingId;
      }

      id = R.id.compose_exit;
      ComposeView composeExit = ViewBindings.findChildViewById(rootView, id);
      if (composeExit == null) {
        break missingId;
      }

      id = R.id.divider_input_bottom;
      View dividerInputBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputBottom == null) {
        break missingId;
      }

      id = R.id.divider_input_top;
      View dividerInputTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerInputTop == null) {
        break missingId;
      }

      id = R.id.divider_toolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.guide_select;
      Guideline guideSelect = ViewBindings.findChildViewById(rootView, id);
      if (guideSelect == null) {
        break missingId;
      }

      id = R.id.img_loading_fan_reaction;
      ShortsDotProgressBar imgLoadingFanReaction = ViewBindings.findChildViewById(rootView, id);
      if (imgLoadingFanReaction == null) {
        break missingId;
      }

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // The root is cast, not found, because the child search covers descendants only; a root that
      // is not a ConstraintLayout throws ClassCastException here, after the first fourteen lookups
      // succeed.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.list_message;
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.list_select;
      RecyclerView listSelect = ViewBindings.findChildViewById(rootView, id);
      if (listSelect == null) {
        break missingId;
      }

      id = R.id.placeholder_select;
      TextView placeholderSelect = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSelect == null) {
        break missingId;
      }

      id = R.id.scroll_input;
      ScrollView scrollInput = ViewBindings.findChildViewById(rootView, id);
      if (scrollInput == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_ai_bubble_play;
      ConstraintLayout toolbarRennoVanPlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRennoVanPlay == null) {
        break missingId;
      }

      // The first argument and layoutRoot are the same view, cast twice.
      return new RennoVanPlayBinding((ConstraintLayout) rootView, barrierInput, btnClose, btnEgg,
          btnGold, btnSend, btnSubscriber, composeExit, dividerInputBottom, dividerInputTop,
          dividerToolbar, editInput, guideSelect, imgLoadingFanReaction, layoutInput, layoutRoot,
          listMessage, listSelect, placeholderSelect, scrollInput, textToolbarTitle,
          toolbarRennoVanPlay);
    }
    // getResourceName turns the int id into a package:type/name string for the message; the error
    // surfaces as a NullPointerException, so callers catching only other exception types will not
    // see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
