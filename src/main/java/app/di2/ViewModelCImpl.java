/*
 * View-model component that builds each of 30 view models on request. The constructor creates one
 * SwitchingProvider per view model with an id from 0 to 29. getViewModelMap maps each fully
 * qualified class name to its provider, and a caller looks up a name there and calls get(). get()
 * switches on the id and builds the view model from the Application, this component's
 * SavedStateHandle and dependencies from the application component. The providers keep no
 * instance, so every get() returns a new view model.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import com.lanritia.visualfy.ui.MainViewModel;
import com.lanritia.visualfy.ui.about.AboutViewModel;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel;
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationViewModel;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel;
import com.lanritia.visualfy.ui.connect.ConnectViewModel;
import com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesViewModel;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertViewModel;
import com.lanritia.visualfy.ui.solvira.SolviRaViewModel;
import com.lanritia.visualfy.ui.home.HomeViewModel;
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexViewModel;
import com.lanritia.visualfy.ui.login.LoginViewModel;
import com.lanritia.visualfy.ui.newplaces.NewPlacesViewModel;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel;
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppViewModel;
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel;
import com.lanritia.visualfy.ui.notificationdetail.NotificationDetailViewModel;
import com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel;
import com.lanritia.visualfy.ui.places.PlacesViewModel;
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel;
import com.lanritia.visualfy.ui.placesnotificationsounds.PlacesNotificationSoundsViewModel;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;
import com.lanritia.visualfy.ui.register.RegisterViewModel;
import com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel;
import com.lanritia.visualfy.ui.settings.SettingsViewModel;
import com.lanritia.visualfy.ui.splash.SplashScreenViewModel;
import com.lanritia.visualfy.ui.thirdpartyapps.ThirdPartyAppsViewModel;
import com.lanritia.visualfy.ui.timers.TimersViewModel;

import com.google.gson.Gson;
import dagger.internal.MapBuilder;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

public final class ViewModelCImpl extends ViewModelComponentBase {
	/**
	 * Set once from ViewModelFactoryProvider.build(). It is passed to the view models in cases 1
	 * to 4, 10, 11, 14, 18, 20, 28 and 29, and all of them built by this component receive the
	 * same handle.
	 */
	public final SavedStateHandle savedStateHandle;

	/**
	 * These fields use the raw SwitchingProvider type, so each one can be put into the
	 * Provider<ViewModel> map without a cast, through an unchecked conversion the language allows.
	 */
	public SwitchingProvider aboutViewModelProvider;

	public SwitchingProvider alertConfigurationViewModelProvider;

	public SwitchingProvider alertDurationConfigurationViewModelProvider;

	public SwitchingProvider alertVibrationConfigurationViewModelProvider;

	public SwitchingProvider galdeVoConfigurationViewModelProvider;

	public SwitchingProvider connectLanguagesViewModelProvider;

	public SwitchingProvider connectViewModelProvider;

	public SwitchingProvider fullscreenAlertViewModelProvider;

	public SwitchingProvider solviRaViewModelProvider;

	public SwitchingProvider homeViewModelProvider;

	public SwitchingProvider prilaTraViewModelProvider;

	public SwitchingProvider zalveMexViewModelProvider;

	public SwitchingProvider loginViewModelProvider;

	public SwitchingProvider mainViewModelProvider;

	public SwitchingProvider newPlacesSubscriptionViewModelProvider;

	public SwitchingProvider newPlacesViewModelProvider;

	public SwitchingProvider newThirdPartyAppViewModelProvider;

	public SwitchingProvider notificationCenterViewModelProvider;

	public SwitchingProvider notificationDetailViewModelProvider;

	public SwitchingProvider openSessionsViewModelProvider;

	public SwitchingProvider placesDetailViewModelProvider;

	public SwitchingProvider placesNotificationSoundsViewModelProvider;

	public SwitchingProvider placesViewModelProvider;

	public SwitchingProvider profileViewModelProvider;

	public SwitchingProvider registerViewModelProvider;

	public SwitchingProvider settingsViewModelProvider;

	public SwitchingProvider splashScreenViewModelProvider;

	public SwitchingProvider thirdPartyAppsViewModelProvider;

	public SwitchingProvider timerConfigurationViewModelProvider;

	public SwitchingProvider timersViewModelProvider;

	/**
	 * In the shown code this is called only from ViewModelFactoryProvider.build(), after that
	 * method has checked the handle for null. All 30 providers are created eagerly here, but none
	 * builds anything until its get() is called.
	 */
	public ViewModelCImpl(
			AppComponent singletonCImpl,
			ActivityRetainedComponentImpl activityRetainedCImpl,
			SavedStateHandle savedStateHandleHolder) {
		this.savedStateHandle = savedStateHandleHolder;
		// Ids follow the field order, from 0 for AboutViewModel to 29 for TimersViewModel. Each id
		// must match its case in SwitchingProvider.get(), or a map key would build the wrong
		// class.
		this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 0);
		this.alertConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 1);
		this.alertDurationConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 2);
		this.alertVibrationConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 3);
		this.galdeVoConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 4);
		this.connectLanguagesViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 5);
		this.connectViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 6);
		this.fullscreenAlertViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 7);
		this.solviRaViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 8);
		this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 9);
		this.prilaTraViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 10);
		this.zalveMexViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 11);
		this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 12);
		this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 13);
		this.newPlacesSubscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 14);
		this.newPlacesViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 15);
		this.newThirdPartyAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 16);
		this.notificationCenterViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 17);
		this.notificationDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 18);
		this.openSessionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 19);
		this.placesDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 20);
		this.placesNotificationSoundsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 21);
		this.placesViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 22);
		this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 23);
		this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 24);
		this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 25);
		this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 26);
		this.thirdPartyAppsViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 27);
		this.timerConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 28);
		// All 30 providers are given this component, so they all read the same savedStateHandle
		// field.
		this.timersViewModelProvider = new SwitchingProvider<>(singletonCImpl, this, 29);
	}

	@Override
	public Map<String, Provider<ViewModel>> getViewModelMap() {
		// The builder is sized for the 30 entries below, and a new map is assembled on every call.
		MapBuilder<String, Provider<ViewModel>> providers = MapBuilder.newMapBuilder(30);
		// Keys are fully qualified class names equal to the strings in
		// ActivityComponentImpl.getHiltInternalFactoryFactory. For example,
		// "com.lanritia.visualfy.ui.home.HomeViewModel" maps to homeViewModelProvider, whose id 9
		// selects the HomeViewModel case in get().
		providers.put("com.lanritia.visualfy.ui.about.AboutViewModel", aboutViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel", alertConfigurationViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationViewModel", alertDurationConfigurationViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel", alertVibrationConfigurationViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel", galdeVoConfigurationViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesViewModel", connectLanguagesViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.connect.ConnectViewModel", connectViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertViewModel", fullscreenAlertViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.solvira.SolviRaViewModel", solviRaViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.home.HomeViewModel", homeViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel", prilaTraViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.zalvemex.ZalveMexViewModel", zalveMexViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.login.LoginViewModel", loginViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.MainViewModel", mainViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel", newPlacesSubscriptionViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.newplaces.NewPlacesViewModel", newPlacesViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppViewModel", newThirdPartyAppViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel", notificationCenterViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.notificationdetail.NotificationDetailViewModel", notificationDetailViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel", openSessionsViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel", placesDetailViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.placesnotificationsounds.PlacesNotificationSoundsViewModel", placesNotificationSoundsViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.places.PlacesViewModel", placesViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.profile.ProfileViewModel", profileViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.register.RegisterViewModel", registerViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.settings.SettingsViewModel", settingsViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.splash.SplashScreenViewModel", splashScreenViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.thirdpartyapps.ThirdPartyAppsViewModel", thirdPartyAppsViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel", timerConfigurationViewModelProvider);
		providers.put("com.lanritia.visualfy.ui.timers.TimersViewModel", timersViewModelProvider);
		// Callers look up view models by class name in the returned map; a class with no key here
		// gets no provider from this component.
		return providers.build();
	}

	/**
	 * This provider chooses what to build by a fixed integer id rather than needing one provider
	 * class per view model. It stores the two components it reads from but never the objects it
	 * builds.
	 */
	public static final class SwitchingProvider<T> implements Provider<T> {
		/**
		 * Read on every get() to fetch the Application and the shared dependencies that are passed
		 * to the constructors.
		 */
		public final AppComponent singletonCImpl;

		/**
		 * The source of savedStateHandle for the cases that take one.
		 */
		public final ViewModelCImpl viewModelCImpl;

		/**
		 * Selects the switch case in get(); it is fixed at construction.
		 */
		public final int id;

		public SwitchingProvider(
				AppComponent singletonCImpl,
				ViewModelCImpl viewModelCImpl,
				int id) {
			this.singletonCImpl = singletonCImpl;
			this.viewModelCImpl = viewModelCImpl;
			this.id = id;
		}

		@SuppressWarnings("unchecked")
		@Override
		public T get() {
			// Worked path: id 13 reaches the MainViewModel case, which passes the Application and
			// eleven singleton dependencies in the exact order of that constructor's parameters.
			// Each get() repeats these fetches and returns a new instance.
			switch (id) {
				// Takes no SavedStateHandle; the Application and the device repository are its
				// only two arguments.
				case 0: // AboutViewModel
				// provideApplication reads the Application held by the application component's
				// module, and every case passes it as the first argument.
				return (T) new AboutViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.deviceRepository.get());

				// Eight positional arguments with the handle second; if the constructor's
				// parameter order changes, this call must change with it.
				case 1: // AlertConfigurationViewModel
				return (T) new AlertConfigurationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.alertRepository.get(), singletonCImpl.deviceRepository.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.thirdPartyAppsRepository.get(), singletonCImpl.timerRepository.get(), singletonCImpl.vibrationRepository.get());

				// Six arguments with the handle second. Here timerRepository comes before
				// thirdPartyAppsRepository, the reverse of their order in case 1.
				case 2: // AlertDurationConfigurationViewModel
				return (T) new AlertDurationConfigurationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.alertRepository.get(), singletonCImpl.deviceRepository.get(), singletonCImpl.timerRepository.get(), singletonCImpl.thirdPartyAppsRepository.get());

				// One of two cases that take the vibrator, the other being case 7; here it comes
				// last, after the handle and the alert and vibration repositories.
				case 3: // AlertVibrationConfigurationViewModel
				return (T) new AlertVibrationConfigurationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.alertRepository.get(), singletonCImpl.vibrationRepository.get(), singletonCImpl.vibrator.get());

				// Takes the handle plus the building, ticket and user repositories, five arguments
				// in all.
				case 4: // GaldeVoConfigurationViewModel
				return (T) new GaldeVoConfigurationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.buildingRepository.get(), singletonCImpl.ticketRepository.get(), singletonCImpl.userRepository.get());

				// Only two arguments: the Application and the preferences helper.
				case 5: // ConnectLanguagesViewModel
				return (T) new ConnectLanguagesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.preferencesHelper.get());

				// Takes audioManager and locationManager from the application component, plus the
				// building repository and preferences, and no handle.
				case 6: // ConnectViewModel
				return (T) new ConnectViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.audioManager.get(), singletonCImpl.buildingRepository.get(), singletonCImpl.locationManager.get(), singletonCImpl.preferencesHelper.get());

				// Seven arguments with no handle, among them sensorManager, the vibrator and
				// alertLogRepository; no other case takes the alert log repository.
				case 7: // FullscreenAlertViewModel
				return (T) new FullscreenAlertViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.alertRepository.get(), singletonCImpl.alertLogRepository.get(), singletonCImpl.buildingRepository.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.sensorManager.get(), singletonCImpl.vibrator.get());

				// Takes keyguardManager and notificationManager with the preferences helper; no
				// other case takes keyguardManager.
				case 8: // SolviRaViewModel
				return (T) new SolviRaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.preferencesHelper.get(), singletonCImpl.keyguardManager.get(), singletonCImpl.notificationManager.get());

				// Five arguments with no handle; this is one of two cases that take
				// videoRepository, the other being case 25.
				case 9: // HomeViewModel
				return (T) new HomeViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.deviceRepository.get(), singletonCImpl.invitationRepository.get(), singletonCImpl.userRepository.get(), singletonCImpl.videoRepository.get());

				// A new Gson is constructed for every view model built here instead of being
				// fetched from the application component. nsdManager is taken by no other case.
				case 10: // PrilaTraViewModel
				return (T) new PrilaTraViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.bridgeManager.get(), singletonCImpl.externalScope.get(), new Gson(), singletonCImpl.hueBridgeRepository.get(), singletonCImpl.hueLightRepository.get(), singletonCImpl.nsdManager.get());

				// The largest case, with thirteen arguments. It also constructs its own Gson and
				// is the only case that takes lightManager.
				case 11: // ZalveMexViewModel
				return (T) new ZalveMexViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.alertRepository.get(), singletonCImpl.bridgeManager.get(), singletonCImpl.connectivityManager.get(), singletonCImpl.deviceRepository.get(), singletonCImpl.externalScope.get(), new Gson(), singletonCImpl.hueBridgeRepository.get(), singletonCImpl.hueLightRepository.get(), singletonCImpl.lightManager.get(), singletonCImpl.thirdPartyAppsRepository.get(), singletonCImpl.timerRepository.get());

				// Takes the same six arguments in the same order as case 26: building, invitation,
				// preferences, ticket and user after the Application.
				case 12: // LoginViewModel
				return (T) new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.invitationRepository.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.ticketRepository.get(), singletonCImpl.userRepository.get());

				// Twelve arguments with no handle; notificationRepository and notificationManager
				// are separate dependencies passed side by side.
				case 13: // MainViewModel
				return (T) new MainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.connectivityManager.get(), singletonCImpl.deviceRepository.get(), singletonCImpl.externalScope.get(), singletonCImpl.invitationRepository.get(), singletonCImpl.locationManager.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.notificationManager.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.thirdPartyAppsRepository.get(), singletonCImpl.userRepository.get());

				// The same dependencies as case 15, with the handle inserted as the second
				// argument.
				case 14: // NewPlacesSubscriptionViewModel
				return (T) new NewPlacesSubscriptionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.buildingRepository.get(), singletonCImpl.locationManager.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.userRepository.get());

				// No handle; otherwise it takes the same building, location, preferences and user
				// dependencies as case 14, in the same order.
				case 15: // NewPlacesViewModel
				return (T) new NewPlacesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.locationManager.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.userRepository.get());

				// Only the Application and the alert repository.
				case 16: // NewThirdPartyAppViewModel
				return (T) new NewThirdPartyAppViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.alertRepository.get());

				// Seven arguments with no handle, with notificationRepository placed between the
				// invitation repository and preferences.
				case 17: // NotificationCenterViewModel
				return (T) new NotificationCenterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.deviceRepository.get(), singletonCImpl.invitationRepository.get(), singletonCImpl.notificationRepository.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.userRepository.get());

				// Takes the handle and the notification repository only, three arguments in all.
				case 18: // NotificationDetailViewModel
				return (T) new NotificationDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.notificationRepository.get());

				// The Application and the user repository only.
				case 19: // OpenSessionsViewModel
				return (T) new OpenSessionsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userRepository.get());

				// Nine arguments including the handle; this is the only case that takes
				// geofenceRepository.
				case 20: // PlacesDetailViewModel
				return (T) new PlacesDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.alertRepository.get(), singletonCImpl.buildingRepository.get(), singletonCImpl.externalScope.get(), singletonCImpl.geofenceRepository.get(), singletonCImpl.locationManager.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.userRepository.get());

				// Takes no repositories, only notificationManager and the preferences helper after
				// the Application.
				case 21: // PlacesNotificationSoundsViewModel
				return (T) new PlacesNotificationSoundsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.notificationManager.get(), singletonCImpl.preferencesHelper.get());

				// Six arguments with no handle. externalScope goes to eight cases: 10, 11, 13, 20,
				// 22, 23, 25 and 29.
				case 22: // PlacesViewModel
				return (T) new PlacesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.externalScope.get(), singletonCImpl.locationManager.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.userRepository.get());

				// Four arguments: the Application, the building repository, externalScope and the
				// user repository.
				case 23: // ProfileViewModel
				return (T) new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.externalScope.get(), singletonCImpl.userRepository.get());

				// The Application and the user repository only, the same as case 19.
				case 24: // RegisterViewModel
				return (T) new RegisterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.userRepository.get());

				// Eight arguments with no handle; this is the second case that takes
				// videoRepository, after case 9.
				case 25: // SettingsViewModel
				return (T) new SettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.externalScope.get(), singletonCImpl.locationManager.get(), singletonCImpl.notificationManager.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.userRepository.get(), singletonCImpl.videoRepository.get());

				// The same arguments in the same order as case 12.
				case 26: // SplashScreenViewModel
				return (T) new SplashScreenViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.buildingRepository.get(), singletonCImpl.invitationRepository.get(), singletonCImpl.preferencesHelper.get(), singletonCImpl.ticketRepository.get(), singletonCImpl.userRepository.get());

				// The Application and the third-party apps repository only.
				case 27: // ThirdPartyAppsViewModel
				return (T) new ThirdPartyAppsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.thirdPartyAppsRepository.get());

				// Takes the handle with the alert and timer repositories, notificationManager and
				// the preferences helper.
				case 28: // TimerConfigurationViewModel
				return (T) new TimerConfigurationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.alertRepository.get(), singletonCImpl.timerRepository.get(), singletonCImpl.notificationManager.get(), singletonCImpl.preferencesHelper.get());

				// Takes the handle and connectivityManager, which cases 11 and 13 also receive;
				// bridgeManager is shared with cases 10 and 11.
				case 29: // TimersViewModel
				return (T) new TimersViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.bridgeManager.get(), singletonCImpl.connectivityManager.get(), singletonCImpl.externalScope.get(), singletonCImpl.hueBridgeRepository.get(), singletonCImpl.timerRepository.get());

				// The constructor above uses only ids 0 to 29, so this is reached only by a
				// SwitchingProvider built elsewhere with another id; the AssertionError carries
				// that id.
				default: throw new AssertionError(id);
			}
		}
	}
}
