package app.text

/**
 * 이스케이프된 "\\n" 문자열을 실제 줄바꿈으로 바꿉니다.
 */
fun String.unescapeNewlines(): String {
    return this.replace("\\n", "\n")
}

/**
 * 마지막 점(.) 이후의 문자열을 반환합니다.
 */
fun String.substringAfterLastDot(): String {
    // No dot returns the whole string, since -1 + 1 is 0; "a.b.c" gives "c".
    return this.substring(lastIndexOf(".")+1)
}

fun String.firstDotSegment(): String {
    return this.split(".")[0]
}

/**
 * 숫자로 변환할 수 없으면 1을 반환합니다.
 */
fun String.parseIntOrDefault(): Int {
    return try {
        this.toInt()
    } catch (e: NumberFormatException) {
        1
    }
}
