/*
 * Records push hash keys: upsert stores or overwrites a key, getAll reads them all once, and
 * deleteByHashKey removes the rows that match one key.
 */
package com.jalnelia.picka.database.dao

import io.reactivex.rxjava3.core.Single
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalnelia.picka.database.entity.PushHashKeyEntity

@Dao
interface PushHashKeyDao {
    @Upsert
    suspend fun upsert(pushHashKey: PushHashKeyEntity)

    @Query("SELECT * FROM push_hash_keys")
    fun getAll(): Single<List<PushHashKeyEntity>>

    @Query("DELETE FROM push_hash_keys WHERE hash_key = :hashKey")
    suspend fun deleteByHashKey(hashKey: String)
}
