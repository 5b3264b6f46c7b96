package app.dao;

import app.tasks2.t_2;
import app.tasks2.x_2;

public final class SetDeviceLoading extends x_2 {
  public SetDeviceLoading(t_2 __db) {
    super(__db);
  }

  @Override
  public String b() {
    // 'LOADING' must equal the converter's string so rows read back correctly.
    return "UPDATE `device` SET `status` = 'LOADING' WHERE `serial` = ?";
  }
}
