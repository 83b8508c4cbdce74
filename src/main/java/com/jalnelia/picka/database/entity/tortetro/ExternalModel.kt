package com.jalnelia.picka.database.entity.tortetro

/**
 * An ending-book entity that converts to the model the screens use.
 */
interface ExternalModel<M> {
    fun asExternalModel(): M
}
