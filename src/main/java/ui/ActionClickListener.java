/*
 * A single click handler whose action code picks the behavior and the type that target is cast to.
 * Action 0 undoes the newest entry on a RunFragment. Action 1 e-mails that fragment's address
 * list. Any other action clears the text of a d2.f_2 target. A target that does not match its
 * action throws ClassCastException.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.u;

import com.lunatone.dalifinder.MainActivity;
import com.lunatone.dalifinder.R;

import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public ActionClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: { // undo
				RunFragment fragment = (RunFragment) target;
				// The newest address sits at index 0, so that is the one removed. With an empty
				// list the handler only scrolls and refreshes.
				if (fragment.adapter.addresses.size() > 0) {
					fragment.adapter.addresses.remove(0);
					fragment.adapter.notifyDataSetChanged();
				}
				fragment.listView.smoothScrollToPosition(0);
				fragment.refreshControls();
				break;
			}
			case 1: { // send the address list by e-mail
				RunFragment fragment = (RunFragment) target;
				Context context = MainActivity.getInstance();
				if (context != null) {
					String subject = context.getString(R.string.app_name) + ": "
							+ context.getString(R.string.device_mapping);
					StringBuilder body = new StringBuilder(String.format("  %s    %s\n---------------------------------------\n",
							context.getString(R.string.position), context.getString(R.string.address)));
					int size = fragment.adapter.addresses.size();
					// Walking from the end lists the oldest entry first. For example, with size 3,
					// i = 2 prints #1 and i = 0 prints #3.
					for (int i = size - 1; i >= 0; i--) {
						int address = (Integer) fragment.adapter.getItem(i);
						body.append(String.format(Locale.US, "  #%d        %d\n", size - i, address));
					}
					body.append("---------------------------------------\n");
					// The mailto URI has an empty recipient, so the user picks the address in the
					// mail app.
					Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					intent.putExtra(Intent.EXTRA_TEXT, body.toString());
					Intent chooser = Intent.createChooser(intent, context.getString(R.string.send_email));
					u host = fragment.u_2;
					// A fragment with no host throws instead of starting the chooser. The host's
					// context is used to launch it.
					if (host == null) {
						throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
					}
					Context hostContext = host.d;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						w.a_2.a_3.b(hostContext, chooser, null);
					} else {
						hostContext.startActivity(chooser);
					}
				}
				break;
			}
			default: { // clear the entered text
				d2.f_2 delegate = (d2.f_2) target;
				EditText editText = delegate.e;
				// With no EditText, neither the clear nor delegate.q() runs.
				if (editText != null) {
					Editable editable = editText.getText();
					if (editable != null) {
						editable.clear();
					}
					delegate.q();
				}
				break;
			}
		}

	}
}
