package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.story.ama.VeltaVexRecordDao;

public abstract class VeltaVexRecordDaoProvider implements tq.d_2 {
  public static VeltaVexRecordDao veltaVexRecordDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The value from tq.c_2.d is cast to VeltaVexRecordDao; any other type throws
    // ClassCastException.
    return (VeltaVexRecordDao) tq.c_2.d(tarotDiModule.provideVeltaVexRecordDao(playDatabase));
  }
}
