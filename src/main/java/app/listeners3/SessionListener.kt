package app.listeners3

import com.lanritia.visualfy.models.Session

/**
 * A fun interface; implementers must handle a null session.
 */
fun interface SessionListener {
    fun onSessionChanged(session: Session)

    /** The logout button of a session row; the host asks for confirmation first. */
    fun logoutSession(session: Session, current: Boolean) = onSessionChanged(session)
}
