package app.database.provider;

import android.content.Context;

import com.jalnelia.picka.database.PickaDatabaseDiModule;
import com.jalnelia.picka.database.PlayDatabase;

public abstract class PlayDatabaseProvider implements tq.d_2 {
  public static PlayDatabase playDatabase(PickaDatabaseDiModule tarotDiModule, Context context) {
    // The cast throws ClassCastException if tq.c_2.d returns anything but a PlayDatabase.
    return (PlayDatabase) tq.c_2.d(tarotDiModule.providePlayDatabase(context));
  }
}
