// Stand-in for room-rxjava3 (not served by any registry; room 2.8.4 is in the build): thrown by a Single whose query found no row.
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)
