/*
 * Typed access to the views of the scenario end dialog, whose root must be a ConstraintLayout.
 * Unlike the other non-data bindings in this package, it offers only bind and no inflate, so the
 * caller has to obtain the root view first. bind resolves thirteen required children by ID in a
 * fixed order and stops at the first one that is absent. It then either returns a binding holding
 * all of them or throws a NullPointerException naming that ID. Every field is final and set once
 * in the private constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ScenarioEndDialogBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnEnd2;

  /**
   * Bound to R.id.btn_scenario_end_2_go_ending_book. The field name does not follow that ID, so
   * search by the ID when tracing layout changes.
   */
  @NonNull
  public final TextView btnScenarioEnd2GoTorteTro;

  /**
   * Bound to R.id.btn_scenario_end_go_ending_book, an ID that does not match the field name.
   */
  @NonNull
  public final TextView btnScenarioEndGoTorteTro;

  @NonNull
  public final TextView btnScenarioEndGoLorvolin;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final CardView cardScenarioEnd;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ConstraintLayout layoutBtnForScenarioEnd;

  @NonNull
  public final ConstraintLayout layoutConfirm;

  @NonNull
  public final ConstraintLayout layoutOtherEpisode;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarning;

  /**
   * Arguments are positional and most are TextView, so a swapped pair would still compile and bind
   * the wrong button. Keep this order identical to the call at the end of bind.
   */
  private ScenarioEndDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView btnEnd2,
      @NonNull TextView btnScenarioEnd2GoTorteTro, @NonNull TextView btnScenarioEndGoTorteTro,
      @NonNull TextView btnScenarioEndGoLorvolin, @NonNull TextView btnSkip,
      @NonNull TextView btnStart, @NonNull CardView cardScenarioEnd, @NonNull ImageView imageIcon,
      @NonNull ConstraintLayout layoutBtnForScenarioEnd, @NonNull ConstraintLayout layoutConfirm,
      @NonNull ConstraintLayout layoutOtherEpisode, @NonNull TextView textTitle,
      @NonNull TextView textWarning) {
    this.root = root;
    this.btnEnd2 = btnEnd2;
    this.btnScenarioEnd2GoTorteTro = btnScenarioEnd2GoTorteTro;
    this.btnScenarioEndGoTorteTro = btnScenarioEndGoTorteTro;
    this.btnScenarioEndGoLorvolin = btnScenarioEndGoLorvolin;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.cardScenarioEnd = cardScenarioEnd;
    this.imageIcon = imageIcon;
    this.layoutBtnForScenarioEnd = layoutBtnForScenarioEnd;
    this.layoutConfirm = layoutConfirm;
    this.layoutOtherEpisode = layoutOtherEpisode;
    this.textTitle = textTitle;
    this.textWarning = textWarning;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScenarioEndDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so the break path reports exactly the
    // missing view. For example, if btn_skip is absent, the first four lookups succeed, the block
    // is left at the fifth, and the message names btn_skip.
    int id;
    missingId: {
      id = R.id.btn_end_2;
      TextView btnEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd2 == null) {
        break missingId;
      }

      // The ID ends in ending_book while the variable says GoTorteTro. Binding follows the ID
      // only, so the name has no effect on which view is found.
      id = R.id.btn_scenario_end_2_go_ending_book;
      TextView btnScenarioEnd2GoTorteTro = ViewBindings.findChildViewById(rootView, id);
      if (btnScenarioEnd2GoTorteTro == null) {
        break missingId;
      }

      id = R.id.btn_scenario_end_go_ending_book;
      TextView btnScenarioEndGoTorteTro = ViewBindings.findChildViewById(rootView, id);
      if (btnScenarioEndGoTorteTro == null) {
        break missingId;
      }

      id = R.id.btn_scenario_end_go_lorvolin;
      TextView btnScenarioEndGoLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (btnScenarioEndGoLorvolin == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // card_scenario_end must be a CardView. findChildViewById returns a generic view type that
      // is cast at this assignment, so a different view type under this ID throws
      // ClassCastException here.
      id = R.id.card_scenario_end;
      CardView cardScenarioEnd = ViewBindings.findChildViewById(rootView, id);
      if (cardScenarioEnd == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_btn_for_scenario_end;
      ConstraintLayout layoutBtnForScenarioEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnForScenarioEnd == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      ConstraintLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_other_episode;
      ConstraintLayout layoutOtherEpisode = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherEpisode == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      // The cast of rootView assumes the dialog root is a ConstraintLayout. Another root type
      // throws ClassCastException, even after all thirteen lookups have succeeded.
      return new ScenarioEndDialogBinding((ConstraintLayout) rootView, btnEnd2,
          btnScenarioEnd2GoTorteTro, btnScenarioEndGoTorteTro, btnScenarioEndGoLorvolin,
          btnSkip, btnStart, cardScenarioEnd, imageIcon, layoutBtnForScenarioEnd, layoutConfirm,
          layoutOtherEpisode, textTitle, textWarning);
    }
    // Reached only through a break; the package-qualified resource name of id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
