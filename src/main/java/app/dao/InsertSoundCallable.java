package app.dao;

import com.lanritia.visualfy.models.Sound;

import java.util.concurrent.Callable;

public final class InsertSoundCallable implements Callable<se.k_2> {
  public final SoundDao2 dao;
  public final Sound sound;

  public InsertSoundCallable(final SoundDao2 dao, final Sound sound) {
    this.dao = dao;
    this.sound = sound;
  }

  @Override
  public se.k_2 call() {
    dao.database.c();
    try {
      // o() runs only if f() returns normally. If it throws, only k() runs, in finally.
      dao.insertAdapter.f(sound);
      dao.database.o();
      return se.k_2.a;
    } finally {
      dao.database.k();
    }
  }
}
