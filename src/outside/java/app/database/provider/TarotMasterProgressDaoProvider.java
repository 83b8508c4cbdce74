package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tarot.TarotMasterProgressDao;

public abstract class TarotMasterProgressDaoProvider implements tq.d_2 {
  public static TarotMasterProgressDao tarotMasterProgressDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The cast to TarotMasterProgressDao throws ClassCastException when tq.c_2.d yields a
    // different type.
    return (TarotMasterProgressDao) tq.c_2.d(tarotDiModule.provideTarotMasterProgressDao(playDatabase));
  }
}
