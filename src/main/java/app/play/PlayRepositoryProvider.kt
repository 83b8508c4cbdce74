/*
 * Groups the four play data-access objects (scenario, friend, message, room) so one implementer
 * can supply them together.
 */
package app.play

import app.tortetro.PlayFriendDao2
import app.tortetro.PlayMessageDao2
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayScenarioDao2

interface PlayRepositoryProvider {
    val pickaPlayScenarioRepository: PlayScenarioDao2
    val pickaPlayFriendRepository: PlayFriendDao2
    val pickaPlayMessageRepository: PlayMessageDao2
    val pickaPlayRoomRepository: PlayRoomDao2
}
