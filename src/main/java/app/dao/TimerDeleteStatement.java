package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import room.Database;
import room.InsertionAdapter;

import com.lanritia.visualfy.models.Timer;

/**
 * Deletes the timer row with a matching id. A null id binds NULL, which `id = ?` never matches, so
 * nothing is deleted.
 */
public final class TimerDeleteStatement extends InsertionAdapter {
  public TimerDeleteStatement(final Database database) {
    super(database, 0);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `timer` WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object item) {
    final Timer value = (Timer) item;
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
