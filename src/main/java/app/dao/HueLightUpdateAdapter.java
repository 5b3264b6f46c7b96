/*
 * Updates the hue_light row whose id equals the HueLight's id, rewriting all four columns; with OR
 * ABORT, a constraint violation aborts the statement.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLight;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HueLightUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public HueLightUpdateAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `hue_light` SET `id` = ?,`serial` = ?,`name` = ?,`isColor` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object o) {
    final HueLight value = (HueLight) o;
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getId());
    }
    if (value.getSerial() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getSerial());
    }
    if (value.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getName());
    }
    final int _tmp;
    _tmp = value.isColor() ? 1 : 0;
    statement.bindLong(4, _tmp);
    // Parameter 5 is the WHERE key and repeats the id from parameter 1, so the row is matched and
    // rewritten with the same id. For example, id "a" binds "a" to both parameters, and a null id
    // matches no row.
    if (value.getId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getId());
    }
  }
}
