/*
 * Holds typed references to the views of the activity_tarot_play layout. These include two
 * ComposeView hosts and a ConstraintLayout Barrier, which sit in the tree as ordinary views and
 * are found like any other. inflate builds the tree and gives its root to bind. bind finds each
 * required child by id in a fixed order, then the private constructor stores them together with
 * the root. If an id is missing, or the root is not a ConstraintLayout, binding ends with an
 * exception, so a binding that is returned always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so callers change the views' state,
 * never which views the binding refers to.
 */
public final class ActivityTarotPlayBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ComposeView btnCardSelect;

  @NonNull
  public final TextView btnGold;

  @NonNull
  public final ImageView btnOverflowMenu;

  @NonNull
  public final ImageView btnSend;

  /**
   * dividerInputBottom, dividerInputTop and viewGradientBottom are typed as plain View, so bind
   * accepts any view class under those ids; the other fields need their exact class.
   */
  @NonNull
  public final View dividerInputBottom;

  @NonNull
  public final View dividerInputTop;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final ComposeView layoutRestart;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ConstraintLayout layoutSelectCard;

  @NonNull
  public final RecyclerView listInputSelect;

  @NonNull
  public final RecyclerView listMessage;

  @NonNull
  public final RecyclerView listSelect;

  @NonNull
  public final TextView textDummyInput;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final ConstraintLayout toolbarTarotPlay;

  @NonNull
  public final View viewGradientBottom;

  private ActivityTarotPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageView btnBack,
      @NonNull ComposeView btnCardSelect, @NonNull TextView btnGold,
      @NonNull ImageView btnOverflowMenu, @NonNull ImageView btnSend,
      @NonNull View dividerInputBottom, @NonNull View dividerInputTop, @NonNull EditText editInput,
      @NonNull ConstraintLayout layoutInput, @NonNull ComposeView layoutRestart,
      @NonNull LinearLayout layoutSelect, @NonNull ConstraintLayout layoutSelectCard,
      @NonNull RecyclerView listInputSelect, @NonNull RecyclerView listMessage,
      @NonNull RecyclerView listSelect, @NonNull TextView textDummyInput,
      @NonNull TextView textToolbarTitle, @NonNull ConstraintLayout toolbarTarotPlay,
      @NonNull View viewGradientBottom) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.btnBack = btnBack;
    this.btnCardSelect = btnCardSelect;
    this.btnGold = btnGold;
    this.btnOverflowMenu = btnOverflowMenu;
    this.btnSend = btnSend;
    this.dividerInputBottom = dividerInputBottom;
    this.dividerInputTop = dividerInputTop;
    this.editInput = editInput;
    this.layoutInput = layoutInput;
    this.layoutRestart = layoutRestart;
    this.layoutSelect = layoutSelect;
    this.layoutSelectCard = layoutSelectCard;
    this.listInputSelect = listInputSelect;
    this.listMessage = listMessage;
    this.listSelect = listSelect;
    this.textDummyInput = textDummyInput;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbarTarotPlay = toolbarTarotPlay;
    this.viewGradientBottom = viewGradientBottom;
  }

  /**
   * Returns the root stored at bind time, the common ancestor of all twenty child fields.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent so the root's layout attributes become LayoutParams, but
   * attachToRoot stays false so the returned view is the layout root rather than the parent. When
   * attachToParent is true the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTarotPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tarot_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each block stores the next id before its lookup, so on failure the shared id names exactly the
   * view that was not found. The search stops at the first gap: if barrier_bottom through btn_send
   * are present but divider_input_bottom is missing, id is R.id.divider_input_bottom when the
   * block is left. Assigning to a typed local casts the result, so a found view of the wrong class
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityTarotPlayBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_card_select;
      ComposeView btnCardSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCardSelect == null) {
        break missingId;
      }

      id = R.id.btn_gold;
      TextView btnGold = ViewBindings.findChildViewById(rootView, id);
      if (btnGold == null) {
        break missingId;
      }

      id = R.id.btn_overflow_menu;
      ImageView btnOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnOverflowMenu == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_restart;
      ComposeView layoutRestart = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestart == null) {
        break missingId;
      }

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_card;
      ConstraintLayout layoutSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCard == null) {
        break missingId;
      }

      id = R.id.list_input_select;
      RecyclerView listInputSelect = ViewBindings.findChildViewById(rootView, id);
      if (listInputSelect == null) {
        break missingId;
      }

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

      id = R.id.text_dummy_input;
      TextView textDummyInput = ViewBindings.findChildViewById(rootView, id);
      if (textDummyInput == null) {
        break missingId;
      }

      // textToolbarTitle is looked up under the id text_tooolbar_title, spelled as it stands, so
      // the layout must declare exactly that id or binding stops here.
      id = R.id.text_tooolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tarot_play;
      ConstraintLayout toolbarTarotPlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTarotPlay == null) {
        break missingId;
      }

      id = R.id.view_gradient_bottom;
      View viewGradientBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGradientBottom == null) {
        break missingId;
      }

      // All twenty lookups have succeeded by this point, and the root cast comes last, so a root
      // that is not a ConstraintLayout fails only after every child was found.
      return new ActivityTarotPlayBinding((ConstraintLayout) rootView, barrierBottom, btnBack,
          btnCardSelect, btnGold, btnOverflowMenu, btnSend, dividerInputBottom, dividerInputTop,
          editInput, layoutInput, layoutRestart, layoutSelect, layoutSelectCard, listInputSelect,
          listMessage, listSelect, textDummyInput, textToolbarTitle, toolbarTarotPlay,
          viewGradientBottom);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its
    // package:type/entry name, so the message identifies the missing view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
