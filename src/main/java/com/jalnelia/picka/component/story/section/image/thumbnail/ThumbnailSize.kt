/*
 * Lists the four thumbnail variants, and each one carries a numeric value.
 */
package com.jalnelia.picka.component.story.section.image.thumbnail

enum class ThumbnailSize(val value: Int) {
    SIZE_1(1), SIZE_2(2), SIZE_3(3), SIZE_4(4)
}
