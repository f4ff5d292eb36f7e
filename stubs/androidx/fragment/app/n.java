// Stand-in for the fragment library's screen base, under the name that the optimizer gave it.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n {
	/** The host that shows this screen. */
	public u u_2;

	/** Makes the screen's view; the base makes none. */
	public View u(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}
}
