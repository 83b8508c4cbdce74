package app.tortetro;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.coroutines.Continuation;
import play.PlayScenario;
import playstate.ProgressInfo;

import java.util.List;

/**
 * Scenarios are addressed by id; loadScenario takes a continuation, unlike the other lookups.
 */
public interface PlayScenarioDao2 {

    Flowable<List<PlayScenario>> getAll();

    void insert(List<PlayScenario> scenarios);

    void hideScenarios(List<Integer> scenarioList);

    Disposable insertScenario(PlayScenario scenario);

    Flowable<PlayScenario> getCurrentScenario();

    Completable deleteAll();

    void updateScenarioStatus(int id, String status);

    void updateScenarioStage(int id, String stageId);

    void activateScenario(int id, long timeStamp);

    void updateScenario(int scenarioId, ProgressInfo progressInfo);

    Object loadScenario(int scenarioId, Continuation<? super PlayScenario> continuation);
}
