package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayScenarioDao;

public abstract class PlayScenarioDaoProvider implements tq.d_2 {
  public static PlayScenarioDao playScenarioDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The provide call's value passes through tq.c_2.d and is cast; a mismatch throws
    // ClassCastException.
    return (PlayScenarioDao) tq.c_2.d(tarotDiModule.providePlayScenarioDao(playDatabase));
  }
}
