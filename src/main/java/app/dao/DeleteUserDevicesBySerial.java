package app.dao;

import app.tasks2.t_2;
import app.tasks2.x_2;

public final class DeleteUserDevicesBySerial extends x_2 {
  public DeleteUserDevicesBySerial(t_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    // Removes every user_device row for the serial; NULL removes none.
    return "DELETE FROM user_device WHERE `serial` = ?";
  }
}
