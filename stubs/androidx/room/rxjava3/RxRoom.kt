// Stand-in for room-rxjava3 (not served by any registry; room 2.8.4 is in the build): RxJava 3 sources for the generated DAOs.
package androidx.room.rxjava3

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RxRoom private constructor() {
    companion object {
        /**
         * Runs the query once on subscribe and again after each change to one of the tables, on the
         * database's query executor. A null result emits nothing.
         */
        @JvmStatic
        fun <T : Any> createFlowable(
            db: RoomDatabase,
            inTransaction: Boolean,
            tableNames: Array<String>,
            block: (SQLiteConnection) -> T?,
        ): Flowable<T> {
            val scheduler = Schedulers.from(db.queryExecutor)
            return Flowable.create<Unit>({ emitter ->
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        emitter.onNext(Unit)
                    }
                }
                db.invalidationTracker.addObserver(observer)
                emitter.setCancellable { db.invalidationTracker.removeObserver(observer) }
                emitter.onNext(Unit)
            }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe { Maybe.fromCallable { performBlocking(db, true, inTransaction, block) } }
        }

        /** Completes empty when the query gives null. */
        @JvmStatic
        fun <T : Any> createMaybe(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?,
        ): Maybe<T> = Maybe.fromCallable { performBlocking(db, isReadOnly, inTransaction, block) }

        @JvmStatic
        fun createCompletable(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> Unit,
        ): Completable = Completable.fromAction { performBlocking(db, isReadOnly, inTransaction, block) }

        /** Fails with EmptyResultSetException when the query gives null. */
        @JvmStatic
        fun <T : Any> createSingle(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?,
        ): Single<T> = Single.fromCallable {
            performBlocking(db, isReadOnly, inTransaction, block)
                ?: throw EmptyResultSetException("The query result was empty")
        }
    }
}
