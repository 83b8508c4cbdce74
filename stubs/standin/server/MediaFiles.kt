// Stand-in for the app's server: the sound and video files its stories name, built in code.
package standin.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

object MediaFiles {
    private const val RATE = 8000

    /**
     * `name.wav`: one tone (8 kHz, 8-bit mono) pitched from its name, a second long or as many as `name-SECONDSs.wav`
     * says; `name.mp4`: a second of video.
     */
    fun file(path: String): MockResponse? = when {
        path.endsWith(".wav") -> response("audio/wav", wav(200 + (path.hashCode() and 0x1FF), Regex("-(\\d+)s\\.wav$").find(path)?.groupValues?.get(1)?.toInt()?.coerceIn(1, 60) ?: 1))
        path.endsWith(".mp4") -> response("video/mp4", mp4())
        else -> null
    }

    private fun response(type: String, bytes: ByteArray) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))

    private fun wav(pitch: Int, seconds: Int): ByteArray {
        val samples = ByteArray(RATE * seconds) { (128 + 64 * sin(2 * PI * pitch * it / RATE)).toInt().toByte() }
        return ByteBuffer.allocate(44 + samples.size).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + samples.size).put("WAVE".toByteArray())
            put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE).putShort(1).putShort(8)
            put("data".toByteArray()).putInt(samples.size).put(samples)
        }.array()
    }

    /** An MP4 of one second of video: one track of one sample, an MPEG-1 sequence header of 320x240 (ftyp, moov, mdat). */
    private fun mp4(): ByteArray {
        val frame = byteArrayOf(0, 0, 1, 0xB3.toByte(), 0x14, 0, 0xF0.toByte(), 0x13)
        val matrix = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val ftyp = box("ftyp", "isom", 0x200, "isommp41")
        // timescales of 1000 per second; a duration of 1000
        fun moov(frameAt: Int) = box(
            "moov",
            box("mvhd", 0, 0, 0, 1000, 1000, 0x10000, 0x100.toShort(), ByteArray(10), matrix, ByteArray(24), 2),
            box(
                "trak",
                box("tkhd", 3, 0, 0, 1, 0, 1000, ByteArray(8), 0, 0, matrix, 320 shl 16, 240 shl 16),
                box(
                    "mdia",
                    box("mdhd", 0, 0, 0, 1000, 1000, 0x55C40000),
                    box("hdlr", 0, 0, "vide", ByteArray(13)),
                    box(
                        "minf", box(
                            "stbl",
                            // one visual sample entry: 320x240 at 72 dpi, one frame per sample, 24-bit colour
                            box(
                                "stsd", 0, 1,
                                box("m1v ", ByteArray(6), 1.toShort(), ByteArray(16), 320.toShort(), 240.toShort(), 0x480000, 0x480000, 0, 1.toShort(), ByteArray(32), 0x18.toShort(), (-1).toShort()),
                            ),
                            box("stts", 0, 1, 1, 1000),
                            box("stsc", 0, 1, 1, 1, 1),
                            box("stsz", 0, frame.size, 1),
                            box("stco", 0, 1, frameAt),
                        )
                    ),
                ),
            ),
        )
        return ftyp + moov(ftyp.size + moov(0).size + 8) + box("mdat", frame)
    }

    /** An MP4 box: its size, its type, then its fields (Int: 4 bytes, Short: 2, a String's letters, arrays as they are). */
    private fun box(type: String, vararg fields: Any): ByteArray {
        val body = ByteArrayOutputStream()
        DataOutputStream(body).run {
            fields.forEach {
                when (it) {
                    is Int -> writeInt(it)
                    is Short -> writeShort(it.toInt())
                    is String -> writeBytes(it)
                    is IntArray -> it.forEach(::writeInt)
                    is ByteArray -> write(it)
                }
            }
        }
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.toByteArray()).put(body.toByteArray()).array()
    }
}
