/*
 * Binds the main actor selection screen: inflate produces the view tree detached and bind pulls
 * out the indicator row, the info container and the actor RecyclerView, keeping them with the root
 * ConstraintLayout. The binding only locates views; nothing here fills the list or the indicator.
 * Any absent child stops bind with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * 메인 액터 선택 화면(fragment_shorts_main_actor_selection) 레이아웃 바인딩입니다.
 * 액터 리스트와 인디케이터, 액터 정보 영역을 제공합니다.
 */
public final class ShortsMainActorSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** 인디케이터 컨테이너입니다. */
  @NonNull
  public final LinearLayout layoutIndicator;

  /** 액터 정보 뷰 컨테이너입니다. */
  @NonNull
  public final LinearLayout layoutInfo;

  /** 액터 목록을 보여주는 RecyclerView입니다. */
  @NonNull
  public final RecyclerView listActor;

  private ShortsMainActorSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutIndicator, @NonNull LinearLayout layoutInfo,
      @NonNull RecyclerView listActor) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
    this.layoutInfo = layoutInfo;
    this.listActor = listActor;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsMainActorSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so parent only provides layout params; a true
    // attachToParent then calls addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_shorts_main_actor_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsMainActorSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first missing one.
    int id;
    // Three lookups in the order layout_indicator, layout_info, list_actor; only the first missing
    // one reaches the message.
    missingId: {
      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.list_actor;
      RecyclerView listActor = ViewBindings.findChildViewById(rootView, id);
      if (listActor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and it is the same object getRoot later
      // returns.
      return new ShortsMainActorSelectionBinding((ConstraintLayout) rootView, layoutIndicator,
          layoutInfo, listActor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
