/*
 * Describes one vote with banners, display flags and the user's vote. bannerImage and isProgress
 * read the clock on each call, so the banner switches to the after-ended image once the current
 * time leaves the start-to-end window.
 */
package com.jalnelia.picka.data.protocol.model

import java.util.Date

import xd.a_2

data class VoteInfo(
    val id: Int,
    val name: String,
    val startDateTime: Long,
    val endDateTime: Long = Long.MAX_VALUE,
    val bannerImageDuringVoting: String = "",
    val bannerImageAfterEnded: String = "",
    val detailImage: String,
    val detailDescription: String,
    val showInChats: Boolean,
    val showInRooms: Boolean,
    val showNumberOfVotes: Boolean,
    val highlightItemCount: Int,
    val hideResult: Boolean,
    val hideResultMessage: String,
    val itemShowType: ItemShowType,
    val voteItemCount: Int,
    val userVote: UserVote?
) {
    /** 사용하는 이미지 **/

    val bannerImage: String
        get() = if (isProgress()) bannerImageDuringVoting else bannerImageAfterEnded

    /** 기타 정보 **/

    enum class ItemShowType(val type: String) {
        THUMBNAIL("thumbnail")
    }

    // 투표 기간 표기
    val voteDateString: String
        get() = StringBuilder().apply {
            append(a_2.k(Date(startDateTime)))
            append(" ~ ")
            // Zero and the Long.MAX_VALUE default both mean no end, so the text then stops at " ~
            // ".
            if (endDateTime != 0L && endDateTime != Long.MAX_VALUE) {
                append(a_2.k(Date(endDateTime)))
            }
        }.toString()

    // An end time of 0 means the vote stays open once it has started
    fun isProgress(): Boolean {
        val now = System.currentTimeMillis()
        // With an end of 0 before the start, the range start..0 is empty for any positive start,
        // giving false; the MAX_VALUE default keeps the vote open from its start onward.
        return if (endDateTime != 0L || now < startDateTime) {
            now in startDateTime..endDateTime
        } else {
            true
        }
    }
}
