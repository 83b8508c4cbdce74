package util

import java.util.UUID

/**
 * The UUID that stands for this id (e.g. a scheduled work's id): the same id always gives the same UUID.
 */
fun Long.toUUID(): UUID = UUID(0L, this)
