/*
 * Gathers a scenario's version, assets, stage, role, actors, rooms and save keys; actors are keyed
 * by string and rooms by integer.
 */
package com.jalnelia.picka_english.data.protocol.model

/**
 * Only activation is mutable, and it defaults to false.
 */
data class ScenarioInfo(
    val scenarioType: Int,
    val scenarioId: Int,
    val scenarioVersion: Int,
    val scenarioTitle: String,
    val scenarioImage: String,
    val scenarioAssetList: List<ScenarioAsset>?,
    val stageId: String,
    val stageType: String,
    val stageImage: String,
    val stageTitle: String,
    val stageSubTitle: String,
    val roleInfo: RoleInfo,
    val actorList: HashMap<String, Actor>,
    val roomList: HashMap<Int, Room>,
    val saveKeys: List<SaveKey>,
    var activation: Boolean = false
)
