// Stand-in for the material library's ripple helpers, under the name that the optimizer gave it.
package y1;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class b_2 {
	/** The ripple colour to use: RippleDrawable refuses null, so null becomes transparent. */
	public static ColorStateList a(ColorStateList rippleColor) {
		return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
	}
}
