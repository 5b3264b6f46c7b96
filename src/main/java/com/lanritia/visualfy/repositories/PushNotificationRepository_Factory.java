/*
 * Builds PushNotificationRepository instances from nine Provider sources: a Context, five DAOs,
 * two CoroutineScopes and a UserApi. The constructor and create keep the Provider references, and
 * get() reads each one once per call. newInstance passes the values straight to the repository
 * constructor. Only two scopes are taken, database then external, and there is no main scope.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.UserApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class PushNotificationRepository_Factory implements Provider<PushNotificationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * databaseScopeProvider and externalScopeProvider have the same type, so only their positions
   * keep them apart in get() and newInstance.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<UserApi> userApiServiceProvider;

  /**
   * The two Provider<CoroutineScope> parameters share a type, so swapping the database and external
   * scopes compiles without error. Keep the order aligned with newInstance.
   */
  public PushNotificationRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalScopeProvider, Provider<UserApi> userApiServiceProvider) {
    // Stored without checks, so a null Provider fails only when get() calls it.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.userApiServiceProvider = userApiServiceProvider;
  }

  @Override
  public PushNotificationRepository get() {
    // A new PushNotificationRepository on every call, built from freshly read Provider values.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalScopeProvider.get(), userApiServiceProvider.get());
  }

  /**
   * Static wrapper around the constructor, with the same nine-parameter order.
   */
  public static PushNotificationRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalScopeProvider, Provider<UserApi> userApiServiceProvider) {
    return new PushNotificationRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalScopeProvider, userApiServiceProvider);
  }

  /**
   * For callers that already hold the dependencies. databaseScope must come before externalScope,
   * because the compiler cannot catch a swap of two CoroutineScope arguments.
   */
  public static PushNotificationRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalScope,
      UserApi userApiService) {
    // Forwards all nine values unchanged to the PushNotificationRepository constructor.
    return new PushNotificationRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalScope, userApiService);
  }
}
