/*
 * Draws a row of page dots over a horizontally paged RecyclerView: every dot as an outlined ring,
 * then the current page's dot filled on top. Dot centres are worked out once, on the first draw,
 * from the parent's size. currentPosition carries the highlighted page from one draw to the next.
 */
package app.notification.ui

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.R

class PageIndicatorDecoration(context: Context, private val dotCount: Int) : RecyclerView.ItemDecoration() {
    private val dots = mutableListOf<Pair<Float, Float>>()

    /**
     * Kept between draws, so the last fully visible page stays highlighted while no item is fully
     * shown.
     */
    private var currentPosition = 0
    private var initialized = false

    private val inactivePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 5f
        color = ContextCompat.getColor(context, R.color.text_disabled)
    }
    private val activePaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.text_secondary)
    }

    private val dotSize = 20f
    private val dotSpacing = 20f
    private val bottomMargin = 20f


    override fun onDrawOver(c: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Dot centres are computed once, centred horizontally above the bottom edge
        if (!initialized) {
            // Set before the loop, so positions are fixed after the first draw and a later size
            // change does not move the dots.
            initialized = true
            // With dotCount 3, totalWidth = 20*3 + 20*2 = 100; in a 1080-wide parent, startX = 540
            // - 50 = 490, giving x values of 490, 530 and 570.
            val totalWidth = dotSize * dotCount + dotSpacing * (dotCount - 1)
            // parent.width / 2 is integer division, so an odd width such as 1081 also gives 540.
            val startX = (parent.width / 2) - (totalWidth / 2)
            // The dots sit 40 pixels above the parent's bottom edge.
            val yPosition = parent.height - dotSize - bottomMargin
            for (i in 0..<dotCount) {
                val x = startX + i * (dotSize + dotSpacing)
                dots.add(x to yPosition)
            }
        }

        // With no adapter nothing is drawn, though the dot positions are already computed.
        if (parent.adapter == null) return

        dots.forEach { (x, y) ->
            c.drawCircle(x, y, dotSize / 2, inactivePaint)
        }

        // The cast requires a LinearLayoutManager, and any other layout manager throws here.
        val layoutManager = parent.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // findFirstCompletelyVisibleItemPosition gives -1 when no item is fully shown, e.g.
        // mid-swipe; findViewByPosition then returns null, and firstVisible becomes -1.
        val firstVisibleView = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition())
        val firstVisible = firstVisibleView?.let { layoutManager.getPosition(it) } ?: -1
        // A position outside the dot range, such as -1 or an index at or past dotCount, leaves
        // currentPosition unchanged.
        if (firstVisible in 0..<dotCount) {
            currentPosition = firstVisible
        }

        val (x, y) = dots[currentPosition]
        c.drawCircle(x, y, dotSize / 2, activePaint)
    }
}
