// Stand-in for the app's server: the wire framing (AES-GCM + Base64 text frames carrying the Packet JSON envelope).
package standin.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** One packet: the envelope {result, seq, ver, cmd, sub, value} that the app's Packet class reads and writes. */
data class WirePacket(
    val result: String,
    val seq: Int,
    val ver: Int,
    val cmd: String,
    val sub: String,
    val value: Map<String, Any?>,
)

/**
 * Frame = Base64(AES/GCM/NoPadding(UTF-8 JSON)) with the app's parameters: 16 zero key bytes, the fixed 12-byte IV,
 * a 128-bit tag and the AAD "role". Encoding writes Base64 without line breaks; decoding accepts line breaks too.
 */
object Framing {
    private val KEY = SecretKeySpec(ByteArray(16), "AES")
    private val IV = byteArrayOf(1, 0, 3, 4, 0, 0, 0, 8, 9, 9, 9, 9)
    private val AAD = "role".toByteArray(Charsets.UTF_8)
    private const val TAG_BITS = 128

    private val mapAdapter: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, KEY, GCMParameterSpec(TAG_BITS, IV))
        cipher.updateAAD(AAD)
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    }

    fun decrypt(frame: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, KEY, GCMParameterSpec(TAG_BITS, IV))
        cipher.updateAAD(AAD)
        return String(cipher.doFinal(Base64.getMimeDecoder().decode(frame)), Charsets.UTF_8)
    }

    fun toJson(packet: WirePacket): String = mapAdapter.toJson(
        linkedMapOf(
            "result" to packet.result,
            "seq" to packet.seq,
            "ver" to packet.ver,
            "cmd" to packet.cmd,
            "sub" to packet.sub,
            "value" to packet.value,
        )
    )

    /** Reads a packet's JSON; numbers come back as Double, as in the app. Missing envelope keys throw. */
    @Suppress("UNCHECKED_CAST")
    fun fromJson(json: String): WirePacket {
        val map = mapAdapter.fromJson(json) ?: throw IllegalArgumentException("empty packet")
        return WirePacket(
            result = map["result"] as String,
            seq = (map["seq"] as Number).toInt(),
            ver = (map["ver"] as Number).toInt(),
            cmd = map["cmd"] as String,
            sub = map["sub"] as String,
            value = map["value"] as? Map<String, Any?> ?: emptyMap(),
        )
    }

    fun encode(packet: WirePacket): String = encrypt(toJson(packet))

    fun decode(frame: String): WirePacket = fromJson(decrypt(frame))
}
