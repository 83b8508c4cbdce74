/*
 * Removes every regex \s whitespace character, such as spaces, tabs and newlines.
 */
package text

fun String.removeWhitespace(): String {
  return this.replace(Regex("\\s"), "")
}
