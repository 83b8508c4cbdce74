package app.tortetro;

import com.jalnelia.picka.model.play.friend.PlayFriend;

import java.util.List;

/**
 * Updates pick one friend by scenarioId and name, while deleteScenarioFriends and loadFriends act
 * on a whole scenario.
 */
public interface PlayFriendDao2 {
    ks.b_2 insert(List<PlayFriend> playFriend);

    ls.b_2 insertFriend(PlayFriend playFriend);

    ks.j_2 loadFriends(int scenarioId);

    ks.h_2 getFriend(int scenarioId);

    void updateFriendStatus(int scenarioId, String name, String friendStatus);

    void updateFriendNote(int scenarioId, String name, String friendNote);

    void updateFriendImage(int scenarioId, String name, String imageResource);

    void updateFriendProfile(int scenarioId, String name, String imageResource);

    Object loadFriendList(int scenarioId, mt.c_2 continuation);

    void deleteFriend(PlayFriend playFriend);

    ks.b_2 deleteAll();

    ks.b_2 deleteScenarioFriends(int scenarioId);
}
