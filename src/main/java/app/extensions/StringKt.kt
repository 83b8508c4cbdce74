package app.extensions

/**
 * Turns the two characters backslash and n into a real newline.
 */
fun String.unescapeNewlines() = this.replace("\\n", "\n")

/**
 * Returns the part of this string after the first period character, or the whole string if there is none.
 */
fun String.substringAfterFirstDot() = this.substring(this.indexOf(".") + 1)

fun String.parseIntOrDefault(): Int = try {
	this.toInt()
} catch (e: NumberFormatException) {
	// Empty or non-numeric text yields 1, not 0.
	1
}
