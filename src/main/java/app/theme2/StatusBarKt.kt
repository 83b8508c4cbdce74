/*
 * Window extensions that set the status-bar colour and icon contrast, draw content under the
 * system bars, and turn immersive or full-screen mode on and off. On API 30 (R) and above, icon
 * contrast goes through the platform insets controller. Older versions change bit flags in
 * decorView.systemUiVisibility. makeStatusBarTransparent, and hideStatusBar below R, overwrite
 * systemUiVisibility outright, so calling either after setLightStatusBar drops its light-icon bit
 * on those versions.
 */
package app.theme2

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.jalnelia.picka.R

fun Window.setLightStatusBar() {
    statusBarColor = ContextCompat.getColor(context, R.color.picka_white)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // setSystemBarsAppearance takes (value, mask), so passing the flag as both sets only the
        // light-status-bar bit and leaves other appearance bits alone; a null controller skips the
        // call.
        insetsController?.setSystemBarsAppearance(
            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun Window.setDarkStatusBar() {
    statusBarColor = ContextCompat.getColor(context, R.color.picka_black)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Value 0 under the light-status-bar mask clears just that bit, so icons turn light
        // against the black bar.
        insetsController?.setSystemBarsAppearance(
            0,
            android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // AND with the inverse clears only the light-status-bar bit and keeps every other flag.
        decorView.systemUiVisibility = decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
    }
}

fun Window.makeStatusBarTransparent() {
    // Plain assignment replaces all earlier flags, including any light-icon or immersive bits.
    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    statusBarColor = Color.TRANSPARENT
}

fun Window.enableImmersive(){
    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    decorView.systemUiVisibility = (decorView.systemUiVisibility
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

fun Window.disableImmersive(){
    clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    decorView.systemUiVisibility = (decorView.systemUiVisibility
            and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
            and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
            and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv())
}

fun Window.hideStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
    } else {
        // This also replaces the whole flag set rather than adding to it.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}

fun Window.setEdgeToEdge(rootView: View) {
    // Always passes true, so status-bar icons are drawn dark.
    setAppearanceLightStatusBars(rootView, true)
}

/**
 * 레이아웃을 시스템 바 영역까지 확장하고, 루트 뷰의 인셋 컨트롤러에 [isLight] 값을 적용합니다.
 *
 * @param rootView 현재 앱 테마의 루트 뷰입니다.
 */
fun Window.setAppearanceLightStatusBars(rootView: View, isLight: Boolean) {
    // false lets the layout extend behind the system bars, so views must handle the insets
    // themselves.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    val insetController: WindowInsetsControllerCompat = WindowCompat.getInsetsController(this, rootView)
    insetController.isAppearanceLightStatusBars = isLight
}
