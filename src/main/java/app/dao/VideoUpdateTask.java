/*
 * Applies VideoDaoImpl's update adapter to one Video inside a database transaction, as a Callable
 * for Room to run.
 */
package app.dao;

import com.lanritia.visualfy.models.Video;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class VideoUpdateTask implements Callable<Unit> {
   public final VideoDaoImpl dao;
   public final Video video;

   public VideoUpdateTask(VideoDaoImpl dao, Video video) {
      this.dao = dao;
      this.video = video;
   }

   @Override
   public final Unit call() {
      this.dao.database.beginTransaction();

      Unit result;
      try {
         // handle binds the video and runs the update; its changed-row count is not used, so a
         // video with no matching row completes without error.
         this.dao.updateAdapter.handle(this.video);
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}
