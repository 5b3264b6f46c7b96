package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.NotificationApi;

import app.dao.AlertDao;
import app.dao.DeviceDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;
import app.dao.UserDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * The widest factory here, with twelve dependencies. It adds DeviceDao and UserDao to the shared
 * DAO set and uses three scopes and a NotificationApi.
 */
public final class NotificationRepository_Factory implements a_2<NotificationRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<DeviceDao> deviceDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  private final a_2<CoroutineScope> externalIoScopeProvider;

  private final a_2<CoroutineScope> mainScopeProvider;

  private final a_2<NotificationApi> notificationApiServiceProvider;

  /**
   * DeviceDao comes right after AlertDao and UserDao after TimerDao. The three a_2<CoroutineScope>
   * parameters are interchangeable to the compiler, so keep their database, external IO, main
   * order.
   */
  public NotificationRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<DeviceDao> deviceDaoProvider,
      a_2<HueLightDao> hueLightDaoProvider, a_2<MonitoredAppDao> monitoredAppDaoProvider,
      a_2<SoundDao> soundDaoProvider, a_2<TimerDao> timerDaoProvider,
      a_2<UserDao> userDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<NotificationApi> notificationApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.notificationApiServiceProvider = notificationApiServiceProvider;
  }

  @Override
  public NotificationRepository get() {
    // Builds a new NotificationRepository per call. The twelve a_2 values are read in argument
    // order each time.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), deviceDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), userDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), notificationApiServiceProvider.get());
  }

  /**
   * Static mirror of the constructor with the same twelve arguments in the same order.
   */
  public static NotificationRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<DeviceDao> deviceDaoProvider,
      a_2<HueLightDao> hueLightDaoProvider, a_2<MonitoredAppDao> monitoredAppDaoProvider,
      a_2<SoundDao> soundDaoProvider, a_2<TimerDao> timerDaoProvider,
      a_2<UserDao> userDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<NotificationApi> notificationApiServiceProvider) {
    return new NotificationRepository_Factory(contextProvider, alertDaoProvider, deviceDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, userDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, notificationApiServiceProvider);
  }

  /**
   * Positional: a mismatch between DeviceDao/UserDao slots would not compile, but a swap among the
   * three scopes would.
   */
  public static NotificationRepository newInstance(Context context, AlertDao alertDao,
      DeviceDao deviceDao, HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, UserDao userDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope,
      NotificationApi notificationApiService) {
    return new NotificationRepository(context, alertDao, deviceDao, hueLightDao, monitoredAppDao, soundDao, timerDao, userDao, databaseScope, externalIoScope, mainScope, notificationApiService);
  }
}
