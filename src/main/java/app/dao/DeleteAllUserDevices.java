package app.dao;

import app.tasks2.t_2;
import app.tasks2.x_2;

public final class DeleteAllUserDevices extends x_2 {
  public DeleteAllUserDevices(t_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    // No WHERE clause: every user_device row goes; device rows stay untouched.
    return "DELETE FROM user_device";
  }
}
