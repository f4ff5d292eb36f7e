/*
 * Turns a Path into an Interpolator by sampling points at even steps along its length into two
 * parallel arrays, then answering each query with a binary search over x and a straight-line blend
 * of y. The table is filled once in the constructor and only read afterwards. The search assumes
 * that the x values rise along the path.
 */
package animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public final class PathInterpolatorLut implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    /**
     * Builds a lookup table by sampling the given path.
     *
     * @param path path whose x and y values are sampled
     */
    public PathInterpolatorLut(Path path) {
        PathMeasure pm = new PathMeasure(path, false);
        float pathLength = pm.getLength();

        float sampleSpacing = 0.002f;
        // One sample per 0.002 of length, plus one more so both ends are included. For example, a
        // path of length 1 gives about 500 intervals and about 501 samples.
        int stepCount = (int) (pathLength / sampleSpacing) + 1;
        xValues = new float[stepCount];
        yValues = new float[stepCount];

        int index = 0;
        float[] pos = new float[2];
        while (index < stepCount) {
            // The distance is scaled by stepCount - 1, so the first sample is at 0 and the last
            // one lands exactly at the full length.
            pm.getPosTan(index * pathLength / (stepCount - 1), pos, null);
            xValues[index] = pos[0];
            yValues[index] = pos[1];
            index++;
        }
    }

    @Override
    public final float getInterpolation(float t) {
        // Inputs at or outside 0..1 are clamped to 0 or 1 without searching.
        if (t <= 0) {
            return 0;
        } else if (t >= 1) {
            return 1;
        } else {
            // Do a binary search for the correct x to interpolate between.
            int upper = xValues.length - 1;
            int lower = 0;
            // The loop narrows the range until lower and upper are adjacent samples that bracket
            // t.
            while (upper - lower > 1) {
                int mid = (upper + lower) / 2;
                if (t < xValues[mid]) {
                    upper = mid;
                } else {
                    lower = mid;
                }
            }

            float xRange = xValues[upper] - xValues[lower];
            // Two samples with the same x would cause a division by zero, so the lower y is
            // returned instead.
            if (xRange == 0) {
                return yValues[lower];
            }

            float tInRange = t - xValues[lower];
            float fraction = tInRange / xRange;

            float startY = yValues[lower];
            float endY = yValues[upper];
            // Example: x runs from 0.2 to 0.4, y runs from 0.1 to 0.5, and t is 0.3. The fraction
            // is 0.5, so the result is 0.3.
            return startY + (fraction * (endY - startY));
        }
    }
}
