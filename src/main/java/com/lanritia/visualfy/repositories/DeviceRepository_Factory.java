/*
 * Constructs DeviceRepository objects from sixteen javax.inject.Provider inputs: a Context, nine
 * DAOs, three CoroutineScope values, a DeviceApi, a GraphQlApi and a SecurePreferences. The
 * constructor and create keep the providers without resolving them. get() obtains one value from
 * each provider and hands all sixteen, in a fixed order, to newInstance, which calls the
 * repository constructor. The factory stores no result, so each get() returns a newly built
 * repository.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.DeviceApi;
import app.api2.GraphQlApi;
import app.dao.AlertDao;
import app.dao.DeviceDao;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.InvitationDao;
import app.dao.MicrophoneDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;
import app.hue.alert.SecurePreferences;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Implementing the raw Provider type means interface-only holders see Object from get(). Holders
 * of this class get DeviceRepository from the override below.
 */
public final class DeviceRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<IncidenceDao> incidenceDaoProvider;

  private final Provider<InvitationDao> invitationDaoProvider;

  /**
   * MicrophoneDao is one of nine DAO inputs, each with its own type. A mix-up among the DAOs is
   * therefore caught at compile time, unlike a mix-up among the scopes below.
   */
  private final Provider<MicrophoneDao> microphoneDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * This field, externalIoScopeProvider and mainScopeProvider all carry CoroutineScope. Only their
   * position in each parameter list distinguishes them, so exchanging two compiles silently and
   * passes the repository the wrong scope.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * DeviceApi and GraphQlApi have different types, so these two service inputs cannot be swapped
   * unnoticed. Both are resolved on every get().
   */
  private final Provider<DeviceApi> deviceApiServiceProvider;

  private final Provider<GraphQlApi> graphQlApiServiceProvider;

  private final Provider<SecurePreferences> preferencesProvider;

  public DeviceRepository_Factory(Provider<Context> contextProvider,
                                  Provider<AlertDao> alertDaoProvider,
                                  Provider<DeviceDao> deviceDaoProvider,
                                  Provider<HueLightDao> hueLightDaoProvider,
                                  Provider<IncidenceDao> incidenceDaoProvider,
                                  Provider<InvitationDao> invitationDaoProvider,
                                  Provider<MicrophoneDao> microphoneDaoProvider,
                                  Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                  Provider<SoundDao> soundDaoProvider,
                                  Provider<TimerDao> timerDaoProvider,
                                  Provider<CoroutineScope> databaseScopeProvider,
                                  Provider<CoroutineScope> externalIoScopeProvider,
                                  Provider<CoroutineScope> mainScopeProvider,
                                  Provider<DeviceApi> deviceApiServiceProvider,
                                  Provider<GraphQlApi> graphQlApiServiceProvider,
                                  Provider<SecurePreferences> preferencesProvider) {
    // Each provider is saved as given, with no invocation or null check. Problems with a provider
    // surface only when get() runs.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.incidenceDaoProvider = incidenceDaoProvider;
    this.invitationDaoProvider = invitationDaoProvider;
    this.microphoneDaoProvider = microphoneDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.deviceApiServiceProvider = deviceApiServiceProvider;
    this.graphQlApiServiceProvider = graphQlApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static DeviceRepository_Factory create(Provider<Context> contextProvider,
                                                Provider<AlertDao> alertDaoProvider,
                                                Provider<DeviceDao> deviceDaoProvider,
                                                Provider<HueLightDao> hueLightDaoProvider,
                                                Provider<IncidenceDao> incidenceDaoProvider,
                                                Provider<InvitationDao> invitationDaoProvider,
                                                Provider<MicrophoneDao> microphoneDaoProvider,
                                                Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                                Provider<SoundDao> soundDaoProvider,
                                                Provider<TimerDao> timerDaoProvider,
                                                Provider<CoroutineScope> databaseScopeProvider,
                                                Provider<CoroutineScope> externalIoScopeProvider,
                                                Provider<CoroutineScope> mainScopeProvider,
                                                Provider<DeviceApi> deviceApiServiceProvider,
                                                Provider<GraphQlApi> graphQlApiServiceProvider,
                                                Provider<SecurePreferences> preferencesProvider) {
    // Mirrors the constructor argument for argument. The sixteen-entry order must stay identical
    // across the constructor, create, newInstance and get().
    return new DeviceRepository_Factory(contextProvider, alertDaoProvider, deviceDaoProvider, hueLightDaoProvider, incidenceDaoProvider, invitationDaoProvider, microphoneDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, deviceApiServiceProvider, graphQlApiServiceProvider, preferencesProvider);
  }

  public static DeviceRepository newInstance(Context context, AlertDao alertDao,
                                             DeviceDao deviceDao, HueLightDao hueLightDao,
                                             IncidenceDao incidenceDao,
                                             InvitationDao invitationDao,
                                             MicrophoneDao microphoneDao,
                                             MonitoredAppDao monitoredAppDao, SoundDao soundDao,
                                             TimerDao timerDao, CoroutineScope databaseScope,
                                             CoroutineScope externalIoScope,
                                             CoroutineScope mainScope, DeviceApi deviceApi,
                                             GraphQlApi graphQlApi, SecurePreferences preferences) {
    // Accepts concrete dependencies rather than providers, so a repository can be made without the
    // provider chain. The values go to the repository constructor in the same positional order.
    return new DeviceRepository(context, alertDao, deviceDao, hueLightDao, incidenceDao, invitationDao, microphoneDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, deviceApi, graphQlApi, preferences);
  }

  @Override
  public DeviceRepository get() {
    // All sixteen providers are called left to right in field order on each invocation. If one
    // throws, the rest are skipped and the call ends without a repository.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), deviceDaoProvider.get(), hueLightDaoProvider.get(), incidenceDaoProvider.get(), invitationDaoProvider.get(), microphoneDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), deviceApiServiceProvider.get(), graphQlApiServiceProvider.get(), preferencesProvider.get());
  }
}
