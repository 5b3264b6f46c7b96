/*
 * Activity-level dependency component that sets fields on the few activities needing them, using
 * the shared application component or the application Context, and leaves the rest as no-ops. It
 * also gives Hilt its view-model setup: a set of 30 view-model class names plus a
 * ViewModelFactoryProvider. It hands out view and fragment builders that carry this component
 * along. It keeps only references to its parent components and holds no per-call state.
 */
package app.di2;

import android.content.Context;

import android.app.AlarmManager;

import com.lanritia.visualfy.ui.MainActivity;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.google.android.gms.location.LocationServices;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

public final class ActivityComponentImpl extends ActivityComponentBase {
	/**
	 * The application-wide component; every dependency this class reads, including the module that
	 * yields the application Context, comes from it.
	 */
	public final AppComponent singletonCImpl;

	/**
	 * The retained component whose ActivityCBuilder created this one; it is forwarded to the
	 * view-model, view and fragment builders.
	 */
	public final ActivityRetainedComponentImpl activityRetainedCImpl;

	/**
	 * An alias of this, so the view and fragment builders receive the activity component through
	 * the same field name as their other arguments.
	 */
	public final ActivityComponentImpl activityCImpl = this;

	public ActivityComponentImpl(
			AppComponent singletonCImpl,
			ActivityRetainedComponentImpl activityRetainedCImpl) {
		this.singletonCImpl = singletonCImpl;
		this.activityRetainedCImpl = activityRetainedCImpl;

	}

	@Override
	public void injectConnectActivity(ConnectActivity connectActivity) {
		// The module yields the application Context, and checkNotNull turns a null into a
		// NullPointerException before any location client is built.
		Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
		Preconditions.checkNotNull(context);
		// The constant is read for its side effect only; the value is not used.
		Object ignored = LocationServices.API;
		// The fields are assigned in order: location client, then Bluetooth manager, then
		// vibrator. An exception in an earlier step leaves the later fields unset.
		connectActivity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
		// Both managers come from singleton providers and are fetched at the moment of injection.
		connectActivity.bluetoothManager = singletonCImpl.bluetoothManager.get();
		connectActivity.vibrator = singletonCImpl.vibrator.get();
	}

	@Override
	public void inject(FullscreenAlertActivity fullscreenAlertActivity) {
		// The field is filled from the singleton's timerSyncUseCase provider; nothing else is set
		// on this activity.
		fullscreenAlertActivity.pHueAlertScreenHelper = singletonCImpl.timerSyncUseCase.get();
	}

	@Override
	public void injectInto(MainActivity mainActivity) {
		// This uses the same context lookup and null check as injectConnectActivity, but only the
		// location client is set on MainActivity.
		Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
		Preconditions.checkNotNull(context);
		// The constant is read for its side effect only; the value is not used.
		Object ignored = LocationServices.API;
		mainActivity.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
	}

