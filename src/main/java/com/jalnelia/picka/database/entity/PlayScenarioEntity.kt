/*
 * Defines the Room row for the "scenario" table and converts it to and from the PlayScenario
 * model. Columns fall into scenario, stage and role groups, followed by save counters, a badge, a
 * timestamp and three flags. Both conversions pass all 27 values by position, so adding or
 * reordering a column means changing the constructor, asExternalModel and
 * fromExternalScenarioModel together. The defaults for activation, playCount and hidden only apply
 * when an entity is built directly.
 */
package com.jalnelia.picka.database.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import play.PlayScenario

@Keep
@Entity(tableName = "scenario")
data class PlayScenarioEntity(
    @PrimaryKey val id: Int,

    @ColumnInfo(name = "scenario_type") val scenarioType: Int,
    @ColumnInfo(name = "scenario_id") val scenarioId: Int,
    @ColumnInfo(name = "scenario_title") val scenarioTitle: String,
    @ColumnInfo(name = "scenario_sub_title") val scenarioSubTitle: String,
    @ColumnInfo(name = "scenario_image") val scenarioImage: String,

    @ColumnInfo(name = "stage_id") val stageId: String,
    @ColumnInfo(name = "stage_type") val stageType: String,
    @ColumnInfo(name = "stage_image") val stageImage: String,
    @ColumnInfo(name = "stage_title") val stageTitle: String,
    @ColumnInfo(name = "stage_sub_title") val stageSubTitle: String,

    @ColumnInfo(name = "role_type") val roleType: Int,
    @ColumnInfo(name = "role_key") val roleKey: String,
    @ColumnInfo(name = "role_actor") val roleActor: String,
    @ColumnInfo(name = "role_name") val roleName: String,
    @ColumnInfo(name = "role_message") val roleMessage: String,
    @ColumnInfo(name = "role_image") val roleImage: String,
    @ColumnInfo(name = "role_background") val roleBackground: String,

    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "total_save_num") val totalSaveNum: Int,
    @ColumnInfo(name = "open_save_num") val openSaveNum: Int,
    @ColumnInfo(name = "user_save_num") val userSaveNum: Int,
    @ColumnInfo(name = "new_badge") val badge: Int,
    @ColumnInfo(name = "timestamp") val timestamp: Long,

    @ColumnInfo(name = "activation") var activation: Boolean = false,
    @ColumnInfo(name = "play_count") val playCount: Int = 0,
    @ColumnInfo(name = "hidden") val hidden: Boolean = false,
) {
    // Arguments follow PlayScenario's constructor order with no names. Because many neighbouring
    // fields share a type, swapping stageTitle and stageSubTitle would still compile but would
    // silently exchange the two values.
    fun asExternalModel(): PlayScenario =
        PlayScenario(
            id,
            scenarioType,
            scenarioId,
            scenarioTitle,
            scenarioSubTitle,
            scenarioImage,
            stageId,
            stageType,
            stageImage,
            stageTitle,
            stageSubTitle,
            roleType,
            roleKey,
            roleActor,
            roleName,
            roleMessage,
            roleImage,
            roleBackground,
            status,
            totalSaveNum,
            openSaveNum,
            userSaveNum,
            badge,
            timestamp,
            activation,
            playCount,
            hidden
        )

    // Declaring the extension inside the companion means callers need the companion in scope, or
    // must import it, to call it.
    companion object {
        // Mirrors asExternalModel field for field, so converting an entity to PlayScenario and
        // back yields equal values as long as both argument orders stay aligned.
        fun PlayScenario.fromExternalScenarioModel() = PlayScenarioEntity(
            id,
            scenarioType,
            scenarioId,
            scenarioTitle,
            scenarioSubTitle,
            scenarioImage,
            stageId,
            stageType,
            stageImage,
            stageTitle,
            stageSubTitle,
            roleType,
            roleKey,
            roleActor,
            roleName,
            roleMessage,
            roleImage,
            roleBackground,
            status,
            totalSaveNum,
            openSaveNum,
            userSaveNum,
            badge,
            timestamp,
            activation,
            playCount,
            hidden
        )
    }
}
