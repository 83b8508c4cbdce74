// Stand-in for the app's server: a scenario's archive assets (scenario_asset_list, user_asset_list, scenario/get_asset)
// and the image files their addresses name.
package standin.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** An archive asset a user collected; [insertedAt] and [updatedAt] are server times in microseconds. */
class CollectedAsset(val key: String, val scenarioId: Int, val insertedAt: Long, var updatedAt: Long)

object Assets {
    /** The path the server's files are served under. */
    const val FILES = "/files/"

    /** scenario_info.scenario_asset_list (ScenarioPacketParser.parseAssets). */
    fun scenarioAssets(state: ServerState, s: ScenarioDef): List<Map<String, Any?>> = s.assets.map {
        linkedMapOf(
            "key" to it.key,
            "index" to it.index,
            "title" to it.title,
            "description" to it.description,
            "resource_type" to it.resourceType,
            "resource_key" to it.key,
            "resource_url" to it.resourceUrl.replace("{files}", state.fileBase),
            "dialog_scripts" to it.scripts.map { line -> linkedMapOf("time" to line.time, "who" to line.who, "msg" to line.msg) },
        )
    }

    /** ready_info.user_asset_list: the scenario's assets the user collected; the last one collected is the one now played. */
    fun userAssets(user: User, s: ScenarioDef): List<Map<String, Any?>> {
        val collected = user.assets.values.filter { it.scenarioId == s.id }
        val latest = collected.maxOfOrNull { it.updatedAt }
        return collected.map { info(it, it.updatedAt == latest) }
    }

    /** The user collects asset [key] of [s]; returns user_asset_info of scenario/get_asset. */
    fun collect(state: ServerState, user: User, s: ScenarioDef, key: String): Map<String, Any?> {
        val now = state.nowMicros()
        val asset = user.assets.getOrPut(key) { CollectedAsset(key, s.id, now, now) }
        asset.updatedAt = now
        return info(asset, true)
    }

    private fun info(asset: CollectedAsset, nowPlayed: Boolean): Map<String, Any?> = linkedMapOf(
        "key" to asset.key,
        "now_played" to nowPlayed,
        "inserted_at" to asset.insertedAt,
        "updated_at" to asset.updatedAt,
    )

    /**
     * A file under [FILES]: `name-WIDTHxHEIGHT.png` is a PNG of that size in one colour taken from its name; `name.wav`
     * and `name.mp4` are [MediaFiles]' sound and video.
     */
    fun file(path: String): MockResponse {
        MediaFiles.file(path)?.let { return it }
        val size = Regex("-(\\d+)x(\\d+)\\.png$").find(path)?.groupValues
            ?: return MockResponse().setResponseCode(404)
        val width = size[1].toInt().coerceIn(1, 4096)
        val height = size[2].toInt().coerceIn(1, 4096)
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.setRGB(0, 0, width, height, IntArray(width * height) { path.hashCode() and 0xFFFFFF }, 0, width)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
    }
}
