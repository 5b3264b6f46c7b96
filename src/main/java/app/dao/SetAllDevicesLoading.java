package app.dao;

import app.tasks2.t_2;
import app.tasks2.x_2;

public final class SetAllDevicesLoading extends x_2 {
  public SetAllDevicesLoading(t_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    // No WHERE clause: every device row gets status LOADING; other columns unchanged.
    return "UPDATE `device` SET `status` = 'LOADING'";
  }
}
