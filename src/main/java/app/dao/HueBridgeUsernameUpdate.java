package app.dao;

public final class HueBridgeUsernameUpdate extends j1.x_2 {
   public HueBridgeUsernameUpdate(j1.t_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // Parameter 1 is the new username and parameter 2 the bridge id.
      return "UPDATE hue_bridge SET `username` = ? WHERE `id` = ?";
   }
}
