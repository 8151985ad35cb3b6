/*
 * Starts the MIDlet and walks its main menu: Play shows the canvas waiting in its restart state,
 * callMainMenu brings the list back, and Exit ends the MIDlet, so the emulator no longer reports
 * it as current.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MainMidletTest {

	@Test
	public void startShowsTheMenuWhosePlayAndExitWork() throws Exception {
		Phone.start("");
		assertTrue(Phone.shows(List.class));
		List menu = (List) Phone.display.getCurrent();
		assertEquals("Play", menu.getString(0));
		assertEquals("Exit", menu.getString(1));

		Phone.choose(0);
		assertTrue(Phone.shows(BallGameCanvas.class));
		// "Press Ok To Start"
		assertEquals(BallGameCanvasTest.RESTART, Phone.get("state"));

		Phone.midlet.callMainMenu();
		assertTrue(Phone.shows(List.class));

		Phone.choose(1);
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
