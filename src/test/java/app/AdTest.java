package app;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.sun.net.httpserver.HttpServer;

/**
 * httpGet and the ad screen, against an HTTP server that the test starts on 127.0.0.1.
 */
public class AdTest {

	static HttpServer server;
	static String base;
	// what /ad answers
	static volatile String adAnswer = "";

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound,
		// so parallel runs do not clash.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Paths other than /ad get "hello ad" unless a branch below replaces the body or sends
			// none.
			byte[] body = path.equals("/ad") ? adAnswer.getBytes() : "hello ad".getBytes();
			if (path.equals("/ad.png")) {
				InputStream in = AdTest.class.getResourceAsStream("/res/dil.png");
				body = in.readAllBytes();
				in.close();
			}
			if (path.equals("/moved")) {
				exchange.getResponseHeaders().set("Location", base + "/there");
				// A length of -1 sends the headers with no body.
				exchange.sendResponseHeaders(302, -1);
			} else if (path.equals("/missing")) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				// /chunked is sent with no Content-Length
				exchange.sendResponseHeaders(200, path.equals("/chunked") ? 0 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
	}

	@Test
	public void httpGetAnswersByResponseCode() throws Exception {
		assertEquals("hello ad", BallGameCanvas.httpGet(base + "/body", true));
		assertEquals("hello ad", BallGameCanvas.httpGet(base + "/chunked", true));
		// With the flag false the body is not returned, even on a 200.
		assertEquals("", BallGameCanvas.httpGet(base + "/body", false));
		// A redirect answers the Location header, not a body.
		assertEquals(base + "/there", BallGameCanvas.httpGet(base + "/moved", true));
		assertEquals("", BallGameCanvas.httpGet(base + "/missing", true));
		// Binding and closing a socket frees a port that should refuse connections, and a refused
		// connection must give an empty string, not an exception.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		closed.close();
		assertEquals("", BallGameCanvas.httpGet("http://127.0.0.1:" + closed.getLocalPort() + "/", true));
	}

	@Test
	public void adScreenSkipsOrOpensTheAdAddress() throws Exception {
		final Vector opened = new Vector();
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				opened.addElement(text);
			}
		});
		Phone.start(base + "/ad");
		// the timer ticks once when play starts, then waits an hour
		Phone.set("tickPeriod", Integer.valueOf(3600000));
		Phone.choose(0);

		// an empty answer leaves no ad
		Phone.press(TextWrapper.fireKeyCode);
		// Gives any ad load that the press started time to finish, so the null check is not passed
		// merely by waiting too little.
		Thread.sleep(300);
		assertNull(BallGameCanvas.adImage);

		// The two lines follow the parsing in ActionRunnable: image address first, Go address
		// second, each ending in a newline.
		adAnswer = base + "/ad.png\n" + base + "/go\n";
		Phone.press(Canvas.KEY_NUM5);
		// Polls up to 100 × 20 ms, about two seconds, for the loader thread.
		for (int i = 0; i < 100 && BallGameCanvas.adImage == null; i++) {
			Thread.sleep(20);
		}
		assertNotNull(BallGameCanvas.adImage);
		assertEquals(base + "/go", BallGameCanvas.url);

		// fire on "Level Complete" shows the ad, and the next level waits paused under it
		((int[]) Phone.get("scores"))[0] = 10;
		// Ten user goals make this update end the level.
		Phone.canvas.update();
		Phone.press(TextWrapper.fireKeyCode);
		assertEquals(Boolean.TRUE, Phone.get("showAppInstallScreen"));
		assertNull(Phone.get("ticker"));
		// Skip closes it and play goes on
		Phone.press(Canvas.KEY_NUM6);
		Phone.press(TextWrapper.fireKeyCode);
		assertEquals(Boolean.FALSE, Phone.get("showAppInstallScreen"));
		assertNotNull(Phone.get("ticker"));

		// -7 shows it over the game, paused too
		Phone.press(-7);
		assertEquals(Boolean.TRUE, Phone.get("showAppInstallScreen"));
		assertNull(Phone.get("ticker"));
		// Moves the selection away from Skip, so the fire press below opens the Go address.
		Phone.press(Canvas.KEY_NUM4);
		Phone.press(TextWrapper.fireKeyCode);
		assertEquals(Boolean.FALSE, Phone.get("showAppInstallScreen"));
		// The emulator reports the platformRequest as a message, which the listener added above
		// collects on another thread.
		for (int i = 0; i < 100 && opened.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals(1, opened.size());
		assertTrue(((String) opened.elementAt(0)).endsWith(base + "/go"));
	}

	@Test
	public void wrapFitsTheWidthAndKeepsEveryWordInOrder() {
		// A monospace font keeps the widths alike on every host; at 60 px several words must go on
		// lines of their own.
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		String text = "one two three averyveryveryverylongwordthatcannotfit four five six seven";
		String[] lines = TextWrapper.wrap(text, font, 60);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			assertTrue(font.stringWidth(lines[i]) <= 60 || lines[i].indexOf(' ') == -1);
			joined.append(i == 0 ? "" : " ").append(lines[i]);
		}
		// The text has single spaces only, so joining the lines with spaces gives it back exactly
		// if wrap dropped or reordered nothing.
		assertEquals(text, joined.toString());
		assertTrue(lines.length > 3);
	}
}
