/*
 * Binds the activity_setting layout. inflate creates the tree, and bind finds sixteen required
 * child views by id: a close ImageView, three LinearLayouts, a RecyclerView, a NestedScrollView,
 * nine TextViews and a ConstraintLayout. All lookups must succeed before the constructor runs, so
 * every public field of a returned binding is non-null, and a missing view ends in a
 * NullPointerException instead of a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class SettingBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnClose;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutFooter;

  public final LinearLayout layoutTerms;

  public final RecyclerView listSetting;

  public final NestedScrollView scrollView;

  /**
   * The four numbered footer fields map to the ids text_footer_1 through text_footer_4, and all
   * four are required.
   */
  public final TextView textFooter1;

  public final TextView textFooter2;

  public final TextView textFooter3;

  public final TextView textFooter4;

  public final TextView textFooterTitle;

  public final TextView textPrivacyPolicy;

  public final TextView textTerms;

  /**
   * Declared as a TextView, so the view with this id must be a TextView or subclass; any other
   * class fails in bind with ClassCastException.
   */
  public final TextView textTermsDivider;

  public final TextView textTitleMain;

  /**
   * A child container found by id inside the root; unlike the root, it must be present under its
   * id.
   */
  public final ConstraintLayout toolbarSetting;

  private SettingBinding(ConstraintLayout rootView, ImageView btnClose,
      LinearLayout layoutContent, LinearLayout layoutFooter,
      LinearLayout layoutTerms, RecyclerView listSetting,
      NestedScrollView scrollView, TextView textFooter1,
      TextView textFooter2, TextView textFooter3, TextView textFooter4,
      TextView textFooterTitle, TextView textPrivacyPolicy,
      TextView textTerms, TextView textTermsDivider,
      TextView textTitleMain, ConstraintLayout toolbarSetting) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutContent = layoutContent;
    this.layoutFooter = layoutFooter;
    this.layoutTerms = layoutTerms;
    this.listSetting = listSetting;
    this.scrollView = scrollView;
    this.textFooter1 = textFooter1;
    this.textFooter2 = textFooter2;
    this.textFooter3 = textFooter3;
    this.textFooter4 = textFooter4;
    this.textFooterTitle = textFooterTitle;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textTerms = textTerms;
    this.textTermsDivider = textTermsDivider;
    this.textTitleMain = textTitleMain;
    this.toolbarSetting = toolbarSetting;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attach false lets the inflater build layout params from the parent without
   * adding the view; the view is added afterwards only when attachToParent is true, and parent may
   * be null only when it is false.
   */
  public static SettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order shown, and id is rewritten before each one so a break carries the id
   * that failed. For example, if text_terms and toolbar_setting were both absent, the message
   * would name text_terms; once text_terms is restored, the next run would report toolbar_setting.
   */
  public static SettingBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }

      id = R.id.list_setting;
      RecyclerView listSetting = ViewBindings.findChildViewById(rootView, id);
      if (listSetting == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_footer_1;
      TextView textFooter1 = ViewBindings.findChildViewById(rootView, id);
      if (textFooter1 == null) {
        break missingId;
      }

      id = R.id.text_footer_2;
      TextView textFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (textFooter2 == null) {
        break missingId;
      }

      id = R.id.text_footer_3;
      TextView textFooter3 = ViewBindings.findChildViewById(rootView, id);
      if (textFooter3 == null) {
        break missingId;
      }

      id = R.id.text_footer_4;
      TextView textFooter4 = ViewBindings.findChildViewById(rootView, id);
      if (textFooter4 == null) {
        break missingId;
      }

      id = R.id.text_footer_title;
      TextView textFooterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFooterTitle == null) {
        break missingId;
      }

      id = R.id.text_privacy_policy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_terms;
      TextView textTerms = ViewBindings.findChildViewById(rootView, id);
      if (textTerms == null) {
        break missingId;
      }

      id = R.id.text_terms_divider;
      TextView textTermsDivider = ViewBindings.findChildViewById(rootView, id);
      if (textTermsDivider == null) {
        break missingId;
      }

      id = R.id.text_title_main;
      TextView textTitleMain = ViewBindings.findChildViewById(rootView, id);
      if (textTitleMain == null) {
        break missingId;
      }

      id = R.id.toolbar_setting;
      ConstraintLayout toolbarSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSetting == null) {
        break missingId;
      }

      // The root cast is only reached when all sixteen lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SettingBinding((ConstraintLayout) rootView, btnClose, layoutContent, layoutFooter,
          layoutTerms, listSetting, scrollView, textFooter1, textFooter2, textFooter3, textFooter4,
          textFooterTitle, textPrivacyPolicy, textTerms, textTermsDivider, textTitleMain,
          toolbarSetting);
    }
    // Resources resolve the int id to a package:id/name string; the NullPointerException then
    // propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
