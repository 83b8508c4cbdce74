/*
 * Binds a view that is itself a BottomNavigationView. This class has no inflate, so callers pass
 * an existing view to bind. Both the private root and the public bottomNavigation field then refer
 * to that one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavigationBinding {
  @NonNull
  private final BottomNavigationView rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private BottomNavigationBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // This check makes a null argument fail with the message "rootView" instead of failing later
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the navigation view.
    BottomNavigationView bottomNavigation = (BottomNavigationView) rootView;


    return new BottomNavigationBinding((BottomNavigationView) rootView, bottomNavigation);
  }
}
