// Stand-in for the material library's colour lookup, under the name that the optimizer gave it.
package androidx.activity;

import android.util.TypedValue;
import android.view.View;

public final class i_2 {
	/** The colour that the view's theme gives the attribute. */
	public static int n(View view, int attr) {
		TypedValue value = new TypedValue();
		// An unresolved attribute does not throw in this stub, unlike the library.
		view.getContext().getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}
}
