package com.jalnelia.picka.data.db.room.entity

import androidx.room.PrimaryKey

/**
 * id alone is the primary key, since stageId may repeat across stages of one story. activation is
 * the only var, and because data-class equals and hashCode include it, flipping it changes both.
 */
data class PlayScenario(
    @PrimaryKey
    val id: Int,
    val scenarioType: Int,              // 1: info 2: chat 3: real stage
    val scenarioId: Int,                // 스토리 아이디
    val scenarioTitle: String,          // 스토리 타이틀
    val scenarioSubTitle: String,       // 스토리 서브 타이틀
    val scenarioImage: String,
    val stageId: String,                // 한 스토리에 같이 존재하는 스테이지는 아이디가 같을 수 있음.
    val stageType: String,
    val stageImage: String,
    val stageTitle: String,
    val stageSubTitle: String,
    val roleType: Int,                  // 1: Me 2: You 3: Story
    val roleKey: String,
    val roleActor: String,
    val roleName: String,
    val roleMessage: String,
    val roleImage: String,
    val roleBackground: String,
    val status: String,                 // 해당 씬의 상태.
    val totalSaveNum: Int,              // 스태이지가 끝났을 때 로컬 세이브 넘버
    val openSaveNum: Int,               // 이 세이브 넘버를 가져야지 스토리 스테이지가 열림.
    val userSaveNum: Int,               // 해당 스토리 스테이지가 유저에게 열렸는지 알 수 있음.
    val badge: Int,                     // 배지를 들고 있는 넘버들
    val timestamp: Long,                // 타임스템프. 따로 처리해야할거 있으면.
    var activation: Boolean = false,
    val play_count: Int = 0,
    val hidden : Boolean = false,
)
