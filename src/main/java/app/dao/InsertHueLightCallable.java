package app.dao;

import com.lanritia.visualfy.models.HueLight;

import java.util.concurrent.Callable;

public final class InsertHueLightCallable implements Callable<se.k_2> {
  public final HueLightDaoImpl dao;
  public final HueLight light;

  public InsertHueLightCallable(final HueLightDaoImpl dao, final HueLight light) {
    this.dao = dao;
    this.light = light;
  }

  @Override
  public se.k_2 call() {
    dao.database.c();
    try {
      // o() runs only if f() returns normally. If it throws, only k() runs, in finally.
      dao.insertAdapter.f(light);
      dao.database.o();
      return se.k_2.a;
    } finally {
      dao.database.k();
    }
  }
}
