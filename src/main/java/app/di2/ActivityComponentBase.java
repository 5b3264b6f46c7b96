package app.di2;

import about.AboutActivityInjector;
import alertconfiguration.AlertConfigurationActivityInjector;
import alertdurationconfiguration.AlertDurationConfigurationActivityInjector;
import alertvibrationconfiguration.AlertVibrationConfigurationActivityInjector;
import appointmentalertconfiguration.GaldeVoConfigurationActivityInjector;
import components.ComponentMarker;
import connect.ConnectActivityInjector;
import connectlanguages.ConnectLanguagesActivityInjector;
import fullscreenalert.FullscreenAlertActivityInjector;
import solvira.SolviRaActivityInjector;
import home.HomeActivityInjector;
import prilatra.PrilaTraActivityInjector;
import zalvemex.ZalveMexActivityInjector;
import zalvemex.ZalveMexSetupActivityInjector;
import login.LoginActivityInjector;
import login.PasswordRecoveryActivityInjector;
import main.MainActivityInjector;
import newplaces.NewPlacesActivityInjector;
import newplacessubscription.NewPlacesSubscriptionActivityInjector;
import newthirdpartyapp.NewThirdPartyAppActivityInjector;
import notificationcenter.NotificationCenterActivityInjector;
import notificationdetail.NotificationDetailActivityInjector;
import onboarding.OnboardingActivityInjector;
import opensessions.OpenSessionsActivityInjector;
import permissions.PermissionsActivityInjector;
import places.PlacesActivityInjector;
import placesdetail.PlacesDetailActivityInjector;
import placesnotificationsounds.PlacesNotificationSoundsActivityInjector;
import profile.ProfileActivityInjector;
import register.RegisterActivityInjector;
import reminderconfiguration.TimerConfigurationActivityInjector;
import settings.SettingsActivityInjector;
import splash.SplashActivityInjector;
import thirdpartyapps.ThirdPartyAppsActivityInjector;
import timers.TimersActivityInjector;
import viewmodels.ViewModelFactories;

/**
 * Gathers every per-activity injector plus the view model factory entry point, so one activity
 * component serves all activities. Because this class is abstract, ActivityComponentImpl must
 * implement every method these interfaces declare; a missing one fails to compile there. Adding an
 * activity means adding its injector here and its method there, even when that method does
 * nothing.
 */
public abstract class ActivityComponentBase implements MainActivityInjector, AboutActivityInjector,
		AlertConfigurationActivityInjector, AlertDurationConfigurationActivityInjector,
		AlertVibrationConfigurationActivityInjector, GaldeVoConfigurationActivityInjector,
		ConnectActivityInjector, ConnectLanguagesActivityInjector, FullscreenAlertActivityInjector,
		SolviRaActivityInjector, HomeActivityInjector, PrilaTraActivityInjector,
		ZalveMexActivityInjector, ZalveMexSetupActivityInjector, LoginActivityInjector,
		PasswordRecoveryActivityInjector, NewPlacesActivityInjector, NewPlacesSubscriptionActivityInjector,
		NewThirdPartyAppActivityInjector, NotificationCenterActivityInjector, NotificationDetailActivityInjector,
		OnboardingActivityInjector, OpenSessionsActivityInjector, PermissionsActivityInjector,
		PlacesActivityInjector, PlacesDetailActivityInjector, PlacesNotificationSoundsActivityInjector,
		ProfileActivityInjector, RegisterActivityInjector, TimerConfigurationActivityInjector,
		SettingsActivityInjector, SplashActivityInjector, ThirdPartyAppsActivityInjector, TimersActivityInjector,
		ViewModelFactories.ActivityEntryPoint,
		dagger.hilt.android.internal.managers.f_2.a_2, ComponentMarker {
}
