/*
 * Loads images into Android views through Glide, mostly with request chains started by
 * ComponentMemoryManager.with(context), and writes downsampled, upright JPEG copies of content
 * Uris. Each public load method picks a source: a URL, a resource id from Stored.getImage, a file
 * path or a colour. It then passes fixed or URL-derived sizes and hands the request either
 * straight to an ImageView or to one of the nested target classes, which adjust a c_2 drawable or
 * set a view background. Account supplies the saved profile and background paths read by the
 * user-image helpers and deleteUserImage. saveCompressedCopy chains decodeSampled, then
 * applyExifRotation, then a JPEG write into the cache directory.
 */
package app.currency

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.RolePlApplication
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.Stored
import com.jalnelia.picka_english.data.db.room.entity.PlayUser
import d2.q_2
import imaging.ComponentMemoryManager
import id.AppUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import o2.c_2
import t2.e_2
import t2.f_2
import u2.d_2
import u2.g_2
import u2.i_2
import v2.b_2

object ImageLoader {

    /**
     * Adapts a (Drawable?) -> Unit callback to e_2<Drawable> for loadWithCompletion, so the caller
     * receives the loaded drawable from a or null from b.
     */
    class CompletionListener(private val completion: (Drawable?) -> Unit) : e_2<Drawable> {
        override fun a(
            drawable: Drawable?,
            model: Any?,
            target: i_2<Drawable>?,
            dataSource: com.bumptech.glide.load.a_2?,
            isFirstResource: Boolean
        ): Boolean {
            completion.invoke(drawable)
            return false
        }

        override fun b(
            e: q_2?,
            model: Any?,
            target: i_2<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // The error details in e are dropped, so the completion only sees null.
            completion.invoke(null)
            return false
        }
    }

    /**
     * Builds its request on Glide directly rather than through ComponentMemoryManager, passing
     * widthHeight to Z and an f_2 object to a; loadThumbnail uses 300x300 and loadCard400 uses
     * 200x400, both with the default interval.
     */
    private fun loadAnimated(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        widthHeight: Pair<Int, Int>,
        interval: Long = 2000L
    ) {
        // interval is multiplied by 1000 before it reaches j, so the default 2000 passes
        // 2,000,000.
        val gif = f_2().j(interval * 1000)
        com.bumptech.glide.c_2.t(context).k().I0(imageUrl)
                .Z(widthHeight.first, widthHeight.second)
                .L0(0.1f)
                .a(gif)
                .C0(imageView)
    }

