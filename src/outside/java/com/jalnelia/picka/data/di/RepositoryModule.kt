/*
 * Declares four body-less functions, each taking a repository class and returning an app.tortetro
 * Dao2 interface, so that repository is what consumers receive when they ask for that Dao2 type.
 */
package com.jalnelia.picka.data.di

import app.tortetro.PlayFriendDao2
import app.tortetro.PlayFriendRepositoryImpl
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayMessageRepository
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayRoomRepositoryImpl
import app.tortetro.PlayScenarioDao2
import app.tortetro.PlayScenarioRepository

interface RepositoryModule {

    fun bindPlayScenarioRepository(playScenarioRepository: PlayScenarioRepository): PlayScenarioDao2

    fun bindPlayRoomRepository(playRoomRepository: PlayRoomRepositoryImpl): PlayRoomDao2

    fun bindPlayMessageRepository(playMessageRepository: PlayMessageRepository): PlayMessageDao2

    fun bindPlayFriendRepository(playFriendRepository: PlayFriendRepositoryImpl): PlayFriendDao2

}
