/*
 * A Runnable that is posted one second after a row is highlighted. It calls highlightItem with
 * false to put the row back to normal.
 */
package ui;

public final class DelayedHighlightTask implements Runnable {
	public final RunFragment fragment;
	public final int position;

	public DelayedHighlightTask(RunFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		// Removes the highlight from the row again
		this.fragment.highlightItem(this.position, false);
	}
}
