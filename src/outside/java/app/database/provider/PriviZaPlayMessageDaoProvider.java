package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao;

public abstract class PriviZaPlayMessageDaoProvider implements tq.d_2 {
  public static PriviZaPlayMessageDao priviZaPlayMessageDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // Whatever tq.c_2.d returns is cast here, so a non-matching type fails with ClassCastException
    // at runtime.
    return (PriviZaPlayMessageDao) tq.c_2.d(tarotDiModule.providePriviZaPlayMessageDao(playDatabase));
  }
}
