package com.lanritia.visualfy.models

import app.hue.alert.ApprovalStatus

import java.io.Serializable
import java.util.UUID

/**
 * Invitacion al cloud
 */
data class Invitation(
    var id: String,
    var serial: String,
    var firstName: String?,
    var email: String,
    var status: ApprovalStatus
) : Serializable {

    /**
     * Constructor
     */
    constructor() : this(UUID.randomUUID().toString(), "", null, "", ApprovalStatus.PENDING)

    /**
     * Constructor
     */
    constructor(serial: String, firstName: String?, email: String, status: ApprovalStatus) : this(
        UUID.randomUUID().toString(),
        serial,
        firstName,
        email,
        status
    )

    /**
     * Checkeo si sigue pendiente
     */
    val isStatusPending: Boolean
        get() = status == ApprovalStatus.PENDING
}
