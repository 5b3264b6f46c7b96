/*
 * Inserts one Video through VideoDaoImpl's insert adapter inside a database transaction, as a
 * Callable for Room to run.
 */
package app.dao;

import com.lanritia.visualfy.models.Video;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class VideoSaveTask implements Callable<Unit> {
   public final VideoDaoImpl dao;
   public final Video video;

   public VideoSaveTask(VideoDaoImpl dao, Video video) {
      this.dao = dao;
      this.video = video;
   }

   @Override
   public final Unit call() {
      this.dao.database.beginTransaction();

      Unit result;
      try {
         this.dao.insertAdapter.insert(this.video);
         // Reached only if insert returns; otherwise endTransaction in finally rolls the insert
         // back.
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}
