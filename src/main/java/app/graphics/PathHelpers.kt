package app.graphics

import android.graphics.Path
import android.graphics.RectF

/**
 * Adds [rect] to [path] as a rounded rect with its own radius at each corner, clockwise from the
 * top left (the same order as app.shape.CornersHolder).
 */
fun addCornerRoundRect(path: Path, rect: RectF, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    path.addRoundRect(rect, radii, Path.Direction.CW)
}
