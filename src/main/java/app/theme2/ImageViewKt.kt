/*
 * Extensions that load a scenario-dependent image into an ImageView and tint its drawable from a
 * color resource.
 */
package app.theme2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import play.PlayScenario

fun ImageView.loadCharacterImage(
    scenario: PlayScenario?,
) {
    scenario?.let {
        // Only RoleInfo.minOrder loads roleImage; other role types load the profile image, and a
        // null scenario does nothing.
        when (it.roleType) {
            RoleInfo.minOrder -> {
                ImageLoader.loadImage(context, it.roleImage, this)
            }

            else -> {
                ImageLoader.loadProfileImage(context, this)
            }
        }
    }
}

/**
 * SRC_IN keeps the drawable's alpha and replaces its colors with the resolved one.
 */
fun ImageView.setTintColor(@ColorRes colorRes: Int) {
    this.setColorFilter(
        PorterDuffColorFilter(
            ContextCompat.getColor(this.context, colorRes),
            PorterDuff.Mode.SRC_IN,
        )
    )
}
