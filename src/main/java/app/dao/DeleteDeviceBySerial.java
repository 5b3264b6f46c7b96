package app.dao;

import app.tasks2.t_2;
import app.tasks2.x_2;

public final class DeleteDeviceBySerial extends x_2 {
  public DeleteDeviceBySerial(t_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    // Matches by serial, not id, so every row sharing the serial goes.
    return "DELETE FROM device WHERE `serial` = ?";
  }
}
