package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroSaveDataDao;

public abstract class TorteTroSaveDataDaoProvider implements tq.d_2 {
  public static TorteTroSaveDataDao torteTroSaveDataDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The cast to TorteTroSaveDataDao throws ClassCastException if tq.c_2.d yields a different
    // type.
    return (TorteTroSaveDataDao) tq.c_2.d(tarotDiModule.provideTorteTroSaveDataDao(playDatabase));
  }
}
