package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays the game through the running MIDlet. Outside the rally test the timer ticks once when
 * play starts and then waits an hour, so that the test runs each update itself.
 */
public class BallGameCanvasTest {

	// GAME_IS_ values of the canvas
	static final int PLAY = 1, RESTART = 2, GAMEOVER = 3, LEVEL = 4, PAUSED = 5, COMPLETE = 6, STOP = 7;

	int[][] rows;
	boolean[][] ballUpDown;
	int[] scores;

	@BeforeClass
	public static void startGame() throws Exception {
		Phone.start("");
	}

	/** Back to the menu, then Play: the game waits at "Press Ok To Start" on level 0. */
	@Before
	public void newGame() throws Exception {
		Phone.set("level", Integer.valueOf(0));
		Phone.set("tickPeriod", Integer.valueOf(3600000));
		Phone.press(-7);
		Phone.choose(0);
		assertTrue(Phone.shows(BallGameCanvas.class));
		rows = (int[][]) Phone.get("playerSystemXAndY");
		ballUpDown = (boolean[][]) Phone.get("ballUpDown");
		scores = (int[]) Phone.get("scores");
	}

	/** Presses a key that starts play and waits for the timer's first tick. */
	void startPlay(int keyCode) throws Exception {
		Phone.set("elapsed", Integer.valueOf(0));
		Phone.press(keyCode);
		for (int i = 0; i < 100 && ((Integer) Phone.get("elapsed")).intValue() == 0; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	public void rallyRunsOnTheTimer() throws Exception {
		Phone.set("tickPeriod", Integer.valueOf(25));
		Phone.press(TextWrapper.fireKeyCode);
		assertEquals(PLAY, Phone.get("state"));
		Thread.sleep(300);
		Phone.press(-6);
		// lets a tick that was running finish
		Thread.sleep(50);
		// 25 ms ticks: about 12 in 300 ms, each moving ball 0 by 2 px down and right
		int ticks = ((Integer) Phone.get("elapsed")).intValue() / 25;
		assertTrue(ticks >= 5);
		assertEquals(156 + 2 * ticks, rows[2][1]);
		assertEquals(116 + 2 * ticks, rows[2][0]);
	}

	@Test
	public void ballBouncesOffWallsPaddlesByTheTableAndTheSystemFollows() throws Exception {
		// right wall: the ball turns when its right edge reaches 230
		rows[2][0] = 216;
		Phone.canvas.update();
		assertFalse(ballUpDown[0][0]);

		// user paddle at x 100: ball centre 16 px in gives section 3, speeds 2 and 4, x reversed
		rows[1][0] = 100;
		rows[2][0] = 110;
		rows[2][1] = 270;
		ballUpDown[0][1] = true;
		Phone.canvas.update();
		assertFalse(ballUpDown[0][1]);
		assertTrue(ballUpDown[0][0]);
		assertEquals(4, ((int[]) Phone.get("speedY"))[0]);
		assertEquals(2, ((int[]) Phone.get("speedX"))[0]);

		// system paddle: a centre hit counts as section 6, speed 3 and the direction kept
		rows[0][0] = 100;
		rows[2][0] = 114;
		rows[2][1] = 36;
		Phone.canvas.update();
		assertTrue(ballUpDown[0][1]);
		assertTrue(ballUpDown[0][0]);
		assertEquals(3, ((int[]) Phone.get("speedX"))[0]);

		// moving up, the system paddle follows ball 0 3 px a tick, kept 10 px from the wall
		ballUpDown[0][1] = false;
		rows[2][0] = 12;
		rows[2][1] = 200;
		rows[0][0] = 14;
		Phone.canvas.update();
		assertEquals(11, rows[0][0]);
		Phone.canvas.update();
		assertEquals(10, rows[0][0]);

		// at level 4, with ball 0 moving down, it follows ball 1 moving up
		Phone.set("level", Integer.valueOf(4));
		ballUpDown[0][1] = true;
		rows[2][0] = 190;
		rows[2][1] = 100;
		ballUpDown[1][1] = false;
		rows[3][0] = 30;
		rows[3][1] = 200;
		rows[0][0] = 80;
		Phone.canvas.update();
		assertEquals(77, rows[0][0]);
	}

	@Test
	public void userPaddleMovesWhileHeldAndStaysInside() throws Exception {
		startPlay(Canvas.KEY_NUM5);
		Phone.hold(-4);
		Phone.canvas.update();
		assertEquals(103, rows[1][0]);
		Phone.press(-4);
		Phone.canvas.update();
		assertEquals(103, rows[1][0]);

		rows[1][0] = 12;
		Phone.hold(Canvas.KEY_NUM4);
		Phone.canvas.update();
		assertEquals(10, rows[1][0]);
		Phone.canvas.update();
		assertEquals(10, rows[1][0]);
		Phone.press(Canvas.KEY_NUM4);
	}

	@Test
	public void goalsScoreInsideTheZoneAndWaitFor5() throws Exception {
		startPlay(Canvas.KEY_NUM5);
		// top line outside the zone: a plain bounce
		rows[2][0] = 30;
		rows[2][1] = 12;
		ballUpDown[0][1] = false;
		Phone.canvas.update();
		assertEquals(0, scores[0]);
		assertTrue(ballUpDown[0][1]);

		// top line inside the zone: the user scores, the ball waits under the system paddle
		rows[2][0] = 100;
		rows[2][1] = 12;
		ballUpDown[0][1] = false;
		Phone.canvas.update();
		assertEquals(1, scores[0]);
		assertEquals(STOP, Phone.get("state"));
		assertNull(Phone.get("ticker"));
		assertEquals(40, rows[2][1]);

		Phone.press(Canvas.KEY_NUM5);
		assertEquals(PLAY, Phone.get("state"));
		assertNotNull(Phone.get("ticker"));

		// bottom line inside the zone: the system scores, the ball waits over the user paddle
		rows[2][0] = 100;
		rows[2][1] = 296;
		ballUpDown[0][1] = true;
		Phone.canvas.update();
		assertEquals(1, scores[1]);
		assertEquals(268, rows[2][1]);

		// a score ball is drawn for each goal: the system's at the top, the user's at the bottom
		Image screen = Image.createImage(240, 320);
		Phone.canvas.paint(screen.getGraphics());
		int[] pixel = new int[1];
		screen.getRGB(pixel, 0, 1, 35, 8, 1, 1);
		assertEquals(0xFF8C00, pixel[0] & 0xFFFFFF);
		screen.getRGB(pixel, 0, 1, 35, 302, 1, 1);
		assertEquals(0xFF8C00, pixel[0] & 0xFFFFFF);
		screen.getRGB(pixel, 0, 1, 55, 8, 1, 1);
		assertNotEquals(0xFF8C00, pixel[0] & 0xFFFFFF);
	}

	/** A new game: level 0 with the 40 px paddles and their mobileT and Level1 art. */
	void assertLevel0Paddles() throws Exception {
		Image[] icons = (Image[]) Phone.get("icons");
		assertEquals(0, Phone.get("level"));
		assertEquals(40, rows[0][2]);
		assertEquals(40, rows[1][2]);
		assertEquals(40, icons[0].getWidth());
		assertEquals(40, icons[1].getWidth());
	}

	/** Ten user goals while ahead end the level, at "Level Complete Press 5". */
	void winLevel(int next) throws Exception {
		scores[0] = 10;
		Phone.canvas.update();
		assertEquals(LEVEL, Phone.get("state"));
		assertEquals(next, Phone.get("level"));
	}

	@Test
	public void eachLevelStartsWithItsOwnLayout() throws Exception {
		int[][] obstacles = (int[][]) Phone.get("obstaclesXAndY");
		Image[] icons = (Image[]) Phone.get("icons");
		winLevel(1);
		assertEquals(90, obstacles[0][0]);
		startPlay(Canvas.KEY_NUM5);
		assertEquals(PLAY, Phone.get("state"));
		// level 1's obstacle deflects by the table: 5 px off its left end is section 1
		rows[2][0] = 89;
		rows[2][1] = 162;
		ballUpDown[0][1] = false;
		Phone.canvas.update();
		assertTrue(ballUpDown[0][1]);
		assertEquals(3, ((int[]) Phone.get("speedY"))[0]);

		winLevel(2);
		assertEquals(10, obstacles[0][0]);
		assertEquals(60, obstacles[0][2]);

		winLevel(3);
		assertEquals(30, obstacles[0][2]);
		assertEquals(30, obstacles[1][2]);

		winLevel(4);
		assertEquals(80, rows[0][2]);
		assertEquals(80, rows[1][2]);
		assertEquals(80, icons[0].getWidth());

		scores[0] = 10;
		Phone.canvas.update();
		assertEquals(COMPLETE, Phone.get("state"));
		assertLevel0Paddles();
	}

	@Test
	public void movingObstacleTurnsAtTheWalls() throws Exception {
		Phone.set("level", Integer.valueOf(2));
		Phone.canvas.reset();
		int[][] obstacles = (int[][]) Phone.get("obstaclesXAndY");
		// it moves right 3 px a tick and turns once its right edge would pass 230
		obstacles[0][0] = 168;
		Phone.canvas.update();
		Phone.canvas.update();
		assertEquals(171, obstacles[0][0]);
		Phone.canvas.update();
		assertEquals(168, obstacles[0][0]);
	}

	@Test
	public void lostGameShowsGameOverAnd5GoesToTheMenuWithLevel0() throws Exception {
		Phone.set("level", Integer.valueOf(3));
		Phone.canvas.reset();
		scores[1] = 10;
		Phone.canvas.update();
		assertEquals(GAMEOVER, Phone.get("state"));
		assertLevel0Paddles();

		Phone.press(Canvas.KEY_NUM5);
		assertEquals(RESTART, Phone.get("state"));
		assertTrue(Phone.shows(List.class));
	}

	@Test
	public void softKeyPausesAndResumes() throws Exception {
		startPlay(TextWrapper.fireKeyCode);
		Phone.press(-6);
		assertEquals(PAUSED, Phone.get("state"));
		assertNull(Phone.get("ticker"));
		Phone.press(-6);
		assertEquals(PLAY, Phone.get("state"));
		assertNotNull(Phone.get("ticker"));
	}

	@Test
	public void backStopsPlayAndShowsTheMenu() throws Exception {
		startPlay(TextWrapper.fireKeyCode);
		rows[2][1] = 200;
		Phone.press(-7);
		assertNull(Phone.get("ticker"));
		assertEquals(RESTART, Phone.get("state"));
		assertEquals(156, rows[2][1]);
		assertTrue(Phone.shows(List.class));
	}

	@Test
	public void randomValueIsFrom1To1000() {
		for (int i = 0; i < 2000; i++) {
			int value = BallGameCanvas.randomValue(1, 1000);
			assertTrue(value >= 1 && value <= 1000);
		}
	}
}