    /**
     * 이미지 로딩시 비율 유지하면서. 일저 사이즈 이상의 그려는 강제로 다운샘플링 처리 해서 로드한다.
     */
    private fun decodeSampled(
        context: Context,
        imgUri: Uri,
        compressSize: Int
    ): Bitmap? {
        // options is shared by both decodes: the first fills its out sizes, the loop sets
        // inSampleSize, and the second decode reads it.
        val options = BitmapFactory.Options()
        try {
            // bitmap size 를 계산
            val ins: InputStream? = context.contentResolver.openInputStream(imgUri)
            // This first decode is used here only for the outWidth and outHeight it leaves in
            // options, which the loop below halves.
            BitmapFactory.decodeStream(ins, null, options)

            options.inSampleSize = 1
            // Doubles inSampleSize while both halved sides still reach compressSize. With
            // 4000x3000 and 1000, the first pass gives 2000x1500 and inSampleSize 2, then the
            // check fails because 750 < 1000, so the second decode uses 2. A source whose shorter
            // side is below twice compressSize keeps 1.
            while (options.outWidth / 2 >= compressSize && options.outHeight / 2 >= compressSize) {
                options.outWidth /= 2
                options.outHeight /= 2
                options.inSampleSize *= 2
            }

            // sampling size 만큼 축소 하면서 로드
            val sampledIns: InputStream? = context.contentResolver.openInputStream(imgUri)
            val bitmap = BitmapFactory.decodeStream(sampledIns, null, options)
            ins?.close()
            sampledIns?.close()
            return bitmap
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * exif 회전이 있는 이미지를 회전해서 반환한다.
     */
    private fun applyExifRotation(
        context: Context,
        imgUri: Uri,
        bitmap: Bitmap
    ): Bitmap {
        // The Uri is opened again just to read EXIF, and the !! requires openInputStream to return
        // a stream.
        var ins = context.contentResolver.openInputStream(imgUri)!!
        val exif = androidx.exifinterface.media.a_2(ins)
        ins.close()

        // EXIF orientation: 6 = 90°, 3 = 180°, 8 = 270°
        return when (exif.c("Orientation", 0)) {
            6 -> rotateBitmap(
                bitmap,
                90
            )

            3 -> rotateBitmap(
                bitmap,
                180
            )

            8 -> rotateBitmap(
                bitmap,
                270
            )

            else -> bitmap
        }
    }

    /**
     * bitmap 을 회전하여 반환
     */
    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())

        // createBitmap applies the matrix to the whole source, so a 90° or 270° turn of 2000x1500
        // returns a new 1500x2000 bitmap. true turns on filtering, and the source bitmap is left
        // as it is.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * Reads the size from a last path segment shaped like name-WxH.ext, so ".../pic-640x480.jpg"
     * gives 640x480. A null URL, a segment without "-" or a non-numeric part keeps 750 for
     * whatever was not yet parsed, so "pic-640xabc.jpg" gives 640x750 because width is assigned
     * before height fails.
     */
    private fun parseSizeFromUrl(url: String?): Pair<Int, Int> {
        var width = 750
        var height = 750
        val name = url?.let { Uri.parse(it).lastPathSegment }
        if (name != null) {
            try {
                val whStrings = name.split("-")[1]
                    .split(".")[0]
                    .split("x")

                width = whStrings[0].toInt()
                height = whStrings[1].toInt()
            } catch (e: java.lang.Exception) {
            }
        }
        return Pair(width, height)
    }

    /**
     * Passes the greyE6 colour int to H, the same call loadResourceId uses for drawable ids;
     * loadBackgroundImage shows this when no background path is saved.
     */
    private fun loadGreyPlaceholder(context: Context, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .H(AppUtils.getColorById(R.color.greyE6))
            .L0(0.1f)
            .C0(imageView)
    }

    private fun loadDefaultProfile(context: Context, imageView: ImageView) {
        loadResourceId(context, R.drawable.profile_default, imageView)
    }

    /**
     * Falls back to profile_default when Account.userImagePath is empty; otherwise the saved path
     * goes through Uri.parse so that loadFile can read it back with Uri.path.
     */
    fun loadUserProfileImage(context: Context, imageView: ImageView) {
        return if (Account.userImagePath.isEmpty()) {
            loadDefaultProfile(context, imageView)
        } else {
            loadFile(context, Uri.parse(Account.userImagePath), imageView)
        }
    }

    fun loadBackgroundImage(context: Context, imageView: ImageView) {
        return if (Account.userBackgroundPath.isEmpty()) {
            loadGreyPlaceholder(context, imageView)
        } else {
            loadFile(context, Uri.parse(Account.userBackgroundPath), imageView)
        }
    }

    /**
     * Acts only when the view shows a c_2 drawable whose isRunning is false, then calls onStart on
     * com.bumptech.glide.c_2.t for the view's context; any other drawable is left alone.
     */
    fun restartGif(imageView: ImageView) {
        if (isGifView(imageView)) {
            val gifDrawable: c_2 = imageView.drawable as c_2
            if (gifDrawable.isRunning.not()) {
                com.bumptech.glide.c_2.t(imageView.context).onStart()
            }
        }
    }

    /**
     * 이미지를 압축해서 저장한다.
     */
    fun saveCompressedCopy(context: Context, uri: Uri, namePrefix: String) : String? {
        // With threshold 1000, both sides stay at least 1000 pixels whenever the source had them;
        // a null decode ends the method with null.
        val bitmap = decodeSampled(context, uri, 1000)
                ?: return null
        val rotatedBitmap = applyExifRotation(context, uri, bitmap)

        // namePrefix needs at least three characters, or File.createTempFile throws
        // IllegalArgumentException; nothing here deletes the file afterwards.
        val temp = File.createTempFile("$namePrefix", ".jpg", context.cacheDir)
        val fileOutputStream = FileOutputStream(temp)
        try {
            // Quality 100 keeps the JPEG at maximum quality, so the only size reduction comes from
            // the sampling in decodeSampled.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            return temp.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fileOutputStream.close()
        }

        return null
    }

    /**
     * 작은 이미지를 화면꽉 차게.
     */
    fun calcScaledWidth(imageUrl: String): Int {
        // Returns a pixel height, not a width: the first NxM in the URL is scaled so that its
        // width fills the screen while the aspect ratio is kept; the context comes from
        // RolePlApplication.registerActivityCallbacks() rather than from a parameter.
        val context: Context = RolePlApplication.registerActivityCallbacks()
        val scale = context.resources.displayMetrics.widthPixels

        val matcher = Regex("([0-9]+)x([0-9]+)").find(imageUrl)
        val to = matcher?.groupValues
        val width = to?.get(1)?.toFloat() ?: 400f
        val height = to?.get(2)?.toFloat() ?: 400f
        // With 400x600 in the URL and a 1080-pixel-wide display, this gives 600 * (1080 / 400) =
        // 1620; with no match, the 400x400 default returns the screen width.
        return (height * (scale / width)).toInt()
    }

    /**
     * Only PlayUser.IMAGE_PROFILE selects the profile file, and every other type string deletes
     * the background file; the Account paths are not cleared, and the result of delete is ignored.
     */
    fun deleteUserImage(type: String) {
        when (type) {
            PlayUser.IMAGE_PROFILE -> File(Account.userImagePath)
            else -> File(Account.userBackgroundPath)
        }.delete()
    }

    fun isEmojiUrl(imgUrl: String?): Boolean {
        if (imgUrl == null) {
            return false
        }
        val slash = imgUrl.indexOf("/")
        if (slash > 0) {
            val urlPath = imgUrl.substring(slash)
            if (urlPath.contains("/emoji_")) {
                return true
            }
        }
        return false
    }

    /**
     * restartGif relies on this check before it casts the drawable to c_2.
     */
    fun isGifView(imageView: ImageView): Boolean {
        return imageView.drawable is c_2
    }

    /**
     * Used by loadOnce: a c_2 resource gets n(1) before the parent d_2 handles it, and other
     * drawables pass through untouched.
     */
    class OnceGifTarget(view: ImageView) : d_2(view) {
        override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
            if (resource is c_2) {
                resource.n(1)
            }
            super.c(resource, transition)
        }
    }

