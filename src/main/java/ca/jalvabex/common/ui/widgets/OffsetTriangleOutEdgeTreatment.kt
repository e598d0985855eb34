/*
 * Draws a Material shape edge as a straight line broken by a triangle pointing outward, with its
 * tip at negative y. Only positive offsets count: the left and right offsets shift the base
 * centre, and the triangle offsets shift just the tip.
 */
package ca.jalvabex.common.ui.widgets

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class OffsetTriangleOutEdgeTreatment(
    val size: Float,
    val leftOffset: Float = 0f,
    val rightOffset: Float = 0f,
    val leftTriangleOffset: Float = 0f,
    val rightTriangleOffset: Float = 0f
) : EdgeTreatment() {

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        val offsetLeftCenter = if (leftOffset > 0) {
            center + leftOffset
        } else center

        val offsetCenter = if (rightOffset > 0) {
            offsetLeftCenter - rightOffset
        } else offsetLeftCenter


        var leftDX = 0f
        if (leftTriangleOffset > 0) {
            leftDX += leftTriangleOffset
        }

        if (rightTriangleOffset > 0) {
            leftDX -= rightTriangleOffset
        }

        // Base half-width and height scale with interpolation, so 0 gives a flat edge; e.g. center
        // 50, leftOffset 10, rightOffset 4, size 8, interpolation 1, leftTriangleOffset 3 gives a
        // base from 48 to 64 and a tip at (59, -8).
        shapePath.lineTo(offsetCenter - size * interpolation,
            0f,
            offsetCenter + leftDX,
            -size * interpolation)
        shapePath.lineTo(offsetCenter + size * interpolation, 0f, length, 0f)
    }

}
