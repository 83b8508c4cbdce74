package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.tortetro.TorteTroPlayMessageDao;

public abstract class TorteTroPlayMessageDaoProvider implements tq.d_2 {
  public static TorteTroPlayMessageDao torteTroPlayMessageDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // The value tq.c_2.d returns is cast to TorteTroPlayMessageDao; any other type throws
    // ClassCastException.
    return (TorteTroPlayMessageDao) tq.c_2.d(tarotDiModule.provideTorteTroPlayMessageDao(playDatabase));
  }
}
