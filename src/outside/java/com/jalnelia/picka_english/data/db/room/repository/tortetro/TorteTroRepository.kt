/*
 * Fronts TorteTroDao for the top-level TorteTro records. getAllListLiveData returns
 * TorteTroWithMessage items as LiveData, and getAllList returns plain TorteTro as a Flowable. The
 * writes each run their DAO call inside fromAction and return nothing, while clearTorteTro returns
 * the DAO's Completable.
 */
package com.jalnelia.picka_english.data.db.room.repository.tortetro

import android.app.Application
import androidx.lifecycle.LiveData
import async.fromAction
import rx.Completable
import rx.Flowable
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.tortetro.TorteTroDao
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage

class TorteTroRepository(application: Application) {
    private val torteTroDao: TorteTroDao =
        PlayDatabase.getInstance(application).torteTroDao()

    fun getAllListLiveData(): LiveData<List<TorteTroWithMessage>> {
        return torteTroDao.getAll()
    }

    fun getAllList(): Flowable<List<TorteTro>> {
        return torteTroDao.getAllList()
    }

    /**
     * Omitted arguments default to isEmpty false and null for the scenario id, scenario title,
     * image and role name, and all are passed to the DAO in declaration order.
     */
    fun upsert(
        id: Int,
        title: String,
        isEmpty: Boolean = false,
        scenarioId: Int? = null,
        scenarioTitle: String? = null,
        image: String? = null,
        roleName: String? = null
    ) {
        fromAction {
            torteTroDao.upsert(
                id,
                title,
                isEmpty,
                scenarioId,
                scenarioTitle,
                image,
                roleName
            )
        }
    }

    fun insert(torteTro: List<TorteTro>) {
        fromAction { torteTroDao.insert(torteTro) }
    }

    /**
     * onSuccess is invoked with true only after torteTroDao.insert returns without throwing,
     * inside the same fromAction block. It is never called with false here, and if insert throws,
     * the callback is skipped.
     */
    fun insert(
        torteTro: List<TorteTro>,
        onSuccess: (Boolean) -> Unit,
    ) {
        fromAction {
            torteTroDao.insert(torteTro)
            onSuccess.invoke(true)
        }
    }

    fun updateTitle(id: Int, title: String) {
        fromAction {
            torteTroDao.updateTitle(id, title)
        }
    }

    fun clearTorteTro(): Completable {
        return torteTroDao.clearTorteTro()
    }
}
