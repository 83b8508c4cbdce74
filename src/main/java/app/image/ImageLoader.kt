/*
 * Loads images into ImageViews through Glide, each entry point fixing its own size, crop, decode
 * format and thumbnail. Several loaders read the target size from a "<width>x<height>" pattern in
 * the URL and fall back to fixed defaults when it is absent. The nested targets cap how often a
 * GIF loops just before it is displayed. saveResizedImage runs a separate path: a sampled decode,
 * then EXIF rotation, then a JPEG written to the cache directory. The object holds no state of its
 * own, and the profile helpers read their paths from Account.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.jalnelia.picka.R
import com.jalnelia.picka.preference.auth.Account
import app.theme2.DimensionUtils
import storage.StorageException
import app.user.PlayUser
import app.util.AppUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

object ImageLoader {

    // Targets that cap how many times an animated GIF loops
    class LoopTwiceTarget(view: ImageView) : DrawableImageViewTarget(view) {
        /**
         * The loop count is set before super shows the drawable, so the cap is in place when
         * playback starts; non-GIF drawables pass through untouched.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (resource is GifDrawable) {
                resource.setLoopCount(2)
            }
            super.onResourceReady(resource, transition)
        }
    }

    class LoopOnceTarget(view: ImageView) : DrawableImageViewTarget(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (resource is GifDrawable) {
                resource.setLoopCount(1)
            }
            super.onResourceReady(resource, transition)
        }
    }

    class LoopOnceCenterTarget(view: ImageView) : DrawableImageViewTarget(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (resource is GifDrawable) {
                resource.setLoopCount(1)
            }
            super.onResourceReady(resource, transition)
        }
    }

    class LoopTwiceSizedTarget(view: ImageView) : DrawableImageViewTarget(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            if (resource is GifDrawable) {
                resource.setLoopCount(2)
            }
            super.onResourceReady(resource, transition)
        }
    }

    // -- Basic loading methods --

    fun loadWithPlaceholderColor(context: Context, imgUrl: String?, view: ImageView, colorString: String? = "#ffffffff") {
        // Returns without starting a request when the context is no longer alive, so no load is
        // attached to a finished screen.
        if (!AppUtils.isContextAlive(context)) {
            return
        }
        Glide.with(context)
            .load(imgUrl)
            .placeholder(ColorDrawable(Color.parseColor(colorString)))
            .thumbnail(getThumbnailRequest(context))
            .into(view)
    }

    fun loadImage(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context).load(imgUrl).thumbnail(getThumbnailRequest(context)).into(view)
    }

    fun loadCircle(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context).load(imgUrl).thumbnail(getThumbnailRequest(context)).circleCrop().into(view)
    }

    fun loadResource(context: Context, res: Int?, view: ImageView) {
        Glide.with(context).load(res).override(300, 300).thumbnail(getThumbnailRequest(context)).into(view)
    }

    fun loadResourceImage(context: Context, res: Int, view: ImageView) {
        Glide.with(context).load(res).thumbnail(getThumbnailRequest(context)).into(view)
    }

    fun loadDrawable(context: Context, drawable: Drawable, view: ImageView) {
        Glide.with(context).load(drawable).thumbnail(0.1f).into(view)
    }

    fun loadFileImage(context: Context, fileUri: Uri?, view: ImageView) {
        // A null Uri falls back to an empty path rather than throwing here.
        Glide.with(context)
            .load(File(fileUri?.path ?: ""))
            .thumbnail(getThumbnailRequest(context))
            .into(view)
    }

    // Load at original size when it fits in a GL texture, else capped to the texture limit
    fun loadAdaptiveImage(context: Context, imgUrl: String?, view: ImageView) {
        // URL-derived size, or 750x750 when the last path segment doesn't parse.
        val imageSize = parseImageSize(imgUrl)
        val request = Glide.with(context).load(imgUrl)
        val maxTextureSize = getMaxTextureSize()
        // Both sides must be strictly below the limit; Int.MIN_VALUE is Glide's marker for loading
        // at the original size.
        val sizedRequest = if (maxTextureSize > imageSize.first && maxTextureSize > imageSize.second) {
            request.override(Int.MIN_VALUE)
        } else {
            request.override(maxTextureSize, maxTextureSize)
        }
        // The thumbnail decodes at half the parsed size in RGB_565, e.g. 375x375 for the 750x750
        // default.
        sizedRequest
            .thumbnail(Glide.with(context).load(imgUrl)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .override(imageSize.first / 2, imageSize.second / 2))
            .into(view)
    }

    fun loadSocialImage(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context).load(imgUrl).override(1200, 630).centerCrop().into(view)
    }

    fun loadArgbImage(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context)
            .load(imgUrl)
            .thumbnail(getThumbnailRequest(context))
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(LoopOnceCenterTarget(view))
    }

    fun loadThumbnail600(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context).load(imgUrl).override(600, 600).centerCrop().into(view)
    }

    fun loadCenterCropped(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context).load(imgUrl).thumbnail(getThumbnailRequest(context)).centerCrop().into(view)
    }

    fun loadLimitedWidth(context: Context, imgUrl: String?, view: ImageView) {
        // The first "<digits>x<digits>" in the URL gives the width and height; without a match the
        // load uses 400x400.
        val match = "([0-9]+)x([0-9]+)".toRegex().find(imgUrl.toString())?.groupValues
        var width: Int
        var height: Int
        if (match != null) {
            width = match[1].toInt()
            height = match[2].toInt()
        } else {
            width = 400
            height = 400
        }
        val maxWidth: Int = DimensionUtils.getScreenWidth(context)
        // Wider images are shrunk to screen width with the aspect kept, e.g. 1080x1920 on a 720 px
        // screen gives ratio 0.667 and 720x1280.
        if (width > maxWidth) {
            val ratio = maxWidth.toFloat() / width
            width = maxWidth
            height = (height * ratio).toInt()
        }
        Glide.with(context).load(imgUrl).override(width, height).dontAnimate().into(LoopTwiceTarget(view))
    }

    fun loadSquareFramed(context: Context, imgUrl: String?, view: ImageView) {
        animLoad(context, imgUrl, view, 300 to 300)
    }

    fun loadSmallThumbnail(context: Context, imgUrl: String?, view: ImageView) {
        Glide.with(context).load(imgUrl).override(300, 300).thumbnail(getThumbnailRequest(context)).into(LoopOnceTarget(view))
    }

    fun loadWithSize(context: Context, imgUrl: String?, view: ImageView, width: Int, height: Int) {
        Glide.with(context).load(imgUrl).override(width, height).into(view)
    }

    fun loadScaledHeight(context: Context, imgUrl: String?, view: ImageView) {
        val match = "([0-9]+)x([0-9]+)".toRegex().findAll(imgUrl.toString()).firstOrNull()?.groupValues
        val imageWidth = match?.get(1)?.toFloat() ?: 400.0f
        val imageHeight = match?.get(2)?.toFloat() ?: 400.0f
        // Display width in pixels: 150dp for emoji URLs, otherwise 248dp.
        val fitWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (isEmojiUrl(imgUrl)) 150.0f else 248.0f,
            context.resources.displayMetrics
        )
        // With 248dp at density 2 (496 px) and an 800x600 URL, the height is 496 / 800 * 600 =
        // 372.
        val targetHeight = ((fitWidth / imageWidth) * imageHeight).toInt()

        // The view's height is set before loading so the layout reserves space at the image's
        // aspect ratio.
        view.layoutParams.height = targetHeight
        view.requestLayout()

        Glide.with(context)
            .load(imgUrl)
            .thumbnail(getThumbnailRequest(context))
            .dontAnimate()
            .into(LoopTwiceSizedTarget(view))
    }

    fun getScaledWidth(context: Context, imageUrl: String): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val match = "([0-9]+)x([0-9]+)".toRegex().find(imageUrl)?.groupValues
        val imageWidth = match?.get(1)?.toFloat() ?: 400.0f
        val imageHeight = match?.get(2)?.toFloat() ?: 400.0f
        // Returns the image height scaled to the screen width, e.g. a 540x300 URL on a 1080 px
        // screen gives 600.
        return (imageHeight * (screenWidth / imageWidth)).toInt()
    }

    fun loadWithScaledSize(context: Context, imgUrl: String?, view: ImageView, maxSize: Int, fallback: Int): Int {
        var result = fallback
        val match = "([0-9]+)x([0-9]+)".toRegex().find(imgUrl.toString())?.groupValues
        if (match != null) {
            val imageWidth = match[1].toFloat()
            val imageHeight = match[2].toFloat()
            // Narrower images are scaled up to maxSize; wider ones are scaled down by width /
            // maxSize, which the max(1f, ...) keeps at or above 1. Either way the result is never
            // below fallback. Example with maxSize 500 and fallback 200: 250x100 gives 200, and
            // 1000x300 gives 150, which is raised to 200.
            result = if (imageWidth < maxSize) {
                val scaled = imageHeight * (maxSize.toFloat() / imageWidth)
                if (scaled < fallback) fallback else scaled.toInt()
            } else {
                val scaled = (imageHeight / Math.max(1f, imageWidth / maxSize))
                if (scaled < fallback) fallback else scaled.toInt()
            }
        }
        // The request is sized to maxSize by the computed height, and the same height is returned
        // so the caller can size the view to match.
        Glide.with(context).load(imgUrl).override(maxSize, result).dontAnimate().into(view)
        return result
    }

    fun isEmojiUrl(url: String?): Boolean {
        if (url != null) {
            val index = url.lastIndexOf("/")
            // Only the part from the last slash is checked, e.g. "a/emoji_x.png" is true, and a
            // URL whose only slash is at index 0 is false.
            if (index > 0) {
                return url.substring(index).startsWith("/emoji_")
            }
        }
        return false
    }

    fun isAnimated(imageView: ImageView): Boolean {
        return imageView.drawable is GifDrawable
    }

    fun restartAnimation(imageView: ImageView) {
        val drawable = imageView.drawable
        if (drawable is GifDrawable) {
            // A GIF that has stopped is restarted by calling onStart on the Glide request manager
            // for the view's context.
            if (!drawable.isRunning) {
                Glide.with(imageView.context).onStart()
            }
        }
    }

    fun saveResizedImage(context: Context, uri: Uri, prefix: String): String? {
        // The decode is sampled down by powers of two while both sides stay at least 1000 px; a
        // null decode ends with null.
        val bitmap = decodeSampledBitmap(context, uri, 1000) ?: return null
        val rotatedBitmap = rotateByExif(context, uri, bitmap)
        val file: File = File.createTempFile(prefix, ".jpg", context.cacheDir)
        val outputStream = FileOutputStream(file)
        try {
            // Quality 100 JPEG into a temp file named with prefix under the cache directory. The
            // stream is closed in finally whether or not compression throws.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            return file.absolutePath
        } catch (e: StorageException) {
            Log.e("ImageUtil", "saveImage error $e")
            return null
        } catch (e: IOException) {
            Log.e("ImageUtil", "saveImage error $e")
            return null
        } finally {
            outputStream.close()
        }
    }

    fun deleteCachedFile(prefix: String) {
        val file: File
        // The profile key selects the user image path; any other prefix deletes the background
        // path.
        if (prefix == PlayUser.profileKey) {
            file = File(Account.userImagePath)
        } else {
            file = File(Account.userBackgroundPath)
        }
        file.delete()
    }

    fun loadBitmapSync(context: Context, imgUrl: String?, maxSize: Int): Bitmap? {
        try {
            val future = Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .override(maxSize)
                .submit()
            // get() blocks the caller until the load ends, so this belongs off the main thread;
            // any exception, including one thrown by get, yields null.
            val result = future.get()
            // Clearing the future releases the request once the bitmap has been taken.
            Glide.with(context).clear(future)

            if (result is Bitmap) {
                return result
            }
        } catch (e: Exception) {
        }
        return null
    }

    // -- Animated image loading --

    fun loadFramed(context: Context, imgUrl: String?, view: ImageView) {
        animLoad(context, imgUrl, view, 200 to 400)
    }

    // -- Profile image loading --

    fun loadProfileImage(context: Context, view: ImageView) {
        val imagePath = Account.userImagePath
        // An empty stored path shows the bundled default drawable.
        if (imagePath.isEmpty()) {
            loadResourceImage(context, R.drawable.profile_default, view)
        } else {
            loadFileImage(context, Uri.parse(imagePath), view)
        }
    }

    fun getResourceUri(resourceId: Int): Uri {
        // Builds an android.resource URI from a fixed package name and the numeric resource id.
        return Uri.parse("android.resource://com.jalnelia.picka_english/$resourceId")
    }

    // -- Private helpers --

    private fun animLoad(context: Context, imgUrl: String?, view: ImageView, size: Pair<Int, Int>, opacity: Long = 2000) {
        Glide.with(context)
            .load(imgUrl)
            .override(size.first, size.second)
            .thumbnail(getThumbnailRequest(context))
            .apply(RequestOptions().frame(opacity * 1000))
            .into(view)
    }

    private fun decodeSampledBitmap(context: Context, uri: Uri, maxSize: Int): Bitmap? {
        val options = BitmapFactory.Options()
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // The first pass reads only the bounds into options, and the second stream does the
            // real decode with the computed inSampleSize. Two streams are needed because the first
            // is consumed by the bounds pass.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, options)
            calculateInSampleSize(options, maxSize)
            options.inJustDecodeBounds = false
            val imageStream = context.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(imageStream, null, options)
            inputStream?.close()
            imageStream?.close()
            return bitmap
        } catch (e: FileNotFoundException) {
            // Only a missing file is caught here; it is logged and the method returns null.
            Log.e("ImageHelper", "resize $e")
        }
        return null
    }

    private fun rotateByExif(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        // A third stream is opened only to read the orientation tag, and !! throws if the resolver
        // returns null. Tag 0 is ExifInterface's undefined orientation.
        val inputStream = context.contentResolver.openInputStream(uri)!!
        val orientation = ExifInterface(inputStream).getAttributeInt("Orientation", 0)
        inputStream.close()
        // Only the three pure rotations are applied; flipped and transposed orientations return
        // the bitmap unchanged.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270)
            else -> bitmap
        }
    }

    private fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // Returns a new bitmap with filtering on; for 90 and 270 degrees its width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, maxSize: Int) {
        options.inSampleSize = 1
        // The loop halves the out sizes as it goes and stops once either halved side would drop
        // below maxSize. Example with maxSize 1000: 4000x3000 becomes 2000x1500 with inSampleSize
        // 2, then stops because 750 < 1000.
        while (options.outWidth / 2 >= maxSize && options.outHeight / 2 >= maxSize) {
            options.outWidth /= 2
            options.outHeight /= 2
            options.inSampleSize *= 2
        }
    }

    private fun parseImageSize(imgUrl: String?): Pair<Int, Int> {
        var width = 750
        var height = 750
        imgUrl?.let { Uri.parse(it).lastPathSegment }?.let { lastSegment ->
            try {
                // Expects a segment like "photo-640x480.jpg": the text after the first dash,
                // before the first dot, is split on "x". Any failure is logged and keeps 750x750.
                val parts = lastSegment.split("-")[1].split(".")[0].split("x")
                width = parts[0].toInt()
                height = parts[1].toInt()
            } catch (e: Exception) {
                Log.e("ImageHelper", "getOriginalImageSize error: $e")
            }
        }
        return Pair(width, height)
    }

    private fun getMaxTextureSize(): Int {
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        // The display must be initialized before configs can be counted, then fetched, then read.
        egl.eglInitialize(display, IntArray(2))
        val numConfigs = IntArray(1)
        egl.eglGetConfigs(display, null, 0, numConfigs)
        val configs = arrayOfNulls<EGLConfig>(numConfigs[0])
        egl.eglGetConfigs(display, configs, numConfigs[0], numConfigs)

        var maxTextureSize = 0
        val surfaceSize = IntArray(1)
        // The largest EGL_MAX_PBUFFER_WIDTH across all configs is kept, and the display is
        // terminated afterwards.
        for (i in 0 until numConfigs[0]) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, surfaceSize)
            if (maxTextureSize < surfaceSize[0]) {
                maxTextureSize = surfaceSize[0]
            }
        }
        egl.eglTerminate(display)
        // The result is capped at 2048, and it is 0 when no config reports a width.
        return Math.min(2048, maxTextureSize)
    }

    private fun getThumbnailRequest(context: Context): RequestBuilder<Drawable> {
        // Returns a drawable request at one tenth of the main request's size, shared by most of
        // the loaders as their thumbnail.
        return Glide.with(context).asDrawable().sizeMultiplier(0.1f)
    }
}
