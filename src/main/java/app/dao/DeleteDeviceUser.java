package app.dao;

import app.tasks2.t_2;
import app.tasks2.x_2;

public final class DeleteDeviceUser extends x_2 {
  public DeleteDeviceUser(t_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    // Both placeholders must match; NULL bound to either deletes nothing.
    return "DELETE FROM device_user WHERE `email` = ? AND `serial` = ?";
  }
}
