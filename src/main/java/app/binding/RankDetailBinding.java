/*
 * Wraps the root of the activity_rank_detail layout and four of its children in final fields.
 * inflate builds the tree without attaching it, optionally adds it to parent, then calls bind.
 * bind looks up btn_back, compose_rank_list, rank_detail_title and toolbar_rank_detail in that
 * order and throws on the first one that is absent, so callers never see a partly filled holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class RankDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ComposeView composeRankList;

  @NonNull
  public final ConstraintLayout rankDetailLayout;

  @NonNull
  public final TextView rankDetailTitle;

  @NonNull
  public final ConstraintLayout toolbarRankDetail;

  private RankDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ComposeView composeRankList, @NonNull ConstraintLayout rankDetailLayout,
      @NonNull TextView rankDetailTitle, @NonNull ConstraintLayout toolbarRankDetail) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.composeRankList = composeRankList;
    this.rankDetailLayout = rankDetailLayout;
    this.rankDetailTitle = rankDetailTitle;
    this.toolbarRankDetail = toolbarRankDetail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_rank_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, the addView call below throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compose_rank_list;
      ComposeView composeRankList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeRankList == null) {
        break missingId;
      }

      // rankDetailLayout and getRoot refer to the same ConstraintLayout; this step sits between
      // lookups but leaves id untouched, so it can never be the id reported.
      ConstraintLayout rankDetailLayout = (ConstraintLayout) rootView;

      id = R.id.rank_detail_title;
      TextView rankDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankDetailTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_rank_detail;
      ConstraintLayout toolbarRankDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarRankDetail == null) {
        break missingId;
      }

      return new RankDetailBinding((ConstraintLayout) rootView, btnBack, composeRankList,
          rankDetailLayout, rankDetailTitle, toolbarRankDetail);
    }
    // The reported id is the one whose lookup returned null, since each id is set just before its
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
