/*
 * Creates TimerRepository objects from eight providers: a Context, five DAOs, one database
 * CoroutineScope and SecurePreferences. The providers are captured once through the constructor or
 * create. Each get call resolves all of them and passes the values through newInstance to the
 * repository constructor.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import app.hue.alert.SecurePreferences;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class TimerRepository_Factory implements Provider<TimerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<CoroutineScope> databaseScopeProvider;

  /**
   * The preferences come after the scope at the end of every parameter list, so they land in the
   * last slot of the repository constructor.
   */
  private final Provider<SecurePreferences> preferencesProvider;

  public TimerRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<SecurePreferences> preferencesProvider) {
    // Nothing is validated here. A null provider is only noticed when get dereferences it.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TimerRepository get() {
    // Every call constructs a fresh TimerRepository. Callers that need one shared instance have to
    // cache the result or wrap this factory in a caching provider.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), preferencesProvider.get());
  }

  public static TimerRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<SecurePreferences> preferencesProvider) {
    // Does the same as calling the constructor and takes the eight providers in the same order.
    return new TimerRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, preferencesProvider);
  }

  public static TimerRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, SecurePreferences preferences) {
    return new TimerRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, preferences);
  }
}
