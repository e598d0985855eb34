package com.jalvabex.ca.map.model

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan

/*
* 角度计算API：返回两个坐标(纬经度)角度
*/
fun getAngle(A: LocationAngleBean, B: LocationAngleBean): Double {
    // atan of the absolute ratio gives 0–90°. The quadrant branches widen this, and the final +90
    // shifts the result.
    var angle = atan(abs((B.m_RadLo - A.m_RadLo) * A.ed / ((B.m_RadLa - A.m_RadLa) * A.ec))) * 180.0 / PI
    val dx = B.lng - A.lng
    val dy = B.lat - A.lat
    // 判断象限
    if (dx > 0 && dy <= 0) {
        angle = 90 - angle + 90
    } else if (dx <= 0 && dy < 0) {
        angle += 180
    } else if (dx < 0 && dy >= 0) {
        angle = 270 + (90 - angle)
    }
    return angle + 90
}
