/*
 * Gives a view an outline shaped as a rectangle with separately rounded corners, reading the radii
 * from a shared CornersHolder on every getOutline call.
 */
package app.shape

import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import app.graphics.addCornerRoundRect

class CornersOutlineProvider(val cornerData: CornersHolder) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Bounds come from the view's measured size, starting at the origin.
        val rect = RectF(0f,
                0f,
                view.measuredWidth.toFloat(),
                view.measuredHeight.toFloat())
        val path = Path()
        addCornerRoundRect(path,
                rect,
                cornerData.topLeftCornerRadius,
                cornerData.topRightCornerRadius,
                cornerData.bottomRightCornerRadius,
                cornerData.bottomLeftCornerRadius)
        path.close()
        // setConvexPath expects the path to be convex.
        outline.setConvexPath(path)
    }
}
