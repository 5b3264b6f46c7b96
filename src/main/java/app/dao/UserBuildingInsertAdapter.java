/*
 * Writes UserBuilding objects into user_building as a serial and an onlyBuilding flag, binding the
 * two placeholders in column order.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import com.lanritia.visualfy.models.UserBuilding;

public final class UserBuildingInsertAdapter extends EntityInsertionAdapter {
  public UserBuildingInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // INSERT OR REPLACE overwrites a row that conflicts on a primary or unique key instead of
    // failing.
    return "INSERT OR REPLACE INTO `user_building` (`serial`,`onlyBuilding`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    final UserBuilding entity = (UserBuilding) value;
    if (entity.getSerial() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getSerial());
    }
    // True is stored as 1 and false as 0, and 1 is the value getBuildingIds filters on.
    final int _tmp = entity.getOnlyBuilding() ? 1 : 0;
    statement.bindLong(2, _tmp);
  }
}
