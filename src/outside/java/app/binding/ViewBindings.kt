/*
 * Data-binding adapters map layout attributes onto views: rounded coloured backgrounds, text
 * colour and font, remote or resource images, RecyclerView adapters, scenario texts and images,
 * and a computed story list height. Most adapters take a nullable value and do nothing on null,
 * leaving whatever the view already shows. The scenario adapters choose by roleType between the
 * role's own data and the Account user's data. setStoryLayoutHeight derives a pixel height from
 * the shared AppState tab and list data and the screen width.
 */
package app.binding

import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario
import com.jalnelia.picka_english.data.protocol.model.PlayStatus
import com.jalnelia.picka_english.data.protocol.model.RoleInfo
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType
import app.currency.ImageLoader
import app.protocol.request.AppState
import id.AppUtils

@BindingAdapter("backgroundStyle")
fun applyCornerBackground(view: View, radius: TypedArray) {
    val density = view.context.resources.displayMetrics

    // Indices 0-3 hold the corner radii in dp, index 4 the background colour
    val topLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.getFloat(0, 0f), density)
    val topRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.getFloat(1, 0f), density)
    // Index 3 feeds bottom-right and index 2 bottom-left; a missing entry defaults to a 0 dp
    // radius. Example: 8 dp at density 2.0 gives 16 px.
    val bottomRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.getFloat(3, 0f), density)
    val bottomLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.getFloat(2, 0f), density)

    val background = GradientDrawable()
    // Color.parseColor throws IllegalArgumentException if index 4 is not a colour string it
    // recognises, such as #RRGGBB.
    background.setColor(Color.parseColor(radius.getString(4)))
    // GradientDrawable expects eight values, an x and y radius per corner in the order top-left,
    // top-right, bottom-right, bottom-left, so each radius is repeated to give circular corners.
    background.cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    view.background = background
}

@BindingAdapter("android:customColor")
fun TextView.setTextColor(color: Int) {
    // Resolves to TextView's own setTextColor(int), because a member always takes precedence over
    // an extension with the same signature, so this does not call itself.
    setTextColor(color)
}

@BindingAdapter("android:customFont")
fun TextView.customFont(fontName: String) {
    // fontName is compared with the bold and regular font name strings from resources; any other
    // name falls back to the regular typeface.
    typeface = when (fontName) {
        AppUtils.getStringById(R.string.font_bold) -> AppUtils.getTypefaceById(R.font.bold)
        AppUtils.getStringById(R.string.font_regular) -> AppUtils.getTypefaceById(R.font.regular)
        else -> AppUtils.getTypefaceById(R.font.regular)
    }
}

@BindingAdapter("loadImage")
fun loadImage(view: ImageView, imageUrl: String?) {
    // A null URL skips loading and leaves the current image in place; loadResImage below treats a
    // null resource id the same way.
    imageUrl?.let {
        ImageLoader.loadWithFallbackColor(view.context, imageUrl, view)
    }
}

@BindingAdapter("loadResImage")
fun loadResImage(view: ImageView, imageId: Int?) {
    imageId?.let {
        ImageLoader.loadResourceId(view.context, imageId, view)
    }
}

@BindingAdapter("android:adapter")
fun setRecyclerViewAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
    // A null adapter keeps whatever adapter is already set instead of clearing it.
    adapter?.let { view.adapter = it }
}

@BindingAdapter("saveWithNum")
fun bindSaveWithNum(view: TextView, scenario: PlayScenario?) {
    scenario?.let {
        view.text = AppUtils.formatStringWithInts(
            R.string.main_save_count,
            scenario.openSaveNum,
            scenario.totalSaveNum,
        )
    }
}

@BindingAdapter("setRoleImage")
fun bindRoleImage(view: ImageView, scenario: PlayScenario?) {
    scenario?.let {
        // An actor role shows the scenario's role image, and any other role type shows the user's
        // own profile image; bindRoleName makes the same choice for the name.
        if (it.roleType == RoleInfo.ROLE_TYPE_ACTOR)
            ImageLoader.loadWithFallbackColor(view.context, scenario.roleImage, view)
        else
            ImageLoader.loadUserProfileImage(view.context, view)
    }
}

