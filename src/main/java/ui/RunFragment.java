/*
 * The screen that lists recorded addresses, newest first, against the deviceCount expected by
 * MainActivity. PositionAdapter holds the list, and the two click listener classes change it.
 * refreshControls keeps the pagination text, the button colors, keep-screen-on and the timer in
 * step with how full the list is. A highlight set through highlightItem is cleared one second
 * later by DelayedHighlightTask, either right away when the row is visible or from getView once it
 * is drawn.
 */
package ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lunatone.dalifinder.MainActivity;
import com.lunatone.dalifinder.R;

import java.util.ArrayList;
import java.util.Timer;

public class RunFragment extends BaseScreenFragment {
	public final PositionAdapter adapter = new PositionAdapter();

	public ImageButton bulbButton;
	public ImageButton undoButton;
	public ImageButton clearButton;
	public ImageButton messageButton;
	public TextView counterText;
	public TextView paginationText;
	public TextView descriptionText;
	public ListView listView;

	/**
	 * Sets or clears the highlight of a list row.
	 *
	 * @return false if the row is not visible
	 */
	public final boolean highlightItem(int position, boolean highlight) {
		// The highlight position is stored even when the row is not visible, so getView can apply
		// it later.
		adapter.highlightedPosition = highlight ? position : -1;
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// The visible positions run from first to first + childCount - 1. A position maps to a
		// child index by subtracting firstVisiblePosition.
		int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;
		View view = position >= firstVisiblePosition && position <= lastVisiblePosition ? listView.getChildAt(position - firstVisiblePosition) : null;
		if (view != null) {
			TextView positionText = view.findViewById(R.id.txtPosition);
			TextView addressText = view.findViewById(R.id.txtAddress);
			int color;
			if (highlight) {
				color = getColorCompat(R.color.blue);
			} else {
				color = Color.BLACK;
			}

			positionText.setTextColor(color);
			addressText.setTextColor(color);
			if (highlight) {
				listView.postDelayed(new DelayedHighlightTask(this, position), 1000L);
			}
			return true;
		}
		return false;
	}

