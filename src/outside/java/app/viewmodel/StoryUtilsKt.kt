/*
 * Story-row helpers: show or hide several views together, and treat a story as unread while it is
 * new and unselected.
 */
package app.viewmodel

import android.view.View
import app.protocol.request.AppState

fun setViewsVisible(visible: Boolean, vararg views: View) {
    for (view in views) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

fun isStoryUnread(story: StoryItem): Boolean {
    return story.isNew && !AppState.getSelectedIds().contains(story.id)
}
