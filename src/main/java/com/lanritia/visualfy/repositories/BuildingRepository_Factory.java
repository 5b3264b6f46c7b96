/*
 * Assembles BuildingRepository objects from fifteen javax.inject.Provider inputs: a Context, eight
 * DAOs, three CoroutineScope values, a BuildingApi, a GraphQlApi and a SecurePreferences. The
 * constructor and create only keep references to the providers. get() resolves every provider,
 * then newInstance forwards the fifteen values positionally to the repository constructor. Each
 * call yields a separate repository object, since the factory itself holds none.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.BuildingApi;
import app.api2.GraphQlApi;
import app.dao.AlertDao;
import app.dao.BuildingDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TicketDao2;
import app.dao.TimerDao;
import app.dao.UserDao;
import app.hue.alert.SecurePreferences;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * The raw Provider interface makes get() return Object to holders of the plain interface. The
 * override below returns BuildingRepository when called through this class.
 */
public final class BuildingRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<BuildingDao> buildingDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * The field and parameter are named ticketDao while the type is TicketDao2. Values move purely
   * by position here, so the naming has no effect on which object is passed.
   */
  private final Provider<TicketDao2> ticketDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  /**
   * Together with externalIoScopeProvider and mainScopeProvider, this field has the type
   * CoroutineScope. Only argument order keeps the three apart, so reordering them compiles yet
   * wires the wrong scope into the repository.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * BuildingApi and GraphQlApi are separate types, so these two service providers cannot be
   * exchanged without a compile error. Both are resolved and passed on each get().
   */
  private final Provider<BuildingApi> buildingApiServiceProvider;

  private final Provider<GraphQlApi> graphQlApiServiceProvider;

  /**
   * This is the last input in every parameter list. The SecurePreferences value reaches the
   * repository constructor in fifteenth position.
   */
  private final Provider<SecurePreferences> preferencesProvider;

  public BuildingRepository_Factory(Provider<Context> contextProvider,
                                    Provider<AlertDao> alertDaoProvider,
                                    Provider<BuildingDao> buildingDaoProvider,
                                    Provider<HueLightDao> hueLightDaoProvider,
                                    Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                    Provider<SoundDao> soundDaoProvider,
                                    Provider<TimerDao> timerDaoProvider,
                                    Provider<TicketDao2> ticketDaoProvider,
                                    Provider<UserDao> userDaoProvider,
                                    Provider<CoroutineScope> databaseScopeProvider,
                                    Provider<CoroutineScope> externalIoScopeProvider,
                                    Provider<CoroutineScope> mainScopeProvider,
                                    Provider<BuildingApi> buildingApiServiceProvider,
                                    Provider<GraphQlApi> graphQlApiServiceProvider,
                                    Provider<SecurePreferences> preferencesProvider) {
    // Assignments only. The providers are neither invoked nor null-checked, so a null one is
    // reported as a NullPointerException later, when get() runs.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.buildingDaoProvider = buildingDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.buildingApiServiceProvider = buildingApiServiceProvider;
    this.graphQlApiServiceProvider = graphQlApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static BuildingRepository_Factory create(Provider<Context> contextProvider,
                                                  Provider<AlertDao> alertDaoProvider,
                                                  Provider<BuildingDao> buildingDaoProvider,
                                                  Provider<HueLightDao> hueLightDaoProvider,
                                                  Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                                  Provider<SoundDao> soundDaoProvider,
                                                  Provider<TimerDao> timerDaoProvider,
                                                  Provider<TicketDao2> ticketDaoProvider,
                                                  Provider<UserDao> userDaoProvider,
                                                  Provider<CoroutineScope> databaseScopeProvider,
                                                  Provider<CoroutineScope> externalIoScopeProvider,
                                                  Provider<CoroutineScope> mainScopeProvider,
                                                  Provider<BuildingApi> buildingApiServiceProvider,
                                                  Provider<GraphQlApi> graphQlApiServiceProvider,
                                                  Provider<SecurePreferences> preferencesProvider) {
    // Mirrors the constructor argument for argument. Adding or removing a dependency means
    // changing the constructor, create, newInstance and get() together.
    return new BuildingRepository_Factory(contextProvider, alertDaoProvider, buildingDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, ticketDaoProvider, userDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, buildingApiServiceProvider, graphQlApiServiceProvider, preferencesProvider);
  }

  public static BuildingRepository newInstance(Context context, AlertDao alertDao,
                                               BuildingDao buildingDao, HueLightDao hueLightDao,
                                               MonitoredAppDao monitoredAppDao, SoundDao soundDao,
                                               TimerDao timerDao, TicketDao2 ticketDao,
                                               UserDao userDao, CoroutineScope databaseScope,
                                               CoroutineScope externalIoScope,
                                               CoroutineScope mainScope, BuildingApi buildingApi,
                                               GraphQlApi graphQlApi, SecurePreferences preferences) {
    // Needs no providers, only ready values, so a repository can be built directly, for instance
    // with substitute DAOs or APIs. Argument order matches the repository constructor exactly.
    return new BuildingRepository(context, alertDao, buildingDao, hueLightDao, monitoredAppDao, soundDao, timerDao, ticketDao, userDao, databaseScope, externalIoScope, mainScope, buildingApi, graphQlApi, preferences);
  }

  @Override
  public BuildingRepository get() {
    // All fifteen providers are queried on every call, left to right in field order. If any of
    // them throws, the remaining providers are skipped and no repository is returned.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), buildingDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), ticketDaoProvider.get(), userDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), buildingApiServiceProvider.get(), graphQlApiServiceProvider.get(), preferencesProvider.get());
  }
}
