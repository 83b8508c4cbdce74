/*
 * Binds a panel layout that has no inflate method, so callers must pass an existing root view to
 * bind. bind checks three child ids in order: a buy TextView, a CardView and a LinearLayout. It
 * returns a binding or throws naming the first one missing. getRoot gives back the root cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class AutopassPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGlobalAutopassBuy;

  @NonNull
  public final CardView layoutPanel;

  @NonNull
  public final LinearLayout layoutTop;

  private AutopassPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGlobalAutopassBuy, @NonNull CardView layoutPanel,
      @NonNull LinearLayout layoutTop) {
    this.rootView = rootView;
    this.btnGlobalAutopassBuy = btnGlobalAutopassBuy;
    this.layoutPanel = layoutPanel;
    this.layoutTop = layoutTop;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutopassPanelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The first absent id ends the block. With btn_global_autopass_buy present and layout_panel
    // absent, layout_top is never searched and the message names layout_panel.
    missingId: {
      id = R.id.btn_global_autopass_buy;
      TextView btnGlobalAutopassBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGlobalAutopassBuy == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      CardView layoutPanel = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a root of another type
      // fails here with ClassCastException.
      return new AutopassPanelBinding((ConstraintLayout) rootView, btnGlobalAutopassBuy,
          layoutPanel, layoutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
