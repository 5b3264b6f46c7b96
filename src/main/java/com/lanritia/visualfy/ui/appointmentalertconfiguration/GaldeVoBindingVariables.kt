package com.lanritia.visualfy.ui.appointmentalertconfiguration

import android.view.View
import app.hue.alert.IdentityType
import com.lanritia.visualfy.lite.databinding.ActivityGaldeVoConfigurationBinding

// Layout variables of activity_appointment_alert_configuration as Kotlin properties: the binding
// class only has Java setters (and the m-fields they store), which Kotlin cannot assign as
// properties.

var ActivityGaldeVoConfigurationBinding.identificationType: IdentityType
    get() = mIdentificationType
    set(value) = setIdentificationType(value)

var ActivityGaldeVoConfigurationBinding.ticketNotValidated: Boolean
    get() = mTicketNotValidated
    set(value) = setTicketNotValidated(value)

var ActivityGaldeVoConfigurationBinding.hasShareId: Boolean
    get() = mHasShareId
    set(value) = setHasShareId(value)

/** While a ticket is saved or deleted, both loading buttons show their progress. */
var ActivityGaldeVoConfigurationBinding.saving: Boolean
    get() = shareIdButton.binding.secondaryView.visibility == View.VISIBLE
    set(value) {
        shareIdButton.setLoading(value)
        addTicketButton.setLoading(value)
    }

private val onlyOneTicketValues = java.util.WeakHashMap<ActivityGaldeVoConfigurationBinding, Boolean>()

/** Layout variable the layout itself does not read: kept so the screen can ask for it again. */
var ActivityGaldeVoConfigurationBinding.onlyOneTicket: Boolean
    get() = onlyOneTicketValues[this] ?: false
    set(value) {
        onlyOneTicketValues[this] = value
    }
