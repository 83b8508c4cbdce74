package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tarot.TarotMessageDao;

public abstract class TarotMessageDaoProvider implements tq.d_2 {
  public static TarotMessageDao tarotMessageDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The provide result is passed to tq.c_2.d and cast; a mismatched type throws
    // ClassCastException.
    return (TarotMessageDao) tq.c_2.d(tarotDiModule.provideTarotMessageDao(playDatabase));
  }
}
