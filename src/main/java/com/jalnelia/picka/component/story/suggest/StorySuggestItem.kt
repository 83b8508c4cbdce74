/*
 * Renders suggested-story cards and a header row for a story suggestion screen with Jetpack
 * Compose. StoryCardList lays out one StoryCard per SuggestedScenarioInfo. Each card loads its
 * image into a remembered Bitmap state through getBitmap and derives a tint from the Palette
 * dominant swatch. That state is read by StoryBackgroundImage for a blurred, tinted fill and by
 * StoryImage for the sharp foreground, while GradientContentContainer fades into the text block at
 * the bottom. Card height, image shape and padding depend on screen width in three bands bounded
 * by MIN_SCREEN_WIDTH_RANGE.
 */
package com.jalnelia.picka.component.story.suggest

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.jalnelia.picka.component.R
import com.jalnelia.picka.component.extension.compose.coloredShadow
import com.jalnelia.picka.component.extension.util.getBlurBitmap
import com.jalnelia.picka.component.preview.parameter.story.SuggestedScenarioInfoParameterProvider
import com.jalnelia.picka.component.theme.PickaTextStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.RequestOptions
import scenario3.SuggestedScenarioInfo
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlin.math.max

/**
 * Width bands in dp: under 375 is below range, 520 and wider is over range (isOverRange uses <= on
 * the last value), and 375 to 519 scales proportionally.
 */
private val MIN_SCREEN_WIDTH_RANGE = 375..520

// Dominant swatch color of the bitmap, slightly darkened.
private fun getDominantColor(bitmap: Bitmap?): Color? {
    // A missing or recycled bitmap yields null, so callers use their default color instead.
    if (bitmap == null || bitmap.isRecycled) return null

    // An IllegalArgumentException from Palette is caught and treated as no palette, which also
    // ends in null.
    val palette = try {
        Palette.from(bitmap).generate()
    } catch (e: IllegalArgumentException) {
        null
    }
    palette?.dominantSwatch?.let { swatch ->
        val hslArray = swatch.hsl
        // Lightness drops by 0.1 and is clamped at zero, so 0.6 becomes 0.5 and 0.05 becomes 0.
        return Color.hsl(hslArray[0], hslArray[1], max(hslArray[2] - 0.1f, 0f))
    }
    return null
}

@Composable
fun StoryCardList(scenarioList: List<SuggestedScenarioInfo>, onClickCard: (SuggestedScenarioInfo) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .background(colorResource(R.color.bg_primary)),
        contentPadding = PaddingValues(bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every item gets 20dp of top and side padding, and the list's 20dp bottom content padding
        // gives the same gap after the last card.
        items(scenarioList.size) { index ->
            val card = scenarioList[index]
            Box(
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                StoryCard(card, onClickCard)
            }
        }
    }
}

@Composable
@Preview(showSystemUi = true)
fun StoryCard(
    @PreviewParameter(SuggestedScenarioInfoParameterProvider::class) scenarioSuggest: SuggestedScenarioInfo,
    onClickCard: (SuggestedScenarioInfo) -> Unit = {}
) {
    val defaultBackgroundColor = colorResource(R.color.grey100)
    val localContext = LocalContext.current

    // Holds the loaded bitmap shared by the card's child composables; it stays null until the
    // first load finishes.
    val currentBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on the image URL, so a new URL reruns the load. The previous bitmap is recycled first,
    // and the children check isRecycled before drawing it.
    LaunchedEffect(scenarioSuggest.image) {
        currentBitmap.value?.takeUnless { it.isRecycled }?.recycle()
        currentBitmap.value = getBitmap(localContext, scenarioSuggest.image)
    }

    // Recomputed on each recomposition. A null result from getDominantColor, such as before
    // loading, falls back to grey100.
    val backgroundColor = getDominantColor(currentBitmap.value) ?: defaultBackgroundColor
    // Children draw in order: the blurred background at 60% tint, then the foreground image at the
    // top, then the gradient text block anchored at the bottom.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor.copy(alpha = 0.9f))
            .height(getCardHeight().dp)
            .fillMaxWidth()
            .clickable { onClickCard(scenarioSuggest) }
    ) {
        StoryBackgroundImage(currentBitmap, backgroundColor.copy(alpha = 0.6f), modifier = Modifier.align(Alignment.Center))

        StoryImage(currentBitmap, modifier = Modifier.align(Alignment.TopCenter))

        GradientContentContainer(
            backgroundColor.copy(alpha = 0.9f),
            modifier = Modifier.align(Alignment.BottomStart),
            content = { innerModifier ->
                Column(
                    modifier = innerModifier
                        .padding(start = 20.dp, end = 20.dp)
                        .fillMaxWidth()
                ) {
                    // The badge is shown only for a non-empty string, and the title and subtitle
                    // always render.
                    if (scenarioSuggest.badge.isNotEmpty()) {
                        ScenarioBadge(scenarioSuggest.badge)
                    }
                    ScenarioTitle(scenarioSuggest.title)
                    ScenarioSubtitle(scenarioSuggest.subTitle)
                }
            }
        )
    }
}

