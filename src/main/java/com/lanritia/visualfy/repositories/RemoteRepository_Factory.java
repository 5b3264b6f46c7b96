package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.RemoteApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * Ten dependencies. It matches the Hue light factory's shape, but the API object is a RemoteApi.
 */
public final class RemoteRepository_Factory implements a_2<RemoteRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  private final a_2<CoroutineScope> externalIoScopeProvider;

  private final a_2<CoroutineScope> mainScopeProvider;

  private final a_2<RemoteApi> remoteApiServiceProvider;

  /**
   * Three parameters share the type a_2<CoroutineScope>. The compiler cannot tell the database,
   * external IO and main scopes apart, so their order here must match get() and newInstance.
   */
  public RemoteRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<RemoteApi> remoteApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.remoteApiServiceProvider = remoteApiServiceProvider;
  }

  @Override
  public RemoteRepository get() {
    // Each call creates a new RemoteRepository. Nothing here caches it.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), remoteApiServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. The argument list and order are unchanged.
   */
  public static RemoteRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<RemoteApi> remoteApiServiceProvider) {
    return new RemoteRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, remoteApiServiceProvider);
  }

  /**
   * Skips the a_2 lookups for callers holding the dependencies. The three scopes are passed
   * positionally in database, external IO, main order.
   */
  public static RemoteRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalIoScope,
      CoroutineScope mainScope, RemoteApi remoteApiService) {
    return new RemoteRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, remoteApiService);
  }
}
