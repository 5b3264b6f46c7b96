/*
 * Inserts one Sound through SoundDao2's insertAdapter inside a transaction on its database. The
 * transaction commits only when insert returns without throwing; otherwise endTransaction rolls it
 * back.
 */
package app.dao;

import com.lanritia.visualfy.models.Sound;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class InsertSoundCallable implements Callable<Unit> {
  public final SoundDao2 dao;
  public final Sound sound;

  public InsertSoundCallable(final SoundDao2 dao, final Sound sound) {
    this.dao = dao;
    this.sound = sound;
  }

  @Override
  public Unit call() {
    dao.database.beginTransaction();
    try {
      dao.insertAdapter.insert(sound);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
