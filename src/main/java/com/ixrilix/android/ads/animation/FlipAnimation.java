/*
 * Rotates a view about its vertical axis around a given pivot while moving it along the camera's
 * depth axis, which produces a 3D flip. A Camera created in initialize builds each frame's matrix,
 * so applyTransformation depends on initialize having run first.
 */
package com.ixrilix.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation{
   private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private final float fromDegrees;
    private final float toDegrees;
    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse)
    {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        // The angle is linear between the two ends. From 0 to 90 at time 0.5 it gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // Reverse moves the view away, from depth 0 to full depth. Otherwise it comes back from
        // full depth to 0.
        if(reverse)
            camera.translate(0.0F, 0.0F, depth * interpolatedTime);
        else
            camera.translate(0.0F, 0.0F, depth * (1.0F - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Shifting the pivot to the origin before the camera matrix and back after it makes the
        // view turn about the centre point instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
}
