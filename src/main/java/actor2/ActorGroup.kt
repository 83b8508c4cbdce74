package actor2

import java.io.Serializable

/**
 * A named group of actors from the scenario's actor_group_list: the friend list shows each actor under the first group
 * whose actorIds holds its id.
 */
data class ActorGroup(
    val name: String,
    val actorIds: List<String>
) : Serializable
