/*
 * Creates NotificationRepository instances from twelve Provider sources: a Context, seven DAOs
 * including DeviceDao and UserDao, three CoroutineScopes and a NotificationApi. The constructor
 * and create store only references. get() reads one value from each source before handing them to
 * newInstance, which calls the repository constructor in the same order. The factory keeps no
 * mutable state, so repeated get() calls each return a separately constructed repository. These
 * repositories may still share whatever instances the Providers hand back.
 */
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

import javax.inject.Provider;

public final class NotificationRepository_Factory implements Provider<NotificationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * The three scope Providers that follow share one type. get() must read them in database,
   * external IO, main order to match newInstance.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<NotificationApi> notificationApiServiceProvider;

  /**
   * DeviceDao comes right after AlertDao and UserDao after TimerDao. The three Provider<CoroutineScope>
   * parameters are interchangeable to the compiler, so keep their database, external IO, main
   * order.
   */
  public NotificationRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<DeviceDao> deviceDaoProvider,
      Provider<HueLightDao> hueLightDaoProvider, Provider<MonitoredAppDao> monitoredAppDaoProvider,
      Provider<SoundDao> soundDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<NotificationApi> notificationApiServiceProvider) {
    // Assigned without null checks, so a missing Provider gets as far as get() and fails there
    // with a NullPointerException.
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
    // Builds a new NotificationRepository per call. The twelve Provider values are read in argument
    // order each time.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), deviceDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), userDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), notificationApiServiceProvider.get());
  }

  /**
   * Forwards the twelve Providers unchanged to the constructor. There is no caching, so each
   * create call yields a new factory.
   */
  public static NotificationRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<DeviceDao> deviceDaoProvider,
      Provider<HueLightDao> hueLightDaoProvider, Provider<MonitoredAppDao> monitoredAppDaoProvider,
      Provider<SoundDao> soundDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<NotificationApi> notificationApiServiceProvider) {
    return new NotificationRepository_Factory(contextProvider, alertDaoProvider, deviceDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, userDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, notificationApiServiceProvider);
  }

  /**
   * Accepts ready values instead of Providers. The three CoroutineScope parameters are positional,
   * so callers must pass the database, external IO and main scopes in that order.
   */
  public static NotificationRepository newInstance(Context context, AlertDao alertDao,
      DeviceDao deviceDao, HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, UserDao userDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope,
      NotificationApi notificationApiService) {
    // The arguments are forwarded in their declared order, so the repository receives exactly the
    // twelve values given here.
    return new NotificationRepository(context, alertDao, deviceDao, hueLightDao, monitoredAppDao, soundDao, timerDao, userDao, databaseScope, externalIoScope, mainScope, notificationApiService);
  }
}
