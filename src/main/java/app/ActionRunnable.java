package app;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Image;

/**
 * Loads the ad once from the ad server that the JAD's Ad-URL attribute names. The answer's first
 * line is the address of the ad image and the second the address that Go opens. A failure or an
 * empty answer leaves no ad, and the game plays on.
 */
public final class ActionRunnable implements Runnable {

	private BallGameCanvas canvas;

	public ActionRunnable(BallGameCanvas gameCanvas) {
		canvas = gameCanvas;
	}

	public final void run() {
		String adUrl = canvas.midlet.getAppProperty("Ad-URL");
		if (adUrl == null || adUrl.length() == 0) {
			return;
		}
		// one load at a time, so that quick presses do not load the ad twice
		synchronized (ActionRunnable.class) {
			if (BallGameCanvas.adImage != null) {
				return;
			}
			String answer = BallGameCanvas.httpGet(adUrl, true);
			int lineEnd = (answer == null) ? -1 : answer.indexOf('\n');
			if (lineEnd == -1) {
				return;
			}
			String goUrl = answer.substring(lineEnd + 1);
			if (goUrl.indexOf('\n') != -1) {
				goUrl = goUrl.substring(0, goUrl.indexOf('\n'));
			}
			InputStream is = null;
			try {
				is = Connector.openInputStream(answer.substring(0, lineEnd).trim());
				Image image = Image.createImage(is);
				BallGameCanvas.url = goUrl.trim();
				BallGameCanvas.adImage = image;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
