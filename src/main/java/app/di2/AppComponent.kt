/*
 * Builds and hands out the app's shared objects: the app database and its DAOs, an SQLCipher
 * support factory, coroutine scopes, Retrofit service interfaces, repositories, Android system
 * services and WorkManager worker creators. Each dependency has an integer id from 0 to 63. The
 * init block gives every field a Provider bound to one id, and SingletonProvider.get maps that id
 * to the code that builds the object, reading its inputs through the component's other Provider
 * fields. The inject methods copy provider results into the application, receivers and managers,
 * which get their dependencies assigned after creation rather than through a constructor. All
 * fields are lateinit, so init must finish before any inject or get call.
 */
package app.di2

import android.app.KeyguardManager
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.os.Vibrator
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.alerts2.ApiManager
import app.api.ApiProvider
import app.dao.AlertDao
import app.dao.BuildingDao
import app.dao.HueBridgeDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.InvitationDao
import app.dao.MonitoredAppDao
import app.dao.SessionStore
import app.dao.SoundDao
import app.dao.TicketDao2
import app.dao.TimerDao
import app.dao.UserDao
import app.dao.DeviceDao
import app.dao.VideoDao
import app.di.AppModule
import app.di.MapWorkerFactory
import app.di.WorkerCreator
import app.hue.alert.AlertNotifier
import app.hue.alert.HueAlertSender
import app.hue.alert.ExtensionHelper
import app.hue.alert.SecurePreferences
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.outlined.PROVIDER_PROVIDER_FACTORY
import app.api2.AlertLogApi
import app.api2.BuildingApi
import app.api2.DeviceApi
import app.api2.GeofenceApi
import app.api2.GraphQlApi
import app.api2.HueLightApi
import app.api2.InvitationApi
import app.api2.NotificationApi
import app.api2.UserApi
import app.api2.VibrationApi
import app.api2.VideoApi
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.repositories.AlertLogRepository
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.GeofenceRepository
import com.lanritia.visualfy.repositories.HueBridgeRepository
import com.lanritia.visualfy.repositories.HueLightRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.NotificationRepository
import com.lanritia.visualfy.repositories.PushNotificationRepository
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository
import com.lanritia.visualfy.repositories.TicketRepository
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.VibrationRepository
import com.lanritia.visualfy.repositories.VideoRepository
import com.lanritia.visualfy.repositories.di.CoroutineDispatcherModule_ProvidesIoDispatcherFactory
import com.lanritia.visualfy.repositories.di.CoroutineDispatcherModule_ProvidesMainDispatcherFactory
import com.lanritia.visualfy.repositories.di.CoroutineScopeModule_ProvidesDatabaseScopeFactory
import com.lanritia.visualfy.repositories.di.CoroutineScopeModule_ProvidesExternalScopeFactory
import com.lanritia.visualfy.repositories.di.CoroutineScopeModule_ProvidesMainScopeFactory
import com.lanritia.visualfy.services.AlarmClockNotificationManager
import com.lanritia.visualfy.services.CallReceiver
import com.lanritia.visualfy.services.GeofenceTransitionsBroadcastReceiver
import com.lanritia.visualfy.services.LoadAlertsWorker
import com.lanritia.visualfy.services.PushTokenWorker
import com.lanritia.visualfy.services.RefreshTicketsWorker
import com.lanritia.visualfy.services.RefreshUserWorker
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.services.TimerHueReceiver
import com.lanritia.visualfy.services.TimerNotificationManager
import kotlinx.coroutines.CoroutineScope
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.MapBuilder
import dagger.internal.SingleCheck
import javax.inject.Provider
import net.sqlcipher.database.SupportFactory
import garmero.BridgeManager
import garmero.LightManager
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Dagger singleton component wiring the application's dependencies.
 */
public class AppComponent(@JvmField public val _module: ApplicationContextModule) : ComponentBase() {
  /**
   * Refers to the same module object as _module; the providers in this file always call
   * provideContext on _module, so both names reach one application context.
   */
  @JvmField
  public val applicationContextModule: ApplicationContextModule = _module

  /**
   * Passed to both subcomponent builders, so service and receiver subcomponents resolve their
   * dependencies against this very instance and share its providers.
   */
  @JvmField
  public val singletonComponent: AppComponent = this

  /**
   * Bound to id 5, which builds SecurePreferences from the application context and a new Gson.
   * Besides the inject methods, case 4 reads it for the database secret, and the building, user,
   * timer, device and video repositories take it as a constructor argument.
   */
  public lateinit var preferencesHelper: Provider<SecurePreferences>

  /**
   * Bound to id 4, a SupportFactory made from the secret that getOrCreateDatabaseSecret returns;
   * case 3 resolves it before opening the database.
   */
  public lateinit var sqlCipherFactory: Provider<SupportFactory>

