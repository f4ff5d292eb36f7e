// Stand-in for the fragment library's screen host, under the name that the optimizer gave it.
package androidx.fragment.app;

import android.content.Context;

public class u {
	public final Context d;

	public u(Context context) {
		d = context;
	}
}
