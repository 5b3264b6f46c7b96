package app.connect.handlers

import com.lanritia.visualfy.ui.places.PlacesViewModel

/** The places dialog was accepted: the list is loaded again with what it changed. */
internal fun PlacesViewModel.onDialogAccepted() = loadPlaces()