  /**
   * Bound to id 3. Every DAO provider in this file (ids 2, 6 to 12, 25 to 28, 31 and 55) starts
   * from database.get(), so the database is resolved before any DAO method is called.
   */
  public lateinit var database: Provider<VisualfyDatabase>

  /**
   * Typed AlertDao and filled by id 2 from database.alertDao(). Every repository built in
   * SingletonProvider.get takes it as its second argument, right after the context.
   */
  public lateinit var buildingDao: Provider<AlertDao>

  /**
   * Typed BuildingDao, filled by id 6; only the building and user repositories take it.
   */
  public lateinit var userDao: Provider<BuildingDao>

  /**
   * Filled by id 7. This field, roomDao, lightDao and ticketDao are passed to every repository in
   * SingletonProvider.get, so a change to their types touches every repository branch.
   */
  public lateinit var sessionDao: Provider<HueLightDao>

  /**
   * Typed MonitoredAppDao, filled by id 8 from database.monitoredAppDao().
   */
  public lateinit var roomDao: Provider<MonitoredAppDao>

  /**
   * Typed SoundDao, filled by id 9 from database.soundDao().
   */
  public lateinit var lightDao: Provider<SoundDao>

  /**
   * Typed TimerDao, filled by id 10 from database.timerDao().
   */
  public lateinit var ticketDao: Provider<TimerDao>

  /**
   * Typed TicketDao2, filled by id 11; the building, ticket, user and device repositories take it.
   */
  public lateinit var geofenceDao: Provider<TicketDao2>

  /**
   * Typed UserDao, filled by id 12; the building, user and notification repositories take it.
   */
  public lateinit var notificationDao: Provider<UserDao>

  /**
   * Id 13 builds it on the IO dispatcher. Every repository in SingletonProvider.get receives it as
   * a constructor argument.
   */
  public lateinit var databaseScope: Provider<CoroutineScope>

  /**
   * Id 14 also builds it on the IO dispatcher. The alert sender of case 37 takes it as its first
   * argument, as do most repositories.
   */
  public lateinit var externalScope: Provider<CoroutineScope>

  /**
   * Id 15 builds it on the main dispatcher. AlertNotifier and several repositories take it for
   * work that needs the main thread.
   */
  public lateinit var mainScope: Provider<CoroutineScope>

  /**
   * Id 16 yields it from the ApiManager caches or, when absent, from a newly built Retrofit
   * instance; the building and ticket repositories take it.
   */
  public lateinit var buildingApi: Provider<BuildingApi>

  /**
   * Typed GraphQlApi and filled by id 17 through the same cached Retrofit path as buildingApi; the
   * building and device repositories take it.
   */
  public lateinit var deviceApi: Provider<GraphQlApi>

  /**
   * Id 1; the LoadAlertsWorker creator, RefreshTicketsWorker, AlertNotifier and
   * GeofenceTransitionsBroadcastReceiver all draw on it.
   */
  public lateinit var buildingRepository: Provider<BuildingRepository>

  /**
   * Worker factory fields are typed Any so they fit the Map<String, Provider<Any>> built in
   * inject(application).
   */
  public lateinit var loadAlertsWorkerFactory: Provider<Any>

  /**
   * Typed UserApi and filled by id 20 through the cached Retrofit path; both
   * PushNotificationRepository and UserRepository take it.
   */
  public lateinit var pushApi: Provider<UserApi>

  /**
   * Id 19; the PushTokenWorker creator of id 18 calls get() on it each time it builds a worker.
   */
  public lateinit var pushNotificationRepository: Provider<PushNotificationRepository>

  /**
   * Wraps id 18 in SingleCheck, so one creator object is kept, and that creator builds a new
   * PushTokenWorker on every create call.
   */
  public lateinit var pushTokenWorkerFactory: Provider<Any>

  /**
   * Id 22 reads NOTIFICATION_SERVICE from the application context; the application,
   * AlarmClockNotificationManager, TimerAlarmManager, TimerNotificationManager and
   * RefreshTicketsWorker receive it.
   */
  public lateinit var notificationManager: Provider<NotificationManager>

  /**
   * Id 23; only the RefreshTicketsWorker creator reads it in this file.
   */
  public lateinit var ticketRepository: Provider<TicketRepository>

  /**
   * Id 25 from database.deviceDao(); the user, device and notification repositories take it.
   */
  public lateinit var deviceDao: Provider<DeviceDao>

  /**
   * Typed HueBridgeDao, filled by id 26; the user repository and the bridge repository of case 38
   * take it.
   */
  public lateinit var bridgeDao: Provider<HueBridgeDao>

  /**
   * Typed IncidenceDao, filled by id 27 from database.incidenceDao().
   */
  public lateinit var accountDao: Provider<IncidenceDao>

  /**
   * Typed InvitationDao, filled by id 28; the user, device and invitation repositories take it.
   */
  public lateinit var contactDao: Provider<InvitationDao>

  /**
   * Id 24; the geofence receiver and the RefreshTicketsWorker and RefreshUserWorker creators read
   * it.
   */
  public lateinit var userRepository: Provider<UserRepository>