@Composable
private fun StoryImage(currentBitmap: MutableState<Bitmap?>, modifier: Modifier = Modifier) {
    // When no usable bitmap exists, a 1x1 ImageBitmap stands in so Image always has something to
    // draw.
    val coilBitmap = currentBitmap.value?.takeUnless { it.isRecycled }?.asImageBitmap() ?: ImageBitmap(1, 1)
    // Shape follows the same bands as getCardHeight: 263:320 below range, a fixed 420dp height
    // over range, and 335:420 in between. Padding comes from getCardPadding.
    Image(
        bitmap = coilBitmap,
        contentDescription = null,
        modifier = modifier
            .padding(getCardPadding())
            .then(if (isBelowRange()) Modifier.aspectRatio(263f / 320f) else if (isOverRange()) Modifier.height(420.dp) else Modifier.aspectRatio(335f / 420f))
            .coloredShadow(color = Color.Black.copy(alpha = 0.1f), borderRadius = 16.dp, blurRadius = 30.dp),
        contentScale = ContentScale.FillWidth
    )
}

@Composable
private fun GradientContentContainer(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(Modifier) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // This strip is at least 80dp tall and fades from transparent to backgroundColor, so the
        // image blends into the solid text area below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 80.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, backgroundColor)))
        )
        // The content gets a modifier with a solid background in the gradient's end color, so the
        // text block continues the fade without a seam.
        content(
            Modifier
                .background(color = backgroundColor)
        )
    }
}

@Composable
private fun StoryBackgroundImage(
    currentBitmap: MutableState<Bitmap?>,
    backgroundColor: Color,
    modifier: Modifier = Modifier
) {
    // If the bitmap is missing or recycled, or getBlurBitmap returns null, a 1x1 placeholder is
    // drawn instead.
    val blurredBitmap = currentBitmap.value?.takeUnless { it.isRecycled }?.let { bitmap ->
        bitmap.getBlurBitmap(1)?.asImageBitmap()
    } ?: ImageBitmap(1, 1)

    // With SrcOver, the tint color (60% alpha from StoryCard) is painted over the blurred image,
    // which dims it toward the card color.
    Image(
        bitmap = blurredBitmap,
        contentDescription = null,
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(color = backgroundColor, blendMode = BlendMode.SrcOver)
    )
}

@Composable
private fun ScenarioTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 4.dp),
        color = colorResource(R.color.text_primary_alt_white),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = PickaTextStyle.largeTitle,
    )
}

@Composable
private fun ScenarioSubtitle(subTitle: String) {
    Text(
        text = subTitle,
        modifier = Modifier.padding(bottom = 20.dp),
        color = colorResource(R.color.text_primary_alt_white),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = PickaTextStyle.Body2.regular,
    )
}

