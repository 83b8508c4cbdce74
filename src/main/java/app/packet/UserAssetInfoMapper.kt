/*
 * Converts an incoming asset payload map into a UserAsset. parseUserAssetInfo unwraps
 * "user_asset_info" and hands it to parseAssetInfo, which can also be called directly on an
 * already unwrapped map.
 */
package app.packet

import app.asset.UserAsset
import protocol.PacketSerializer

object UserAssetInfoMapper : PacketSerializer {
    fun parseUserAssetInfo(value: Map<*, *>): UserAsset {
        val assetInfo = value["user_asset_info"] as Map<*, *>
        return parseAssetInfo(assetInfo)
    }

    fun parseAssetInfo(map: Map<*, *>): UserAsset {
        val key = map["key"] as String
        val nowPlayed = map["now_played"] as Boolean
        // Timestamps arrive as Double and toLong drops any fraction. All four fields are required,
        // so a missing one makes its cast throw.
        val insertedAt = (map["inserted_at"] as Double).toLong()
        val updatedAt = (map["updated_at"] as Double).toLong()

        return UserAsset(key = key, nowPlayed = nowPlayed, insertedAt = insertedAt, updatedAt = updatedAt)
    }
}
