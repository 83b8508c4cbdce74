package app.database.provider;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.NotificationDao;

public abstract class NotificationDaoProvider implements tq.d_2 {
  public static NotificationDao notificationDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    // The module's result goes through tq.c_2.d and is cast; a wrong type throws
    // ClassCastException.
    return (NotificationDao) tq.c_2.d(tarotDiModule.provideNotificationDao(playDatabase));
  }
}
