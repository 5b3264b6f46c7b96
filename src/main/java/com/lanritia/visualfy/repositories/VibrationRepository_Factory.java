/*
 * Builds VibrationRepository instances from ten providers: a Context, five DAOs, three coroutine
 * scopes and a VibrationApi client. The constructor or create captures them. get resolves each one
 * in order and passes the values to newInstance, which calls the repository constructor.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.VibrationApi;
import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class VibrationRepository_Factory implements Provider<VibrationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * databaseScopeProvider, externalIoScopeProvider and mainScopeProvider all have the type
   * Provider<CoroutineScope>. Only their order in the parameter lists keeps them apart, so
   * reordering them compiles but sends work to the wrong scope.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * The API client is the final dependency and is resolved last in get.
   */
  private final Provider<VibrationApi> vibrationApiServiceProvider;

  public VibrationRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<VibrationApi> vibrationApiServiceProvider) {
    // These are plain stores with no null checks, so a missing provider fails later, inside get.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.vibrationApiServiceProvider = vibrationApiServiceProvider;
  }

  @Override
  public VibrationRepository get() {
    // Each call queries all ten providers and builds a new VibrationRepository. An exception from
    // any provider aborts construction, and the providers after it are never asked.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), vibrationApiServiceProvider.get());
  }

  /**
   * Equivalent to the public constructor, with the providers in the same order.
   */
  public static VibrationRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<VibrationApi> vibrationApiServiceProvider) {
    return new VibrationRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, vibrationApiServiceProvider);
  }

  /**
   * Static so callers holding resolved values can build a repository without providers. The
   * argument order must match the VibrationRepository constructor.
   */
  public static VibrationRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalIoScope,
      CoroutineScope mainScope, VibrationApi vibrationApiService) {
    return new VibrationRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, vibrationApiService);
  }
}
