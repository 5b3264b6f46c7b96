/*
 * Holds one shared Room statement that deletes every hue_light row whose serial matches the single
 * bound parameter.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteHueLightBySerialQuery extends SharedSQLiteStatement {
  public DeleteHueLightBySerialQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    // A NULL binding matches no row, since serial = NULL is never true in SQLite.
    final String query = "DELETE FROM hue_light WHERE `serial` = ?";
    return query;
  }
}