	@Override
	public final View u(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_run, container, false);
		bulbButton = view.findViewById(R.id.imgBulb);
		undoButton = view.findViewById(R.id.btnUndo);
		clearButton = view.findViewById(R.id.btnClear);
		messageButton = view.findViewById(R.id.btnMessage);
		counterText = view.findViewById(R.id.txtCounter);
		paginationText = view.findViewById(R.id.txtPagination);
		descriptionText = view.findViewById(R.id.txtDescription);
		listView = view.findViewById(R.id.listView);
		refreshContent();
		refreshControls();
		listView.setAdapter(adapter);
		bulbButton.setOnClickListener(new ListButtonClickListener(this, 0));
		undoButton.setOnClickListener(new ActionClickListener(0, this));
		clearButton.setOnClickListener(new ListButtonClickListener(this, 1));
		messageButton.setOnClickListener(new ActionClickListener(1, this));
		return view;
	}

	@Override
	public final void refreshContent() {
		int size = this.adapter.addresses.size();
		MainActivity activity = MainActivity.getInstance();
		// Skipped once the list holds deviceCount entries, so the "--" set by refreshControls
		// stays. With no activity, the list size is compared against 0.
		if (size != (activity != null ? activity.deviceCount : 0)) {
			int counter = activity != null ? activity.counter : 0;
			int color;
			// The counter is shown in blue when its value is already recorded.
			if (adapter.addresses.indexOf(counter) >= 0) {
				color = getColorCompat(R.color.blue);
			} else {
				color = Color.BLACK;
			}
			counterText.setTextColor(color);
			String text;
			if (activity != null) {
				// A negative counter shows "ON" and the lit bulb image.
				text = counter < 0 ? "ON" : Integer.toString(counter);
			} else {
				text = "";
			}
			counterText.setText(text);
			bulbButton.setImageResource(
				counter < 0 ?
					R.drawable.img_bulb_on :
					R.drawable.img_bulb);
		}
	}

	/**
	 * Updates pagination, button colors, the keep-screen-on flag and the timer.
	 */
	public final void refreshControls() {
		MainActivity activity = MainActivity.getInstance();
		if (activity != null) {
			int count = this.adapter.addresses.size();
			String pageText = activity.getString(
				R.string.pageFormat,
				count,
				activity.deviceCount);
			this.paginationText.setText(pageText);

			// When the list is full, the bulb turns gray and the message button blue; otherwise
			// the colors are reversed. Both are set as background colors.
			boolean isFull = count == activity.deviceCount;

			// set disabled button color in gray
			int bulbColor;
			if (isFull) {
				bulbColor = getColorCompat(R.color.gray);
			} else {
				bulbColor = getColorCompat(R.color.blue);
			}
			int messageColor;
			if (isFull) {
				messageColor = getColorCompat(R.color.blue);
			} else {
				messageColor = getColorCompat(R.color.gray);
			}
			this.bulbButton.setBackgroundColor(bulbColor);
			this.messageButton.setBackgroundColor(messageColor);

			Window window = activity.getWindow();
			// A full list lets the screen sleep, cancels and drops the timer, and shows "--".
			// Otherwise the screen is kept on and startTimer is called.
			if (isFull) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				Timer timer = activity.timer;
				if (timer != null) {
					timer.cancel();
				}
				activity.timer = null;
				this.counterText.setTextColor(Color.BLACK);
				this.counterText.setText("--");
			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				activity.startTimer();
			}
		}
	}

	public static int getColorCompat(int id) {
		Activity activity = MainActivity.getInstance();
		if (activity != null) {
			// Falls back to black when no activity exists.
			return activity.getResources().getColor(id);
		}
		return Color.BLACK;
	}

	public static final class ItemViewHolder {
		public TextView txtPosition;
		public TextView txtAddress;
	}

	public final class PositionAdapter extends BaseAdapter {
		public final MainActivity activity;

		public final ArrayList<Integer> addresses = new ArrayList<>();
		public int highlightedPosition = -1;

		public PositionAdapter() {
			activity = MainActivity.getInstance();
		}

		@Override
		public final int getCount() {
			MainActivity activity = MainActivity.getInstance();
			// Uses deviceCount rather than addresses.size(), which is why rows without an entry
			// exist.
			return activity != null ? activity.deviceCount : 0;
		}

		@Override
		public final Object getItem(int position) {
			// An out-of-range position returns the boxed value -1.
			if (position < 0 || position >= addresses.size()) {
				return -1;
			}
			return addresses.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			View itemView;
			ItemViewHolder viewHolder;

			// Reuse view holder instance
			if (convertView == null) {
				viewHolder = new ItemViewHolder();
				itemView = LayoutInflater.from(activity).inflate(R.layout.list_item, parent, false);
				viewHolder.txtPosition = itemView.findViewById(R.id.txtPosition);
				viewHolder.txtAddress = itemView.findViewById(R.id.txtAddress);
				itemView.setTag(viewHolder);
			} else {
				viewHolder = (ItemViewHolder) convertView.getTag();
				itemView = convertView;
			}

			int address = 0;
			String positionText = "";
			String addressText = "";
			// Set column data texts
			if (position < this.addresses.size()) {
				address = (Integer) getItem(position);
				// Rows are numbered from the newest: with 3 entries, row 0 shows 3 and row 2 shows
				// 1, matching the e-mail numbering. Rows past the list size show empty texts.
				positionText = activity.getString(
					R.string.positionFormat,
					this.addresses.size() - position);
				addressText = activity.getString(
					R.string.addressFormat,
					address);
			}
			int textColor = Color.BLACK;
			if (this.highlightedPosition == position) {
				textColor = getColorCompat(R.color.blue);
			}

			viewHolder.txtPosition.setText(positionText);
			viewHolder.txtPosition.setTextColor(textColor);
			viewHolder.txtAddress.setText(addressText);
			viewHolder.txtAddress.setTextColor(textColor);

			// The highlight is used up on the first draw and reset to -1. The row's return to
			// black is then scheduled for one second later.
			if (this.highlightedPosition == position) {
				this.highlightedPosition = -1;
				listView.postDelayed(new DelayedHighlightTask(RunFragment.this, position), 1000L);
			}

			return itemView;
		}
	}
}