  /**
   * Wraps id 21 in SingleCheck; the kept creator resolves four providers each time it builds a
   * RefreshTicketsWorker.
   */
  public lateinit var refreshTicketsWorkerFactory: Provider<Any>

  /**
   * Wraps id 29 in SingleCheck; each create call builds a RefreshUserWorker with the current
   * userRepository.get().
   */
  public lateinit var refreshUserWorkerFactory: Provider<Any>

  /**
   * Typed SessionStore and filled by id 31 from database.microphoneDao(); the alert and device
   * repositories take it.
   */
  public lateinit var alertDao: Provider<SessionStore>

  /**
   * Id 30; CallReceiver, AlarmClockNotificationManager and AlertNotifier receive it.
   */
  public lateinit var alertRepository: Provider<AlertRepository>

  /**
   * Id 32 reads KEYGUARD_SERVICE; CallReceiver and TimerAlarmManager receive it.
   */
  public lateinit var keyguardManager: Provider<KeyguardManager>

  /**
   * Typed AlertNotifier, filled by id 33; CallReceiver receives it in its notificationUtil field.
   */
  public lateinit var alertSyncUseCase: Provider<AlertNotifier>

  /**
   * Id 35 yields it through the cached Retrofit path; only GeofenceRepository takes it.
   */
  public lateinit var geofenceApi: Provider<GeofenceApi>

  /**
   * Id 34; only GeofenceTransitionsBroadcastReceiver receives it in this file.
   */
  public lateinit var geofenceRepository: Provider<GeofenceRepository>

  /**
   * Id 36 reads LOCATION_SERVICE; the geofence receiver gets it in its lm field.
   */
  public lateinit var locationManager: Provider<LocationManager>

  /**
   * Id 38; the alert sender of case 37 takes it together with lightManager.
   */
  public lateinit var hueBridgeRepository: Provider<HueBridgeRepository>

  /**
   * Id 39 constructs LightManager with no arguments.
   */
  public lateinit var lightManager: Provider<LightManager>

  /**
   * Filled by id 37 with the alert sender; TimerAlarmManager and TimerHueReceiver receive it in
   * their pHueAlertScreenHelper fields.
   */
  public lateinit var timerSyncUseCase: Provider<HueAlertSender>

  /**
   * Id 40; TimerAlarmManager, TimerNotificationManager and TimerHueReceiver receive it.
   */
  public lateinit var timerRepository: Provider<TimerRepository>

  /**
   * Id 41 reads VIBRATOR_SERVICE; TimerNotificationManager receives it.
   */
  public lateinit var vibrator: Provider<Vibrator>

  /**
   * Id 42 reads BLUETOOTH_SERVICE from the application context.
   */
  public lateinit var bluetoothManager: Provider<BluetoothManager>

  /**
   * Typed DeviceApi and filled by id 44 from AppModule.provideMainApi(); DeviceRepository takes it
   * right before deviceApi.
   */
  public lateinit var deviceLocalSource: Provider<DeviceApi>

  /**
   * Id 43, the repository with the most constructor inputs after UserRepository.
   */
  public lateinit var deviceRepository: Provider<DeviceRepository>

  /**
   * Id 45; its constructor takes only the context, the five DAOs that all repositories share and
   * databaseScope.
   */
  public lateinit var thirdPartyAppsRepository: Provider<ThirdPartyAppsRepository>

  /**
   * Filled by id 47 from AppModule.provideQuinaryApi().
   */
  public lateinit var vibrationApi: Provider<VibrationApi>

  /**
   * Id 46; takes vibrationApi plus the shared DAOs and all three scopes.
   */
  public lateinit var vibrationRepository: Provider<VibrationRepository>

  /**
   * Id 48 obtains it through ApiProvider.getAudioManager with the application context.
   */
  public lateinit var audioManager: Provider<AudioManager>

  /**
   * Filled by id 50 from ApiProvider.apiService rather than from an AppModule method.
   */
  public lateinit var alertLogApi: Provider<AlertLogApi>

  /**
   * Id 49; takes alertLogApi plus the shared DAOs and all three scopes.
   */
  public lateinit var alertLogRepository: Provider<AlertLogRepository>

  /**
   * Id 51 obtains it from AppModule.provideSensorManager.
   */
  public lateinit var sensorManager: Provider<SensorManager>

  /**
   * Filled by id 53 from AppModule.provideTertiaryApi().
   */
  public lateinit var invitationApi: Provider<InvitationApi>

  /**
   * Id 52; takes contactDao in addition to the shared DAOs.
   */
  public lateinit var invitationRepository: Provider<InvitationRepository>

  /**
   * Filled by id 55, which passes the resolved database to AppModule.provideDatabaseDao.
   */
  public lateinit var videoDao: Provider<VideoDao>

  /**
   * Filled by id 56 from AppModule.provideSenaryApi().
   */
  public lateinit var videoApi: Provider<VideoApi>

