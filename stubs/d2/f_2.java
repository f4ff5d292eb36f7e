// Stand-in for the material library's clear-text end icon delegate, under the name that the
// optimizer gave it.
package d2;

import android.view.View;
import android.widget.EditText;

public class f_2 {
	public EditText e;
	public View icon;

	/** Shows the clear icon only while the field holds text. */
	public void q() {
		icon.setVisibility(e.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}
}
