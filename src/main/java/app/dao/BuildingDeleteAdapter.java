/*
 * Binds only a Building's id into a DELETE on the building table, so the row whose id matches is
 * removed and every other field is ignored.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import com.lanritia.visualfy.models.Building;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class BuildingDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public BuildingDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `building` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    final Building entity = (Building) value;
    // A null id binds NULL, and id = NULL matches no row.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
