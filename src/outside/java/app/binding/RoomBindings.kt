/*
 * Binds a play room's avatars into a ConstraintLayout holding six circular image views. It picks a
 * one, two, three or four-avatar arrangement from which PlayRoom image fields are non-empty. Each
 * call first hides every avatar, restores the default constraints and resets the upper-left and
 * bottom-right views to 24 dp. Only then does the matching branch show and load the views it
 * needs, so linked constraints or a 28 dp size from an earlier binding of the same view do not
 * carry over.
 */
package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import de.hdodenhof.circleimageview.CircleImageView
import app.currency.ImageLoader
import id.AppUtils

@BindingAdapter("bindPlayRooms", requireAll = true)
fun bindPlayRoom(view: View, playRoom: PlayRoom) {
    val imageProfileSingle = view.findViewById<CircleImageView>(R.id.image_profile_single)
    val imageProfile1 = view.findViewById<CircleImageView>(R.id.image_profile_1_upper_left)
    val imageProfile2 = view.findViewById<CircleImageView>(R.id.image_profile_2_upper_right)
    val imageProfileMiddle = view.findViewById<CircleImageView>(R.id.image_profile_upper_middle)
    val imageProfile3 = view.findViewById<CircleImageView>(R.id.image_profile_3_bottom_left)
    val imageProfile4 = view.findViewById<CircleImageView>(R.id.image_profile_4_bottom_right)
    val imageList = arrayOf(
        imageProfileSingle,
        imageProfile1,
        imageProfile2,
        imageProfileMiddle,
        imageProfile3,
        imageProfile4,
    )

    fun hideImages() {
        imageList.forEach { it.visibility = View.INVISIBLE }
    }

    fun arrangeLayout() {
        val arrangeLayout = ConstraintSet()
        // The bound root view must itself be a ConstraintLayout; otherwise this cast throws
        // ClassCastException.
        arrangeLayout.clone(view as ConstraintLayout)
        // Clears the three vertical anchors that linkImages sets, so they do not persist from an
        // earlier three-user binding.
        arrangeLayout.clear(R.id.image_profile_upper_middle, ConstraintSet.BOTTOM)
        arrangeLayout.clear(R.id.image_profile_3_bottom_left, ConstraintSet.TOP)
        arrangeLayout.clear(R.id.image_profile_4_bottom_right, ConstraintSet.TOP)
        arrangeLayout.applyTo(view)
    }

    fun setImageSize(dp: Int) {
        // Only the upper-left and bottom-right views are resized, since the two-user branch shows
        // exactly these two.
        listOf(imageProfile1, imageProfile4).forEach { item ->
            item.layoutParams.height = AppUtils.scaleByDensity(dp)
            item.layoutParams.width = AppUtils.scaleByDensity(dp)
        }
    }

    fun linkImages() {
        (imageProfileMiddle.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = imageProfile3.id
        imageProfileMiddle.requestLayout()
        (imageProfile3.layoutParams as ConstraintLayout.LayoutParams).topToBottom = imageProfileMiddle.id
        imageProfile3.requestLayout()
        (imageProfile4.layoutParams as ConstraintLayout.LayoutParams).topToBottom = imageProfileMiddle.id
        imageProfile4.requestLayout()
    }

    // imageSources is read by the same index as viewArray, so it needs at least as many entries;
    // each listed view is made visible before its image loads.
    fun loadProfileImages(viewArray: Array<CircleImageView>, imageSources: Array<String>) {
        viewArray.forEachIndexed { i, profileImage ->
            profileImage.visibility = View.VISIBLE
            ImageLoader.loadWithFallbackColor(view.context, imageSources[i], profileImage)
        }
    }

//     setting images
    hideImages()
    arrangeLayout()
    setImageSize(24)

    // Branches are tested in order and the first match wins. A room with both image and image4 set
    // shows only the single image, and image4 alone selects four avatars even when image1 to
    // image3 are empty.
    when {
        playRoom.image.isNotEmpty() -> loadProfileImages(arrayOf(imageProfileSingle), arrayOf(playRoom.image)) // Single User

        playRoom.image4.isNotEmpty() -> loadProfileImages(
            arrayOf(imageProfile1, imageProfile2, imageProfile3, imageProfile4),
            arrayOf(playRoom.image1, playRoom.image2, playRoom.image3, playRoom.image4),
        )  // Four Users

        // Three users: image1 goes to the middle view, image2 to bottom-left and image3 to
        // bottom-right, with the bottom pair chained below the middle one.
        playRoom.image3.isNotEmpty() -> {
            linkImages()
            loadProfileImages(
                arrayOf(imageProfileMiddle, imageProfile3, imageProfile4),
                arrayOf(playRoom.image1, playRoom.image2, playRoom.image3),
            )  // Three Users
        }

        playRoom.image2.isNotEmpty() -> {
            setImageSize(28)
            loadProfileImages(
                arrayOf(imageProfile1, imageProfile4),
                arrayOf(playRoom.image1, playRoom.image2),
            )  // Two Users
        }

        playRoom.image1.isNotEmpty() -> loadProfileImages(arrayOf(imageProfileSingle), arrayOf(playRoom.image1)) // One User

        else -> {
            // With no image at all, the bundled default profile drawable fills the single slot.
            imageProfileSingle.visibility = View.VISIBLE
            ImageLoader.loadResourceId(imageProfileSingle.context, R.drawable.profile_default, imageProfileSingle)
        }
    }
}
