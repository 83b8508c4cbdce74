/*
 * Lets kotlinx.serialization carry a SparseArray of Parcelable values by handing the work to
 * ParcelWriter and ParcelReader on the underlying Parcel. serialize and deserialize each downcast
 * the format object. When that cast fails, they throw IllegalArgumentException with a message
 * built from the descriptor's serial name.
 */
package parcel

import android.os.Parcelable
import android.util.SparseArray
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import parcelcodec.ParcelDecoder
import parcelcodec.ParcelEncoder
import parcelio.ParcelReader
import parcelio.ParcelWriter

// Only works with the parcel-backed encoder and decoder; any other format is rejected.
object ParcelableSparseArraySerializer : KSerializer<SparseArray<Parcelable>> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("android.util.SparseArray<android.os.Parcelable>")

    override fun serialize(encoder: Encoder, value: SparseArray<Parcelable>) {
        val out = encoder as? ParcelEncoder ?: throw IllegalArgumentException(
            unsupportedEncoderMessage(descriptor.serialName, encoder)
        )

        // The encoder's flags are forwarded, so the array's entries are written with the same
        // flags as the surrounding object.
        ParcelWriter(out.parcel).writeSparseArray(out.flags, value)
    }

    override fun deserialize(decoder: Decoder): SparseArray<Parcelable> {
        val d = decoder as? ParcelDecoder ?: throw IllegalArgumentException(
            unsupportedDecoderMessage(descriptor.serialName, decoder)
        )

        // Entries are restored with the decoder's class loader and typed only as Parcelable, so
        // callers receive the base type and must cast entries themselves.
        return ParcelReader(d.parcel).readSparseArray<Parcelable>(d.classLoader, Parcelable::class)
    }
}
