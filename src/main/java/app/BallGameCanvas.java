/*
 * Runs a two-paddle ball game on a full-screen MIDP canvas: the user's paddle sits at the bottom,
 * a paddle steered by update sits at the top, and a point is scored when a ball reaches the top or
 * bottom edge inside a centred goal zone. startTimer schedules a TickTask on this canvas every
 * tickPeriod milliseconds, update performs one step of play, keyPressed moves between the states,
 * and refresh repaints through paint. All geometry lives in shared int arrays: each row is one
 * object and its columns are chosen by xIndex, yIndex, widthIndex and heightIndex. reset fills
 * these arrays and so must run before play. When the static adImage is set, an ad overlay pauses
 * play until Go or Skip closes it, while httpGet and randomValue are static helpers that touch no
 * game state.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BallGameCanvas extends Canvas  {

	/**
	 * State codes for the state field; GAME_IS_PLAY is only entered together with starting the
	 * timer, and each other state makes paint show its message while keyPressed waits for fire or
	 * 5.
	 */
	private  final static int GAME_IS_PLAY=1;
	private  final static int GAME_IS_RESTART=2;
	private  final static int GAME_IS_GAMEOVER=3;
	private  final static int GAME_IS_LEVEL=4;
	private  final static int GAME_IS_COMPLETE=6;
	private  final static int GAME_IS_PAUSED=5;
	private  final static int GAME_IS_STOP=7;

	/**
	 * Starts at GAME_IS_RESTART, so the first paint shows the start prompt and nothing moves until
	 * fire or 5 is pressed.
	 */
	private int state = GAME_IS_RESTART;
	/**
	 * Rows are the tray sections chosen in deflectBall, and the columns hold the new horizontal
	 * and vertical speed; end sections give a flat, fast sideways bounce (5, 3) and the middle a
	 * steep one (1, 4).
	 */
	private int deflectionTable [][] = new int[9][2];
	private int wallBounds[] = new int[4];
	private int cornerXAndY[][] = new int[4][2];
	/**
	 * scores[0] counts the user's goals at the top edge and scores[1] the goals against the user
	 * at the bottom; update ends the level when either reaches 10 with the lead.
	 */
	private int scores[] = new int[2];
	private int []startTime = new int[5];
	int level = 0;
	/**
	 * Milliseconds of play since the last reset, advanced by tickPeriod on each update; with the
	 * 25 ms period, 40 updates add up to 1000.
	 */
	private int elapsed;

	/**
	 * Per-ball step in pixels per update, index 0 for the first ball and 1 for the second; reset
	 * sets both to 2 and deflectBall replaces them from deflectionTable.
	 */
	private int [] speedX = new int[2];
	private int[] speedY = new int[2];
	
	// time period for game update and painting in milliseconds
	private int tickPeriod = 25;
	/**
	 * Column indices into the geometry rows, read as [x, y, width, height]; deflectionTable,
	 * ballUpDown and goalZone reuse the first two as plain 0 and 1.
	 */
	private int xIndex = 0;
	private int yIndex = 1;
	private int widthIndex = 2;
	private int heightIndex = 3;
	/**
	 * All layout arithmetic uses these fixed sizes, so the goal zone spans x 60 to 180 and the
	 * user paddle sits at y 320 - 40 = 280.
	 */
	private int screenHeight = 320;
	private int screenWidth = 240;
	// user input: 0 none, 1 left, 2 right
	private int userLeftRight = 0;
	// horizontal distance between the score icons
	private int spacing = 18;
	// boolean value indicate ball moving in x and y direction
	private boolean ballUpDown[][] = new boolean[2][2];
	/**
	 * Obstacle i moves left while entry i is true; both start false, so obstacles first move
	 * right, and neither reset nor the setupLevel methods set them again.
	 */
	private boolean []obstacleMovesLeft = new boolean[2];
	/**
	 * Rows: 0 is the system paddle at the top, 1 the user paddle at the bottom, 2 the first ball
	 * and 3 the second, so ball number n uses row n + 2.
	 */
	private int playerSystemXAndY[][] = new int[4][4];
	/**
	 * Obstacle rectangles set by the setupLevel methods; update uses row 0 at levels 1 and 2 and
	 * both rows at level 3.
	 */
	private int obstaclesXAndY[][] = new int[2][4];
	// goal zone: [0] is x, [1] is width
	private int goalZone[] = new int[2];
	
	MainMidlet midlet;
	private Image gameBackGround;
	/**
	 * Images by slot: 0 and 1 are drawn on the system and user paddles, 2 on the balls, 3 and 4 on
	 * obstacles, 5 for game over, 7 for a win and 8 as a score mark.
	 */
	private Image icons[] = new Image[9];
	 
	/**
	 * Null whenever no schedule is active; startTimer and stopTimer test it, so at most one Timer
	 * exists at a time.
	 */
	private Timer ticker;
	
	// ad image and the url it opens
	public static Image adImage=null;
	/**
	 * Opened through the midlet when fire or 5 is pressed with Go selected on the ad overlay.
	 */
	public static String url="";

	/**
	 * Exactly one of goButton and skipButton is true; the left and right keys swap them while the
	 * overlay is up, and fire or 5 acts on whichever is set.
	 */
	private boolean goButton = true;
	private boolean skipButton = false;
	/**
	 * True while the ad overlay covers the game; paint then hides paddles, balls and obstacles,
	 * and keyPressed sends the action and arrow keys to the Go and Skip buttons.
	 */
	private boolean showAppInstallScreen = false;
	/**
	 * Lines of the ad message, produced in the constructor for a width of screenWidth - 20 and
	 * drawn one under another in paint.
	 */
	private String adtext[];
	private Font mainText = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	/**
	 * to reset positions, speeds and scores
	 */
	final void reset() {
		// system player
		playerSystemXAndY[0][xIndex] = screenWidth / 2 - 20;
		// Puts every object back for the current level: 40-wide paddles at x 100, both 12-pixel
		// balls at (116, 156), speeds of 2, the goal zone, the direction flags and zero scores,
		// and then the setupLevel method that matches level.
		playerSystemXAndY[0][yIndex] = 35;
		playerSystemXAndY[0][widthIndex] = 40;
		playerSystemXAndY[0][heightIndex] = 5;

		// user player
		playerSystemXAndY[1][xIndex] = screenWidth / 2 - 20;
		playerSystemXAndY[1][yIndex] = screenHeight - 40;
		playerSystemXAndY[1][widthIndex] = 40;
		playerSystemXAndY[1][heightIndex] = 5;

		// first ball
		playerSystemXAndY[2][xIndex] = (screenWidth / 2) - 4;
		playerSystemXAndY[2][yIndex] = (screenHeight / 2) - 4;
		playerSystemXAndY[2][widthIndex] = 12;
		playerSystemXAndY[2][heightIndex] = 12;

		// second ball
		playerSystemXAndY[3][xIndex] = (screenWidth / 2) - 4;
		playerSystemXAndY[3][yIndex] = (screenHeight / 2) - 4;
		playerSystemXAndY[3][widthIndex] = 12;
		playerSystemXAndY[3][heightIndex] = 12;

		/**
		 * this table contain delta x and delta y for each section of the tray
		 */
		deflectionTable[0][xIndex] = 5;
		deflectionTable[0][yIndex] = 3;
		deflectionTable[1][xIndex] = 4;
		deflectionTable[1][yIndex] = 3;
		deflectionTable[2][xIndex] = 3;
		deflectionTable[2][yIndex] = 4;
		deflectionTable[3][xIndex] = 2;
		deflectionTable[3][yIndex] = 4;
		deflectionTable[4][xIndex] = 1;
		deflectionTable[4][yIndex] = 4;
		deflectionTable[5][xIndex] = 2;
		deflectionTable[5][yIndex] = 4;
		deflectionTable[6][xIndex] = 3;
		deflectionTable[6][yIndex] = 4;
		deflectionTable[7][xIndex] = 4;
		deflectionTable[7][yIndex] = 3;
		deflectionTable[8][xIndex] = 5;
		deflectionTable[8][yIndex] = 3;

		// Both balls move 2 pixels per update on each axis until their first deflection.
		speedX[0] = 2;
		speedY[0] = 2;
		speedX[1] = 2;
		speedY[1] = 2;

		wallBounds[xIndex] = 0;
		wallBounds[yIndex] = 0;
		wallBounds[widthIndex] = screenWidth;
		wallBounds[heightIndex] = screenHeight;

		/**
		 * To store four cordinate of four corner.
		 */
		cornerXAndY[0][xIndex] = 10;
		cornerXAndY[0][yIndex] = 10;

		cornerXAndY[1][xIndex] = screenWidth - 10;
		cornerXAndY[1][yIndex] = 10;

		cornerXAndY[2][xIndex] = screenWidth - 10;
		cornerXAndY[2][yIndex] = screenHeight - 10;

		cornerXAndY[3][xIndex] = 10;
		cornerXAndY[3][yIndex] = screenHeight - 10;

		startTime[0] = 120;
		startTime[1] = 120;
		startTime[2] = 120;
		startTime[3] = 120;
		startTime[4] = 120;

		// Centred goal zone: x = (240 - 120) / 2 = 60, so a goal needs the ball's left edge
		// strictly between 60 and 180.
		goalZone[1] = 120;
		goalZone[0] = ((screenWidth - goalZone[1]) / 2);
		elapsed = 0;

		// Ball 0 starts moving right and down toward the user, and ball 1 left and up toward the
		// system paddle; ball 1 moves only at level 4.
		ballUpDown[0][xIndex] = true;
		ballUpDown[0][yIndex] = true;
		ballUpDown[1][xIndex] = false;
		ballUpDown[1][yIndex] = false;

		scores[0] = 0;
		scores[1] = 0;
		// Level 0 takes level 1's art and obstacle layout, and update and paint do not use the
		// obstacles at level 0.
		if( level<=1){
			System.out.println(" aaya hai");
			setupLevel1();
		}else if( level==2){
			setupLevel2();
		}else if( level==3){
			setupLevel3();
		}else if( level ==4){
			setupLevel4();
		}
	}

	public static int randomValue(int startRange, int endRange) {
		Random r = new Random();
		// Both ends are inclusive: randomValue(1, 6) is 1 plus a remainder from 0 to 5, which
		// gives 1 to 6. A new Random is created on each call.
		return startRange + Math.abs(r.nextInt()) % (endRange - startRange + 1);
	}

	/**
	 * Returns the body for 200 when content is true and "" for 200 otherwise. Returns the Location
	 * header for 301, 302 or 307, and "" for any other code or an IOException. The finally block
	 * closes the input stream and the connection on every path.
	 */
	public static String httpGet(String urlStr, boolean content) {
	    HttpConnection c = null;
	    InputStream is = null;
	    int rc;
	    try {
	        c = (HttpConnection)Connector.open(urlStr);
	        rc = c.getResponseCode();
	        if (rc == HttpConnection.HTTP_OK) {
	        	if(content==true){
		            is=c.openInputStream();
		            int contentLength=(int) c.getLength();
		            // getLength returns -1 when the server gives no length, and that case goes to
		            // the byte-by-byte branch below.
		            if(contentLength!=-1){
		            	byte[] b=new byte[contentLength];
		            	// read until the buffer is full or the stream ends
		            	int offset=0;
		            	// A single read may return fewer bytes than asked for, so offset advances
		            	// by each count; 1000 bytes read as 600 and then 400 stop the loop at
		            	// offset 1000.
		            	while(offset<b.length){
		            		int count=is.read(b, offset, b.length-offset);
		            		if(count==-1){
		            			break;
		            		}
		            		offset+=count;
		            	}
		            	// The bytes become text in the platform's default character encoding.
		            	return new String(b);
		            }else{
		            	byte[] data;
		            	String responseStr=null;
		            	ByteArrayOutputStream baos=new ByteArrayOutputStream();
		            	int ch=0;
		            	while((ch=is.read())!=-1)
		            	{
		            		baos.write(ch);
		            	}
		            	data=baos.toByteArray();
		            	responseStr=new String(data);
		            	baos.close();
		            	return responseStr;
		            }
	        	}else{
	        		return "" ;
	        	}
	        }
	        else if (rc == 307 || rc == 302 || rc == 301) {
	            // Redirect codes return the target from the location header instead of following
	            // it; any other status falls through to the final return of an empty string.
	            return c.getHeaderField("location");
	        }
	    } catch (IOException ioe) {
	        ioe.printStackTrace();
	    }
	    finally {
	        try {
	            if (is != null) {
	                is.close();
	            }
	            if (c != null) {
	                c.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return "";
	}

	/**
	 * set position on the player and Ball obstancle for first game level
	 */
	private void setupLevel1(){
		// Image load failures are ignored, so the paddle images keep what they held before;
		// setupLevel2 and setupLevel3 load the same two images.
		try {
			this.icons[0]		=		Image.createImage("/res/mobileT.png");
			this.icons[1]		=		Image.createImage("/res/Level1.png");
		} catch (Exception e) {
			
		}
		
		// x
		obstaclesXAndY[0][xIndex] = (screenWidth / 2) -  30;
		// y
		obstaclesXAndY[0][yIndex] = (screenHeight / 2) - 2;
		// Width
		obstaclesXAndY[0][widthIndex] = 60;
		// Height
		obstaclesXAndY[0][heightIndex] = 5;

		// second obstacle is not used in this level
		obstaclesXAndY[1][xIndex] = 0;
		obstaclesXAndY[1][yIndex] = 0;
		obstaclesXAndY[1][widthIndex] = 0;
		obstaclesXAndY[1][heightIndex] = 0;
	}

	/**
	 * set position on the player and Ball obstancle for second level
	 */
	private void setupLevel2(){
		// Two 60-wide obstacles start on opposite sides of the middle row, at x 10 and x 240 - 70
		// = 170, both at y 158.
		try {
			this.icons[0]		=		Image.createImage("/res/mobileT.png");
			this.icons[1]		=		Image.createImage("/res/Level1.png");
		} catch (Exception e) {
			
		}
		
		// x
		obstaclesXAndY[0][xIndex] = 10;
		// y
		obstaclesXAndY[0][yIndex] = (screenHeight / 2) - 2;
		// Width
		obstaclesXAndY[0][widthIndex] = 60;
		// Height
		obstaclesXAndY[0][heightIndex] = 5;

		// x
		obstaclesXAndY[1][xIndex] = screenWidth - 70;
		// y
		obstaclesXAndY[1][yIndex] = (screenHeight / 2) - 2;
		// Width
		obstaclesXAndY[1][widthIndex] = 60;
		// Height
		obstaclesXAndY[1][heightIndex] = 5;
	}

	/**
	 * set position on the player and Ball obstancle for the game third level 
	 */
	private void setupLevel3(){
		// Two 30-wide obstacles, at x 10 with y 150 and at x 200 with y 170, so they sit 20 pixels
		// apart vertically.
		try {
			this.icons[0]		=		Image.createImage("/res/mobileT.png");
			this.icons[1]		=		Image.createImage("/res/Level1.png");
		} catch (Exception e) {
			
		}
		
		// x
		obstaclesXAndY[0][xIndex] = 10;
		// y
		obstaclesXAndY[0][yIndex] = (screenHeight / 2) - 10;
		// Width
		obstaclesXAndY[0][widthIndex] = 30;
		// Height
		obstaclesXAndY[0][heightIndex] = 5;

		// x
		obstaclesXAndY[1][xIndex] = screenWidth - 40;
		// y
		obstaclesXAndY[1][yIndex] = (screenHeight / 2) + 10;
		// Width
		obstaclesXAndY[1][widthIndex] = 30;
		// Height
		obstaclesXAndY[1][heightIndex] = 5;
	}

	private void setupLevel4(){
		// Level 4 sets no obstacles; it loads the level 5 paddle images and widens both paddles to
		// 80, centred at x 80, and update brings the second ball into play.
		goalZone[1] = 120;
		goalZone[0] = ((screenWidth - goalZone[1]) / 2);
	
		try {
			this.icons[0]		=		Image.createImage("/res/Level5system.png");
			this.icons[1]		=		Image.createImage("/res/Level5User.png");
		} catch (Exception e) {
		
		}
	
		// system x
		playerSystemXAndY[0][xIndex] = screenWidth / 2 - 40;
		// system y
		playerSystemXAndY[0][yIndex] = 35;
		// system width
		playerSystemXAndY[0][widthIndex] = 80;
		// system Height
		playerSystemXAndY[0][heightIndex] = 5;

		// user X
		playerSystemXAndY[1][xIndex] = (screenWidth / 2) - 40;
		// user y
		playerSystemXAndY[1][yIndex] = screenHeight - 40;
		// Width
		playerSystemXAndY[1][widthIndex] = 80;
		// Height
		playerSystemXAndY[1][heightIndex] = 5;
	}

	/**
	 * Constructor
	 * @param mainMidlet 
	 * it is a reference of Main Midlet
	 */
	public BallGameCanvas(MainMidlet mainMidlet) {
		setFullScreenMode(true);
		midlet = mainMidlet;
       
		// A failing load ends this block at that point, and every later slot stays null.
		try {
			this.gameBackGround		=		Image.createImage("/res/GameBack.png");
			this.icons[0]		=		Image.createImage("/res/mobileT.png");
			this.icons[1]		=		Image.createImage("/res/Level1.png");
			this.icons[2]		=		Image.createImage("/res/dil.png");
			this.icons[3]		=		Image.createImage("/res/hadel.png");
			this.icons[4]		=		Image.createImage("/res/hadel_2.png");
			this.icons[5]		=		Image.createImage("/res/gameover.png");
			this.icons[7]		=		Image.createImage("/res/win.png");
			this.icons[8]		=		Image.createImage("/res/score-ball.png");
		} catch (Exception e) {}

		String adTextString="If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
		// TextWrapper.wrap receives mainText, the same font paint draws the ad lines with, and
		// returns the lines stored in adtext.
		adtext=TextWrapper.wrap(adTextString, mainText, screenWidth-20);
    
		// initialize all the variable
		reset();
	}

	/**
	 * Start timer for updating game status
	 */
	private void startTimer() {
		// The null check stops a second call from adding a second schedule; the first tick runs at
		// once and then every 25 ms.
		if (ticker == null) {
			ticker = new Timer();
			ticker.schedule(new TickTask(this), 0, tickPeriod);
		}
	}

	/**
	 * Stoping timer 
	 */
	private void stopTimer() {
		// Cancelling and clearing the field lets a later startTimer create a new Timer, because a
		// cancelled Timer cannot schedule again.
		if (ticker != null) {
			ticker.cancel();
			ticker = null;
		}
	}

	/**
	 * Paint method of canvas
	 */
	protected final void paint(Graphics g) {
		// Drawn back to front: background, then the playfield unless the ad is up, then the state
		// message and score marks, and the ad overlay last so it covers everything.
		g.setColor(255, 204, 200);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		g.drawImage(gameBackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        if(!showAppInstallScreen){
		// Icons 0 to 2 go at rows 0 to 2, putting the system image on the top paddle, the user
		// image on the bottom paddle and the ball image on the first ball.
		for (int i = 0; i < 3; i++) {
			 g.drawImage(icons[i], playerSystemXAndY[i][xIndex],playerSystemXAndY[i][yIndex], Graphics.TOP | Graphics.LEFT);
		}
           // Level 0 draws no obstacles, as update checks none at that level; levels 1 and 2 draw
           // only the first obstacle and level 3 draws both.
           if(level!=0)
            {
            if(level==1)
            {
             g.drawImage( icons[3] , obstaclesXAndY[0][xIndex] , obstaclesXAndY[0][yIndex], Graphics.TOP | Graphics.LEFT);  
            }else if( level==2){
                   g.drawImage( icons[3] , obstaclesXAndY[0][xIndex] , obstaclesXAndY[0][yIndex], Graphics.TOP | Graphics.LEFT);   
            }else if( level==3){
                g.drawImage( icons[4] , obstaclesXAndY[0][xIndex] , obstaclesXAndY[0][yIndex], Graphics.TOP | Graphics.LEFT);
                  g.drawImage( icons[4] , obstaclesXAndY[1][xIndex] , obstaclesXAndY[1][yIndex], Graphics.TOP | Graphics.LEFT);
            }else if( level==4)
            {
                  // At level 4 the ball image is drawn a second time, at the second ball's row 3.
                  g.drawImage( icons[2] , playerSystemXAndY[3][xIndex] ,playerSystemXAndY[3][yIndex], Graphics.TOP | Graphics.LEFT);
            }
            }
        }
       
		g.setColor(96, 0, 255);
		// One message at most is drawn per state, and GAME_IS_PLAY draws none.
		if(state==GAME_IS_LEVEL){
			 g.drawImage(icons[7] , screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			 g.drawString("Level Complete Press 5 ",screenWidth/2,screenHeight/2+15,Graphics.HCENTER | Graphics.TOP);
			 g.drawString("For Next Level ",screenWidth/2,screenHeight/2+30,Graphics.HCENTER | Graphics.TOP);
		}else if( state==GAME_IS_GAMEOVER){
			 g.drawImage(icons[5] ,screenWidth/2,screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		}else if( state==GAME_IS_RESTART){
	    	 g.drawString("Press Ok To Start",screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.TOP );
	    }else if( state ==GAME_IS_PAUSED){
	    	 g.drawString("Press Ok To Resume",screenWidth /2,screenHeight /2, Graphics.HCENTER | Graphics.TOP);
	         g.setColor(255,204,200);
	         g.drawString("OK",0 , screenHeight,Graphics.LEFT|Graphics.BOTTOM);
	    }else if(state==GAME_IS_COMPLETE)
	    {
	    	 g.drawImage(icons[7] , screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
	    	 g.drawString("Game Compalete",screenWidth/2,screenHeight/2+15,Graphics.HCENTER | Graphics.TOP);
	    }else if( state==GAME_IS_STOP){
	         g.drawString("GOAL",screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.TOP);
	         g.drawString("Press 5",screenWidth/2,screenHeight/2+15,Graphics.HCENTER | Graphics.TOP);
	    }

	        // score icons: index 1 on top, index 0 at the bottom
	        for (int iIndex =0;iIndex<2;iIndex++)
			{
			// Each point is a score-ball icon 18 pixels to the right of the previous one, starting
			// at x 30, so ten points end with an icon at 30 + 9 * 18 = 192.
			for (int jIndex =0;jIndex<scores[iIndex];jIndex++)
			{
				if (iIndex ==1){
					g.drawImage( icons[8] , 30+jIndex*spacing , 4, Graphics.TOP | Graphics.LEFT);
				}else{
          g.drawImage( icons[8] , 30+jIndex*spacing , screenHeight-22, Graphics.TOP | Graphics.LEFT);}
			}
			}
	        
	        if(adImage!=null && showAppInstallScreen==true ){
	 	     g.setColor(0x0);
	         // A black frame 200 pixels tall centred vertically, with a white panel inset 2 pixels
	         // inside it.
	         g.fillRect(5 ,(screenHeight/2)-100,( screenWidth-10),200);
	         g.setColor(0xFFFFFF);
	         g.fillRect(7 ,(screenHeight/2)-98,( screenWidth-14),196);
	         g.drawImage(adImage, ( screenWidth/2),(screenHeight/2)-90, Graphics.TOP | Graphics.HCENTER);     
	         g.setColor(0);
	         g.setFont(mainText);
	         // Text starts 5 pixels below the bottom of the ad image, whose top is at the centre
	         // minus 90; each line moves down by the font height plus 2, and the buttons sit 5
	         // pixels below the last line.
	         int adY=(screenHeight/2)-85+adImage.getHeight();
	         int adX=(( screenWidth)/2);
	        
	         for(int i=0;i<adtext.length;i++)
	         {
	             g.drawString(adtext[i],adX,adY, Graphics.TOP|Graphics.HCENTER);
	             adY+=mainText.getHeight()+2;
	         }
	 	        
	         // The selected button is filled in magenta with white text, and the other is outlined
	         // in black.
	         if(goButton)
	    	    {
	    	      g.setColor(0xFF00FF);
	    	      g.fillRect(10, adY+5,60,25);
	    	      g.setColor(0xFFFFFF);
	    	      g.drawString("Go",15,adY+8,0);
	    	    }
	    	    else
	 	{
	    	      g.setColor(0);
	    	      g.drawRect(10, adY+5,60,25);
	    	      g.drawString("Go",15,adY+8,0);
	    }
	    	    if(skipButton)
	 	{
	    	       g.setColor(0xFF00FF);
	    	       g.fillRect(screenWidth-72, adY+5,60,25);
	    	       g.setColor(0xFFFFFF);
	    	       g.drawString("Skip",screenWidth-67,adY+8,0);
	    	 }else{
	    	       g.setColor(0);
	    	       g.drawRect(screenWidth-72, adY+5,60,25);
	    	       g.drawString("Skip",screenWidth-67,adY+8,0);
	           }
	        }
	}
	
	// An ad shown over play pauses it; Go or Skip resumes it.
	private void showAd(){
		// Without an ad image nothing changes, and only a game in play is paused, so showing the
		// ad from another state keeps that state.
		if(adImage!=null){
			showAppInstallScreen= true ;
			if(state==GAME_IS_PLAY)
				this.setPaused(true);
		}
	}
	
	/**
	 * to handle the key input
	 */
	public final void keyReleased(int keyCode) {
		// Releasing any key stops the user paddle, so it moves only while a direction key is held.
		userLeftRight = 0;
	}

	/* For Game Pause and other options */
	public final void keyPressed(int keyCode) {
		// Codes -1 and -2 skip every branch and only lead to the repaint at the end.
		if (keyCode != -2 && keyCode != -1) {
			// Fire or 5 is the action key: with the ad up it acts on the selected button, and
			// otherwise it advances from whichever non-play state is showing.
			if (keyCode == TextWrapper.fireKeyCode || keyCode == Canvas.KEY_NUM5) {
				if(showAppInstallScreen)
				{
					if(goButton==true)
					{
						showAppInstallScreen=false ;
						this.setPaused(false);
						// setPaused(false) only acts if showAd paused a game in play, and url is
						// then opened through the midlet.
						this.midlet.iOpenUrl(BallGameCanvas.url);
					}
					else
					{
						this.setPaused(false);
						showAppInstallScreen=false ;
					}
				}
				else if(state!=GAME_IS_PLAY)
				{
					if(state==GAME_IS_LEVEL)
					{//start the next level; with an ad up it waits paused until Go or Skip closes the ad
						// resumeGame sets play and starts the timer, after which showAd finds
						// GAME_IS_PLAY and pauses again whenever an ad image exists.
						this.resumeGame();
						this.showAd();
					}
					else if(state!=GAME_IS_GAMEOVER && state!=GAME_IS_COMPLETE)
					{
						if(state==GAME_IS_RESTART)
						{
							this.resumeGame();
						}
						else if(state==GAME_IS_STOP)
						{
							System.out.println(" keyPressed "+showAppInstallScreen);
							// onGoal has already placed the ball and paddles, so play continues
							// from there; stopping first makes startTimer create a new schedule.
							state=GAME_IS_PLAY;
							stopTimer();
							startTimer();
						}
					}
					else if(adImage!=null && showAppInstallScreen==false)
					{
						// The ad appears over a fresh restart screen; the next fire or 5 closes
						// it, and the press after that starts play from GAME_IS_RESTART.
						this.showAd();
						this.reset();
						this.state=GAME_IS_RESTART;
					}
					else
					{
						this.reset();
						this.state=GAME_IS_RESTART;
						this.midlet.callMainMenu();
					}
				}
				// A new ActionRunnable thread starts on every fire or 5 press, whichever branch
				// ran above.
				new Thread ( new ActionRunnable( this ) ).start () ;
			} else if (keyCode == -3 || keyCode == Canvas.KEY_NUM4) {
				if(showAppInstallScreen)
				{
					if(!goButton)
					{
						goButton=true;
						skipButton=false;
					}
				}
				else if(state==GAME_IS_PLAY)
				{
					// update reads userLeftRight on each tick; 1 moves the user paddle 3 pixels
					// left and 2 moves it right.
					userLeftRight  = 1;
				}
			} else if (keyCode == -4 || keyCode == Canvas.KEY_NUM6) {
				if(showAppInstallScreen)
				{
					if(!skipButton)
					{
						goButton=false;
						skipButton=true;
					}
				}
				else if(state==GAME_IS_PLAY)
				{
					userLeftRight  = 2;
				}
			} else if (keyCode == -6) {
				// Key -6 switches between play and pause and does nothing in other states.
				if(state==GAME_IS_PLAY){
					setPaused(true);
				}
				else if(state==GAME_IS_PAUSED)
				{
					setPaused(false);
				}
			} else if (keyCode == -7) {
				// With an ad available, the first press only shows the ad over the game, and play
				// waits paused until Go or Skip closes it.
				if(adImage!=null && showAppInstallScreen==false)
				{
					this.showAd();
				}
				else
				{
					// Reached when no ad image exists or the overlay is already up: the timer
					// stops, the current level is reset and the midlet's main menu is called.
					stopTimer();
					this.reset();
					this.state=GAME_IS_RESTART;
					this.midlet.callMainMenu();
				}
			}
		}
		// Repaints after every key, so selection, pause and state changes show at once.
		refresh();
	}

	/**
	 * Called after a goal: stops the game and places the ball in front of the player
	 * on the side that was scored on (0 top, 1 bottom).
	 */
	private void onGoal(int playerIndex ){
		// No further ticks run once the timer stops, but the rest of the current update still runs
		// after this returns.
		this.stopTimer();
		state=GAME_IS_STOP ;//waiting for the player after a goal
		// The setupLevel calls restore obstacle positions and images; level 4 recentres the second
		// ball at (117, 157) instead, and level 0 matches no branch here.
		if(this.level==1)
		{
			setupLevel1(); 
		}else if( this.level==2){
			setupLevel2();
		}else if( this.level==3){
			setupLevel3();
		}else if( this.level ==4){
			playerSystemXAndY[3][xIndex] = (screenWidth / 2) - 3;
			playerSystemXAndY[3][yIndex] =(screenHeight / 2) -3;
			playerSystemXAndY[3][widthIndex] =12;
			playerSystemXAndY[3][heightIndex] =12;
		}
	
		if(level!=4){
			// system x
			playerSystemXAndY[0][xIndex] = screenWidth / 2 - 20;
			// system y
			playerSystemXAndY[0][yIndex] = 35;
			// system width
			playerSystemXAndY[0][widthIndex] = 40;
			// system Height
			playerSystemXAndY[0][heightIndex] = 5;

			// user X
			playerSystemXAndY[1][xIndex] = (screenWidth / 2) - 20;
			// user y
			playerSystemXAndY[1][yIndex] = screenHeight - 40;
			// Width
			playerSystemXAndY[1][widthIndex] = 40;
			// Height
			playerSystemXAndY[1][heightIndex] = 5;
		}else{
			//level 4
			// system x
			playerSystemXAndY[0][xIndex] = screenWidth / 2 - 40;
			// system y
			playerSystemXAndY[0][yIndex] = 35;
			// system width
			playerSystemXAndY[0][widthIndex] = 80;
			// system Height
			playerSystemXAndY[0][heightIndex] = 5;

			// user X
			playerSystemXAndY[1][xIndex] = (screenWidth / 2) - 40;
			// user y
			playerSystemXAndY[1][yIndex] = screenHeight - 40;
			// Width
			playerSystemXAndY[1][widthIndex] = 80;
			// Height
			playerSystemXAndY[1][heightIndex] = 5;
		}

		// Ball 0 is recentred at x 116; moveBall has already flipped its vertical flag, so it
		// leaves the paddle heading away from the side that was scored on.
		playerSystemXAndY[2][xIndex] = screenWidth / 2 - 4;
		// Puts the ball just outside the paddle on the side that was scored on. For playerIndex 0
		// the y is 35 + 5 = 40, right under the system paddle; for playerIndex 1 it is the user y
		// minus the ball height, 280 - 12 = 268, right above the user paddle.
		playerSystemXAndY[2][yIndex] = (playerSystemXAndY[playerIndex][yIndex] + playerSystemXAndY[playerIndex][heightIndex])-(playerIndex*(playerSystemXAndY[playerIndex][heightIndex]+playerSystemXAndY[2][heightIndex])) ;
		playerSystemXAndY[2][widthIndex] =12;
		playerSystemXAndY[2][heightIndex] =12;
		this.refresh();
	}

	/**
	 * Unpausing acts only from GAME_IS_PAUSED, so calls made in other states leave the timer and
	 * state untouched.
	 */
	private void setPaused(boolean flag)
	{
	    // Pausing always sets the state, stops the timer and repaints, whatever state was current.
	    if(flag)
	    {
	    	state=GAME_IS_PAUSED ;
	        stopTimer();
	        refresh();
	    }else if(state==GAME_IS_PAUSED){
	    	startTimer();
	    	state=GAME_IS_PLAY ;
	    }
	}

	public final void refresh() {
		// serviceRepaints waits until the queued paint has run, so the screen matches the state
		// before this returns.
		repaint();
		serviceRepaints();
	}

	/**
	 * This method set the value of ball x and y
	 * 
	 * @param ballNum
	 */
	private void moveBall( int ballNum) {
		//if moving is valued is true add speed in x and y direction
			if (ballUpDown[ballNum][xIndex]) {
				// ballUpDown[b][xIndex] true means ball b moves right and [b][yIndex] true means
				// it moves down; the side walls sit 10 pixels in, so a 12-wide ball turns at x +
				// 12 >= 230 or at x <= 10.
				playerSystemXAndY[ballNum+2][xIndex] += speedX[ballNum];
				if ((playerSystemXAndY[ballNum+2][xIndex] + playerSystemXAndY[ballNum+2][widthIndex]) >= screenWidth-10) {
					ballUpDown[ballNum][xIndex] = false;
				}
			} else {
				playerSystemXAndY[ballNum+2][xIndex] -= speedX[ballNum];
				if (playerSystemXAndY[ballNum+2][xIndex] <= 10) {
					ballUpDown[ballNum][xIndex] = true;
				}
			}

			if (ballUpDown[ballNum][yIndex]) {
				playerSystemXAndY[ballNum+2][yIndex] += speedY[ballNum];
				// The bottom wall is at 310, so a ball falling from y 156 at speed 2 reaches it at
				// y 298; the flag turns upward first, and the goal test checks only the ball's
				// left edge against the zone.
				if (playerSystemXAndY[ballNum+2][yIndex] + playerSystemXAndY[ballNum+2][heightIndex] >= screenHeight  - 10 ) {
				ballUpDown[ballNum][yIndex] = false;
				if(playerSystemXAndY[ballNum+2][xIndex] > goalZone[0] && playerSystemXAndY[ballNum+2][xIndex]< (goalZone[0]+goalZone[1]))
				{
					scores[1]++;
					this.onGoal(1);
				}
				System.out.println(" system End  "+scores[1]);
					return;
				}
			} else {
				playerSystemXAndY[ballNum+2][yIndex] -= speedY[ballNum];
				if (playerSystemXAndY[ballNum+2][yIndex] <= 10) {
				ballUpDown[ballNum][yIndex] = true;
				// A top bounce inside the goal zone is a user point; outside the zone the ball
				// simply turns back down.
				if(playerSystemXAndY[ballNum+2][xIndex] > goalZone[0]&&   (playerSystemXAndY[ballNum+2][xIndex])< (goalZone[0]+goalZone[1]  ))
				{
					scores[0]++;
					this.onGoal(0);
				}
				System.out.println(" user end "+ scores[0]);
				}
			}
		}

	//obtcles
	private void moveObstacle(int obstacleIndex){
		// Obstacles step 3 pixels per call and turn on the call after they pass a bound, without
		// moving on that call; a 60-wide obstacle from x 10 goes right to 172 (172 + 60 > 230) and
		// left down to 7 before turning.
		if(obstacleMovesLeft[obstacleIndex]){
            if(obstaclesXAndY[obstacleIndex][xIndex]>=10)
            {
                obstaclesXAndY[obstacleIndex][xIndex]-=3;
            }else{
                obstacleMovesLeft[obstacleIndex]=false;
            }
        }else{
            if(obstaclesXAndY[obstacleIndex][xIndex]+obstaclesXAndY[obstacleIndex][widthIndex]<=screenWidth-10)
            {
               obstaclesXAndY[obstacleIndex][xIndex]+=3; 
            }else{
                obstacleMovesLeft[obstacleIndex]=true;
            }
        }
        System.out.println(obstaclesXAndY[obstacleIndex][xIndex]+"  "+obstacleMovesLeft[obstacleIndex]);  
	}

	/***
	 * 
	 * @param playerIndex --> 0 is system, 1 is user, 2 and 3 are obstacles
	 * @param ballNum
	 */
	private void deflectBall( int playerIndex, int ballNum) {
		/*
		 * if the ball is hit the player or an obstacle then change the
		 * x and y speed
		 */
                int pointOfCollision;
                System.out.println(" balla speed") ;
                if(playerIndex==1 ||playerIndex==0){
                    // The ball's centre measured from the paddle's left edge, capped at width - 1;
                    // a paddle at x 100 and a 12-wide ball at x 104 give 104 + 6 - 100 = 10.
                    pointOfCollision = (playerSystemXAndY[ballNum+2][xIndex] + (playerSystemXAndY[ballNum+2][widthIndex] / 2) - playerSystemXAndY[playerIndex][xIndex]);
                    System.out.println(pointOfCollision+"   "+speedX);
                    if (pointOfCollision >= playerSystemXAndY[playerIndex][widthIndex]) {
                    pointOfCollision = playerSystemXAndY[playerIndex][widthIndex] - 1;
                    }
                }else{
                    // Obstacle indices are shifted by 2, so playerIndex 2 reads obstacle row 0 and
                    // playerIndex 3 reads row 1.
                    pointOfCollision = (playerSystemXAndY[ballNum+2][xIndex] + (playerSystemXAndY[ballNum+2][widthIndex] / 2) - obstaclesXAndY[playerIndex-2][xIndex]);
                    System.out.println(pointOfCollision+"   "+speedX[ballNum]);
                    if (pointOfCollision >= obstaclesXAndY[playerIndex-2][widthIndex]) {
                    pointOfCollision = obstaclesXAndY[playerIndex-2][widthIndex] - 1;
                    }
                }

                int traySection;
                if( this.level!=4){
                    // Sections are 5 pixels wide, or 10 at level 4 with its 80-wide paddles, so 10
                    // gives section 2; the clamp to 0..7 covers a centre left of the edge (-5 / 5
                    // = -1) and wide obstacles (59 / 5 = 11).
                    traySection = pointOfCollision / 5;
                }else{
                    traySection = pointOfCollision / 10;
                }
                
                if (traySection > 7) {
                    traySection = 7;
                }

                if (traySection < 0) {
                    traySection = 0;
                }

                if (playerIndex == 0) {
                    // On the system paddle section 4 becomes 6, which keeps the sideways direction
                    // and gives speed (3, 4) instead of (1, 4).
                    if (traySection == 4) {
                        traySection = 6;
                    }
                }

                 System.out.println(pointOfCollision+"  = pointOfCollision"+traySection+"= traySection"+speedX[ballNum]);

               // Sections 0 to 4 reverse the horizontal direction and 5 to 7 keep it; section 2
               // from the example above flips the ball and sets speed (3, 4).
               if (traySection < 5) {
                    if (ballUpDown[ballNum][xIndex]) {
                        ballUpDown[ballNum][xIndex] = false;
                    }else {
                        ballUpDown[ballNum][xIndex] = true;
                    }
                }

                speedX[ballNum] = deflectionTable[traySection][xIndex];
                speedY[ballNum] = deflectionTable[traySection][yIndex];
	}

	/**
	 * to check the collison between system and ball
	 * 
	 */
	private boolean checkSystemCollision(int ballNum) {
		/**
		 * to check if ball is collide with the system .
		 */
		if (!ballUpDown[ballNum][yIndex]) {
			// A rising ball hits when its top is strictly inside the paddle, y 36 to 39 for a
			// paddle at 35; vertical speeds are 2, 3 or 4, so a rising ball cannot step over that
			// window.
			if ((playerSystemXAndY[ballNum+2][xIndex] + playerSystemXAndY[ballNum+2][widthIndex]) > playerSystemXAndY[0][xIndex]
					&& (playerSystemXAndY[ballNum+2][xIndex] < (playerSystemXAndY[0][xIndex] + playerSystemXAndY[0][widthIndex]))
					&& (playerSystemXAndY[ballNum+2][yIndex]) > (playerSystemXAndY[0][yIndex])
					&& playerSystemXAndY[ballNum+2][yIndex] < (playerSystemXAndY[0][yIndex] + playerSystemXAndY[0][heightIndex])) {
				ballUpDown[ballNum][yIndex] = true;
				// The 5-pixel push moves the top to 41..44, below the paddle's bottom at 40, so
				// the downward branch does not turn the ball back on the next check.
				playerSystemXAndY[ballNum+2][yIndex] += 5;
				this.deflectBall(0, ballNum);
			}
		} else if (ballUpDown[ballNum][yIndex]) {
			if ((playerSystemXAndY[ballNum+2][xIndex] + playerSystemXAndY[ballNum+2][widthIndex]) > playerSystemXAndY[0][xIndex]
					&& (playerSystemXAndY[ballNum+2][xIndex] < (playerSystemXAndY[0][xIndex] + playerSystemXAndY[0][widthIndex]))
					&& (playerSystemXAndY[ballNum+2][yIndex] + playerSystemXAndY[ballNum+2][heightIndex]) > (playerSystemXAndY[0][yIndex])
					&& playerSystemXAndY[ballNum+2][yIndex] < (playerSystemXAndY[0][yIndex] + playerSystemXAndY[0][heightIndex])) {
				// A falling ball that still overlaps the paddle is turned back up without a
				// deflection.
				ballUpDown[ballNum][yIndex] = false;
			}
		}

		// Every collision check returns true, and update does not read the result.
		return true;
	}

	/**
	 * Tests ball 0 (row 2) against obstacle obstacleIndex and returns true in every case.
	 */
	private boolean checkObstacleCollision(int ballNum, int obstacleIndex) {
		/**
		 * to check if the first ball is collide with the obstacle .
		 */
		if (!ballUpDown[0][yIndex]) {
			// A rising ball that enters the obstacle's underside is turned down and pushed 5
			// pixels clear; only level 1 deflects it as well, so at levels 2 and 3 it keeps its
			// speed and sideways direction.
			if ((playerSystemXAndY[2][xIndex] + playerSystemXAndY[2][widthIndex]) > obstaclesXAndY[obstacleIndex][xIndex]
					&& (playerSystemXAndY[2][xIndex] < (obstaclesXAndY[obstacleIndex][xIndex] + obstaclesXAndY[obstacleIndex][widthIndex]))
					&& (playerSystemXAndY[2][yIndex]) > (obstaclesXAndY[obstacleIndex][yIndex])
					&& playerSystemXAndY[2][yIndex] < (obstaclesXAndY[obstacleIndex][yIndex] + obstaclesXAndY[obstacleIndex][heightIndex])) {
				ballUpDown[0][yIndex] = true;
				playerSystemXAndY[2][yIndex] += 5;
				 if( this.level==1)
				{
                    this.deflectBall(obstacleIndex+2, 0);
				}
			}
		} else if (ballUpDown[0][yIndex]) {
			// The mirror case: a falling ball whose bottom enters the obstacle's top is turned up
			// and lifted 5 pixels.
			if ((playerSystemXAndY[2][xIndex] + playerSystemXAndY[2][widthIndex]) > obstaclesXAndY[obstacleIndex][xIndex]
					&& (playerSystemXAndY[2][xIndex] < (obstaclesXAndY[obstacleIndex][xIndex] + obstaclesXAndY[obstacleIndex][widthIndex]))
					&& (playerSystemXAndY[2][yIndex] + playerSystemXAndY[2][heightIndex]) > (obstaclesXAndY[obstacleIndex][yIndex])
					&& playerSystemXAndY[2][yIndex] < (obstaclesXAndY[obstacleIndex][yIndex] + obstaclesXAndY[obstacleIndex][heightIndex])) {
				ballUpDown[0][yIndex] = false;
				playerSystemXAndY[2][yIndex] -= 5;
				 if( this.level==1)
				{
                    this.deflectBall(obstacleIndex+2, 0);
				}
			}
		}

		return true;
	}

	/**
	 * 
	 * @param ballnum
	 *            index of the ball to check against the user player
	 * 
	 */
	private boolean checkUserCollision(int ballnum) {

		/**
		 * to check if ball is collide with the user .
		 */
		if (ballUpDown[ballnum][yIndex]) {
			// A falling ball hits when its bottom enters the paddle, y 281 to 284 for a paddle at
			// 280, and at speeds up to 4 it cannot skip that window.
			if ((playerSystemXAndY[ballnum+2][xIndex] + playerSystemXAndY[ballnum+2][widthIndex]) > playerSystemXAndY[1][xIndex]
					&& (playerSystemXAndY[ballnum+2][xIndex] < (playerSystemXAndY[1][xIndex] + playerSystemXAndY[1][widthIndex]))
					&& (playerSystemXAndY[ballnum+2][yIndex] + playerSystemXAndY[ballnum+2][heightIndex]) > (playerSystemXAndY[1][yIndex])
					&& playerSystemXAndY[ballnum+2][yIndex] < (playerSystemXAndY[1][yIndex] + playerSystemXAndY[1][heightIndex])) {
				ballUpDown[ballnum][yIndex] = false;
				// The second test below runs in the same call on the now rising ball; lifting it 5
				// pixels puts its top at 264..267, above the paddle, so that test does not undo
				// this hit.
				playerSystemXAndY[ballnum+2][yIndex] -= 5;
				this.deflectBall(1, ballnum);
			}
		}

		if (!ballUpDown[ballnum][yIndex]) {
			if ((playerSystemXAndY[ballnum+2][xIndex] + playerSystemXAndY[ballnum+2][widthIndex]) > playerSystemXAndY[1][xIndex]
					&& (playerSystemXAndY[ballnum+2][xIndex] < (playerSystemXAndY[1][xIndex] + playerSystemXAndY[1][widthIndex]))
					&& (playerSystemXAndY[ballnum+2][yIndex]) > (playerSystemXAndY[1][yIndex])
					&& playerSystemXAndY[ballnum+2][yIndex] < (playerSystemXAndY[1][yIndex] + playerSystemXAndY[1][heightIndex]))
			{
				// A rising ball whose top is inside the paddle is sent back down without a
				// deflection.
				ballUpDown[ballnum][yIndex] = true;
			}
		}

		return true;
	}

	/**
	 * To Game resuming again after pause
	 */
	private void resumeGame() {
		// Used from the restart and level-complete screens; startTimer adds nothing if a timer
		// already exists.
		state=GAME_IS_PLAY;
		startTimer();
	}

	final void update() {
			// Collisions for ball 0 are checked against the previous positions before it moves,
			// while at level 4 ball 1 moves first and is checked afterwards.
			this.checkSystemCollision( 0);
			this.checkUserCollision( 0);
			// Level 1 checks a fixed obstacle 0, level 2 checks and moves obstacle 0, level 3
			// checks and moves both, and levels 0 and 4 have none.
			if(this.level==1) 
          {
              this.checkObstacleCollision( 0, 0);
          }
            else if( this.level==2)
          {
              this.checkObstacleCollision( 0, 0);           
              this.moveObstacle( 0);
          }
             else if( this.level==3)
          {
              this.checkObstacleCollision( 0, 0);
                this.checkObstacleCollision( 0, 1);
                this.moveObstacle(0);
               this.moveObstacle( 1);
          }
			
			this.moveBall( 0);
			if( this.level==4)
	          {
				this.moveBall( 1);	   
				this.checkSystemCollision( 1);
				this.checkUserCollision( 1);
	          }

			// System player follows ball 0 while it moves up, and at level 4 ball 1 while only ball 1
			// moves up; otherwise it stays put
			if (!ballUpDown[0][yIndex] || level == 4) {
				if (!ballUpDown[0][yIndex]) {
					// The paddle steps 3 pixels toward the ball's centre; equal centres count as
					// left, so a target standing still makes the paddle alternate by 3 pixels.
					if (playerSystemXAndY[0][xIndex] + (playerSystemXAndY[0][widthIndex] / 2) < playerSystemXAndY[2][xIndex]
				         + (playerSystemXAndY[2][widthIndex] / 2)) {
						playerSystemXAndY[0][xIndex] += 3;
					}
					else
						playerSystemXAndY[0][xIndex] -= 3;
				}else if (!ballUpDown[1][yIndex]){
					if (playerSystemXAndY[0][xIndex] + (playerSystemXAndY[0][widthIndex] / 2) < playerSystemXAndY[3][xIndex]
				         + (playerSystemXAndY[3][widthIndex] / 2)) {
						playerSystemXAndY[0][xIndex] += 3;
					}
					else
						playerSystemXAndY[0][xIndex] -= 3;
				}

				// Clamped to x 10 through 230 - width, which is 10..190 for a 40-wide paddle, or
				// at level 4 to 30 through 210 - width, which is 30..130 for the 80-wide one.
				if(level!=4){
					if (playerSystemXAndY[0][xIndex] < 10) {
						playerSystemXAndY[0][xIndex] = 10;
					}
					if ( (playerSystemXAndY[0][xIndex] + playerSystemXAndY[0][widthIndex]) > (screenWidth - 10)) {
						playerSystemXAndY[0][xIndex] = (screenWidth - playerSystemXAndY[0][widthIndex] - 10);
					}
				}else{
					if (playerSystemXAndY[0][xIndex] < 30) {
						playerSystemXAndY[0][xIndex] = 30;
					}
					if ( (playerSystemXAndY[0][xIndex] + playerSystemXAndY[0][widthIndex]) > (screenWidth - 30)) {
						playerSystemXAndY[0][xIndex] = (screenWidth - playerSystemXAndY[0][widthIndex] - 30);
					}
				}
			}
			//------------------------Users

			if (this.userLeftRight == 1) {
				// Moves only while x is at least 10 and then clamps, so from x 11 one step gives 8
				// and the clamp sets it to 10.
				if (playerSystemXAndY[1][xIndex] >= 10) {

					playerSystemXAndY[1][xIndex] -= 3;

					if (playerSystemXAndY[1][xIndex] < 10) {

						playerSystemXAndY[1][xIndex] = 10;
					}
				}
			} else if (this.userLeftRight == 2) {
				// Moves only while the right edge is at most 230, and the clamp sets x back to 230
				// - width after an overshoot.
				if ((playerSystemXAndY[1][xIndex]
						+ playerSystemXAndY[1][widthIndex]) <= (screenWidth - 10)) {

					playerSystemXAndY[1][xIndex] += 3;

					if ((playerSystemXAndY[1][xIndex] + playerSystemXAndY[1][widthIndex]) > (screenWidth - 10))
						playerSystemXAndY[1][xIndex] = (screenWidth - playerSystemXAndY[1][widthIndex] - 10);
				}
			}
	    	
		    // A user win at 10 points with the lead moves levels below 4 up by one, and reset then
		    // loads the new layout through its own setupLevel call; at level 4 the game is
		    // complete and level returns to 0.
		    if(scores[0]>scores[1] &&scores[0]>=10){
		    	if( this.level>=4){
		    		this.stopTimer();
		    		level=0;
		    		this.reset();
		    		state=GAME_IS_COMPLETE;
		    	}else{
		    		if(level==0){
		    			 setupLevel1(); 
		    			    }else if( level==1){
		    			        setupLevel2();
		    			    }else if( level==2){
		    			        setupLevel3();
		    			    }else if( level==3){
		    			        setupLevel4();
		    			    }
		    		this.stopTimer();
		    		level++;
		    		this.reset();
		    		state=GAME_IS_LEVEL;
		    	}
		    }
		    	elapsed+=tickPeriod;//adding time
		     // On a system win level ends at 0 in every case, as the assignment after the
		     // increment replaces it; a user win earlier in this call has already reset the
		     // scores, so the two endings cannot both fire in one update.
		     if(scores[0]<scores[1] &&scores[1]>=10){
		        	this.stopTimer();
		        	if( this.level<4)
		        	{
		        		level++;
		        	}
		        	level=0;
		        	this.reset();
		        	 state=GAME_IS_GAMEOVER;
		        }
			// Repaints once per update and waits for the paint to finish.
			this.refresh();
	}
}
