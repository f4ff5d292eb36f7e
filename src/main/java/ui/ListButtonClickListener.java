/*
 * Handles RunFragment's bulb button (action 0) and clear button (any other action). Both edit the
 * adapter's address list, notify the list, scroll, and then refresh the controls.
 */
package ui;

import android.view.View;

import com.lunatone.dalifinder.MainActivity;

public final class ListButtonClickListener implements View.OnClickListener {
	public final int action;
	public final RunFragment fragment;

	public ListButtonClickListener(RunFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0: { // bulb
				MainActivity activity = MainActivity.getInstance();
				int counter = activity != null ? activity.counter : 0;
				// A negative counter, shown as "ON", records nothing.
				if (counter >= 0) {
					fragment.descriptionText.setVisibility(View.GONE);
					fragment.undoButton.setVisibility(View.VISIBLE);
					fragment.clearButton.setVisibility(View.VISIBLE);
					fragment.messageButton.setVisibility(View.VISIBLE);
					// A counter that is already listed is not added again; its existing row is
					// highlighted instead.
					int index = fragment.adapter.addresses.indexOf(counter);
					if (index < 0) {
						fragment.adapter.addresses.add(0, counter);
						fragment.adapter.notifyDataSetChanged();
						index = 0;
					}

					// If the row is off screen, the list scrolls to it. The highlight stays set in
					// the adapter, so getView colors the row when it appears.
					if (!fragment.highlightItem(index, true)) {
						fragment.listView.smoothScrollToPosition(index);
					}
					fragment.refreshControls();
				}
				break;
			}
			default: // clear
				fragment.adapter.addresses.clear();
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.smoothScrollToPosition(0);
				fragment.refreshControls();
		}
	}
}
