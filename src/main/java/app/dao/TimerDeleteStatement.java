/*
 * Room deletion adapter for the `timer` table: it deletes the row whose id equals the given
 * Timer's id, ignoring every other field.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.Timer;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TimerDeleteStatement extends EntityDeletionOrUpdateAdapter {
  public TimerDeleteStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `timer` WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Object item) {
    final Timer value = (Timer) item;
    // A null id binds SQL NULL, and `id` = NULL is never true, so no row is deleted.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
  }
}
