/*
 * Wraps the view tree of the fragment_my_info layout. inflate builds the tree and hands its root
 * to bind, which finds a ComposeView, a constraint Group, a ViewPager2 and a TabLayout by id and
 * returns them with the root. Callers read the public final fields, and getRoot gives back the
 * same ConstraintLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka.R;

public final class MyInfoBinding {
  private final ConstraintLayout rootView;

  public final ComposeView composeProgress;

  public final Group groupMyInfoContent;

  public final ViewPager2 pagerMyInfo;

  public final TabLayout tabMyInfo;

  private MyInfoBinding(ConstraintLayout rootView, ComposeView composeProgress,
      Group groupMyInfoContent, ViewPager2 pagerMyInfo,
      TabLayout tabMyInfo) {
    this.rootView = rootView;
    this.composeProgress = composeProgress;
    this.groupMyInfoContent = groupMyInfoContent;
    this.pagerMyInfo = pagerMyInfo;
    this.tabMyInfo = tabMyInfo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout params, then adds the
   * root itself when asked; parent must be non-null whenever attachToParent is true, or addView
   * throws.
   */
  public static MyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views are required and are checked in the order shown; the first one missing stops
   * the search, and its id, still in id, is named in the thrown NullPointerException.
   */
  public static MyInfoBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.compose_progress;
      ComposeView composeProgress = ViewBindings.findChildViewById(rootView, id);
      if (composeProgress == null) {
        break missingId;
      }

      id = R.id.group_my_info_content;
      Group groupMyInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (groupMyInfoContent == null) {
        break missingId;
      }

      id = R.id.pager_my_info;
      ViewPager2 pagerMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (pagerMyInfo == null) {
        break missingId;
      }

      id = R.id.tab_my_info;
      TabLayout tabMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tabMyInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here, after all four children were found.
      return new MyInfoBinding((ConstraintLayout) rootView, composeProgress, groupMyInfoContent,
          pagerMyInfo, tabMyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
