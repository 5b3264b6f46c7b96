/*
 * Builds AlertLogRepository objects from ten javax.inject.Provider inputs: a Context, five DAOs,
 * three CoroutineScope values and an AlertLogApi. The constructor and the static create only store
 * the providers, and nothing is resolved at that point. Each get() asks every provider for a value
 * and hands the results to newInstance, which calls the repository constructor. The factory keeps
 * no instance, so each get() call produces a new repository.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.AlertLogApi;
import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so code that holds it only as a Provider sees Object from
 * get(). The covariant get() below returns AlertLogRepository to callers that use this class
 * directly.
 */
public final class AlertLogRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * This field and the next two share the type CoroutineScope, so only their position in each
   * parameter list tells them apart. Swapping two of them still compiles but gives the repository
   * the wrong scope.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<AlertLogApi> alertLogApiServiceProvider;

  public AlertLogRepository_Factory(Provider<Context> contextProvider,
                                    Provider<AlertDao> alertDaoProvider,
                                    Provider<HueLightDao> hueLightDaoProvider,
                                    Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                    Provider<SoundDao> soundDaoProvider,
                                    Provider<TimerDao> timerDaoProvider,
                                    Provider<CoroutineScope> databaseScopeProvider,
                                    Provider<CoroutineScope> externalIoScopeProvider,
                                    Provider<CoroutineScope> mainScopeProvider,
                                    Provider<AlertLogApi> alertLogApiServiceProvider) {
    // Providers are stored without being called or checked. A null provider goes unnoticed until
    // get() dereferences it and throws a NullPointerException.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.alertLogApiServiceProvider = alertLogApiServiceProvider;
  }

  public static AlertLogRepository_Factory create(Provider<Context> contextProvider,
                                                  Provider<AlertDao> alertDaoProvider,
                                                  Provider<HueLightDao> hueLightDaoProvider,
                                                  Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                                  Provider<SoundDao> soundDaoProvider,
                                                  Provider<TimerDao> timerDaoProvider,
                                                  Provider<CoroutineScope> databaseScopeProvider,
                                                  Provider<CoroutineScope> externalIoScopeProvider,
                                                  Provider<CoroutineScope> mainScopeProvider,
                                                  Provider<AlertLogApi> alertLogApiServiceProvider) {
    // Passes the arguments to the constructor in the same order, so this parameter list has to
    // stay in step with the constructor's.
    return new AlertLogRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, alertLogApiServiceProvider);
  }

  public static AlertLogRepository newInstance(Context context, AlertDao alertDao,
                                               HueLightDao hueLightDao,
                                               MonitoredAppDao monitoredAppDao, SoundDao soundDao,
                                               TimerDao timerDao, CoroutineScope databaseScope,
                                               CoroutineScope externalIoScope,
                                               CoroutineScope mainScope, AlertLogApi alertLogApi) {
    // Takes already-resolved values instead of providers, so a repository can be built without any
    // Provider, for example from hand-made DAOs. The ten arguments map one to one, in order, onto
    // the repository constructor.
    return new AlertLogRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, alertLogApi);
  }

  @Override
  public AlertLogRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If one
    // of them throws, the later ones are never asked and no repository is built.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), alertLogApiServiceProvider.get());
  }
}
