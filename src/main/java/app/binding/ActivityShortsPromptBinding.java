/*
 * Gives typed access to the twenty views inside a layout whose root is a ConstraintLayout: an
 * image button, a row of TextView buttons, an EditText inside a CardView and ScrollView, a Flow
 * helper, a circular image and several labels. inflate builds the tree from the layout resource
 * and passes its root to bind. bind looks up each view by id in a fixed order and builds the
 * binding only when all twenty are found. Otherwise it throws for the first one missing. Every
 * field is final and set once, so a binding keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. On any instance, every public
 * field is non-null.
 */
public final class ActivityShortsPromptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnEditByMyself;

  @NonNull
  public final TextView btnExample;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnRelationshipFlirting;

  @NonNull
  public final TextView btnRelationshipFriendship;

  @NonNull
  public final TextView btnRelationshipInRelationship;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final EditText editPrompt;

  /**
   * Bound from R.id.flow1, an id that does not match the field name. Renaming either one means
   * changing the lookup in bind to match.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final CircleImageView imageAiBuddy;

  /**
   * Typed as plain View, so bind casts nothing for this id and any kind of view may carry it.
   */
  @NonNull
  public final View imageAiBuddyStroke;

  @NonNull
  public final ConstraintLayout layoutAppbar;

  @NonNull
  public final ConstraintLayout layoutRelationship;

  @NonNull
  public final ScrollView scrollInput;

  @NonNull
  public final TextView textAiBuddy;

  @NonNull
  public final TextView textInputTitle;

  @NonNull
  public final TextView textPromptCharacterCount;

  @NonNull
  public final TextView textRelationshipTitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameters must come in the same order as the arguments in bind's return statement. Many
   * neighbours share the type TextView, so a swapped pair would still compile but would expose the
   * wrong views.
   */
  private ActivityShortsPromptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnEditByMyself, @NonNull TextView btnExample, @NonNull TextView btnNext,
      @NonNull TextView btnRelationshipFlirting, @NonNull TextView btnRelationshipFriendship,
      @NonNull TextView btnRelationshipInRelationship, @NonNull CardView cardInput,
      @NonNull EditText editPrompt, @NonNull Flow flow, @NonNull CircleImageView imageAiBuddy,
      @NonNull View imageAiBuddyStroke, @NonNull ConstraintLayout layoutAppbar,
      @NonNull ConstraintLayout layoutRelationship, @NonNull ScrollView scrollInput,
      @NonNull TextView textAiBuddy, @NonNull TextView textInputTitle,
      @NonNull TextView textPromptCharacterCount, @NonNull TextView textRelationshipTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditByMyself = btnEditByMyself;
    this.btnExample = btnExample;
    this.btnNext = btnNext;
    this.btnRelationshipFlirting = btnRelationshipFlirting;
    this.btnRelationshipFriendship = btnRelationshipFriendship;
    this.btnRelationshipInRelationship = btnRelationshipInRelationship;
    this.cardInput = cardInput;
    this.editPrompt = editPrompt;
    this.flow = flow;
    this.imageAiBuddy = imageAiBuddy;
    this.imageAiBuddyStroke = imageAiBuddyStroke;
    this.layoutAppbar = layoutAppbar;
    this.layoutRelationship = layoutRelationship;
    this.scrollInput = scrollInput;
    this.textAiBuddy = textAiBuddy;
    this.textInputTitle = textInputTitle;
    this.textPromptCharacterCount = textPromptCharacterCount;
    this.textRelationshipTitle = textRelationshipTitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortsPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens by hand on the next
    // lines, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shorts_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first missing view stops the search, and later ids are never checked. For
   * example, if edit_prompt is absent, the eight lookups before it succeed, id is left as
   * R.id.edit_prompt, and the exception names that id.
   */
  @NonNull
  public static ActivityShortsPromptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each cast assumes the layout declares the view with this type. A mismatch throws
      // ClassCastException, not the missing-view exception below.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit_by_myself;
      TextView btnEditByMyself = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditByMyself == null) {
        break missingId;
      }

      id = R.id.btn_example;
      TextView btnExample = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExample == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_relationship_flirting;
      TextView btnRelationshipFlirting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRelationshipFlirting == null) {
        break missingId;
      }

      id = R.id.btn_relationship_friendship;
      TextView btnRelationshipFriendship = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRelationshipFriendship == null) {
        break missingId;
      }

      id = R.id.btn_relationship_in_relationship;
      TextView btnRelationshipInRelationship = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRelationshipInRelationship == null) {
        break missingId;
      }

      id = R.id.card_input;
      CardView cardInput = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.edit_prompt;
      EditText editPrompt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPrompt == null) {
        break missingId;
      }

      id = R.id.flow1;
      // Flow is a ConstraintLayout helper, but bind looks it up by id like any other view.
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.image_ai_buddy;
      CircleImageView imageAiBuddy = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAiBuddy == null) {
        break missingId;
      }

      id = R.id.image_ai_buddy_stroke;
      // No cast is done, so only absence can fail this step.
      View imageAiBuddyStroke = ViewBindings.findChildViewById(rootView, id);
      if (imageAiBuddyStroke == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      ConstraintLayout layoutAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_relationship;
      ConstraintLayout layoutRelationship = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRelationship == null) {
        break missingId;
      }

      id = R.id.scroll_input;
      ScrollView scrollInput = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollInput == null) {
        break missingId;
      }

      id = R.id.text_ai_buddy;
      TextView textAiBuddy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAiBuddy == null) {
        break missingId;
      }

      id = R.id.text_input_title;
      TextView textInputTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textInputTitle == null) {
        break missingId;
      }

      id = R.id.text_prompt_character_count;
      TextView textPromptCharacterCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPromptCharacterCount == null) {
        break missingId;
      }

      id = R.id.text_relationship_title;
      TextView textRelationshipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRelationshipTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reaching this line means all twenty lookups above found their views. The root is cast
      // rather than searched for, so it must itself be a ConstraintLayout.
      return new ActivityShortsPromptBinding((ConstraintLayout) rootView, btnBack,
          btnEditByMyself, btnExample, btnNext, btnRelationshipFlirting,
          btnRelationshipFriendship, btnRelationshipInRelationship, cardInput, editPrompt, flow,
          imageAiBuddy, imageAiBuddyStroke, layoutAppbar, layoutRelationship, scrollInput,
          textAiBuddy, textInputTitle, textPromptCharacterCount, textRelationshipTitle, textTitle);
    }
    // Reached only through break, so id holds the first id that was not found. getResourceName
    // turns it into a readable resource name for the message, and it throws its own exception for
    // an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
