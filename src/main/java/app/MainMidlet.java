package app;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Start class: shows the main menu (Play, Exit) and the game canvas.
 */
public final class MainMidlet extends MIDlet implements CommandListener {

	private Display display;
	private BallGameCanvas gameCanvas;
	private List mainMenu;

	protected void startApp() {
		// startApp runs again after a pause; the menu and canvas are made once
		if (mainMenu == null) {
			display = Display.getDisplay(this);
			gameCanvas = new BallGameCanvas(this);
			mainMenu = new List("Ball Game", List.IMPLICIT, new String[] { "Play", "Exit" }, null);
			mainMenu.setCommandListener(this);
			callMainMenu();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * Shows the main menu
	 */
	public void callMainMenu() {
		display.setCurrent(mainMenu);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == List.SELECT_COMMAND) {
			if (mainMenu.getSelectedIndex() == 0) {
				display.setCurrent(gameCanvas);
			} else {
				destroyApp(true);
				notifyDestroyed();
			}
		}
	}

	/**
	 * Asks the phone to open the url, as Go on the ad screen does
	 */
	public void iOpenUrl(String url) {
		try {
			platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
		}
	}
}
