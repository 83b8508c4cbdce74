/*
 * Exposes the play screen toolbar: thirteen children found by ID under a ConstraintLayout root
 * that also serves as toolbarLayout. inflate creates the layout and passes the root to bind, which
 * resolves the children in a fixed order. The first absent child ends the search and is named in a
 * NullPointerException, so a constructed binding never holds a null reference. Some children are
 * kept as plain View, so their lookups carry no cast and accept any view class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class PlayToolbarBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final TextView btnBattery;

  public final TextView btnGlobalAutopass;

  public final TextView btnGold;

  public final TextView btnSkipTutorial;

  public final TextView btnTicket;

  /**
   * Typed as plain View, so the layout may use any view class for the dividers and the badge
   * without a cast failing.
   */
  public final View dividerBtnBattery;

  public final View dividerBtnGlobalAutopass;

  public final View dividerBtnTicket;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so
   * toggling it changes those views together without wrapping them in a container.
   */
  public final Group groupBtnBattery;

  public final View imageGlobalAutopassNewBadge;

  public final TextView textToolbarTitle;

  public final TextView titleTutorial;

  public final ConstraintLayout toolbarLayout;

  private PlayToolbarBinding(ConstraintLayout rootView, ImageView btnBack, TextView btnBattery,
      TextView btnGlobalAutopass, TextView btnGold, TextView btnSkipTutorial, TextView btnTicket,
      View dividerBtnBattery, View dividerBtnGlobalAutopass, View dividerBtnTicket,
      Group groupBtnBattery, View imageGlobalAutopassNewBadge, TextView textToolbarTitle,
      TextView titleTutorial, ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBattery = btnBattery;
    this.btnGlobalAutopass = btnGlobalAutopass;
    this.btnGold = btnGold;
    this.btnSkipTutorial = btnSkipTutorial;
    this.btnTicket = btnTicket;
    this.dividerBtnBattery = dividerBtnBattery;
    this.dividerBtnGlobalAutopass = dividerBtnGlobalAutopass;
    this.dividerBtnTicket = dividerBtnTicket;
    this.groupBtnBattery = groupBtnBattery;
    this.imageGlobalAutopassNewBadge = imageGlobalAutopassNewBadge;
    this.textToolbarTitle = textToolbarTitle;
    this.titleTutorial = titleTutorial;
    this.toolbarLayout = toolbarLayout;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PlayToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually; a null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_play_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PlayToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // If more than one view is absent, only the first in this lookup order is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_battery;
      TextView btnBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBattery == null) {
        break missingId;
      }

      id = R.id.btn_global_autopass;
      TextView btnGlobalAutopass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGlobalAutopass == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      TextView btnGold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGold == null) {
        break missingId;
      }

      id = R.id.btn_skip_tutorial;
      TextView btnSkipTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkipTutorial == null) {
        break missingId;
      }

      id = R.id.btn_ticket;
      TextView btnTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTicket == null) {
        break missingId;
      }

      id = R.id.divider_btn_battery;
      // No cast on this and the other plain View lookups: any non-null view with the ID is
      // accepted.
      View dividerBtnBattery = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnBattery == null) {
        break missingId;
      }

      id = R.id.divider_btn_global_autopass;
      View dividerBtnGlobalAutopass = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnGlobalAutopass == null) {
        break missingId;
      }

      id = R.id.divider_btn_ticket;
      View dividerBtnTicket = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnTicket == null) {
        break missingId;
      }

      id = R.id.group_btn_battery;
      // A view of another class under this ID throws ClassCastException rather than the
      // missing-view message.
      Group groupBtnBattery = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBtnBattery == null) {
        break missingId;
      }

      id = R.id.image_global_autopass_new_badge;
      View imageGlobalAutopassNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageGlobalAutopassNewBadge == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.title_tutorial;
      TextView titleTutorial = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTutorial == null) {
        break missingId;
      }

      // Aliases the root, so the layout's top element must be a ConstraintLayout or this cast
      // throws.
      ConstraintLayout toolbarLayout = (ConstraintLayout) rootView;

      return new PlayToolbarBinding((ConstraintLayout) rootView, btnBack, btnBattery,
          btnGlobalAutopass, btnGold, btnSkipTutorial, btnTicket, dividerBtnBattery,
          dividerBtnGlobalAutopass, dividerBtnTicket, groupBtnBattery, imageGlobalAutopassNewBadge,
          textToolbarTitle, titleTutorial, toolbarLayout);
    }
    // id still holds the ID whose lookup came back null, since every break follows its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
