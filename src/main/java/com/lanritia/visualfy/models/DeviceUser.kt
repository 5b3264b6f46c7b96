/*
 * Represents one person's membership on a device, with a role. The secondary constructors build a
 * member from raw fields or from an Invitation, and both start the role at PENDING. The role maps
 * to a string resource by name.
 */
package com.lanritia.visualfy.models

import android.content.Context
import app.hue.alert.MemberRole
import java.io.Serializable
import java.util.Locale

data class DeviceUser constructor(var email: String, var serial: String, var firstName: String?, var role: MemberRole)
    : Serializable {
    constructor(email: String, serial: String, firstName: String) : this(email, serial, firstName, MemberRole.PENDING)
    constructor(invitation: com.lanritia.visualfy.models.Invitation) : this(invitation.email, invitation.serial, invitation.firstName, MemberRole.PENDING)

    /**
     * Gives an empty string when firstName is null or empty.
     */
    val firstNameFirstChar: String
        get() = firstName?.firstOrNull()?.toString() ?: ""

    /**
     * Looks up a string resource named after the role in lowercase, e.g. OWNER becomes "owner". A
     * missing name makes getIdentifier return 0, and getString then throws.
     */
    fun getRoleResource(context: Context) = context.getString(context.resources.getIdentifier(role.name.lowercase(Locale.ROOT), "string", context.packageName))
    fun isRoleOwner(): Boolean = role == MemberRole.OWNER
    fun isRolePending(): Boolean = role == MemberRole.PENDING
    fun isRoleUser(): Boolean = role == MemberRole.USER
}
