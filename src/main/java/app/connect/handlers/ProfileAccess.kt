package app.connect.handlers

import com.lanritia.visualfy.ui.profile.ProfileActivity

/** The profile screen's view model, as the dialog handler reads it. */
fun ProfileActivity.getViewModel() = viewModel
