/*
 * Builds a typed holder for the views of the dialog_detail_ticket layout, so callers do not have
 * to look views up by id. inflate creates the view tree from the layout and hands its root to
 * bind. bind finds each required child by id, in a fixed order, and either builds the holder
 * through the private constructor or throws naming the first missing view. The resulting object is
 * immutable: its fields point at views inside the tree that getRoot returns, and they stay valid
 * only as long as that tree is in use.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

/**
 * View binding for dialog_detail_ticket. Only the views kept as fields are reachable afterwards.
 * The others are looked up only to check that they exist.
 */
public final class DialogDetailTicketBinding {
  /**
   * Public view fields are assigned once in the constructor and never reassigned. Because bind
   * throws rather than construct with a missing view, each is non-null on any instance a caller
   * receives.
   */
  @NonNull
  public final ImageView btnCancel;

  /**
   * Typed as a TextView rather than a Button, so any click handling is attached to a plain
   * TextView.
   */
  @NonNull
  public final TextView btnUse;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView textTicketLeftTime;

  @NonNull
  public final TextView textTicketName;

  @NonNull
  public final TextView textTicketStatus;

  @NonNull
  public final TextView textTicketStory;

  @NonNull
  public final TextView textTicketStoryCurrency;

  @NonNull
  public final TextView textTicketStoryTitle;

  @NonNull
  public final TextView textWarn1;

  @NonNull
  public final TextView textWarn2;

  @NonNull
  public final TextView textWarn3;

