package app;

import java.util.TimerTask;

/**
 * Timer task of the game canvas: each tick runs one update of the game.
 */
public final class TickTask extends TimerTask {

	private BallGameCanvas canvas;

	public TickTask(BallGameCanvas gameCanvas) {
		canvas = gameCanvas;
	}

	public final void run() {
		canvas.update();
	}
}
