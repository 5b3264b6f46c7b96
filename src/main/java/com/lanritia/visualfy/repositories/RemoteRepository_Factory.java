/*
 * Creates RemoteRepository instances from ten Provider sources: a Context, five DAOs, three
 * CoroutineScopes and a RemoteApi. Construction and create only keep the Provider references.
 * get() reads one value from each and passes them through newInstance to the repository
 * constructor. The factory has no mutable state, so it can be reused for many get() calls, each
 * building a new RemoteRepository.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.RemoteApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class RemoteRepository_Factory implements Provider<RemoteRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * The three scope Providers here are distinguished only by position, in database, external IO,
   * main order.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * Supplies the RemoteApi, which is passed last to the repository constructor.
   */
  private final Provider<RemoteApi> remoteApiServiceProvider;

  /**
   * Three parameters share the type Provider<CoroutineScope>. The compiler cannot tell the database,
   * external IO and main scopes apart, so their order here must match get() and newInstance.
   */
  public RemoteRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<RemoteApi> remoteApiServiceProvider) {
    // There are no null checks here. A null Provider is accepted and fails with a
    // NullPointerException on the first get().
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
    // Each call builds a new RemoteRepository. The Providers are read left to right, and if one
    // throws, the later ones are not read and no repository is built.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), remoteApiServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor: it forwards the ten Providers in the same order and
   * adds no checks.
   */
  public static RemoteRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<RemoteApi> remoteApiServiceProvider) {
    return new RemoteRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, remoteApiServiceProvider);
  }

  /**
   * Skips the Provider lookups for callers holding the dependencies. The three scopes are passed
   * positionally in database, external IO, main order.
   */
  public static RemoteRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalIoScope,
      CoroutineScope mainScope, RemoteApi remoteApiService) {
    return new RemoteRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, remoteApiService);
  }
}
