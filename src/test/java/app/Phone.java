package app;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game in MicroEmulator's Headless host, once a test JVM, and presses keys on the
 * phone as the host does.
 */
class Phone {

	static MainMidlet midlet;
	static BallGameCanvas canvas;
	static DisplayAccess display;

	/** Starts app.MainMidlet with BallGame.jad, its Ad-URL set to adUrl. */
	static void start(String adUrl) throws Exception {
		Path jad = Files.createTempFile("BallGame", ".jad");
		String text = new String(Files.readAllBytes(Paths.get("BallGame.jad")), "UTF-8");
		Files.write(jad, text.replaceAll("Ad-URL:.*", "Ad-URL: " + adUrl).getBytes("UTF-8"));
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320",
				"--propertiesjad", jad.toString(), "app.MainMidlet" });
		for (int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof MainMidlet); i++) {
			Thread.sleep(50);
		}
		midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		canvas = (BallGameCanvas) get(midlet, "gameCanvas");
		display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		sync();
	}

	/** Picks an entry of the main menu, as fire on the implicit list does. */
	static void choose(int index) throws Exception {
		shows(List.class);
		List menu = (List) get(midlet, "mainMenu");
		menu.setSelectedIndex(index, true);
		display.commandAction(List.SELECT_COMMAND, menu);
		sync();
	}

	static void press(int keyCode) throws Exception {
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
		sync();
	}

	static void hold(int keyCode) throws Exception {
		display.keyPressed(keyCode);
		sync();
	}

	/** Waits until the host's event queue has handled everything put on it before. */
	static void sync() throws Exception {
		final Object done = new Object();
		synchronized (done) {
			display.getDisplay().callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			done.wait(2000);
		}
	}

	/** Waits up to a second for the host to show a screen of the type. */
	static boolean shows(Class type) throws Exception {
		for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
			Thread.sleep(10);
		}
		return type.isInstance(display.getCurrent());
	}

	/** Reads a field of the canvas, or of another object. */
	static Object get(String name) throws Exception {
		return get(canvas, name);
	}

	static Object get(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static void set(String name, Object value) throws Exception {
		Field f = BallGameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(canvas, value);
	}
}
