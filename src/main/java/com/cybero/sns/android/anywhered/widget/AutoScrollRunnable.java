/*
 * A self-reposting tick that scrolls a DraggableGridView and relays it out. While an item is
 * dragged near the top or bottom edge, it scrolls in steps of 20. With nothing dragged and no
 * finger down, it applies a decaying fling velocity instead.
 */
package com.cybero.sns.android.anywhered.widget;

final class AutoScrollRunnable implements Runnable {
	final DraggableGridView grid;

	AutoScrollRunnable(DraggableGridView draggableGridView) {
		grid = draggableGridView;
	}

	public final void run() {
		// The edge zone is three paddings deep at the top and bottom of the view's height.
		if (grid.dragIndex != -1) {
			if (grid.touchY < grid.padding * 3 && grid.scroll > 0)
				grid.scroll -= 20;
			else if (grid.touchY > grid.getBottom() - grid.getTop() - grid.padding * 3 && grid.scroll < grid.getMaxScroll())
				grid.scroll += 20;
		} else if (grid.velocity != 0.0F && !grid.touching) {
			grid.scroll += grid.velocity;
			// The velocity decays by 10 percent per tick, so a velocity of 10 becomes 9 and then
			// 8.1, and it is zeroed once it drops below 0.25.
			grid.velocity *= 0.90000000000000002D;
			if (Math.abs(grid.velocity) < 0.25D)
				grid.velocity = 0.0F;
		}
		grid.clampScroll();
		grid.onLayout(true, grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
		// The runnable reposts itself every 25 ms while a drag, a touch or a fling is active, so
		// each tick both scrolls and reschedules.
		if (grid.dragIndex != -1 || grid.touching || grid.velocity != 0.0F)
			grid.handler.postDelayed(this, 25L);
	}
}
