package app.dao;

import com.lanritia.visualfy.models.Video;

import java.util.concurrent.Callable;

public final class VideoSaveTask implements Callable<se.k_2> {
   public final VideoDaoImpl dao;
   public final Video video;

   public VideoSaveTask(VideoDaoImpl dao, Video video) {
      this.dao = dao;
      this.video = video;
   }

   @Override
   public final se.k_2 call() {
      // o() is reached only if the insert returns normally. k() always runs, and a failure
      // propagates after it.
      this.dao.database.c();

      se.k_2 result;
      try {
         this.dao.insertAdapter.f(this.video);
         this.dao.database.o();
         result = se.k_2.a;
      } finally {
         this.dao.database.k();
      }

      return result;
   }
}
