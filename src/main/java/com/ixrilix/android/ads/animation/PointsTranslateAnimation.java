/*
 * Moves a view along one axis through a list of positions in turn, so one animation can overshoot
 * and bounce before it settles. The constructor precomputes the running distance to each point.
 * Each frame maps the elapsed time to distance travelled, finds the current segment and
 * interpolates the position within it. The position goes into a Camera translation, and the
 * camera's matrix becomes the frame's transformation.
 */
package com.ixrilix.android.ads.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class PointsTranslateAnimation extends Animation
{

    private Camera camera;
    private Direction direction;
    private int points[];
    /**
     * Running path length up to each point, with entry 0 left at 0.
     */
    private int segmentOffsets[];
    /**
     * Index of the current segment's end point, which starts at 0 and only increases.
     */
    private int pointIndex;
    private float currentX;
    private int totalDistance;
    private float distanceTravelled;

    public PointsTranslateAnimation(Direction direction, int points[])
    {
        try {
        this.direction = direction;
        this.points = points;
        if(points == null || points.length == 0)
            throw new Exception("aPoints不能为空");
        totalDistance = 0;
        distanceTravelled = 0.0F;
        segmentOffsets = new int[points.length];
        // For the points 480, -60, 50, -40, 30 and 0, the offsets become 0, 540, 650, 740, 810 and
        // 840, with a total of 840.
        for(int i = 0; i < points.length - 1; i++)
        {
            totalDistance += Math.abs(points[i] - points[i + 1]);
            segmentOffsets[i + 1] = totalDistance;
        }

        currentX = points[0];
        } catch (Throwable thrown) {
        	throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it on the constructor.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		int multiplyFactor;
		super.applyTransformation(interpolatedTime, t);
		// Distance travelled is proportional to the interpolated time across the whole path, not
		// per segment.
		distanceTravelled = (float)totalDistance * interpolatedTime;
		if(pointIndex > points.length - 1)
            return;
        // Crossing the current point's offset moves on to the next segment. Past the last point,
        // the method returns without touching the matrix.
        if(distanceTravelled >= (float)segmentOffsets[pointIndex])
        {
            pointIndex++;
            if(pointIndex > points.length - 1)
                return;
        }
		multiplyFactor = 1;
        if(points[pointIndex - 1] > points[pointIndex])
            multiplyFactor = -1;
        Matrix matrix = t.getMatrix();
        camera.save();
        float startPosition = points[pointIndex - 1];
        // With the example points at time 0.7, distance travelled is 588 and the segment runs from
        // -60 to 50, so currentX is -60 + (588 - 540) = -12.
        currentX = startPosition + (float)multiplyFactor * ((float)totalDistance * interpolatedTime - (float)segmentOffsets[pointIndex - 1]);
        switch(direction)
        {
        default:
            break;
		case EHorizontal:
			camera.translate(currentX, 0.0F, 0.0F);
			break;
		case EVertical:
			camera.translate(0.0F, currentX * -1F, 0.0F);
			break; 
        }
        
        camera.getMatrix(matrix);
        camera.restore(); 
	}
}
