package app.tortetro;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.coroutines.Continuation;
import com.jalnelia.picka.model.play.friend.PlayFriend;

import java.util.List;

/**
 * Updates pick one friend by scenarioId and actor, while deleteScenarioFriends and loadFriends act
 * on a whole scenario.
 */
public interface PlayFriendDao2 {
    Completable insert(List<PlayFriend> playFriend);

    Disposable insertFriend(PlayFriend playFriend);

    Maybe<List<PlayFriend>> loadFriends(int scenarioId);

    Flowable<List<PlayFriend>> getFriend(int scenarioId);

    void updateEffectImage(int scenarioId, String actor, String effectImage);

    void updateEffectMessage(int scenarioId, String actor, String effectMessage);

    void updateEffectBackground(int scenarioId, String actor, String effectBackground);

    void updateEffectName(int scenarioId, String actor, String effectName);

    Object loadFriendList(int scenarioId, Continuation<? super List<PlayFriend>> continuation);

    void upsertFriend(PlayFriend playFriend);

    Completable deleteAll();

    Completable deleteScenarioFriends(int scenarioId);
}
