package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueBridgeDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * Builds a HueBridgeRepository from eight a_2 sources. It keeps no state besides those references,
 * so one factory can serve any number of get() calls.
 */
public final class HueBridgeRepository_Factory implements a_2<HueBridgeRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<HueBridgeDao> hueBridgeDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  public HueBridgeRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueBridgeDao> hueBridgeDaoProvider,
      a_2<HueLightDao> hueLightDaoProvider, a_2<MonitoredAppDao> monitoredAppDaoProvider,
      a_2<SoundDao> soundDaoProvider, a_2<TimerDao> timerDaoProvider,
      a_2<CoroutineScope> databaseScopeProvider) {
    // Each reference is stored as passed, with no null check. A null a_2 only fails, with a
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
    // Every call constructs a new repository. The eight a_2 values are fetched left to right, in
    // constructor order, before the constructor runs.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueBridgeDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get());
  }

  public static HueBridgeRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueBridgeDao> hueBridgeDaoProvider,
      a_2<HueLightDao> hueLightDaoProvider, a_2<MonitoredAppDao> monitoredAppDaoProvider,
      a_2<SoundDao> soundDaoProvider, a_2<TimerDao> timerDaoProvider,
      a_2<CoroutineScope> databaseScopeProvider) {
    return new HueBridgeRepository_Factory(contextProvider, alertDaoProvider, hueBridgeDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider);
  }

  /**
   * Takes ready values and skips the a_2 lookups. The argument order must match the
   * HueBridgeRepository constructor.
   */
  public static HueBridgeRepository newInstance(Context context, AlertDao alertDao,
      HueBridgeDao hueBridgeDao, HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, CoroutineScope databaseScope) {
    return new HueBridgeRepository(context, alertDao, hueBridgeDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope);
  }
}