  @NonNull
  public final TextView textWarn4;

  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * After inflate with attachToParent false, this root is not yet in any parent and must be added,
   * for example as dialog content, before it is shown.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The guides, layouts, scroll view and currency title are accepted but not stored.
   */
  private DialogDetailTicketBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnUse, @NonNull View divider1,
      @NonNull View divider2, @NonNull androidx.constraintlayout.widget.Guideline guide1,
      @NonNull androidx.constraintlayout.widget.Guideline guide2,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutDetailTicketBody,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutDetailTicketContents,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutTop,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutWarn,
      @NonNull LinearLayout layoutWarn1, @NonNull LinearLayout layoutWarn2,
      @NonNull LinearLayout layoutWarn3, @NonNull LinearLayout layoutWarn4,
      @NonNull ScrollView scrollDetailTicket, @NonNull TextView textTicketLeftTime,
      @NonNull TextView textTicketName, @NonNull TextView textTicketStatus,
      @NonNull TextView textTicketStory, @NonNull TextView textTicketStoryCurrency,
      @NonNull TextView textTicketStoryCurrencyTitle, @NonNull TextView textTicketStoryTitle,
      @NonNull TextView textWarn1, @NonNull TextView textWarn2, @NonNull TextView textWarn3,
      @NonNull TextView textWarn4) {
    // Called only from bind, after every lookup has succeeded, so no argument here is null.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUse = btnUse;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.textTicketLeftTime = textTicketLeftTime;
    this.textTicketName = textTicketName;
    this.textTicketStatus = textTicketStatus;
    this.textTicketStory = textTicketStory;
    this.textTicketStoryCurrency = textTicketStoryCurrency;
    this.textTicketStoryTitle = textTicketStoryTitle;
    this.textWarn1 = textWarn1;
    this.textWarn2 = textWarn2;
    this.textWarn3 = textWarn3;
    this.textWarn4 = textWarn4;
  }

  /**
   * Inflates without attaching, then adds the root by hand so that bind receives the inflated root
   * itself. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static DialogDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets LayoutInflater use the parent to build the
    // root's layout params without adding it yet.
    View root = inflater.inflate(R.layout.dialog_detail_ticket, parent, false);
    // When attachToParent is true the root is added with those params; with a null parent this
    // line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so an exception for a missing view is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Every listed id is required. The root must be a ConstraintLayout, or the cast at the end
   * fails.
   */
  @NonNull
  public static DialogDetailTicketBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the value is still in scope for
    // building the error message.
    int id;
    // Lookups run in a fixed order. The first view not found breaks out with id still holding its
    // id, and later views are not searched.
    missingId: {
      // Each step first stores the id and then searches with it, so that id always names the view
      // being looked for when a break happens.
      id = R.id.btn_cancel;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but of an incompatible type throws ClassCastException instead of
      // returning null.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Guidelines and the layout containers below are required to exist but are passed to the
      // constructor only to be dropped.
      id = R.id.guide_1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide_2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.layout_detail_ticket_body;
      ConstraintLayout layoutDetailTicketBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTicketBody == null) {
        break missingId;
      }

      id = R.id.layout_detail_ticket_contents;
      ConstraintLayout layoutDetailTicketContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTicketContents == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_warn;
      ConstraintLayout layoutWarn = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarn == null) {
        break missingId;
      }

      id = R.id.layout_warn_1;
      LinearLayout layoutWarn1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarn1 == null) {
        break missingId;
      }

      id = R.id.layout_warn_2;
      LinearLayout layoutWarn2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarn2 == null) {
        break missingId;
      }

      id = R.id.layout_warn_3;
      LinearLayout layoutWarn3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarn3 == null) {
        break missingId;
      }

      id = R.id.layout_warn_4;
      LinearLayout layoutWarn4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarn4 == null) {
        break missingId;
      }

      // Like the guides, the scroll view's presence is checked but it is not kept.
      id = R.id.scroll_detail_ticket;
      ScrollView scrollDetailTicket = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetailTicket == null) {
        break missingId;
      }

      id = R.id.text_ticket_left_time;
      TextView textTicketLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (textTicketLeftTime == null) {
        break missingId;
      }

      id = R.id.text_ticket_name;
      TextView textTicketName = ViewBindings.findChildViewById(rootView, id);
      if (textTicketName == null) {
        break missingId;
      }

      id = R.id.text_ticket_status;
      TextView textTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStatus == null) {
        break missingId;
      }

      id = R.id.text_ticket_story;
      TextView textTicketStory = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStory == null) {
        break missingId;
      }

      id = R.id.text_ticket_story_currency;
      TextView textTicketStoryCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryCurrency == null) {
        break missingId;
      }

      // Found and passed on, but not stored, so callers cannot reach this title view through the
      // binding.
      id = R.id.text_ticket_story_currency_title;
      TextView textTicketStoryCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.text_ticket_story_title;
      TextView textTicketStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryTitle == null) {
        break missingId;
      }

      id = R.id.text_warn_1;
      TextView textWarn1 = ViewBindings.findChildViewById(rootView, id);
      if (textWarn1 == null) {
        break missingId;
      }

      id = R.id.text_warn_2;
      TextView textWarn2 = ViewBindings.findChildViewById(rootView, id);
      if (textWarn2 == null) {
        break missingId;
      }

      id = R.id.text_warn_3;
      TextView textWarn3 = ViewBindings.findChildViewById(rootView, id);
      if (textWarn3 == null) {
        break missingId;
      }

      id = R.id.text_warn_4;
      // The last lookup; only if it succeeds does control reach the return below, so an extra view
      // in the layout has no effect but a missing one here still fails.
      TextView textWarn4 = ViewBindings.findChildViewById(rootView, id);
      if (textWarn4 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found their view.
      return new DialogDetailTicketBinding((ConstraintLayout) rootView, btnCancel, btnUse, divider1,
          divider2, guide1, guide2, layoutDetailTicketBody, layoutDetailTicketContents, layoutTop,
          layoutWarn, layoutWarn1, layoutWarn2, layoutWarn3, layoutWarn4, scrollDetailTicket,
          textTicketLeftTime, textTicketName, textTicketStatus, textTicketStory,
          textTicketStoryCurrency, textTicketStoryCurrencyTitle, textTicketStoryTitle, textWarn1,
          textWarn2, textWarn3, textWarn4);
    }
    // The error names the missing view by its resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns a qualified name such as package:id/entry. For example, if
    // text_ticket_status were absent, the lookups before it succeed, id holds
    // R.id.text_ticket_status, and the message ends with id/text_ticket_status.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
