package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.bubble.TorteTroRennoVanMessageDao;

public abstract class TorteTroRennoVanMessageDaoProvider implements tq.d_2 {
  public static TorteTroRennoVanMessageDao torteTroRennoVanMessageDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // The module's DAO is handed to tq.c_2.d and cast; a mismatched type raises ClassCastException
    // at this line.
    return (TorteTroRennoVanMessageDao) tq.c_2.d(tarotDiModule.provideTorteTroRennoVanMessageDao(playDatabase));
  }
}
