// Stand-in for the material library's ripple drawable below API 21, under the name that the
// optimizer gave it: draws the shape that its state holds, and hands its tint on to it.
package y1;

import a2.g_2;
import a2.j_2;
import a2.n;

import android.graphics.drawable.DrawableWrapper;

public class a_2 extends DrawableWrapper implements n {
	public final a_3 c;

	public static final class a_3 {
		public final g_2 a;

		public a_3(g_2 shape) {
			a = shape;
		}
	}

	public a_2(a_3 state) {
		// No ripple is drawn in this stub, unlike the library.
		super(state.a);
		c = state;
	}

	@Override
	public void setShapeAppearanceModel(j_2 model) {
		c.a.setShapeAppearanceModel(model);
	}
}
