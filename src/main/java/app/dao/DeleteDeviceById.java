/*
 * Room deletion adapter for the device table, keyed on id. Room acquires the one compiled
 * statement, bind writes a Device's id into the single placeholder, and each run removes the rows
 * carrying that id.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Device;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DeleteDeviceById extends EntityDeletionOrUpdateAdapter {
  public DeleteDeviceById(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `device` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    final Device entity = (Device) item;
    // A null id binds NULL, and `id` = NULL is never true in SQL, so such a Device deletes
    // nothing.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
