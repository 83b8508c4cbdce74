package app.tortetro;

import play.PlayScenario;
import playstate.ProgressInfo;

import java.util.List;

/**
 * Scenarios are addressed by id; loadScenario takes a continuation, unlike the other lookups.
 */
public interface PlayScenarioDao2 {

    ks.h_2 getAll();

    void insert(List<PlayScenario> scenarios);

    void replaceScenarios(List<PlayScenario> scenarioList);

    ls.b_2 insertScenario(PlayScenario scenario);

    ks.h_2 getCurrentScenario();

    ks.b_2 deleteAll();

    void updateScenarioTitle(int id, String title);

    void updateScenarioName(int id, String name);

    void updateScenarioTime(int id, long timeStamp);

    void updateScenario(int scenarioId, ProgressInfo progressInfo);

    Object loadScenario(int scenarioId, mt.c_2 continuation);
}
