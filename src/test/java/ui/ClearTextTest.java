/*
 * Checks that ActionClickListener with action 2 empties the delegate's text field and then hides
 * its clear icon. Without a field, the click leaves the icon as it was.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Any action but undo and e-mail clears a text field. */
@RunWith(RobolectricTestRunner.class)
public class ClearTextTest {
	@Test
	public void clearEmptiesFieldAndHidesIcon() {
		Context context = RuntimeEnvironment.getApplication();
		d2.f_2 delegate = new d2.f_2();
		delegate.icon = new View(context);
		new ActionClickListener(2, delegate).onClick(delegate.icon);
		assertEquals(View.VISIBLE, delegate.icon.getVisibility());

		delegate.e = new EditText(context);
		delegate.e.setText("12");
		// With "12" in the field, the click clears it, so the icon is hidden.
		new ActionClickListener(2, delegate).onClick(delegate.icon);
		assertEquals("", delegate.e.getText().toString());
		assertEquals(View.GONE, delegate.icon.getVisibility());
	}
}
