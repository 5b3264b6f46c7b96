/*
 * Fills the dependency fields of three services by reading the singleton component's providers at
 * the moment each inject method is called and assigning the results directly to the services'
 * public fields. The class keeps no state beyond the application component reference it was built
 * with.
 */
package app.di2;

import com.lanritia.visualfy.services.IpCallService;
import com.lanritia.visualfy.services.NotificationServiceJelly;
import com.lanritia.visualfy.services.PushNotificationService;

public final class ServiceInjector extends ServiceComponentBase {
	public final AppComponent singletonCImpl;

	/**
	 * Every inject method reads this component; the reference is final and is never replaced.
	 */
	public ServiceInjector(AppComponent singletonCImpl) {
		this.singletonCImpl = singletonCImpl;
	}

	@Override
	public void inject(PushNotificationService pushNotificationService) {
		pushNotificationService.alertRepository = singletonCImpl.alertRepository.get();
		pushNotificationService.buildingRepository = singletonCImpl.buildingRepository.get();
		pushNotificationService.deviceRepository = singletonCImpl.deviceRepository.get();
		pushNotificationService.invitationRepository = singletonCImpl.invitationRepository.get();
		pushNotificationService.pushNotificationRepository = singletonCImpl.pushNotificationRepository.get();
		pushNotificationService.ticketRepository = singletonCImpl.ticketRepository.get();
		pushNotificationService.notificationManager = singletonCImpl.notificationManager.get();
		// The notificationUtil field is filled from alertSyncUseCase, the same provider used for
		// NotificationServiceJelly below.
		pushNotificationService.notificationUtil = singletonCImpl.alertSyncUseCase.get();
		pushNotificationService.preferences = singletonCImpl.preferencesHelper.get();
		pushNotificationService.mainScope = singletonCImpl.mainScope.get();
	}

	@Override
	public void injectIpCallService(IpCallService ipCallService) {
		// Only three dependencies are set here; IpCallService gets no repositories from this
		// component.
		ipCallService.mAudioManager = singletonCImpl.audioManager.get();
		ipCallService.keyguardManager = singletonCImpl.keyguardManager.get();
		ipCallService.preferences = singletonCImpl.preferencesHelper.get();
	}

	@Override
	public void injectNotificationService(NotificationServiceJelly notificationService) {
		// This shares the alertSyncUseCase and notificationManager providers with
		// PushNotificationService and adds the sensor manager.
		notificationService.notificationUtil = singletonCImpl.alertSyncUseCase.get();
		notificationService.notificationManager = singletonCImpl.notificationManager.get();
		notificationService.mSensorManager = singletonCImpl.sensorManager.get();
	}
}
