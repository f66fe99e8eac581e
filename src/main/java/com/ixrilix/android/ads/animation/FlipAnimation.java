package com.ixrilix.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view around its Y axis about a given centre, pushing it back along Z by up to depth.
 */
public class FlipAnimation extends Animation{
   private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private final float fromDegrees;
    private final float toDegrees;
    private Camera camera;

    public FlipAnimation(float fromDegrees1, float toDegrees1, float centerX1, float centerY1, float depth1, boolean reverse1)
    {
        fromDegrees = fromDegrees1;
        toDegrees = toDegrees1;
        centerX = centerX1;
        centerY = centerY1;
        depth = depth1;
        reverse = reverse1;
    }

    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        float centerX1 = centerX;
        float centerY1 = centerY;
        Camera camera1 = camera;
        Matrix matrix = t.getMatrix();
        camera1.save();
        // When reverse is set the depth grows from 0 to depth as the turn goes on; otherwise it
        // shrinks from depth to 0.
        if(reverse)
            camera1.translate(0.0F, 0.0F, depth * interpolatedTime);
        else
            camera1.translate(0.0F, 0.0F, depth * (1.0F - interpolatedTime));
        camera1.rotateY(degrees);
        camera1.getMatrix(matrix);
        // Shifting the pivot to the origin before the rotation and back after it makes the view
        // turn about its centre rather than its top-left corner.
        matrix.preTranslate(-centerX1, -centerY1);
        matrix.postTranslate(centerX1, centerY1);
        camera1.restore();
    }

    public void initialize(int i, int j, int k, int l)
    {
        super.initialize(i, j, k, l);
        // camera is created here, so applyTransformation must not run before initialize.
        camera = new Camera();
    }
}
