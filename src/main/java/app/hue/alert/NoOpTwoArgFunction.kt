/*
 * A single shared function taking an Int and a nullable String that does nothing.
 */
package app.hue.alert

object NoOpTwoArgFunction : (Int, String?) -> Unit {
  override fun invoke(p1: Int, p2: String?) {}
}
