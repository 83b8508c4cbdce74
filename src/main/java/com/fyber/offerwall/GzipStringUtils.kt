/*
 * Turns bytes into text. One function reads a whole stream and the other inflates gzip bytes; both
 * copy through a 1024-byte buffer into memory and decode with the platform default charset.
 */
package com.fyber.offerwall

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

@Throws(IOException::class)
fun readStreamAsString(inputStream: InputStream?): String {
    val baos = ByteArrayOutputStream()
    // A null stream yields an empty string instead of failing.
    if (inputStream != null) {
        val buffer = ByteArray(1024)
        var read = 0
        while (inputStream.read(buffer, 0, buffer.size).also { read = it } != -1) {
            baos.write(buffer, 0, read)
        }
    }
    baos.close()
    return String(baos.toByteArray())
}

@Throws(IOException::class)
fun decompressGzip(compressed: ByteArray): String {
    // The constructor reads the gzip header at once, so input that is not gzip throws IOException
    // here.
    val decompressedStream = GZIPInputStream(ByteArrayInputStream(compressed))
    val baos = ByteArrayOutputStream()
    decompressedStream.use { ungzipInputStream ->
        val buffer = ByteArray(1024)
        var read = 0
        while (ungzipInputStream.read(buffer, 0, buffer.size).also { read = it } != -1) {
            baos.write(buffer, 0, read)
        }
    }
    return String(baos.toByteArray())
}
