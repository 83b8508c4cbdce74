// Stand-in for the app's server: the sound and video files its stories name, built from the file's name.
package standin.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

object MediaFiles {
    private const val RATE = 8000

    /** `name.wav`: one second of one tone (8 kHz, 8-bit mono) pitched from its name; `name.mp4`: an empty movie. */
    fun file(path: String): MockResponse? = when {
        path.endsWith(".wav") -> response("audio/wav", wav(200 + (path.hashCode() and 0x1FF)))
        path.endsWith(".mp4") -> response("video/mp4", mp4())
        else -> null
    }

    private fun response(type: String, bytes: ByteArray) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))

    private fun wav(pitch: Int): ByteArray {
        val samples = ByteArray(RATE) { (128 + 64 * sin(2 * PI * pitch * it / RATE)).toInt().toByte() }
        return ByteBuffer.allocate(44 + samples.size).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + samples.size).put("WAVE".toByteArray())
            put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE).putShort(1).putShort(8)
            put("data".toByteArray()).putInt(samples.size).put(samples)
        }.array()
    }

    /** An MP4 of a one-second movie header (ftyp, moov with mvhd) and no tracks. */
    private fun mp4(): ByteArray = ByteBuffer.allocate(24 + 8 + 108).apply {
        putInt(24).put("ftypisom".toByteArray()).putInt(0x200).put("isommp41".toByteArray())
        putInt(8 + 108).put("moov".toByteArray())
        // version and flags, creation and modification time, timescale, duration
        putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000)
        // rate 1.0, volume 1.0, reserved
        putInt(0x10000).putShort(0x100).put(ByteArray(10))
        // the identity matrix, pre-defined, next track id
        intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).forEach { putInt(it) }
        put(ByteArray(24)).putInt(1)
    }.array()
}
