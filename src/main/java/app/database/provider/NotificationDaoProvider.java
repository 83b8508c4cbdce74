package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.NotificationDao;

public abstract class NotificationDaoProvider implements Factory {
  public static NotificationDao notificationDao(PickaDatabaseDiModule tarotDiModule,
      PlayDatabase playDatabase) {
    return Preconditions.checkNotNullFromProvides(tarotDiModule.provideNotificationDao(playDatabase));
  }
}
