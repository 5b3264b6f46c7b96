/*
 * A shared Room statement that sets status to LOADING only on device rows whose serial matches
 * placeholder 1.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetDeviceLoading extends SharedSQLiteStatement {
  public SetDeviceLoading(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE `device` SET `status` = 'LOADING' WHERE `serial` = ?";
  }
}
