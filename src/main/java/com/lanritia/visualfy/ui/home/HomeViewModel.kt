/*
 * Gathers the user's main devices and pending invitations from the injected repositories for the
 * home screen, and publishes UI state through LiveData pairs: each is a mutable field with a
 * read-only getter over it. The screen sets selectedDevice before calling loadDeviceData, which
 * hands the device-data request to a dialog handler. It calls updateLoadingSerials to push out the
 * serials of devices that are still loading.
 */
package com.lanritia.visualfy.ui.home

import android.app.Application
import alerts.DssInfoFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callbacks.DeviceDataErrorCallback
import callbacks.DeviceDataSuccessCallback
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.VideoRepository
import dialogs.DeviceDataDialogHandler

class HomeViewModel(
  application: Application,
  val deviceRepository: DeviceRepository,
  val invitationRepository: InvitationRepository,
  val userRepository: UserRepository,
  val videoRepository: VideoRepository
) : AndroidViewModel(application) {

  /** The repository of the invitations still pending (the DSS screen lists their users). */
  val pendingUsersRepository: InvitationRepository get() = invitationRepository

  val serialsLiveData: MutableLiveData<List<String>> = MutableLiveData(emptyList())
  val serials: LiveData<List<String>>
    get() = serialsLiveData

  val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
  val loading: LiveData<Boolean>
    get() = loadingLiveData

  val messageLiveData = MutableLiveData<String>(null)
  val message: LiveData<String>
    get() = messageLiveData

  /**
   * Read by loadDeviceData; if it is null, or has no device or serial, that call does nothing.
   */
  var selectedDevice: UserDevice? = null

  /** The user's own DSS (the first of the main devices) with its role, for the home tab's update check. */
  fun getUserDevice(): UserDevice? = deviceRepository.mainDevices.firstOrNull()?.let { deviceRepository.getUserDevice(it.serial) }

  /**
   * Builds a new list on each call, main devices first and then invitations, so a list already
   * returned is not affected by later calls.
   */
  fun getDevices(): ArrayList<Device> {
    val devices = ArrayList<Device>()
    devices.addAll(deviceRepository.mainDevices)
    devices.addAll(invitationRepository.invitations)
    return devices
  }

  fun loadDeviceData(fragmentManager: FragmentManager) {
    selectedDevice?.device?.serial?.also {
      val handler = DeviceDataDialogHandler(fragmentManager, DssInfoFragment.TAG, null)
      deviceRepository.getDeviceData(it, DeviceDataSuccessCallback(handler), DeviceDataErrorCallback(handler))
    }
  }

  fun setLoading(isLoading: Boolean) {
    loadingLiveData.value = isLoading
  }

  // extract serial number of loading devices and post data to be observed
  fun updateLoadingSerials() {
    val serials = mutableListOf<String>()
    // Both updates use setValue, so this must run on the main thread; with no devices nothing is
    // published. Example: A is loading and not a DSS request, B is loading but is a DSS request, C
    // is idle, which gives [A].
    if (getDevices().isNotEmpty()) {
      getDevices().filter {
        it.isStatusLoading && it.isNotDssRequest
      }.map {
        serials.add(it.serial)
      }
      serialsLiveData.value = serials
      // Resetting right after publishing means active observers get the list once, while a later
      // observer sees only the empty list.
      serialsLiveData.value = emptyList()
    }
  }
}
