/*
 * Holds one shared Room statement that deletes every hue_light row whose serial column equals the
 * empty string.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearZalveMexQuery extends SharedSQLiteStatement {
  public ClearZalveMexQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM hue_light WHERE `serial` = ''";
    return query;
  }
}
