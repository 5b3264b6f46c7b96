package app.hue.alert

import sc.b_2

/**
 * Each constant is annotated with its name in lowercase.
 */
enum class ApprovalStatus {
  @b_2("pending") PENDING,
  @b_2("approved") APPROVED,
  @b_2("rejected") REJECTED,
}