  /**
   * Id 54; takes videoDao, videoApi and preferencesHelper alongside the shared inputs.
   */
  public lateinit var videoRepository: Provider<VideoRepository>

  /**
   * Id 57 constructs BridgeManager with no arguments.
   */
  public lateinit var bridgeManager: Provider<BridgeManager>

  /**
   * Filled by id 59 from AppModule.provideSecondaryApi().
   */
  public lateinit var lightApi: Provider<HueLightApi>

  /**
   * Id 58; takes lightApi plus the shared DAOs and all three scopes.
   */
  public lateinit var hueLightRepository: Provider<HueLightRepository>

  /**
   * Id 60 obtains it from AppModule.provideNsdManager.
   */
  public lateinit var nsdManager: Provider<NsdManager>

  /**
   * Id 61 obtains it from AppModule.provideConnectivityManager.
   */
  public lateinit var connectivityManager: Provider<ConnectivityManager>

  /**
   * Filled by id 63 from AppModule.provideQuaternaryApi().
   */
  public lateinit var notificationApi: Provider<NotificationApi>

  /**
   * Id 62; takes deviceDao and notificationDao in addition to the shared inputs.
   */
  public lateinit var notificationRepository: Provider<NotificationRepository>

  /**
   * Gives the application a worker factory built from a class-name-to-creator map, plus the
   * notification manager and the secure preferences. It reads lateinit fields, so it must run
   * after init.
   */
  public override fun inject(application: VisualfyApplication) {
    // The expected size of 4 matches the four puts below.
    val workerFactories = MapBuilder.newMapBuilder<String, Provider<Any>>(4)
    // Keys are literal fully qualified class names, so renaming or moving a worker class leaves
    // its entry under the old name.
    workerFactories.put("com.lanritia.visualfy.services.LoadAlertsWorker", loadAlertsWorkerFactory)
    workerFactories.put("com.lanritia.visualfy.services.PushTokenWorker", pushTokenWorkerFactory)
    workerFactories.put("com.lanritia.visualfy.services.RefreshTicketsWorker", refreshTicketsWorkerFactory)
    workerFactories.put("com.lanritia.visualfy.services.RefreshUserWorker", refreshUserWorkerFactory)
    @Suppress("UNCHECKED_CAST")
    val contributions = workerFactories.build()
    // Four distinct keys were added, so the map is never empty here and the unmodifiable branch is
    // taken; callers cannot add or remove entries afterwards.
    val map: Map<String, Provider<Any>> =
        if (contributions.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(contributions)
    // MapWorkerFactory receives the read-only map of the four creator providers.
    application.workerFactory = MapWorkerFactory(map)
    application.notificationManager = notificationManager.get()
    application.preferences = preferencesHelper.get()
  }

  /**
   * Fills the receiver's fields one by one; each get() may build its object and that object's
   * dependencies on first use.
   */
  public override fun inject(receiver: CallReceiver) {
    receiver.alertRepository = alertRepository.get()
    receiver.keyguardManager = keyguardManager.get()
    receiver.notificationUtil = alertSyncUseCase.get()
    receiver.preferences = preferencesHelper.get()
  }

  /**
   * Gives the geofence receiver both geofence and building data, the location service, preferences
   * and the user repository.
   */
  public override fun inject(receiver: GeofenceTransitionsBroadcastReceiver) {
    receiver.geofenceRepository = geofenceRepository.get()
    receiver.buildingRepository = buildingRepository.get()
    receiver.lm = locationManager.get()
    receiver.preferences = preferencesHelper.get()
    receiver.userRepository = userRepository.get()
  }

  /**
   * Assigns only the alert repository and the notification service.
   */
  public override fun inject(manager: AlarmClockNotificationManager) {
    manager.alertRepository = alertRepository.get()
    manager.notificationManager = notificationManager.get()
  }

  /**
   * Assigns five fields, including the alert sender of case 37 and the timer repository that
   * TimerNotificationManager and TimerHueReceiver also receive.
   */
  public override fun inject(manager: TimerAlarmManager) {
    manager.keyguardManager = keyguardManager.get()
    manager.notificationManager = notificationManager.get()
    manager.pHueAlertScreenHelper = timerSyncUseCase.get()
    manager.preferences = preferencesHelper.get()
    manager.timerRepository = timerRepository.get()
  }

  /**
   * Supplies the vibrator alongside the notification service and the timer repository.
   */
  public override fun inject(manager: TimerNotificationManager) {
    manager.notificationManager = notificationManager.get()
    manager.timerRepository = timerRepository.get()
    manager.vibrator = vibrator.get()
  }

  /**
   * Assigns the two fields that the receiver needs: the alert sender and the timer repository.
   */
  public override fun inject(receiver: TimerHueReceiver) {
    receiver.pHueAlertScreenHelper = timerSyncUseCase.get()
    receiver.timerRepository = timerRepository.get()
  }

  /**
   * Always returns an empty set.
   */
  public override fun getDisabledFlags(): Set<Boolean> = Collections.emptySet()

  /**
   * Service and receiver builders are constructed the same way, both bound to this component.
   */
  public override fun serviceComponentBuilder(): SubcomponentBuilder = SubcomponentBuilder(singletonComponent)

  public override fun receiverComponentBuilder(): SubcomponentBuilder = SubcomponentBuilder(singletonComponent)

  /**
   * Creates the dependency with the given id on demand.
   */
  public class SingletonProvider<T>(
    @JvmField public val component: AppComponent,
    @JvmField public val id: Int,
  ) : Provider<T> {
    // Each branch builds a new object on every call; only providers wrapped with SingleCheck keep
    // one result. The cast to T is unchecked, so a mismatched type surfaces as a
    // ClassCastException where the caller uses the value, not here.
    @Suppress("UNCHECKED_CAST")
    public override fun get(): T = when (id) {
      // The creator resolves buildingRepository inside create, so each new LoadAlertsWorker reads
      // the provider at that moment rather than when the creator was built.
      0 -> object : WorkerCreator {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
              LoadAlertsWorker(context, parameters, component.buildingRepository.get())
        } as T

      // Argument order must match the repository's constructor: context, eight DAOs, three scopes,
      // two APIs, then preferences.
      1 -> BuildingRepository(
          ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.userDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.geofenceDao.get(),
          component.notificationDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.buildingApi.get(),
          component.deviceApi.get(),
          component.preferencesHelper.get()
      ) as T

      // The field named buildingDao is bound here and holds this AlertDao.
      2 -> component.database.get().alertDao() as T

      // Resolving sqlCipherFactory first runs case 4, so the preferences secret lookup happens
      // before getDatabase opens the database with the application context.
      3 -> {
        component.sqlCipherFactory.get()
        VisualfyDatabase.getDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(component._module)) as T
      }

      // Calls getOrCreateDatabaseSecret on the secure preferences and hands its result to
      // SupportFactory.
      4 -> SupportFactory(component.preferencesHelper.get().getOrCreateDatabaseSecret()) as T

      // A new Gson is created on each call of this branch.
      5 -> SecurePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(component._module), Gson()) as T

      // This and cases 7 to 12 each call one DAO accessor on the resolved database.
      6 -> component.database.get().buildingDao() as T

      7 -> component.database.get().hueLightDao() as T

      8 -> component.database.get().monitoredAppDao() as T

      9 -> component.database.get().soundDao() as T

      10 -> component.database.get().timerDao() as T

      11 -> component.database.get().ticketDao() as T

      12 -> component.database.get().userDao() as T

      // Cases 13 and 14 pass the same IO dispatcher to two different scope factories, so
      // databaseScope and externalScope are separate scopes running on one dispatcher.
      13 -> CoroutineScopeModule_ProvidesDatabaseScopeFactory.providesDatabaseScope(
          CoroutineDispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher()) as T

      14 -> CoroutineScopeModule_ProvidesExternalScopeFactory.providesExternalScope(
          CoroutineDispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher()) as T

      // Only this scope runs on the main dispatcher.
      15 -> CoroutineScopeModule_ProvidesMainScopeFactory.providesMainScope(
          CoroutineDispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher()) as T

      // Lookup runs in two tiers keyed by the interface's class name: a ready API object in the
      // pending cache, then a Retrofit instance in the session cache, and only if both miss is a
      // new client built.
      16 -> {
        // The safe cast treats a missing entry and an entry of another type alike, so either leads
        // to the Retrofit lookup.
        var api = ApiManager.getPendingCache()[BuildingApi::class.java.name] as? BuildingApi
        if (api == null) {
          var retrofit = ApiManager.getSessionCache()[BuildingApi::class.java.name] as? Retrofit
          if (retrofit == null) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // At level NONE the logging interceptor writes nothing.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            // OkHttp compares the server's certificate chain with this SHA-256 pin for that host,
            // and a mismatch fails the connection. Cases 17, 20 and 35 repeat the same pin, so a
            // key change must be made in all four branches.
            pinnerBuilder.add("api.backend.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val certificatePinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            // The logging interceptor is passed with the client's interceptor list to
            // registerInterceptor, and the entry it returns is used on the next line to build the
            // client's authenticator.
            val interceptorEntry = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), loggingInterceptor)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), interceptorEntry))
            clientBuilder.certificatePinner(certificatePinner)
            // Passes a 5 when isTestEnvironment() is true and 10 otherwise, both in seconds; the
            // same choice appears in the other three Retrofit branches.
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            // Picks a local address in the test environment and the pinned remote host otherwise,
            // with the same "/api/" path appended in both cases.
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.backend.example",
                "/api/", retrofitBuilder, clientBuilder))
            val converterFactory = GsonConverterFactory.create()
            // The Gson converter is passed through createConverterEntry, and the returned entry is
            // appended to the builder's converter list.
            val converterEntry = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(converterEntry)
            retrofit = retrofitBuilder.build()
            // Storing the built Retrofit under the interface name means the next miss in the
            // pending cache reuses this client instead of building another.
            ApiManager.getSessionCache()[BuildingApi::class.java.name] = retrofit
          }
          val apiClass = BuildingApi::class.java
          api = retrofit.create(BuildingApi::class.java)
          // The new API object, its class and the pending cache go to storeApi before the value is
          // returned.
          PROVIDER_PROVIDER_FACTORY.storeApi(apiClass, api, "api", ApiManager.getPendingCache(), api)
        }
        api as T
      }

      // Same steps as case 16, but every cache key uses GraphQlApi's name, so this interface gets
      // its own Retrofit instance even though host, pin and timeouts are identical.
      17 -> {
        var api = ApiManager.getPendingCache()[GraphQlApi::class.java.name] as? GraphQlApi
        if (api == null) {
          var retrofit = ApiManager.getSessionCache()[GraphQlApi::class.java.name] as? Retrofit
          if (retrofit == null) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.backend.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val certificatePinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val interceptorEntry = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), loggingInterceptor)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), interceptorEntry))
            clientBuilder.certificatePinner(certificatePinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.backend.example",
                "/api/", retrofitBuilder, clientBuilder))
            val converterFactory = GsonConverterFactory.create()
            val converterEntry = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(converterEntry)
            retrofit = retrofitBuilder.build()
            ApiManager.getSessionCache()[GraphQlApi::class.java.name] = retrofit
          }
          val apiClass = GraphQlApi::class.java
          api = retrofit.create(GraphQlApi::class.java)
          PROVIDER_PROVIDER_FACTORY.storeApi(apiClass, api, "api", ApiManager.getPendingCache(), api)
        }
        api as T
      }

      // SingleCheck keeps this creator; each create call builds a new PushTokenWorker with the
      // current pushNotificationRepository.get().
      18 -> object : WorkerCreator {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
              PushTokenWorker(context, parameters, component.pushNotificationRepository.get())
        } as T

      // Takes pushApi, which is a UserApi, as its last argument.
      19 -> PushNotificationRepository(
          ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.pushApi.get()
      ) as T

      // Same cached Retrofit path as case 16, keyed by UserApi's name.
      20 -> {
        var api = ApiManager.getPendingCache()[UserApi::class.java.name] as? UserApi
        if (api == null) {
          var retrofit = ApiManager.getSessionCache()[UserApi::class.java.name] as? Retrofit
          if (retrofit == null) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.backend.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val certificatePinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val interceptorEntry = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), loggingInterceptor)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), interceptorEntry))
            clientBuilder.certificatePinner(certificatePinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.backend.example",
                "/api/", retrofitBuilder, clientBuilder))
            val converterFactory = GsonConverterFactory.create()
            val converterEntry = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(converterEntry)
            retrofit = retrofitBuilder.build()
            ApiManager.getSessionCache()[UserApi::class.java.name] = retrofit
          }
          val apiClass = UserApi::class.java
          api = retrofit.create(UserApi::class.java)
          PROVIDER_PROVIDER_FACTORY.storeApi(apiClass, api, "api", ApiManager.getPendingCache(), api)
        }
        api as T
      }

      // All four dependencies are resolved inside create, once per new worker.
      21 -> object : WorkerCreator {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
              RefreshTicketsWorker(context,
              parameters,
              component.buildingRepository.get(),
              component.notificationManager.get(),
              component.ticketRepository.get(),
              component.userRepository.get())
        } as T

      // If the context returns null for this service, the cast to a non-null type throws; the same
      // holds for cases 32, 36, 41 and 42.
      22 -> ApplicationContextModule_ProvideContextFactory.provideContext(component._module).getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          as T

      // Takes buildingApi as its last argument, with geofenceDao placed before ticketDao.
      23 -> TicketRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.geofenceDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.buildingApi.get()) as T

      // The longest constructor here: context, twelve DAOs, three scopes, pushApi and preferences,
      // in that order.
      24 -> UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.userDao.get(),
          component.deviceDao.get(),
          component.bridgeDao.get(),
          component.sessionDao.get(),
          component.accountDao.get(),
          component.contactDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.geofenceDao.get(),
          component.ticketDao.get(),
          component.notificationDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.pushApi.get(),
          component.preferencesHelper.get()) as T

      // Cases 25 to 28 each call one more DAO accessor on the resolved database.
      25 -> component.database.get().deviceDao() as T

      26 -> component.database.get().hueBridgeDao() as T

      27 -> component.database.get().incidenceDao() as T

      28 -> component.database.get().invitationDao() as T

      // Kept by SingleCheck like the other three creators, so create is the only place a
      // RefreshUserWorker is built.
      29 -> object : WorkerCreator {
          override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
              RefreshUserWorker(context, parameters, component.userRepository.get())
        } as T

      // Takes the SessionStore from case 31 in its fourth position, and no scope other than
      // databaseScope.
      30 -> AlertRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.alertDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get()) as T

      // The field named alertDao is bound here and holds this SessionStore.
      31 -> component.database.get().microphoneDao() as T

      // On devices that return null for this service, the non-null cast throws.
      32 -> ApplicationContextModule_ProvideContextFactory.provideContext(component._module).getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager as
          T

      // Resolving this resolves the alert and building repositories first, with everything they
      // depend on.
      33 -> AlertNotifier(component.alertRepository.get(),
          component.buildingRepository.get(), component.mainScope.get()) as T

      // Takes geofenceApi as its last argument.
      34 -> GeofenceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.geofenceApi.get()) as T

      // Same cached Retrofit path as case 16, keyed by GeofenceApi's name.
      35 -> {
        var api = ApiManager.getPendingCache()[GeofenceApi::class.java.name] as? GeofenceApi
        if (api == null) {
          var retrofit = ApiManager.getSessionCache()[GeofenceApi::class.java.name] as? Retrofit
          if (retrofit == null) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
            val pinnerBuilder = CertificatePinner.Builder()
            pinnerBuilder.add("api.backend.example", "sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
            val certificatePinner = pinnerBuilder.build()
            val clientBuilder = OkHttpClient.Builder()
            val interceptorEntry = PROVIDER_PROVIDER_FACTORY.registerInterceptor(clientBuilder.interceptors(), loggingInterceptor)
            clientBuilder.authenticator(PROVIDER_PROVIDER_FACTORY.attachInterceptor(clientBuilder.interceptors(), interceptorEntry))
            clientBuilder.certificatePinner(certificatePinner)
            val retrofitBuilder = PROVIDER_PROVIDER_FACTORY.createRetrofitBuilder(clientBuilder,
                if (ExtensionHelper.isTestEnvironment()) 5L else 10L, TimeUnit.SECONDS)
            retrofitBuilder.baseUrl(PROVIDER_PROVIDER_FACTORY.buildBaseUrl(StringBuilder(),
                if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.backend.example",
                "/api/", retrofitBuilder, clientBuilder))
            val converterFactory = GsonConverterFactory.create()
            val converterEntry = PROVIDER_PROVIDER_FACTORY.createConverterEntry(retrofitBuilder.converterFactories(), converterFactory)
            retrofitBuilder.converterFactories().add(converterEntry)
            retrofit = retrofitBuilder.build()
            ApiManager.getSessionCache()[GeofenceApi::class.java.name] = retrofit
          }
          val apiClass = GeofenceApi::class.java
          api = retrofit.create(GeofenceApi::class.java)
          PROVIDER_PROVIDER_FACTORY.storeApi(apiClass, api, "api", ApiManager.getPendingCache(), api)
        }
        api as T
      }

      // On devices that return null for this service, the non-null cast throws.
      36 -> ApplicationContextModule_ProvideContextFactory.provideContext(component._module).getSystemService(Context.LOCATION_SERVICE) as LocationManager as
          T

      // Takes externalScope, a new Gson, the bridge repository and the light manager.
      37 -> HueAlertSender(component.externalScope.get(), Gson(),
          component.hueBridgeRepository.get(),
          component.lightManager.get()) as T

      // Takes bridgeDao but no network API, unlike most repositories here.
      38 -> HueBridgeRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.bridgeDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get()) as T

      // Takes no arguments, so each call of this branch returns a separate instance.
      39 -> LightManager() as T

      // Takes preferences last; unlike most repositories it gets no externalScope or mainScope.
      40 -> TimerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.preferencesHelper.get()) as T

      // On devices that return null for this service, the non-null cast throws.
      41 -> ApplicationContextModule_ProvideContextFactory.provideContext(component._module).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator as T

      // A device without Bluetooth support can return null for this service, and the non-null cast
      // then throws when the provider is read.
      42 -> ApplicationContextModule_ProvideContextFactory.provideContext(component._module).getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager as
          T

      // Needs both deviceLocalSource, a DeviceApi, and deviceApi, a GraphQlApi, in that order
      // before preferences.
      43 -> DeviceRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.deviceDao.get(),
          component.sessionDao.get(),
          component.accountDao.get(),
          component.contactDao.get(),
          component.alertDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.deviceLocalSource.get(),
          component.deviceApi.get(),
          component.preferencesHelper.get()) as T

      // This and the other AppModule API methods take no arguments.
      44 -> AppModule.provideMainApi() as T

      // Gets only the context, the shared DAOs and databaseScope.
      45 -> ThirdPartyAppsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get()) as T

      46 -> VibrationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.vibrationApi.get()) as T

      47 -> AppModule.provideQuinaryApi() as T

      // Obtains the service through ApiProvider rather than Context.getSystemService.
      48 -> ApiProvider.getAudioManager(ApplicationContextModule_ProvideContextFactory.provideContext(component._module)) as T

      49 -> AlertLogRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.alertLogApi.get()) as T

      // Reads a property of ApiProvider rather than calling an AppModule method.
      50 -> ApiProvider.apiService as T

      51 -> AppModule.provideSensorManager(ApplicationContextModule_ProvideContextFactory.provideContext(component._module)) as T

      52 -> InvitationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.contactDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.invitationApi.get()) as T

      53 -> AppModule.provideTertiaryApi() as T

      54 -> VideoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.videoDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.videoApi.get(),
          component.preferencesHelper.get()) as T

      // Passes the resolved database to AppModule, unlike the other DAO branches, which call the
      // database directly.
      55 -> AppModule.provideDatabaseDao(component.database.get()) as T

      56 -> AppModule.provideSenaryApi() as T

      // Takes no arguments.
      57 -> BridgeManager() as T

      58 -> HueLightRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.lightApi.get()) as T

      59 -> AppModule.provideSecondaryApi() as T

      // Cases 60 and 61 hand the application context to AppModule to obtain the system services.
      60 -> AppModule.provideNsdManager(ApplicationContextModule_ProvideContextFactory.provideContext(component._module)) as T

      61 -> AppModule.provideConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(component._module)) as T

      // Takes deviceDao and notificationDao beyond the shared DAOs, plus notificationApi last.
      62 -> NotificationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component._module),
          component.buildingDao.get(),
          component.deviceDao.get(),
          component.sessionDao.get(),
          component.roomDao.get(),
          component.lightDao.get(),
          component.ticketDao.get(),
          component.notificationDao.get(),
          component.databaseScope.get(),
          component.externalScope.get(),
          component.mainScope.get(),
          component.notificationApi.get()) as T

      63 -> AppModule.provideQuaternaryApi() as T

      else -> throw AssertionError(id)
    }
  }

  /**
   * Each id from 0 to 63 is assigned to exactly one field, and every id matches the branch in
   * SingletonProvider.get that builds the field's type. Providers only read other fields when
   * get() runs, so the field order here need not follow dependency order unless createForWrapper
   * resolves values early.
   */
  init {
    // Preferences are bound first; case 4 and several repositories read them.
    preferencesHelper = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 5)
    sqlCipherFactory = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 4)
    database = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 3)
    buildingDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 2)
    userDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 6)
    sessionDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 7)
    roomDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 8)
    lightDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 9)
    ticketDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 10)
    geofenceDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 11)
    notificationDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 12)
    databaseScope = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 13)
    externalScope = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 14)
    mainScope = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 15)
    buildingApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 16)
    deviceApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 17)
    buildingRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 1)
    // SingleCheck caches the creator object built by id 0 after its first get(), so every lookup
    // returns that same creator.
    loadAlertsWorkerFactory = SingleCheck.provider(SingletonProvider<Any>(this@AppComponent, 0))
    pushApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 20)
    pushNotificationRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 19)
    // Id 18 likewise goes straight into a SingletonProvider wrapped by SingleCheck, not through
    // createForWrapper.
    pushTokenWorkerFactory = SingleCheck.provider(SingletonProvider<Any>(this@AppComponent, 18))
    notificationManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 22)
    ticketRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 23)
    deviceDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 25)
    bridgeDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 26)
    accountDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 27)
    contactDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 28)
    userRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 24)
    // Ids 21 and 29 complete the four worker creators placed in the map built by
    // inject(application).
    refreshTicketsWorkerFactory = SingleCheck.provider(SingletonProvider<Any>(this@AppComponent, 21))
    refreshUserWorkerFactory = SingleCheck.provider(SingletonProvider<Any>(this@AppComponent, 29))
    alertDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 31)
    alertRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 30)
    keyguardManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 32)
    alertSyncUseCase = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 33)
    geofenceApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 35)
    geofenceRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 34)
    locationManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 36)
    hueBridgeRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 38)
    lightManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 39)
    timerSyncUseCase = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 37)
    timerRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 40)
    vibrator = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 41)
    bluetoothManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 42)
    // Id 44 (AppModule.provideMainApi) is bound here, typed DeviceApi.
    deviceLocalSource = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 44)
    deviceRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 43)
    thirdPartyAppsRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 45)
    vibrationApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 47)
    vibrationRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 46)
    audioManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 48)
    alertLogApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 50)
    alertLogRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 49)
    sensorManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 51)
    invitationApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 53)
    invitationRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 52)
    videoDao = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 55)
    videoApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 56)
    videoRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 54)
    bridgeManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 57)
    lightApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 59)
    hueLightRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 58)
    nsdManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 60)
    connectivityManager = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 61)
    notificationApi = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 63)
    // The last assignment binds id 62; after init returns, every lateinit field is set and the
    // inject methods can run.
    notificationRepository = PROVIDER_PROVIDER_FACTORY.createForWrapper(this@AppComponent, 62)
  }
}
