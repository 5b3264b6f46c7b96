package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Device;

import app.tasks2.g_2;
import app.tasks2.t_2;

public final class DeleteDeviceById extends g_2 {
  public DeleteDeviceById(t_2 __db) {
    super(__db, 0);
  }

  @Override
  public String b() {
    return "DELETE FROM `device` WHERE `id` = ?";
  }

  @Override
  public void d(SupportSQLiteStatement statement, Object item) {
    final Device entity = (Device) item;
    // Placeholder 1 takes the device id; a null id binds NULL, which matches no row.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
