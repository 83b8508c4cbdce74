/*
 * Validates UTF-8 bytes while measuring them in UTF-16 chars, and offers small helpers for hex
 * digits and for handing bytes to a buffer. safeCodePointCount decodes one sequence at a time and
 * checks its leading byte in order: ASCII, then two, three and four byte forms.
 */
package app.bytes

import lh.e_2
import lh.h_2

/**
 * Lowercase digits, where the digit for value i sits at index i.
 */
private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Returns the number of UTF-16 chars taken by the first codePointCount code points, or by all of
 * them if the input is shorter. Returns -1 if an earlier code point is malformed, overlong, a
 * surrogate, a C0 or C1 control other than \n and \r, or U+FFFD. Example: for bytes 61 C3 A9 with
 * a limit of 1, the 'a' adds 1 char, then the limit check returns 1 before C3 is decoded.
 */
fun safeCodePointCount(
	bytes: ByteArray,
	codePointCount: Int
): Int {
	val length = bytes.size
	var index = 0
	var charCount = 0
	var codePoints = 0
	while (index < length) {
		//  0xxxxxxx
		if (bytes[index] >= 0) {
			// This check comes before each code point is counted, so bad bytes after the limit are
			// ignored and the count so far is returned.
			if (codePoints == codePointCount) {
				return charCount
			}
			codePoints++
			// Control characters other than line breaks, and the replacement character, are rejected.
			if ((bytes[index].toInt() != 0x0a &&
				bytes[index].toInt() != 0x0d &&
				(bytes[index].toInt() in 0x00..0x1F ||
				bytes[index].toInt() in 0x7F..0x9F)) ||
				bytes[index].toInt() == 0xFFFD) {
				return -1
			}
			// A four-byte sequence adds 2 chars because it needs a surrogate pair; shorter
			// sequences add 1.
			charCount += if (bytes[index] < 0x10000) 1 else 2
			index++
			while (index < length && bytes[index] >= 0) {
				if (codePoints == codePointCount) {
					return charCount
				}
				codePoints++
				if ((bytes[index].toInt() != 0x0a &&
					bytes[index].toInt() != 0x0d &&
					(bytes[index].toInt() in 0x00..0x1F ||
					bytes[index].toInt() in 0x7F..0x9F)) ||
					bytes[index].toInt() == 0xFFFD) {
					return -1
				}
				charCount += if (bytes[index] < 0x10000) 1 else 2
				index++
			}
			continue
		}
		//  110xxxxx 10xxxxxx
		if (bytes[index].toInt() shr 5 == -2) { //  110x xxxx
			// A truncated sequence at the end of the input still yields a result if the limit has
			// already been reached.
			if (length <= index + 1) {
				if (codePoints == codePointCount) {
					return charCount
				}
				return -1
			}
			//  110xxxxx      10 xxxxxx
			if (bytes[index + 1].toInt() and 0xc0 != 0x80) {
				if (codePoints == codePointCount) {
					return charCount
				}
				return -1
			}

			// Example: C3 A9 becomes -61 and -87 as signed bytes; (-61 shl 6) xor (-87 xor 0xf80)
			// gives 0xE9.
			val codePoint =
				(bytes[index].toInt() shl 6) xor
					(bytes[index + 1].toInt() xor
						0x0f80) // 0xf80 == (0xc0 << 6) ^ 0x80, with both bytes sign-extended

			// Values below 0x80 mean an overlong encoding, since they fit in one byte.
			if (codePoint < 0x80) {
				if (codePoints == codePointCount) {
					return charCount
				}
				return -1
			}

			if (codePoints == codePointCount) {
				return charCount
			}
			codePoints++
			if ((codePoint != 0x0a &&
				codePoint != 0x0d &&
				(codePoint in 0x00..0x1F ||
				codePoint in 0x7F..0x9F)) ||
				codePoint == 0xFFFD) {
				return -1
			}
			charCount += if (codePoint < 0x10000) 1 else 2
			index += 2
		} else // 1110xxxx 10xxxxxx 10xxxxxx
			if (bytes[index].toInt() shr 4 == -2) { // 1110 xxxx
				if (length <= index + 2) {
					if (codePoints == codePointCount) {
						return charCount
					}
					return -1
				}
				//  1110xxxx      10 xxxxxx      10 xxxxxx
				if (bytes[index + 1].toInt() and 0xc0 != 0x80) {
					if (codePoints == codePointCount) {
						return charCount
					}
					return -1
				}
				if (bytes[index + 2].toInt() and 0xc0 != 0x80) {
					if (codePoints == codePointCount) {
						return charCount
					}
					return -1
				}

				val codePoint =
					(bytes[index].toInt() shl 12) xor
						(bytes[index + 1].toInt() shl 6) xor
						(bytes[index + 2].toInt() xor
							0xfffe1f80.toInt()) // 0xfffe1f80 == (0xe0 << 12) ^ (0x80 << 6) ^ 0x80, with the bytes sign-extended

				// Three-byte forms must encode at least 0x800; anything smaller is overlong.
				if (codePoint < 0x800) {
					if (codePoints == codePointCount) {
						return charCount
					}
					return -1
				}
				// Surrogate halves are not valid as code points on their own in UTF-8.
				if (codePoint in 0xd800..0xdfff) {
					if (codePoints == codePointCount) {
						return charCount
					}
					return -1
				}
				if (codePoints == codePointCount) {
					return charCount
				}
				codePoints++
				if ((codePoint != 0x0a &&
					codePoint != 0x0d &&
					(codePoint in 0x00..0x1F ||
					codePoint in 0x7F..0x9F)) ||
					codePoint == 0xFFFD) {
					return -1
				}
				charCount += if (codePoint < 0x10000) 1 else 2
				index += 3
			} else // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
				if (bytes[index].toInt() shr 3 == -2) { // 1111 0xxx
					if (length <= index + 3) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}
					//  11110xxx      10 xxxxxx      10 xxxxxx      10 xxxxxx
					if (bytes[index + 1].toInt() and 0xc0 != 0x80) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}
					if (bytes[index + 2].toInt() and 0xc0 != 0x80) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}
					if (bytes[index + 3].toInt() and 0xc0 != 0x80) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}

					val codePoint =
						(bytes[index].toInt() shl 18) xor
							(bytes[index + 1].toInt() shl 12) xor
							(bytes[index + 2].toInt() shl 6) xor
							(bytes[index + 3].toInt() xor
								0x381f80) // 0x381f80 == (0xf0 << 18) ^ (0x80 << 12) ^ (0x80 << 6) ^ 0x80, with the bytes sign-extended

					// Four-byte forms must land between 0x10000 and 0x10FFFF; values outside that
					// range are rejected here and in the check below.
					if (codePoint > 0x10ffff) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}
					if (codePoint in 0xd800..0xdfff) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}
					if (codePoint < 0x10000) {
						if (codePoints == codePointCount) {
							return charCount
						}
						return -1
					}
					if (codePoints == codePointCount) {
						return charCount
					}
					codePoints++
					if ((codePoint != 0x0a &&
						codePoint != 0x0d &&
						(codePoint in 0x00..0x1F ||
						codePoint in 0x7F..0x9F)) ||
						codePoint == 0xFFFD) {
						return -1
					}
					charCount += if (codePoint < 0x10000) 1 else 2
					index += 4
				} else {
					// A continuation byte (10xxxxxx) or a leading byte of 0xF8 or above cannot
					// start a sequence.
					if (codePoints == codePointCount) {
						return charCount
					}
					return -1
				}
	}
	return charCount
}

fun h_2.writeToBuffer(
	buffer: e_2,
	offset: Int,
	byteCount: Int
) {
	// Forwards offset and byteCount unchanged, along with the result of the receiver's f().
	buffer.b(f(), offset, byteCount)
}

/**
 * Returns the hex value of this character.
 *
 * @throws IllegalArgumentException If this character is not a hexadecimal digit.
 */
fun Char.hexDigitValue(): Int {
	// Accepts both letter cases, so 'b' and 'B' both give 11.
	return when (this) {
		in '0'..'9' -> this - '0'
		in 'a'..'f' -> this - 'a' + 10
		in 'A'..'F' -> this - 'A' + 10
		else -> throw IllegalArgumentException("Unexpected hex digit: $this")
	}
}

/**
 * Returns the shared array itself, so any write to it changes the digits for every caller.
 */
fun hexDigits(): CharArray = HEX_DIGITS
