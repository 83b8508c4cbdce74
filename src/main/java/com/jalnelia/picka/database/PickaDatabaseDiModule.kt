/*
 * Exposes one PlayDatabase and each of its DAOs through separate provider functions, so a consumer
 * can depend on a single DAO type rather than the whole database. Every DAO provider takes the
 * PlayDatabase as its parameter and returns that database's matching accessor, so the database has
 * to be provided before any DAO can be. All DAOs handed out come from whichever PlayDatabase
 * instance the caller passes in, and the class keeps no fields or state between calls.
 */
package com.jalnelia.picka.database

import android.content.Context
import com.jalnelia.picka.database.dao.NotificationDao
import com.jalnelia.picka.database.dao.PlayFriendDao
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao
import com.jalnelia.picka.database.dao.PlayMessageDao
import com.jalnelia.picka.database.dao.PlayRoomDao
import com.jalnelia.picka.database.dao.PlayScenarioDao
import com.jalnelia.picka.database.dao.PlayUserDao
import com.jalnelia.picka.database.dao.PushHashKeyDao
import com.jalnelia.picka.database.dao.bubble.RennoVanMessageDao
import com.jalnelia.picka.database.dao.bubble.RennoVanRoomDao
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanRoomDao
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao
import com.jalnelia.picka.database.dao.companion.PriviZaPlayRoomDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayFriendDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayMessageDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayRoomDao
import com.jalnelia.picka.database.dao.tortetro.TorteTroSaveDataDao
import com.jalnelia.picka.database.dao.story.ama.VeltaVexRecordDao
import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao

/**
 * Has no constructor parameters and no fields; each function is a direct pass-through with no
 * logic of its own.
 */
class PickaDatabaseDiModule {

    /**
     * PlayDatabase.build makes a new database on each call; the component's scoped provider keeps
     * one. This module adds no caching of its own.
     */
    fun providePlayDatabase(context: Context): PlayDatabase = PlayDatabase.build(context)

    /**
     * Core play DAOs for user, scenario, push hash key, message, room, friend, currency log and
     * notification each map one-to-one onto a PlayDatabase accessor.
     */
    fun providePlayUserDao(playDatabase: PlayDatabase): PlayUserDao = playDatabase.playUserDao()

    fun providePlayScenarioDao(playDatabase: PlayDatabase): PlayScenarioDao = playDatabase.playScenarioDao()

    fun providePushHashKeyDao(playDatabase: PlayDatabase): PushHashKeyDao = playDatabase.pushHashKeyDao()

    fun providePlayMessageDao(playDatabase: PlayDatabase): PlayMessageDao = playDatabase.playMessageDao()

    fun providePlayRoomDao(playDatabase: PlayDatabase): PlayRoomDao = playDatabase.playRoomDao()

    fun providePlayFriendDao(playDatabase: PlayDatabase): PlayFriendDao = playDatabase.playFriendDao()

    fun providePlayLogCurrencyDao(playDatabase: PlayDatabase): PlayLogCurrencyDao = playDatabase.playLogCurrencyDao()

    fun provideNotificationDao(playDatabase: PlayDatabase): NotificationDao = playDatabase.notificationDao()

    /**
     * The PriviZa DAOs come from the companion package under their own types, separate from the
     * plain room and message DAOs provided above.
     */
    fun providePriviZaPlayRoomDao(playDatabase: PlayDatabase): PriviZaPlayRoomDao =
        playDatabase.priviZaPlayRoomDao()

    fun providePriviZaPlayMessageDao(playDatabase: PlayDatabase): PriviZaPlayMessageDao =
        playDatabase.priviZaPlayMessageDao()

    /**
     * RennoVan room and message DAOs come from the bubble package, next to the TorteTro-prefixed
     * bubble DAOs that follow.
     */
    fun provideRennoVanRoomDao(playDatabase: PlayDatabase): RennoVanRoomDao =
        playDatabase.rennoVanRoomDao()

    fun provideRennoVanMessageDao(playDatabase: PlayDatabase): RennoVanMessageDao =
        playDatabase.rennoVanMessageDao()

    /**
     * The ending-book bubble DAOs are distinct types from the plain RennoVan DAOs above. Consumers
     * must ask for the exact type they need, since one cannot stand in for the other.
     */
    fun provideTorteTroRennoVanRoomDao(playDatabase: PlayDatabase): TorteTroRennoVanRoomDao =
        playDatabase.torteTroRennoVanRoomDao()

    fun provideTorteTroRennoVanMessageDao(playDatabase: PlayDatabase): TorteTroRennoVanMessageDao =
        playDatabase.torteTroRennoVanMessageDao()

    /**
     * TorteTro room, message and friend DAOs from the tortetro package run parallel to the plain
     * Play DAOs but are requested by their own types.
     */
    fun provideTorteTroPlayRoomDao(playDatabase: PlayDatabase): TorteTroPlayRoomDao =
        playDatabase.torteTroPlayRoomDao()

    fun provideTorteTroPlayMessageDao(playDatabase: PlayDatabase): TorteTroPlayMessageDao =
        playDatabase.torteTroPlayMessageDao()

    fun provideTorteTroPlayFriendDao(playDatabase: PlayDatabase): TorteTroPlayFriendDao =
        playDatabase.torteTroPlayFriendDao()

    /**
     * Save data and the plain TorteTro DAO have no counterpart among the core Play DAOs provided
     * above.
     */
    fun provideTorteTroSaveDataDao(playDatabase: PlayDatabase): TorteTroSaveDataDao =
        playDatabase.torteTroSaveDataDao()

    fun provideTorteTroDao(playDatabase: PlayDatabase): TorteTroDao =
        playDatabase.torteTroDao()

    /**
     * Tarot message and master-progress DAOs come from the tarot package and, like the rest, are
     * read straight off the database that is passed in.
     */
    fun provideTarotMessageDao(playDatabase: PlayDatabase): TarotMessageDao =
        playDatabase.tarotMessageDao()

    fun provideTarotMasterProgressDao(playDatabase: PlayDatabase): TarotMasterProgressDao =
        playDatabase.tarotMasterProgressDao()

    /**
     * A new DAO on PlayDatabase fits the same shape: one function that takes PlayDatabase and
     * returns its accessor.
     */
    fun provideVeltaVexRecordDao(playDatabase: PlayDatabase): VeltaVexRecordDao =
        playDatabase.veltaVexRecordDao()
}
