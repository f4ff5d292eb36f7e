// Stand-in for the material library's ripple drawable below API 21, under the name that the
// optimizer gave it: draws the shape that its state holds, in the tint that it is given.
package y1;

import a2.g_2;
import a2.j_2;
import a2.n;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable implements n {
	public final a_3 c;

	public static final class a_3 {
		public final g_2 a;

		public a_3(g_2 shape) {
			a = shape;
		}
	}

	public a_2(a_3 state) {
		c = state;
	}

	@Override
	public void setShapeAppearanceModel(j_2 model) {
		c.a.setShapeAppearanceModel(model);
	}

	@Override
	public void setTintList(ColorStateList tint) {
		c.a.setTintList(tint);
	}

	@Override
	public void draw(Canvas canvas) {
		c.a.setBounds(getBounds());
		c.a.draw(canvas);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return c.a.getOpacity();
	}
}
