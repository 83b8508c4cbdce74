package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroDao;

public abstract class TorteTroDaoProvider implements tq.d_2 {
  public static TorteTroDao torteTroDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The value from tq.c_2.d is cast to TorteTroDao; another type throws ClassCastException.
    return (TorteTroDao) tq.c_2.d(tarotDiModule.provideTorteTroDao(playDatabase));
  }
}
