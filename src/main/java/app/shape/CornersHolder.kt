/*
 * Holds four mutable corner radii, listed clockwise from the top-left corner.
 */
package app.shape

data class CornersHolder(
    var topLeftCornerRadius: Float,
    var topRightCornerRadius: Float,
    var bottomRightCornerRadius: Float,
    var bottomLeftCornerRadius: Float
)
