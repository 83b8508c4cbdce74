package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PlayLogCurrencyDao;

public abstract class PlayLogCurrencyDaoProvider implements tq.d_2 {
  public static PlayLogCurrencyDao playLogCurrencyDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The value from tq.c_2.d is cast to PlayLogCurrencyDao; any other type throws
    // ClassCastException.
    return (PlayLogCurrencyDao) tq.c_2.d(tarotDiModule.providePlayLogCurrencyDao(playDatabase));
  }
}