	/**
	 * Each call returns a new ViewComponentBuilder, which keeps only this activity component.
	 */
	public ViewComponentBuilder G() {
		return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
	}

	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// The builder is pre-sized for the 30 names added below. Each name also appears as a key
		// in ViewModelCImpl.getViewModelMap, which holds the same 30 strings in the same order, so
		// a new view model must be added in both places.
		SetBuilder<String> keys = SetBuilder.newSetBuilder(30);
		keys.add("com.lanritia.visualfy.ui.about.AboutViewModel");
		keys.add("com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel");
		keys.add("com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationViewModel");
		keys.add("com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel");
		keys.add("com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel");
		keys.add("com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesViewModel");
		keys.add("com.lanritia.visualfy.ui.connect.ConnectViewModel");
		keys.add("com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertViewModel");
		keys.add("com.lanritia.visualfy.ui.solvira.SolviRaViewModel");
		keys.add("com.lanritia.visualfy.ui.home.HomeViewModel");
		keys.add("com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel");
		keys.add("com.lanritia.visualfy.ui.zalvemex.ZalveMexViewModel");
		keys.add("com.lanritia.visualfy.ui.login.LoginViewModel");
		keys.add("com.lanritia.visualfy.ui.MainViewModel");
		keys.add("com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel");
		keys.add("com.lanritia.visualfy.ui.newplaces.NewPlacesViewModel");
		keys.add("com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppViewModel");
		keys.add("com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel");
		keys.add("com.lanritia.visualfy.ui.notificationdetail.NotificationDetailViewModel");
		keys.add("com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel");
		keys.add("com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel");
		keys.add("com.lanritia.visualfy.ui.placesnotificationsounds.PlacesNotificationSoundsViewModel");
		keys.add("com.lanritia.visualfy.ui.places.PlacesViewModel");
		keys.add("com.lanritia.visualfy.ui.profile.ProfileViewModel");
		keys.add("com.lanritia.visualfy.ui.register.RegisterViewModel");
		keys.add("com.lanritia.visualfy.ui.settings.SettingsViewModel");
		keys.add("com.lanritia.visualfy.ui.splash.SplashScreenViewModel");
		keys.add("com.lanritia.visualfy.ui.thirdpartyapps.ThirdPartyAppsViewModel");
		keys.add("com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel");
		keys.add("com.lanritia.visualfy.ui.timers.TimersViewModel");
		// build() turns the collected names into the Set handed to the factory below.
		Set<String> set = keys.build();
		// This creates a new builder on every call, sharing the singleton and retained components.
		// A SavedStateHandle must be set on it before its build() is called.
		ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl);
		// The Application, the key set and the builder go to Hilt's InternalFactoryFactory; view
		// models whose class names are in the set are built through this builder.
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), set, factoryProvider);
	}

	/** Builds the component of a fragment hosted by this activity. */
	@Override
	public FragmentComponentBuilder fragmentComponentBuilder() {
		// A new builder is returned on every call, and it receives all three enclosing components.
		return new FragmentComponentImpl.FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
	}

	/**
	 * Like the other parameterless overrides below, this takes no activity, so it has nothing to
	 * set.
	 */
	@Override
	public void injectSplashActivity() {
		// No op.
	}

	@Override
	public void injectSolviRaActivity() {
		// No op.
	}

	@Override
	public void injectRegisterActivity() {
		// No op.
	}

	@Override
	public void injectPrilaTraActivity() {
		// No op.
	}

	@Override
	public void injectOnboardingActivity() {
		// No op.
	}

	@Override
	public void injectTimerConfigurationActivity() {
		// No op.
	}

	@Override
	public void injectLoginActivity() {
		// No op.
	}

	@Override
	public void injectPlacesNotificationSoundsActivity() {
		// No op.
	}

	@Override
	public void injectTimersActivity() {
		// No op.
	}

	@Override
	public void injectSettingsActivity() {
		// No op.
	}

	@Override
	public void injectAlertVibrationConfigurationActivity() {
		// No op.
	}

	@Override
	public void injectHomeActivity() {
		// No op.
	}

	@Override
	public void injectGaldeVoConfigurationActivity() {
		// No op.
	}

	@Override
	public void injectNotificationCenterActivity() {
		// No op.
	}

	@Override
	public void injectPasswordRecoveryActivity() {
		// No op.
	}

	@Override
	public void injectPlacesActivity() {
		// No op.
	}

	@Override
	public void injectNotificationDetailActivity() {
		// No op.
	}

	@Override
	public void injectProfileActivity() {
		// No op.
	}

	@Override
	public void injectPermissionsActivity() {
		// No op.
	}

	@Override
	public void injectZalveMexSetupActivity() {
		// No op.
	}

	@Override
	public void injectNewPlacesActivity() {
		// No op.
	}

	@Override
	public void injectPlacesDetailActivity() {
		// No op.
	}

	@Override
	public void injectThirdPartyAppsActivity() {
		// No op.
	}

	@Override
	public void injectAlertConfigurationActivity() {
		// No op.
	}

	@Override
	public void injectZalveMexActivity() {
		// No op.
	}

	@Override
	public void injectNewPlacesSubscriptionActivity() {
		// No op.
	}

	@Override
	public void injectConnectLanguagesActivity() {
		// No op.
	}

	@Override
	public void injectNewThirdPartyAppActivity() {
		// No op.
	}

	@Override
	public void injectAboutActivity() {
		// No op.
	}

	@Override
	public void injectAlertDurationConfigurationActivity() {
		// No op.
	}

	@Override
	public void injectOpenSessionsActivity() {
		// No op.
	}

	/**
	 * Unlike the connect and main injections, this one does not pass the context through
	 * checkNotNull; a null context would instead fail at getSystemService with a plain
	 * NullPointerException.
	 */
	@Override
	public void injectAlarmClockConfigurationActivity(AlarmClockConfigurationActivity alarmClockConfigurationActivity) {
		Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
		// The service is looked up by the ALARM_SERVICE name and cast, because
		// getSystemService(String) returns Object.
		alarmClockConfigurationActivity.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	@Override
	public void injectAlertColorConfigurationActivity() {
		// No op.
	}

	@Override
	public void injectSocialLoginActivity() {
		// No op.
	}

	@Override
	public void injectDrataRoConfigurationActivity() {
		// No op.
	}
}
