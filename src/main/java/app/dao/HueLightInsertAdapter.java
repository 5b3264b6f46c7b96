/*
 * Inserts or replaces a hue_light row from a HueLight, binding the four columns in the order of
 * createQuery's column list.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLight;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class HueLightInsertAdapter extends EntityInsertionAdapter {
  public HueLightInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `hue_light` (`id`,`serial`,`name`,`isColor`) VALUES (?,?,?,?)";
  }

  /**
   * isColor is stored as an integer, 1 for true and 0 for false, because SQLite has no boolean
   * type. The string fields bind NULL when absent, and OR REPLACE swaps out any row that clashes
   * on a unique key.
   */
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
  }
}
