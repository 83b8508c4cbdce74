package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.companion.PriviZaPlayMessageDao;

public abstract class PriviZaPlayMessageDaoProvider implements Factory {
  public static PriviZaPlayMessageDao priviZaPlayMessageDao(
      PickaDatabaseDiModule tarotDiModule, PlayDatabase playDatabase) {
    // Whatever Preconditions.checkNotNullFromProvides returns is cast here, so a non-matching type fails with ClassCastException
    // at runtime.
    return (PriviZaPlayMessageDao) Preconditions.checkNotNullFromProvides(tarotDiModule.providePriviZaPlayMessageDao(playDatabase));
  }
}
