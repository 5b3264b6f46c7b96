/*
 * Creates AlertRepository instances from eight javax.inject.Provider inputs: a Context, six DAOs
 * including a MicrophoneDao, and one CoroutineScope. Construction through the constructor or
 * create only records the providers. Each get() resolves all eight and passes them through
 * newInstance to the repository constructor, producing a new repository on every call because
 * nothing is cached here.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MicrophoneDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Because the raw Provider type is implemented, callers that see only Provider get an Object. The
 * get() override narrows the result to AlertRepository for direct users of this class.
 */
public final class AlertRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MicrophoneDao> microphoneDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * This is the single CoroutineScope input. All eight inputs have distinct types, so the compiler
   * rejects arguments passed in the wrong order.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  public AlertRepository_Factory(Provider<Context> contextProvider, Provider<AlertDao> alertDaoProvider,
                                 Provider<HueLightDao> hueLightDaoProvider,
                                 Provider<MicrophoneDao> microphoneDaoProvider,
                                 Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                 Provider<SoundDao> soundDaoProvider,
                                 Provider<TimerDao> timerDaoProvider,
                                 Provider<CoroutineScope> databaseScopeProvider) {
    // No null checks are made here. A missing provider only shows up as a NullPointerException
    // inside get().
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.microphoneDaoProvider = microphoneDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
  }

  public static AlertRepository_Factory create(Provider<Context> contextProvider,
                                               Provider<AlertDao> alertDaoProvider,
                                               Provider<HueLightDao> hueLightDaoProvider,
                                               Provider<MicrophoneDao> microphoneDaoProvider,
                                               Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                               Provider<SoundDao> soundDaoProvider,
                                               Provider<TimerDao> timerDaoProvider,
                                               Provider<CoroutineScope> databaseScopeProvider) {
    return new AlertRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, microphoneDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider);
  }

  public static AlertRepository newInstance(Context context, AlertDao alertDao,
                                            HueLightDao hueLightDao,
                                            MicrophoneDao microphoneDao,
                                            MonitoredAppDao monitoredAppDao, SoundDao soundDao,
                                            TimerDao timerDao, CoroutineScope databaseScope) {
    // Works directly on resolved values, bypassing the providers, and forwards them in parameter
    // order to the repository constructor.
    return new AlertRepository(context, alertDao, hueLightDao, microphoneDao, monitoredAppDao, soundDao, timerDao, databaseScope);
  }

  @Override
  public AlertRepository get() {
    // Providers are asked left to right in field order. An exception from any one of them stops
    // the call before the repository is constructed.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), microphoneDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get());
  }
}
