package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.UserApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * Uses two CoroutineScope values, database and external. There is no main scope. The API object is
 * a UserApi rather than a notification-specific one.
 */
public final class PushNotificationRepository_Factory implements a_2<PushNotificationRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  private final a_2<CoroutineScope> externalScopeProvider;

  private final a_2<UserApi> userApiServiceProvider;

  /**
   * The two a_2<CoroutineScope> parameters share a type, so swapping the database and external
   * scopes compiles without error. Keep the order aligned with newInstance.
   */
  public PushNotificationRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalScopeProvider, a_2<UserApi> userApiServiceProvider) {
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
    // A new PushNotificationRepository on every call, built from freshly read a_2 values.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalScopeProvider.get(), userApiServiceProvider.get());
  }

  /**
   * Same nine arguments as the constructor, in the same order.
   */
  public static PushNotificationRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalScopeProvider, a_2<UserApi> userApiServiceProvider) {
    return new PushNotificationRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalScopeProvider, userApiServiceProvider);
  }

  /**
   * Lets callers pass ready values. The scope pair follows the database-then-external order.
   */
  public static PushNotificationRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalScope,
      UserApi userApiService) {
    return new PushNotificationRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalScope, userApiService);
  }
}
