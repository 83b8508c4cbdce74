/*
 * Binds the choice row layout: inflate builds it detached and bind resolves six children (the gold
 * option area with its icon and text, the select mark, the choice container and the value text)
 * and holds them with the root ConstraintLayout. Every field points into the same inflated tree,
 * and each bind call yields a new binding object. bind raises NullPointerException for the first
 * absent id, and the root cast fails if the root is not a ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 선택지(item_select) 아이템 레이아웃 바인딩입니다.
 * 골드 선택지와 일반 선택지 UI를 담습니다.
 */
public final class SelectItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 골드 선택지 버튼 영역입니다. */
  @NonNull
  public final ConstraintLayout btnOptionGold;

  /** 골드 선택지에 표시되는 골드 아이콘 이미지입니다. */
  @NonNull
  public final ImageView imageOptionGold;

  /** 선택지 선택 표시 이미지입니다. */
  @NonNull
  public final ImageView imageOptionSelect;

  /** 선택지 컨테이너 레이아웃입니다. */
  @NonNull
  public final ConstraintLayout layoutSelect;

  /** 골드 선택지 텍스트입니다. */
  @NonNull
  public final TextView textOptionGold;

  /** 선택지의 텍스트 내용을 표시하는 뷰입니다. */
  @NonNull
  public final TextView textOptionValue;

  private SelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnOptionGold, @NonNull ImageView imageOptionGold,
      @NonNull ImageView imageOptionSelect, @NonNull ConstraintLayout layoutSelect,
      @NonNull TextView textOptionGold, @NonNull TextView textOptionValue) {
    this.rootView = rootView;
    this.btnOptionGold = btnOptionGold;
    this.imageOptionGold = imageOptionGold;
    this.imageOptionSelect = imageOptionSelect;
    this.layoutSelect = layoutSelect;
    this.textOptionGold = textOptionGold;
    this.textOptionValue = textOptionValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without adding
    // the view; a true attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // Lookup order runs from btn_option_gold to text_option_value; with layout_select and
    // text_option_gold both missing, the message names layout_select.
    missingId: {
      // btn_option_gold and layout_select are both requested as ConstraintLayout; because
      // findChildViewById is generic, a view of another type with this id would throw
      // ClassCastException at the assignment.
      id = R.id.btn_option_gold;
      ConstraintLayout btnOptionGold = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionGold == null) {
        break missingId;
      }

      id = R.id.image_option_gold;
      ImageView imageOptionGold = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionGold == null) {
        break missingId;
      }

      id = R.id.image_option_select;
      ImageView imageOptionSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageOptionSelect == null) {
        break missingId;
      }

      id = R.id.layout_select;
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.text_option_gold;
      TextView textOptionGold = ViewBindings.findChildViewById(rootView, id);
      if (textOptionGold == null) {
        break missingId;
      }

      id = R.id.text_option_value;
      TextView textOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (textOptionValue == null) {
        break missingId;
      }

      return new SelectItemBinding((ConstraintLayout) rootView, btnOptionGold, imageOptionGold,
          imageOptionSelect, layoutSelect, textOptionGold, textOptionValue);
    }
    // The package-qualified name makes the exception text point to the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