@Composable
private fun ScenarioBadge(badge: String) {
    // The first padding sits outside the coral background, leaving an 8dp gap below the badge. The
    // last padding sits inside it, around the text.
    Text(
        text = badge,
        modifier = Modifier
            .padding(bottom = 8.dp)
            .background(
                color = colorResource(R.color.coral400),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp, vertical = 1.5.dp),
        color = colorResource(R.color.text_primary_alt_white),
        style = PickaTextStyle.Body3.medium.copy(
            color = colorResource(R.color.text_primary_alt_white),
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Suspends until the Glide request finishes and returns a copy of the loaded bitmap, or null.
 */
suspend fun getBitmap(context: Context, imageUrl: String?): Bitmap? {
    val futureTarget = Glide.with(context)
        .asBitmap()
        .load(imageUrl)
        .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
        .submit()
    // Future.get blocks, so it runs on the IO dispatcher. Any load failure becomes null.
    // The result is copied so the card owns it, and the target is cleared in every case.
    val bitmap = try {
        withContext(Dispatchers.IO) {
            try {
                // The copy keeps the source config, or falls back to ARGB_8888 when that is null.
                // Passing false makes the copy immutable.
                futureTarget.get()?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
            } catch (e: Exception) {
                null
            }
        }
    } finally {
        Glide.with(context).clear(futureTarget)
    }
    if (bitmap != null) {
        return bitmap
    }
    return null
}

/**
 * True only when the screen is narrower than 375dp.
 */
@Composable
private fun isBelowRange() = LocalConfiguration.current.screenWidthDp < MIN_SCREEN_WIDTH_RANGE.first

/**
 * True at 520dp and wider.
 */
@Composable
private fun isOverRange() = MIN_SCREEN_WIDTH_RANGE.last <= LocalConfiguration.current.screenWidthDp

/**
 * Card height in dp, computed with integer division. For example, a 320dp width gives 320*320/263
 * = 389, a 411dp width gives 411*420/335 = 515, and the over-range band is fixed at 420.
 */
@Composable
private fun getCardHeight() = if (isBelowRange()) {
    LocalConfiguration.current.screenWidthDp * 320 / 263
} else if (isOverRange()) {
    420
} else {
    LocalConfiguration.current.screenWidthDp * 420 / 335
}

/**
 * Below 520dp, the padding scales with width as 36/375 on three sides and 64/375 at the bottom,
 * truncated before conversion to dp. A 375dp width gives 36 and 64, and a 411dp width gives 39 and
 * 70. The over-range band uses those same base values, fixed.
 */
@Composable
private fun getCardPadding() = if (isOverRange()) {
    PaddingValues(start = 36.dp, top = 36.dp, end = 36.dp, bottom = 64.dp)
} else {
    LocalConfiguration.current.screenWidthDp.let {
        PaddingValues(start = (it * 36 / 375).dp, top = (it * 36 / 375).dp, end = (it * 36 / 375).dp, bottom = (it * 64 / 375).dp)
    }
}

/**
 * Header row showing a 52dp circular avatar loaded by GlideImage, then the actor name on one line
 * and the dialogue on up to two lines, with an ellipsis on overflow.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun StorySuggestHeader(
    actorName: String,
    actorDialogue: String,
    actorImageUrl: String
) {
    // The outer padding insets the clipped, filled background 12dp from the sides, and the final
    // 10dp padding insets the content inside that background.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.fill_tertiary))
            .fillMaxWidth()
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlideImage(
            actorImageUrl,
            "Actor Profile",
            Modifier
                .size(52.dp)
                .clip(CircleShape),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column {
            Text(
                text = actorName,
                style = PickaTextStyle.Body2.medium.copy(
                    color = colorResource(R.color.text_primary),
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = actorDialogue,
                style = PickaTextStyle.Body3.regular.copy(
                    color = colorResource(R.color.text_secondary),
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * Shows two headers: one with short text, and one with long text that exercises the one-line name
 * and two-line dialogue truncation.
 */
@Preview
@Composable
fun StorySuggestHeaderPreview() {
    Column {
        StorySuggestHeader(
            actorName = "홍길동",
            actorDialogue = "지금부터 모든 사내 연애는 금지됩니다.",
            actorImageUrl = "https://cdn.example/images/profile.png"
        )
        StorySuggestHeader(
            actorName = "액터명이 입력됩니다. 액터명은 최대 한 줄까지 표시됩니다.",
            actorDialogue = "액터 가이드 메시지가 입력됩니다. 액터 가이드는 최대 두 줄까지 표시됩니다. 두 줄까지 표시됩니다.",
            actorImageUrl = "https://cdn.example/images/profile.png"
        )
    }
}
