/*
 * Bundles a reason string with optional RoleInfo, friend and room lists.
 */
package app.save

import com.jalnelia.picka.model.story.scenario.role.RoleInfo

data class SaveInfo(
    val reason: String,
    val roleInfo: RoleInfo?,
    val friendList: List<Any?>?,
    val roomList: List<Any?>?,
)
