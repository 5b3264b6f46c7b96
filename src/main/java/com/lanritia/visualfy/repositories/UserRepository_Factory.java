/*
 * Assembles UserRepository from eighteen providers: a Context, twelve DAOs, three coroutine
 * scopes, a UserApi client and SecurePreferences. The constructor and create store the providers
 * without resolving them. get resolves each one in declaration order and passes the results to
 * newInstance, which calls the repository constructor. Three parameters share the CoroutineScope
 * type, so keeping the order identical across the constructor, create, get and newInstance is what
 * keeps each dependency in its slot.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.UserApi;
import app.dao.AlertDao;
import app.dao.BuildingDao;
import app.dao.DeviceDao;
import app.dao.HueBridgeDao;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TicketDao2;
import app.dao.TimerDao;
import app.dao.UserDao;

import app.hue.alert.SecurePreferences;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class UserRepository_Factory implements Provider<UserRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<BuildingDao> buildingDaoProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<HueBridgeDao> hueBridgeDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<IncidenceDao> incidenceDaoProvider;

  private final Provider<InvitationDao> invitationDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  /**
   * The field is named ticketDaoProvider and holds a TicketDao2 provider. newInstance receives the
   * resolved value as ticketDao.
   */
  private final Provider<TicketDao2> ticketDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * This is the first of three CoroutineScope providers in a row, and only their position tells
   * them apart. Swapping them in any of the four parameter lists compiles but hands the repository
   * the wrong scope.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<UserApi> userApiServiceProvider;

  /**
   * SecurePreferences is last in every parameter list, after the UserApi provider, so get resolves
   * it after all the DAO, scope and API dependencies.
   */
  private final Provider<SecurePreferences> preferencesProvider;

  /**
   * Takes the eighteen parameters in field order and copies each into its field without checks, so
   * a null provider goes unnoticed until get.
   */
  public UserRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<BuildingDao> buildingDaoProvider,
      Provider<DeviceDao> deviceDaoProvider, Provider<HueBridgeDao> hueBridgeDaoProvider,
      Provider<HueLightDao> hueLightDaoProvider, Provider<IncidenceDao> incidenceDaoProvider,
      Provider<InvitationDao> invitationDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TicketDao2> ticketDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<UserApi> userApiServiceProvider, Provider<SecurePreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.buildingDaoProvider = buildingDaoProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.hueBridgeDaoProvider = hueBridgeDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.incidenceDaoProvider = incidenceDaoProvider;
    this.invitationDaoProvider = invitationDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.userApiServiceProvider = userApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments are evaluated left to right, so the context provider is asked first and
    // preferences last. If one throws, the providers after it are never called and no repository
    // is created. Each successful call produces a new UserRepository.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), buildingDaoProvider.get(), deviceDaoProvider.get(), hueBridgeDaoProvider.get(), hueLightDaoProvider.get(), incidenceDaoProvider.get(), invitationDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), ticketDaoProvider.get(), timerDaoProvider.get(), userDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), userApiServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static shorthand for the constructor that takes the providers in the same order.
   */
  public static UserRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<BuildingDao> buildingDaoProvider,
      Provider<DeviceDao> deviceDaoProvider, Provider<HueBridgeDao> hueBridgeDaoProvider,
      Provider<HueLightDao> hueLightDaoProvider, Provider<IncidenceDao> incidenceDaoProvider,
      Provider<InvitationDao> invitationDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TicketDao2> ticketDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<UserDao> userDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<UserApi> userApiServiceProvider, Provider<SecurePreferences> preferencesProvider) {
    return new UserRepository_Factory(contextProvider, alertDaoProvider, buildingDaoProvider, deviceDaoProvider, hueBridgeDaoProvider, hueLightDaoProvider, incidenceDaoProvider, invitationDaoProvider, monitoredAppDaoProvider, soundDaoProvider, ticketDaoProvider, timerDaoProvider, userDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, userApiServiceProvider, preferencesProvider);
  }

  /**
   * Can be called with already resolved values to build a repository outside the provider path.
   * The order must mirror the eighteen-parameter UserRepository constructor.
   */
  public static UserRepository newInstance(Context context, AlertDao alertDao,
      BuildingDao buildingDao, DeviceDao deviceDao, HueBridgeDao hueBridgeDao,
      HueLightDao hueLightDao, IncidenceDao incidenceDao, InvitationDao invitationDao,
      MonitoredAppDao monitoredAppDao, SoundDao soundDao, TicketDao2 ticketDao,
      TimerDao timerDao, UserDao userDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope, UserApi userApiService,
      SecurePreferences preferences) {
    return new UserRepository(context, alertDao, buildingDao, deviceDao, hueBridgeDao, hueLightDao, incidenceDao, invitationDao, monitoredAppDao, soundDao, ticketDao, timerDao, userDao, databaseScope, externalIoScope, mainScope, userApiService, preferences);
  }
}
