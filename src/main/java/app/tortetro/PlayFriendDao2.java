package app.tortetro;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.coroutines.Continuation;
import com.jalnelia.picka.model.play.friend.PlayFriend;

import java.util.List;

/**
 * Updates pick one friend by scenarioId and name, while deleteScenarioFriends and loadFriends act
 * on a whole scenario.
 */
public interface PlayFriendDao2 {
    Completable insert(List<PlayFriend> playFriend);

    Disposable insertFriend(PlayFriend playFriend);

    Maybe<List<PlayFriend>> loadFriends(int scenarioId);

    Flowable<List<PlayFriend>> getFriend(int scenarioId);

    void updateFriendStatus(int scenarioId, String name, String friendStatus);

    void updateFriendNote(int scenarioId, String name, String friendNote);

    void updateFriendImage(int scenarioId, String name, String imageResource);

    void updateFriendProfile(int scenarioId, String name, String imageResource);

    Object loadFriendList(int scenarioId, Continuation<? super List<PlayFriend>> continuation);

    void upsertFriend(PlayFriend playFriend);

    Completable deleteAll();

    Completable deleteScenarioFriends(int scenarioId);
}
