/*
 * Static helper that asks PickaDatabaseDiModule for the PushHashKeyDao tied to a given
 * PlayDatabase.
 */
package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;
import com.jalnelia.picka.database.dao.PushHashKeyDao;

public abstract class PushHashKeyDaoProvider implements Factory {
  public static PushHashKeyDao pushHashKeyDao(PickaDatabaseDiModule pickaDatabaseDiModule,
      PlayDatabase playDatabase) {
    // checkNotNullFromProvides returns the DAO unchanged but throws NullPointerException when the
    // module's provide method yields null.
    return Preconditions.checkNotNullFromProvides(pickaDatabaseDiModule.providePushHashKeyDao(playDatabase));
  }
}