    /**
     * Used by loadArgb, with the same handling as OnceGifTarget, passing 1 to n.
     */
    class OnceGifViewTarget(view: ImageView) : d_2(view) {
        override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
            if (resource is c_2) {
                resource.n(1)
            }
            super.c(resource, transition)
        }
    }

    /**
     * Used by loadSizedFromUrl; it passes 2 to n on c_2 resources and then defers to d_2.
     */
    class LoopGifTarget(view: ImageView) : d_2(view) {
        override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
            if (resource is c_2) {
                resource.n(2)
            }
            super.c(resource, transition)
        }
    }

    /**
     * Used by loadScaledToWidth for URL loads only, since stored resource ids there go straight to
     * the ImageView.
     */
    class LoopGifViewTarget(view: ImageView) : d_2(view) {
        override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
            if (resource is c_2) {
                resource.n(2)
            }
            super.c(resource, transition)
        }
    }

    /**
     * Sets the loaded drawable as view.background instead of an image source, so any View can
     * receive it; loadBackground uses this for stored resource ids.
     */
    class BackgroundTarget(private val view: View) : g_2<Drawable>() {
        override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
            view.background = resource
        }
    }

    /**
     * loadBackground uses this one for URL loads.
     */
    class BackgroundViewTarget(private val view: View) : g_2<Drawable>() {
        override fun c(resource: Drawable, transition: b_2<in Drawable>?) {
            view.background = resource
        }
    }

    /**
     * Runs the same chain as loadResourceId with Z(300, 300) added; res is nullable here and is
     * passed on as is.
     */
    fun loadResource(context: Context, res: Int?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .H(res)
            .Z(300, 300)
            .L0(0.1f)
            .C0(imageView)
    }

    fun loadResourceId(context: Context, res: Int, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .H(res)
            .L0(0.1f)
            .C0(imageView)
    }

    /**
     * path?.path reduces the Uri to its path, so this needs a Uri with a path, such as the parsed
     * saved path in loadUserProfileImage; a null path reaches File and makes it throw
     * NullPointerException.
     */
    fun loadFile(context: Context, path: Uri?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .G(File(path?.path))
            .L0(0.1f)
            .C0(imageView)
    }

    fun loadThumbnail(context: Context, imageUrl: String?, imageView: ImageView) {
        loadAnimated(context, imageUrl, imageView, Pair(
            300,
            300
        ))
    }

    /**
     * loadTall, loadPoster and loadCard246 share one chain and differ only in the numbers passed
     * to Z: 600x699, 300x366 and 200x246.
     */
    fun loadTall(context: Context, imageUrl: String?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .Z(600, 699)
            .O0()
            .C0(imageView)
    }

    fun loadPoster(context: Context, imageUrl: String?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .Z(300, 366)
            .O0()
            .C0(imageView)
    }

    fun loadCard246(context: Context, imageUrl: String?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .Z(200, 246)
            .O0()
            .C0(imageView)
    }

    fun loadCard400(context: Context, imageUrl: String?, imageView: ImageView) {
        loadAnimated(context, imageUrl, imageView, Pair(200, 400))
    }

    /**
     * Passes 300x300 to Z and hands the request to OnceGifTarget instead of the view.
     */
    fun loadOnce(context: Context, imageUrl: String?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .Z(300, 300)
            .L0(0.1f)
            .z0(OnceGifTarget(imageView))
    }

    fun loadSizedFromUrl(context: Context, imageUrl: String?, imageView: ImageView) {
        // The first NxM anywhere in the URL sets the size, so "img_640x480.gif" gives 640x480. A
        // null URL becomes the string "null", finds no match and uses 400x400, and digits past Int
        // range make toInt throw.
        val matcher = Regex("([0-9]+)x([0-9]+)").find(imageUrl.toString())
        val to = matcher?.groupValues
        val widthHeight = if (to == null) kotlin.Pair(400, 400) else kotlin.Pair(to[1].toInt(), to[2].toInt())
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .L0(0.1f)
            .Z(widthHeight.first, widthHeight.second)
            .U0()
            .z0(LoopGifTarget(imageView))
    }

    /**
     * Sizes the view before loading. The source size comes from the stored drawable's intrinsic
     * size when Stored.getImage knows the URL, otherwise from the first NxM in the URL, otherwise
     * 400x400. The width is taken as 150dp for emoji URLs and 248dp for all others.
     */
    fun loadScaledToWidth(context: Context, imageUrl: String?, imageView: ImageView) {
        var width: Float
        var height: Float
        val storedResId = Stored.getImage(imageUrl)
        if (storedResId != null) {
            // The getDrawable overload that takes a theme exists from API 21; older versions use
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= 21) {
                width = context.resources.getDrawable(storedResId, context.theme).intrinsicWidth.toFloat()
                height = context.resources.getDrawable(storedResId, context.theme).intrinsicHeight.toFloat()
            } else {
                width = context.resources.getDrawable(storedResId).intrinsicWidth.toFloat()
                height = context.resources.getDrawable(storedResId).intrinsicHeight.toFloat()
            }
        } else {
            val matcher = Regex("([0-9]+)x([0-9]+)").find(imageUrl.toString())
            val to = matcher?.groupValues
            width = to?.get(1)?.toFloat() ?: 400f
            height = to?.get(2)?.toFloat() ?: 400f
        }
        val scaledW = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (isEmojiUrl(imageUrl)) 150f else 248f,
            context.resources.displayMetrics
        )
        // With 640x480 and a density of 2, scaledW is 496 pixels and scaledH = 480 * (496 / 640) =
        // 372.
        val scaledH = height * (scaledW / width)
        // The height is set before the request starts, and imageView must already have layout
        // params for this assignment.
        imageView.layoutParams.height = scaledH.toInt()
        imageView.requestLayout()

        val request = ComponentMemoryManager.with(context)
        if (storedResId != null) {
            request.H(storedResId)
                .L0(0.1f)
                .U0()
                .C0(imageView)
        } else {
            request.J(imageUrl)
                .L0(0.1f)
                .U0()
                .z0(LoopGifViewTarget(imageView))
        }
    }

    /**
     * The main request passes Int.MIN_VALUE to f1 and gets, through w0, a second request for the
     * same URL with PREFER_RGB_565 and half the size from parseSizeFromUrl: "pic-800x600.jpg"
     * gives 400x300, and a URL without a size gives 375x375.
     */
    fun loadPlaceholderThumbnail(context: Context, imageUrl: String?, imageView: ImageView) {
        val sizePair = parseSizeFromUrl(imageUrl)
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .f1(Int.MIN_VALUE)
            .w0(
                ComponentMemoryManager.with(context)
                    .J(imageUrl)
                    .U0()
                    .i(com.bumptech.glide.load.b_2.PREFER_RGB_565)
                    .Z(sizePair.first / 2, sizePair.second / 2)
            )
            .C0(imageView)
    }

    /**
     * The same storedResId check picks both the source and the target, so ids always go to
     * BackgroundTarget and URLs to BackgroundViewTarget.
     */
    fun loadBackground(context: Context, imageUrl: String?, view: View) {
        val storedResId = Stored.getImage(imageUrl)
        val request = ComponentMemoryManager.with(context)
        if (storedResId != null) {
            request.H(storedResId).L0(0.1f)
        } else {
            request.J(imageUrl).L0(0.1f)
        }.z0(if (storedResId != null) {
            BackgroundTarget(view)
        } else {
            BackgroundViewTarget(view)
        })
    }

    fun loadPlain(context: Context, imageUrl: String?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .L0(0.1f)
            .C0(imageView)
    }

    /**
     * Requests PREFER_ARGB_8888 and ends in OnceGifViewTarget rather than the view.
     */
    fun loadArgb(context: Context, imageUrl: String?, imageView: ImageView) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .L0(0.1f)
            .i(com.bumptech.glide.load.b_2.PREFER_ARGB_8888)
            .z0(OnceGifViewTarget(imageView))
    }

    fun loadWithFallbackColor(context: Context, imageUrl: String?, imageView: ImageView, fallbackColor: String? = "#ffffffff") {
        // Nothing loads when AppUtils.isContextAlive reports the context as gone.
        if (AppUtils.isContextAlive(context).not()) {
            return
        }
        val storedId = Stored.getImage(imageUrl)
        (if (storedId != null) {
            ComponentMemoryManager.with(context).H(storedId)
        } else {
            // Only URL loads get the ColorDrawable. Color.parseColor runs while the request is
            // built, so a null or unparseable fallbackColor throws even if the image would have
            // loaded.
            ComponentMemoryManager.with(context).J(imageUrl).b0(ColorDrawable(Color.parseColor(fallbackColor)))
        }).L0(0.1f)
            .C0(imageView)
    }

    /**
     * completion receives the drawable or null through CompletionListener, depending on whether
     * the request calls a or b.
     */
    fun loadWithCompletion(context: Context, imageUrl: String?, imageView: ImageView, completion: (Drawable?) -> Unit) {
        ComponentMemoryManager.with(context)
            .J(imageUrl)
            .L0(0.1f)
            .E0(CompletionListener(completion))
            .C0(imageView)
    }
}
