package app.logging

import cg.h_2
import app.logging.b_2

class LogcatLogger : b_2.a_2 {
    override fun a(message: String) {
        // The message is passed on unchanged; the other arguments are fixed for every call.
        h_2.j(h_2.a, message, 0, 6)
    }

}
