/*
 * Produces CheckVersionRepository instances from eleven javax.inject.Provider inputs: a Context,
 * five DAOs, three CoroutineScope values, a FirmwareApi and a SecurePreferences. Creating the
 * factory just stores these providers. On each get() they are resolved and passed through
 * newInstance into the repository constructor. A fresh repository results from every call, as the
 * factory retains nothing it has built.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.FirmwareApi;
import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;
import app.hue.alert.SecurePreferences;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * As a raw Provider, this class exposes get() as returning Object to interface-only callers. The
 * override below gives CheckVersionRepository to callers typed to this class.
 */
public final class CheckVersionRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * The three CoroutineScope providers starting here are interchangeable to the compiler. Their
   * order in the constructor, create and newInstance is the only thing that routes each scope to
   * the right repository parameter.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * The type here is FirmwareApi. newInstance receives it as checkVersionApi and passes it as the
   * tenth argument of the repository constructor.
   */
  private final Provider<FirmwareApi> checkVersionApiServiceProvider;

  private final Provider<SecurePreferences> preferencesProvider;

  public CheckVersionRepository_Factory(Provider<Context> contextProvider,
                                        Provider<AlertDao> alertDaoProvider,
                                        Provider<HueLightDao> hueLightDaoProvider,
                                        Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                        Provider<SoundDao> soundDaoProvider,
                                        Provider<TimerDao> timerDaoProvider,
                                        Provider<CoroutineScope> databaseScopeProvider,
                                        Provider<CoroutineScope> externalIoScopeProvider,
                                        Provider<CoroutineScope> mainScopeProvider,
                                        Provider<FirmwareApi> checkVersionApiServiceProvider,
                                        Provider<SecurePreferences> preferencesProvider) {
    // Stores references only. A null provider is not rejected here and fails only when get() calls
    // it.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.checkVersionApiServiceProvider = checkVersionApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static CheckVersionRepository_Factory create(Provider<Context> contextProvider,
                                                      Provider<AlertDao> alertDaoProvider,
                                                      Provider<HueLightDao> hueLightDaoProvider,
                                                      Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                                      Provider<SoundDao> soundDaoProvider,
                                                      Provider<TimerDao> timerDaoProvider,
                                                      Provider<CoroutineScope> databaseScopeProvider,
                                                      Provider<CoroutineScope> externalIoScopeProvider,
                                                      Provider<CoroutineScope> mainScopeProvider,
                                                      Provider<FirmwareApi> checkVersionApiServiceProvider,
                                                      Provider<SecurePreferences> preferencesProvider) {
    // Forwards the eleven providers unchanged and in order to the constructor.
    return new CheckVersionRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, checkVersionApiServiceProvider, preferencesProvider);
  }

  public static CheckVersionRepository newInstance(Context context, AlertDao alertDao,
                                                   HueLightDao hueLightDao,
                                                   MonitoredAppDao monitoredAppDao,
                                                   SoundDao soundDao, TimerDao timerDao,
                                                   CoroutineScope databaseScope,
                                                   CoroutineScope externalIoScope,
                                                   CoroutineScope mainScope,
                                                   FirmwareApi checkVersionApi,
                                                   SecurePreferences preferences) {
    // Builds a repository from values that are already resolved, with no Provider involved. Each
    // argument lines up positionally with the repository constructor.
    return new CheckVersionRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, checkVersionApi, preferences);
  }

  @Override
  public CheckVersionRepository get() {
    // Arguments are evaluated left to right, so the providers are called in field order. The first
    // exception aborts the call, and no later provider is asked.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), checkVersionApiServiceProvider.get(), preferencesProvider.get());
  }
}
