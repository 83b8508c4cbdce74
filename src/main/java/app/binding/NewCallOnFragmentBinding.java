/*
 * Binds the fragment_new_call_on layout for an ongoing call screen. The layout holds a callee
 * profile with image and name, a call timer, a cancel button, a dialog-script list, a scrollable
 * list of selectable options with hint and time-limit texts, three guidelines and a header
 * gradient. inflate produces the tree and calls bind. bind resolves fourteen children by id in
 * declaration order, uses the ConstraintLayout root as rootLayout, and returns a holder with
 * fixed, non-null fields. The first child it cannot find is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NewCallOnFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancelCall;

  @NonNull
  public final View gradationHeader;

  /**
   * Guideline is a ConstraintLayout helper view but is bound like any other child. Removing
   * guide_callee_profile, guide_cancel_call or guide_dialog_script_list from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideCalleeProfile;

  @NonNull
  public final Guideline guideCancelCall;

  @NonNull
  public final Guideline guideDialogScriptList;

  @NonNull
  public final CircleImageView imageCallee;

  @NonNull
  public final ConstraintLayout layoutCalleeProfile;

  /**
   * This is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind only locates this RecyclerView. No adapter or layout manager is set here, so callers must
   * supply both before items show.
   */
  @NonNull
  public final RecyclerView listDialogScript;

  @NonNull
  public final RecyclerView listSelectOption;

  /**
   * This is found by its own id. bind does not check that it actually contains listSelectOption.
   */
  @NonNull
  public final NestedScrollView nestedScrollSelectOption;

  @NonNull
  public final TextView textActorNameVoice;

  @NonNull
  public final TextView textCallTime;

  @NonNull
  public final TextView textSelectOptionHint;

  @NonNull
  public final TextView textSelectTimeLimit;

  private NewCallOnFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancelCall, @NonNull View gradationHeader,
      @NonNull Guideline guideCalleeProfile, @NonNull Guideline guideCancelCall,
      @NonNull Guideline guideDialogScriptList, @NonNull CircleImageView imageCallee,
      @NonNull ConstraintLayout layoutCalleeProfile, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView listDialogScript, @NonNull RecyclerView listSelectOption,
      @NonNull NestedScrollView nestedScrollSelectOption, @NonNull TextView textActorNameVoice,
      @NonNull TextView textCallTime, @NonNull TextView textSelectOptionHint,
      @NonNull TextView textSelectTimeLimit) {
    this.rootView = rootView;
    this.btnCancelCall = btnCancelCall;
    this.gradationHeader = gradationHeader;
    this.guideCalleeProfile = guideCalleeProfile;
    this.guideCancelCall = guideCancelCall;
    this.guideDialogScriptList = guideDialogScriptList;
    this.imageCallee = imageCallee;
    this.layoutCalleeProfile = layoutCalleeProfile;
    this.rootLayout = rootLayout;
    this.listDialogScript = listDialogScript;
    this.listSelectOption = listSelectOption;
    this.nestedScrollSelectOption = nestedScrollSelectOption;
    this.textActorNameVoice = textActorNameVoice;
    this.textCallTime = textCallTime;
    this.textSelectOptionHint = textSelectOptionHint;
    this.textSelectTimeLimit = textSelectTimeLimit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used for layout params only. The root is added to the parent solely when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static NewCallOnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_call_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCallOnFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run from btn_cancel_call to text_select_time_limit. If guide_cancel_call and
    // text_call_time are both missing, guide_cancel_call is reported because it is checked first.
    missingId: {
      id = R.id.btn_cancel_call;
      ImageView btnCancelCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelCall == null) {
        break missingId;
      }

      id = R.id.gradation_header;
      View gradationHeader = ViewBindings.findChildViewById(rootView, id);
      if (gradationHeader == null) {
        break missingId;
      }

      id = R.id.guide_callee_profile;
      Guideline guideCalleeProfile = ViewBindings.findChildViewById(rootView, id);
      if (guideCalleeProfile == null) {
        break missingId;
      }

      id = R.id.guide_cancel_call;
      Guideline guideCancelCall = ViewBindings.findChildViewById(rootView, id);
      if (guideCancelCall == null) {
        break missingId;
      }

      id = R.id.guide_dialog_script_list;
      Guideline guideDialogScriptList = ViewBindings.findChildViewById(rootView, id);
      if (guideDialogScriptList == null) {
        break missingId;
      }

      id = R.id.image_callee;
      CircleImageView imageCallee = ViewBindings.findChildViewById(rootView, id);
      if (imageCallee == null) {
        break missingId;
      }

      id = R.id.layout_callee_profile;
      ConstraintLayout layoutCalleeProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalleeProfile == null) {
        break missingId;
      }

      // This step makes no lookup, so id still names layout_callee_profile. A ClassCastException
      // here happens before list_dialog_script is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.list_dialog_script;
      RecyclerView listDialogScript = ViewBindings.findChildViewById(rootView, id);
      if (listDialogScript == null) {
        break missingId;
      }

      id = R.id.list_select_option;
      RecyclerView listSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (listSelectOption == null) {
        break missingId;
      }

      id = R.id.nested_scroll_select_option;
      NestedScrollView nestedScrollSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollSelectOption == null) {
        break missingId;
      }

      id = R.id.text_actor_name_voice;
      TextView textActorNameVoice = ViewBindings.findChildViewById(rootView, id);
      if (textActorNameVoice == null) {
        break missingId;
      }

      id = R.id.text_call_time;
      TextView textCallTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallTime == null) {
        break missingId;
      }

      id = R.id.text_select_option_hint;
      TextView textSelectOptionHint = ViewBindings.findChildViewById(rootView, id);
      if (textSelectOptionHint == null) {
        break missingId;
      }

      id = R.id.text_select_time_limit;
      TextView textSelectTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (textSelectTimeLimit == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Three Guidelines, two
      // RecyclerViews and four TextViews share types, so swapping two of them would compile but
      // wire the wrong views.
      return new NewCallOnFragmentBinding((ConstraintLayout) rootView, btnCancelCall,
          gradationHeader, guideCalleeProfile, guideCancelCall, guideDialogScriptList, imageCallee,
          layoutCalleeProfile, rootLayout, listDialogScript, listSelectOption,
          nestedScrollSelectOption, textActorNameVoice, textCallTime, textSelectOptionHint,
          textSelectTimeLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
