package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueBridgeDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Builds a HueBridgeRepository from eight Provider sources. It keeps no state besides those references,
 * so one factory can serve any number of get() calls.
 */
public final class HueBridgeRepository_Factory implements Provider<HueBridgeRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueBridgeDao> hueBridgeDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<CoroutineScope> databaseScopeProvider;

  public HueBridgeRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueBridgeDao> hueBridgeDaoProvider,
      Provider<HueLightDao> hueLightDaoProvider, Provider<MonitoredAppDao> monitoredAppDaoProvider,
      Provider<SoundDao> soundDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<CoroutineScope> databaseScopeProvider) {
    // Each reference is stored as passed, with no null check. A null Provider only fails, with a
    // NullPointerException, on the first get().
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueBridgeDaoProvider = hueBridgeDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
  }

  @Override
  public HueBridgeRepository get() {
    // Every call constructs a new repository. The eight Provider values are fetched left to right, in
    // constructor order, before the constructor runs.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueBridgeDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get());
  }

  public static HueBridgeRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueBridgeDao> hueBridgeDaoProvider,
      Provider<HueLightDao> hueLightDaoProvider, Provider<MonitoredAppDao> monitoredAppDaoProvider,
      Provider<SoundDao> soundDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<CoroutineScope> databaseScopeProvider) {
    return new HueBridgeRepository_Factory(contextProvider, alertDaoProvider, hueBridgeDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider);
  }

  /**
   * Takes ready values and skips the Provider lookups. The argument order must match the
   * HueBridgeRepository constructor.
   */
  public static HueBridgeRepository newInstance(Context context, AlertDao alertDao,
      HueBridgeDao hueBridgeDao, HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, CoroutineScope databaseScope) {
    return new HueBridgeRepository(context, alertDao, hueBridgeDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope);
  }
}
