/*
 * Checks that PathInterpolatorLut returns, for a given x, the path's y at that x. It covers a
 * diagonal line, a cubic whose x runs with its parameter, and a path with a vertical step, and
 * inputs outside 0 to 1 are clamped to the ends.
 */
package animation;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Native graphics: the legacy PathMeasure does not follow the path. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PathInterpolatorLutTest {
	@Test
	public void followsPathYForX() {
		Path line = new Path();
		line.lineTo(1, 1);
		assertEquals(0.3f, new PathInterpolatorLut(line).getInterpolation(0.3f), 0.001f);

		// x runs evenly along this cubic, so y = 3x^2 - 2x^3.
		Path curve = new Path();
		curve.cubicTo(1 / 3f, 0, 2 / 3f, 1, 1, 1);
		PathInterpolatorLut lut = new PathInterpolatorLut(curve);
		// At x = 0.25 this gives 3(0.0625) - 2(0.015625) = 0.15625, and at x = 0.75 it gives
		// 1.6875 - 0.84375 = 0.84375.
		assertEquals(0.15625f, lut.getInterpolation(0.25f), 0.002f);
		assertEquals(0.84375f, lut.getInterpolation(0.75f), 0.002f);
		assertEquals(0f, lut.getInterpolation(0f), 0f);
		// Inputs below 0 and above 1 must give the end values exactly, with no tolerance.
		assertEquals(0f, lut.getInterpolation(-0.5f), 0f);
		assertEquals(1f, lut.getInterpolation(1f), 0f);
		assertEquals(1f, lut.getInterpolation(1.5f), 0f);
	}

	@Test
	public void verticalStepKeepsLowerYUpToIt() {
		Path step = new Path();
		step.lineTo(0.5f, 0);
		step.lineTo(0.5f, 1);
		step.lineTo(1, 1);
		PathInterpolatorLut lut = new PathInterpolatorLut(step);
		assertEquals(0f, lut.getInterpolation(0.499f), 0.001f);
		// At x = 0.5 itself the lookup must already give the top of the vertical segment.
		assertEquals(1f, lut.getInterpolation(0.5f), 0.001f);
		assertEquals(1f, lut.getInterpolation(0.75f), 0f);
	}
}
