/*
 * Keeps an in-memory list of play friends and applies changes to it looked up by actor. Batch
 * merges only change the list, while marking a friend and the effect updates also write each
 * changed friend to the friend repository. Entries are matched by reference, so edits show up
 * wherever the same PlayFriend objects are held.
 */
package app.play

import com.jalnelia.picka.model.play.friend.PlayFriend
import app.tortetro.PlayFriendDao2

class FriendRoster(
    private val friendRepository: PlayFriendDao2,
    val playFriends: MutableList<PlayFriend>,
) {
    /**
     * Copies ten display fields; actor, status, scenarioId and every effect field of the target
     * keep their old values.
     */
    private fun copyFriendFields(target: PlayFriend, source: PlayFriend) {
        target.name = source.name
        target.message = source.message
        target.image = source.image
        target.background1 = source.background1
        target.background2 = source.background2
        target.type = source.type
        target.gold = source.gold
        target.order = source.order
        target.description = source.description
        target.timestamp = source.timestamp
    }

    /**
     * Linear scan returning the earliest entry with that actor, or null.
     */
    fun findFriend(who: String): PlayFriend? {
        for (item in playFriends) {
            if (item.actor == who) {
                return item
            }
        }
        return null
    }

    /**
     * A new entry is added as the same object, so a later entry in the batch with that actor
     * merges into it. For example, two entries for actor "a" with none already present add the
     * first and copy the second's fields onto it.
     */
    fun mergeFriends(newPlayFriends: List<PlayFriend>) {
        for (newFriend in newPlayFriends) {
            // Only the first friend with the same actor receives the new fields
            val existingFriend = findFriend(newFriend.actor)
            if (existingFriend == null) {
                playFriends.add(newFriend)
            } else {
                copyFriendFields(existingFriend, newFriend)
            }
        }
    }

    fun markFriendInactive(who: String) {
        val deletedFriend = findFriend(who)
        // An unknown actor does nothing; a found friend stays in playFriends, marked in the active
        // state (the one the friend list shows) with a fresh timestamp.
        deletedFriend?.let {
            it.status = PlayFriend.defaultState
            it.timestamp = System.currentTimeMillis()
            friendRepository.upsertFriend(it)
        }
    }

    /**
     * Every friend with this actor is changed and persisted by scenarioId and actor; an unknown
     * actor changes nothing. The three methods below work the same way.
     */
    fun updateFriendBackground(who: String, background: String) {
        for (friend in playFriends) {
            if (friend.actor == who) {
                friend.effectBackground1 = background
                friendRepository.updateEffectBackground(friend.scenarioId, friend.actor, friend.effectBackground1)
            }
        }
    }

    fun updateFriendImage(who: String, image: String) {
        for (friend in playFriends) {
            if (friend.actor == who) {
                friend.effectImage = image
                friendRepository.updateEffectImage(friend.scenarioId, friend.actor, friend.effectImage)
            }
        }
    }

    fun updateFriendMessage(who: String, message: String) {
        for (friend in playFriends) {
            if (friend.actor == who) {
                friend.effectMessage = message
                friendRepository.updateEffectMessage(friend.scenarioId, friend.actor, friend.effectMessage)
            }
        }
    }

    fun updateFriendName(who: String, name: String) {
        for (friend in playFriends) {
            if (friend.actor == who) {
                friend.effectName = name
                friendRepository.updateEffectName(friend.scenarioId, friend.actor, friend.effectName)
            }
        }
    }
}
