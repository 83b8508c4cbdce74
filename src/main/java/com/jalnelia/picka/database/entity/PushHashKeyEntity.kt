/*
 * Holds one push hash key string and converts it to and from PushHashKeyModel with the value
 * unchanged.
 */
package com.jalnelia.picka.database.entity

import model.PushHashKeyModel

data class PushHashKeyEntity(
    val hashKey: String
){
    fun asExternalModel() = PushHashKeyModel(
            hashKey = hashKey
        )
    companion object{
        fun PushHashKeyModel.fromExternalModel() = PushHashKeyEntity(
            hashKey = hashKey
        )
    }
}
