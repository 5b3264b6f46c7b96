/*
 * Produces TicketRepository instances from eleven stored providers: a Context, six DAOs, three
 * coroutine scopes and a BuildingApi client. create and the constructor only capture the
 * providers. get resolves them in parameter order and forwards the values to newInstance, the one
 * place the repository constructor is called. Code that already holds resolved dependencies can
 * call newInstance directly and skip the providers.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.BuildingApi;
import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TicketDao2;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class TicketRepository_Factory implements Provider<TicketRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  /**
   * The field is typed TicketDao2 and newInstance names the matching parameter ticketDao2, while
   * this field is ticketDaoProvider, so match the two by position rather than by name.
   */
  private final Provider<TicketDao2> ticketDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * The three CoroutineScope providers share one type, so only their position keeps the database,
   * external IO and main scopes apart. Reordering them in create, the constructor or get would
   * still compile while wiring the wrong scope.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<BuildingApi> buildingApiServiceProvider;

  public TicketRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TicketDao2> ticketDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<BuildingApi> buildingApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.buildingApiServiceProvider = buildingApiServiceProvider;
  }

  @Override
  public TicketRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in declaration order,
    // context first and BuildingApi last. A failure in an early provider stops the later ones from
    // being asked, and no repository is returned.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), ticketDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), buildingApiServiceProvider.get());
  }

  public static TicketRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TicketDao2> ticketDaoProvider, Provider<TimerDao> timerDaoProvider,
      Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<BuildingApi> buildingApiServiceProvider) {
    return new TicketRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, ticketDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, buildingApiServiceProvider);
  }

  /**
   * Static so callers can build a repository from ready values without a factory instance. The
   * argument order must match the TicketRepository constructor exactly.
   */
  public static TicketRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TicketDao2 ticketDao2, TimerDao timerDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope, BuildingApi buildingApiService) {
    return new TicketRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, ticketDao2, timerDao, databaseScope, externalIoScope, mainScope, buildingApiService);
  }
}
