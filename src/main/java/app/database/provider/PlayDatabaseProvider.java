/*
 * Static helper that builds the PlayDatabase by passing an Android Context to
 * PickaDatabaseDiModule.
 */
package app.database.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;

public abstract class PlayDatabaseProvider implements Factory {
  public static PlayDatabase playDatabase(PickaDatabaseDiModule pickaDatabaseDiModule, Context context) {
    // A null database from the module fails here with NullPointerException instead of reaching the
    // DAO providers that consume it.
    return Preconditions.checkNotNullFromProvides(pickaDatabaseDiModule.providePlayDatabase(context));
  }
}
