/*
 * Defines the Room entity for the play_scenario table, where each row holds scenario, stage and
 * role columns side by side, plus status, three save counters, a badge and a timestamp. Room
 * builds the table schema from the annotated constructor properties, so changing a ColumnInfo name
 * changes the stored column name.
 */
package com.jalnelia.picka_english.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id primary key has no autoGenerate, so callers must supply it and keep it unique. Only
 * activation is a var and can be changed in place. Kotlin calls that omit activation, play_count
 * or hidden get false, 0 and false.
 */
@Entity(tableName = "play_scenario")
data class PlayScenario(
    @PrimaryKey val id: Int,

    @ColumnInfo(name = "scenario_type") val scenarioType: Int,
    @ColumnInfo(name = "scenario_id") val scenarioId: Int,
    @ColumnInfo(name = "scenario_title") val scenarioTitle: String,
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
    @ColumnInfo(name = "badge") val badge: Int,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "activation") var activation: Boolean = false,
    @ColumnInfo(name = "play_count") val play_count: Int = 0,
    @ColumnInfo(name = "hidden") val hidden: Boolean = false
)
