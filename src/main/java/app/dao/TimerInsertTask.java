/*
 * Inserts one Timer through TimerDaoImpl's insertionAdapter within a transaction on the DAO's
 * database, returning Unit for insertTimer's coroutine call.
 */
package app.dao;

import com.lanritia.visualfy.models.Timer;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class TimerInsertTask implements Callable {
  public final TimerDaoImpl dao;

  /**
   * Holds the Timer passed to the constructor; it is the row written by call.
   */
  public final Timer wait;

  public TimerInsertTask(TimerDaoImpl dao, Timer timer) {
    this.dao = dao;
    this.wait = timer;
  }

  @Override
  public final Object call() {
    // If the insert throws, the transaction is not marked successful and endTransaction rolls it
    // back.
    this.dao.database.beginTransaction();
    try {
      this.dao.insertionAdapter.insert(this.wait);
      this.dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this.dao.database.endTransaction();
    }
  }
}
