/*
 * Binds the overflow menu sheet of the tarot play screen, whose root is a ScrollView. inflate
 * builds the tree, and bind finds the delete and reset buttons plus an inner LinearLayout and
 * returns them in one object. A one-argument inflate covers callers that have no parent; both
 * paths end in the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 타로 플레이 화면의 오버플로우 메뉴(sheet_tarot_play_overflow_menu_bottom.xml) 바인딩입니다.
 * 채팅 초기화, 삭제 버튼을 담습니다.
 */
public final class TarotPlayOverflowMenuBottomBinding {
  @NonNull
  private final ScrollView rootView;

  /** 채팅 삭제 버튼입니다. */
  @NonNull
  public final TextView btnChatDelete;

  /** 채팅 초기화 버튼입니다. */
  @NonNull
  public final TextView btnChatInit;

  /** 메뉴의 루트 레이아웃입니다. */
  @NonNull
  public final LinearLayout layoutRoot;

  private TarotPlayOverflowMenuBottomBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnChatDelete, @NonNull TextView btnChatInit,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.btnChatDelete = btnChatDelete;
    this.btnChatInit = btnChatInit;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TarotPlayOverflowMenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no parent layout params are applied and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarotPlayOverflowMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_tarot_play_overflow_menu_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarotPlayOverflowMenuBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // Lookup order is btn_chat_delete, btn_chat_init, layout_root; layout_root is found by a child
    // lookup, so it names a view below the ScrollView root, not the root itself.
    missingId: {
      id = R.id.btn_chat_delete;
      TextView btnChatDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnChatDelete == null) {
        break missingId;
      }

      id = R.id.btn_chat_init;
      TextView btnChatInit = ViewBindings.findChildViewById(rootView, id);
      if (btnChatInit == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView, matching getRoot's return type;
      // any other root throws ClassCastException.
      return new TarotPlayOverflowMenuBottomBinding((ScrollView) rootView, btnChatDelete, btnChatInit,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
