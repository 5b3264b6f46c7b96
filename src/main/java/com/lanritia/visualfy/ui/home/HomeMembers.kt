package com.lanritia.visualfy.ui.home

import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.repositories.InvitationRepository

/* Functions the home view model reads as properties. */

internal val Device.isStatusLoading: Boolean get() = isStatusLoading()

internal val Device.isNotDssRequest: Boolean get() = isNotDssRequest()

internal val InvitationRepository.invitations: List<Device> get() = getInvitations()
