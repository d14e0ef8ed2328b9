/*
 * Shows a row of small bar views inside this LinearLayout, one per page, with one bar marked as
 * selected. setup grows or shrinks the row to the requested count, and createIndicator builds each
 * new bar and adds it to the layout. setItemChecked moves the selected state from the old bar to
 * the new one, and the selector background draws that state. The indicators list mirrors the child
 * views in the same order, so both must always change together.
 */
package com.dorvivia.esh.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorvivia.esh.R
import com.dorvivia.esh.utils.DisplayUtils

/**
 * Page indicator
 *
 */
class EasePageIndicator : LinearLayout {
    /**
     * Index i here is the same view as child i; setup removes from both at the same index.
     */
    private val indicators = ArrayList<View>()
    private var checkedPosition = 0

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {}
    constructor(context: Context, attributeSet: AttributeSet, defStyleRes: Int) : super(
        context, attributeSet, defStyleRes
    ) {
    }

    /**
     * set up indicator number
     *
     * @param num indicator number
     */
    fun setup(num: Int) {
        var innerNum = num
        if (innerNum < 0) {
            // A negative count is treated as zero, which removes every bar.
            innerNum = 0
        }
        // Example: with 5 bars and num 3, delta is -2 and j is 3, so indices 4 and then 3 are
        // removed, last first. When delta is 0, j equals size and the loop does nothing.
        val delta = innerNum - indicators.size
        if (delta > 0) {
            for (i in 0 until delta) {
                indicators.add(createIndicator())
            }
        } else {
            var i = indicators.size - 1
            val j: Int = indicators.size + delta
            while (i >= j) {
                indicators.removeAt(i)
                removeViewAt(i)
                i--
            }
        }
    }

    /**
     * set current selected indicator
     *
     * @param position the position need be selected
     */
    fun setItemChecked(position: Int) {
        // A position outside the current bars is ignored and the selection stays as it was.
        if (position >= indicators.size || position < 0) {
            return
        }
        // After setup shrinks the row, the old position may no longer exist, so unselecting it is
        // skipped.
        if (checkedPosition > -1 && checkedPosition < indicators.size) {
            indicators[checkedPosition].isSelected = false
        }
        checkedPosition = position
        indicators[checkedPosition].isSelected = true
    }

    /**
     * get the position which item is current checked
     */
    fun getCheckedPosition(): Int {
        return checkedPosition
    }

    /**
     * create a indicator
     */
    private fun createIndicator(): View {
        val context = context
        val indicator = View(context)
        // Each bar is 16 by 4 dp, converted to pixels.
        val indicatorWidth: Int = DisplayUtils.dp2px(context, 16F)
        val indicatorHeight: Int = DisplayUtils.dp2px(context, 4F)
        val params = ViewGroup.LayoutParams(indicatorWidth, indicatorHeight)
        indicator.layoutParams = params
        indicator.background =
            context.resources.getDrawable(R.drawable.em_indicator_selector)

        //Add view to this parent view
        addView(indicator)
        // The cast only works after addView, because the layout replaces the plain params with its
        // own, which support margins.
        val marginParams = indicator.layoutParams as MarginLayoutParams
        val marginWidth: Int = DisplayUtils.dp2px(context, 5F)
        marginParams.setMargins(marginWidth, 0, marginWidth, 0)
        // Applies the margins set after the view was added.
        indicator.requestLayout()
        return indicator
    }

    companion object {
        val TAG: String = "PageIndicator"
    }
}