@BindingAdapter("setRoleName")
fun bindRoleName(view: TextView, scenario: PlayScenario?) {
    scenario?.let {
        view.text = if (it.roleType == RoleInfo.ROLE_TYPE_ACTOR) scenario.roleName else Account.getUserName()
    }
}

@BindingAdapter("setPlayStatus")
fun bindPlayStatus(view: TextView, scenario: PlayScenario?) {
    scenario?.let {
        // Only the running/paused and done-wait branches set the bold typeface; a status not
        // listed here leaves the text unchanged.
        when (it.status) {
            PlayStatus.RUNNING, PlayStatus.PAUSE -> {
                view.text = AppUtils.getStringById(R.string.play_status_running)
                view.setTextColor(AppUtils.getColorById(R.color.colorCoral))
                view.setTypeface(AppUtils.getTypefaceById(R.font.bold))
            }

            PlayStatus.DONE_WAIT -> {
                view.text = AppUtils.getStringById(R.string.play_status_done_wait)
                view.setTextColor(AppUtils.getColorById(R.color.colorCoral))
                view.setTypeface(AppUtils.getTypefaceById(R.font.bold))
            }

            PlayStatus.WAITING -> {
                view.text = AppUtils.getStringById(R.string.play_status_waiting)
                view.setTextColor(AppUtils.getColorById(R.color.black33))
            }

            PlayStatus.ENDING, PlayStatus.OPEN -> {
                view.text = AppUtils.getStringById(R.string.play_status_ending)
                view.setTextColor(AppUtils.getColorById(R.color.black33))
            }
        }
    }
}

@BindingAdapter("setStoryLayoutHeight")
fun setStoryLayoutHeight(view: View, top: Int?) {
    // top is used as an index into AppState.storyTabs, so it must be within range once the list is
    // non-empty; an empty list leaves the height unchanged.
    top?.let { index ->
        if (AppState.storyTabs.isNotEmpty()) {
            val currentTab = AppState.storyTabs[index].storyItemType
            val genreName = AppState.storyTabs[index].genreName

            // Each branch yields a row count and a per-row height in dp, and the two are
            // multiplied below.
            val (size, height) = when (currentTab) {
                StoryItemType.big -> {
                    val bigItem = AppState.pendingLists.find { it.second == genreName }
                    val dataSize = bigItem?.first?.size ?: 0
                    // Big items take one row each. Example: on a 360 dp screen, (360 - 32) * 1.166
                    // + 16 is about 398.4 dp per row, so three items give about 1195 dp.
                    dataSize to ((AppUtils.screenWidthDp() - 32) * 1.166) + 16
                }

                StoryItemType.normal -> {
                    val normalItem = AppState.queuedLists.find { it.second == genreName }
                    val itemList = normalItem?.first
                    var dataSize = itemList?.size ?: 0
                    // Normal items sit two per row, so an odd count is rounded up before halving.
                    // For example, 5 items become 6, giving 3 rows of (360 / 2 - 24) * 1.22 + 16,
                    // about 206.3 dp each on a 360 dp screen.
                    if (dataSize > 0) {
                        if (dataSize % 2 == 1) {
                            dataSize++
                        }
                    } else {
                        dataSize = 0
                    }
                    dataSize / 2 to ((AppUtils.screenWidthDp() / 2 - 24) * 1.22) + 16
                }

                else -> {
                    // Other tab types count the item groups that have any items, each given 0.6 of
                    // the screen width, for example 216 dp on a 360 dp screen.
                    val dataSize = AppState.getItemList().filter { it.items.isNotEmpty() }.size
                    dataSize to (AppUtils.screenWidthDp() * 0.6)
                }
            }

            // Assigning layoutParams back through the setter, rather than only mutating them,
            // makes the view request a new layout.
            view.layoutParams = view.layoutParams.apply {
                this.height = AppUtils.dpToPixels(size * height).toInt()
            }
        }
    }
}

@BindingAdapter("setTintColor")
fun ImageView.setImageTintColor(colorId: Int) {
    // colorId goes straight into the filter, so it must be a resolved colour value; SRC_IN
    // replaces the image's colour while keeping its alpha shape.
    colorFilter = PorterDuffColorFilter(colorId, PorterDuff.Mode.SRC_IN)
}
