/*
 * Holds one scenario's metadata and content: stage details, role, actor groups, actors keyed by
 * String, rooms keyed by Int, and save keys; the asset list alone may be null.
 */
package com.jalnelia.picka.data.protocol.model

/**
 * Only activation is a var and it defaults to false; data-class equality and copy include it.
 */
data class ScenarioInfo (
    val scenarioType: Int,
    val scenarioId: Int,
    val scenarioVersion: Int,
    val scenarioTitle: String,
    val scenarioSubTitle: String,
    val scenarioImage: String,
    val scenarioAssetList: List<ScenarioAsset>?,
    val stageId: String,
    val stageType: String,
    val stageImage: String,
    val stageTitle: String,
    val stageSubTitle: String,
    val roleInfo: RoleInfo,
    val actorGroupList: List<ActorGroupInfo>,
    val actorList: HashMap<String, Actor>,
    val roomList: HashMap<Int, Room>,
    val saveKeys: List<SaveKey>,
    var activation: Boolean = false,
)
