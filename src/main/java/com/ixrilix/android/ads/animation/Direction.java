/*
 * Axis along which PointsTranslateAnimation moves a view.
 */
package com.ixrilix.android.ads.animation;

public enum Direction
{
    EHorizontal,
    EVertical
}
