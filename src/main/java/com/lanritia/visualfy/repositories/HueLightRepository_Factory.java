package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.HueLightApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * Unlike the HueBridge factory, this one needs three CoroutineScope values (database, external IO
 * and main) plus a HueLightApi.
 */
public final class HueLightRepository_Factory implements a_2<HueLightRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  private final a_2<CoroutineScope> externalIoScopeProvider;

  private final a_2<CoroutineScope> mainScopeProvider;

  private final a_2<HueLightApi> hueLightApiServiceProvider;

  /**
   * Three parameters share the type a_2<CoroutineScope>, so the compiler cannot catch a swap
   * between the database, external IO and main scopes. Keep this order identical in create, get
   * and newInstance.
   */
  public HueLightRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<HueLightApi> hueLightApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.hueLightApiServiceProvider = hueLightApiServiceProvider;
  }

  @Override
  public HueLightRepository get() {
    // Builds a fresh HueLightRepository on every call. Nothing in this class caches the result.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), hueLightApiServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same ten arguments in the same order.
   */
  public static HueLightRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<HueLightApi> hueLightApiServiceProvider) {
    return new HueLightRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, hueLightApiServiceProvider);
  }

  public static HueLightRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalIoScope,
      CoroutineScope mainScope, HueLightApi hueLightApiService) {
    // Positional hand-off: the three scopes reach the repository in database, external IO, main
    // order.
    return new HueLightRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, hueLightApiService);
  }
}
