/*
 * Builds ThirdPartyAppsRepository objects on demand from seven providers: a Context, five DAOs and
 * a CoroutineScope used for database work. The constructor or the static create method only stores
 * the providers. Each get call then pulls one value from every provider, left to right, and hands
 * them to newInstance, which calls the repository constructor. Because the factory holds providers
 * rather than values, no dependency is resolved until a repository is asked for.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ThirdPartyAppsRepository_Factory implements Provider<ThirdPartyAppsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<CoroutineScope> databaseScopeProvider;

  public ThirdPartyAppsRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider) {
    // Providers are stored without null checks, so a null provider only shows up as a
    // NullPointerException on the first get call.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
  }

  @Override
  public ThirdPartyAppsRepository get() {
    // Each call asks every provider again and builds a new repository. Whether repositories share
    // a DAO or scope depends on what those providers return. If any provider throws, no repository
    // is built.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get());
  }

  public static ThirdPartyAppsRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider) {
    return new ThirdPartyAppsRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider);
  }

  public static ThirdPartyAppsRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope) {
    return new ThirdPartyAppsRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope);
  }
}
