package it.galbevia.crazycricket;

import it.galbevia.crazycricket.helpers.AssetLoader;
import it.galbevia.crazycricket.helpers.DefaultSettings;
import it.galbevia.crazycricket.helpers.DirtSize;
import it.galbevia.crazycricket.helpers.Objectives;
import it.galbevia.crazycricket.objects.Ape;
import it.galbevia.crazycricket.objects.Cricket;
import it.galbevia.crazycricket.objects.Dirt;
import it.galbevia.crazycricket.objects.Enemy;
import it.galbevia.crazycricket.objects.Grass;
import it.galbevia.crazycricket.objects.JumpBar;
import it.galbevia.crazycricket.objects.Power;
import it.galbevia.crazycricket.objects.PowerBar;
import it.galbevia.crazycricket.utils.Utils;

import java.util.ArrayList;

/**
 * Holds all game state and screen flags; update() advances one frame of scrolling, collisions,
 * scoring and block generation.
 */
public class GameWorld {
	//Screen dimension
	private float gameWidth = 0;
	private float gameHeight = 0;
	private int midPointX = 0;
	private int midPointY = 0; 
	
	private final int translation = 50;	
	private int base = 0;//Stage base
	private boolean splashing = true;//La schermata di splashing è in esecuzione	
	private boolean menu = false;//Il menù è aperto
	private boolean about = false;//Il menù "About" è aperto
	private boolean playing = false;//Il gioco è in esecuzione
	private boolean paused = false;//Il gioco è in pausa
	private boolean gameOver = false;//Il gioco è arrivato a GameOver	
	private boolean best = false;//Il punteggio raggiunto è un nuovo record
	private boolean firstTime = true;//E' la prima volta che si accede al gioco
	private int points = -1;//Points got in the game (-1 così al primo frame +1 = 0)
	private int coins = 0;//Coins collected in this game
	private int powerups = 0;//How many power-ups have you got
	private boolean powering = false;//Is a power-up taken to the APE powering up
	private int powerType;//The type of power-up taken
	private int powerElapsed = 0;//The time since powering on a power-up
	private ArrayList<DirtSize> sizes = null;//Blocks/platforms that make up the game levels
	private long currentX = 0;//The difference between cricket position and the leftest point visible on the screen (moving to right is increased, moving to left is decreased)
	private int prevBlock = -1;//Previous block step on, just to increment the points only when the cricket jump to a new block
	private float dying = 0;//The time animating the cricket dying
	//Elements of game that have to paint//
	private Dirt dirt = null;//Chunk of platform		
	private Cricket cricket = null;//Cricket//
	private Ape ape = null;//APE//
	private Enemy enemy = null;//Enemy
	private Grass grass = null;//Background (grass)
	private JumpBar jumpBar = null;
	private PowerBar powerBar = null;
	private PowerBar enemyBar = null;	
	private GooglePlayServicesInterface gpInterface = null;
	private Objectives objectives = null;//Schermate achievement e classifica	
	
	/**
	 * Costruttore
	 * @param gpInterface
	 * @param gameWidth
	 * @param gameHeight
	 * @param midPointX
	 * @param midPointY
	 */
	public GameWorld(GooglePlayServicesInterface gpInterface, int gameWidth, int gameHeight, int midPointX, int midPointY) {
		this.gpInterface = gpInterface;
		sizes = new ArrayList<DirtSize>();		
		//Inizializzo gli elementi di gioco
		dirt = new Dirt();
		grass = new Grass();
		cricket = new Cricket(DefaultSettings.cricketDistance, DefaultSettings.cricketWidth, DefaultSettings.cricketHeight);		
		// Places the APE so its right edge sits 10 units left of x = 400.
		ape = new Ape(400 - DefaultSettings.apeWidth - 10, DefaultSettings.apeWidth, DefaultSettings.apeHeight);
		enemy = new Enemy(0.0f, DefaultSettings.enemyWidth, DefaultSettings.enemyHeight);
		jumpBar = new JumpBar();
		powerBar = new PowerBar();
		enemyBar = new PowerBar();
		//Oggetto risposabile per gli achievement e la classifica
		objectives = new Objectives(this);
		//Loop music
		AssetLoader.ambient.setLooping(true);
	}

	/**
	 * Resetta il gioco, quindi all'inizio di ogni partita
	 */
	private void clear() {
		firstTime = true;//Rendo realmente FirstTime
		menu = false;//Tolgo temporaneamente il menù per far partire il gioco
		about = false;//Tolgo temporaneamente la schermata About per far partire il gioco		
		points = -1;//In 0 di solito parte una volta azzerato
		coins = 0;//Azzero le monete raccolte
		powerups = 0;//Azzero i power-up raccolti
		currentX = 0;
		prevBlock = -1;//From -1 because the first block is numbered 0 and the cricket stand on it
		powerType = -1;//Resetto il tipo di power-up
		powerElapsed = 0;//Resetto il tempo trascorso dall'ultimo power-up
		powering = false;//In partenza non sono animato
		dying = 0;//In partenza non sto morendo
		sizes.clear();//Clear blocks
		objectives.clear();//Clear collected coins and power-ups for achievement
	}

	/**
	 * Update del gioco
	 * @param delta
	 */
	public void update(float delta) { 
		long posX = 0;//Position of block builded
		boolean noFall = false;
		boolean falling = false;
		boolean fallingEnemy = false;
		int currentBlock = -1;
		//Durante il gioco
		if (isPlaying() && !AssetLoader.getFirstTime()) {			
			//Aggiorna le animazioni
			if (!isPaused() && !isGameOver()) {
				//Controllo che il potenziamento non sia finito
				if (isPowering()) {					
					// Power time is counted in draw frames; once it reaches powerTime the
					// world-level power ends.
					if (powerElapsed >= DefaultSettings.powerTime) {
						powering = false;					
					} else {
						powerElapsed += Utils.getDrawFrame(delta);
					}
				}
				//No gravity power
				if (isPowering() && powerType == Power.PowerType.noFall)
					noFall = true;//Con questo potenziamento non si cade
				ape.setBusy(isPowering() || cricket.isPowering());
			}
			//Inizializzo come se stesse già cadendo (salvo il caso di primo mattone)
			falling = true;
			//Inizializzo come se stesse già attaccando
			fallingEnemy = enemy.isAttacking();
			//Special enemy
			boolean special = Utils.Random(0, 2) > 0;//Density of boosted enemies
			
			/*******************************************
				Autogeneratore di passaggi e baratri
			 *******************************************/
			if (isFirstTime()) { 
				// clear() empties the blocks, so nothing can be stood on yet; falling is forced
				// off to avoid an instant game over.
				clear();//Reset first time
				falling = false;
			}
			//Inizio l'esame dei mattoni
			for (int i = 0; i<getSizesCount(); i++) {
				// Block left edge relative to the screen. Example: blocks 100 wide with spacing 20
				// put the second at 120; with currentX 150 it sits at -30.
				float x = posX - currentX;//Devo calcolare anche le zone non visibili per la salita e la discesa
				//Verifico se si sta cadendo
				if (falling) {
					falling = cricket.isFalling(x, getSize(i).getWidth());
					// Keeps the index of the first block the cricket stands on.
					if (!falling && currentBlock == -1) {
						currentBlock = i;
					}
				}
				//Verifico se il nemico sta cadendo
				if (fallingEnemy) {
					fallingEnemy = enemy.isFalling(x,getSize(i).getWidth());
				}
				//Un blocco speciale nel primo terzo dello schermo provoca un nemico
				if (getSize(i).isSpecial() && !enemy.isAttacking() && !isGameOver() && 
						x >= 0 && x <= getGameWidth() / 3)
					newEnemy(false);
				//Accumulo lo spostamento
				posX += getSize(i).getSpacing() + getSize(i).getWidth();				
			}
			//Verifico se si è in caduta e...
			if (falling && !isGameOver() && !noFall){
				//...si muore
				gameOver(true);
			} else {
				//...altrimenti si incrementa il Points
				if (currentBlock > prevBlock) {
					prevBlock = currentBlock;
					incrementPoint();
				}
			}
			
			/********************************
					Gestione nemico
			 ********************************/
			//Se c'è un nemico in esecuzione
			if (enemy.isAttacking() && !isGameOver()) {
				//Se il nemico sta cadendo muore
				if (fallingEnemy) {
					enemy.die(fallingEnemy);
				} else {
					//Se la palla avvelenata colpisce l'avversario
					if (cricket.isCollidingPoisonBall(enemy.getPosition().x, enemy.getPosition().y, enemy.getWidth(), enemy.getHeight())) {
						enemy.hit();
					}
				}
				//Se il nemico è vivo e tocca il cricket si muore
				if (!enemy.isDied() && Utils.isColliding(cricket.getPosition().x, cricket.getPosition().y, cricket.getWidth(), cricket.getHeight(), 
						enemy.getPosition().x, enemy.getPosition().y, enemy.getWidth(), enemy.getHeight()))
					gameOver(falling);
			}
			
			/********************************
				Gestione della vita stessa
			 ********************************/
			//Se si tocca una moneta
			if (!isGameOver() && ape.getCoin().isGetting() && Utils.isColliding(cricket.getPosition().x, cricket.getPosition().y, cricket.getWidth(), cricket.getHeight(), 
					ape.getCoin().getPosition().x, ape.getCoin().getPosition().y, DefaultSettings.coinWidth, DefaultSettings.coinHeight))
				incrementCoins();
			//Se si tocca un power-up
			if (!isGameOver() && ape.getPower().isGetting() && Utils.isColliding(cricket.getPosition().x, cricket.getPosition().y, cricket.getWidth(), cricket.getHeight(), 
					ape.getPower().getPosition().x, ape.getPower().getPosition().y, DefaultSettings.powerWidth, DefaultSettings.powerHeight)) {
				getPower();
			}
			
			/************************************************
					Aggiunge altri tasselli del terreno
			 ************************************************/
			if (getSizesCount() == 0 || (posX - currentX) - getGameWidth() <= 0) {
				//Se è troppo lunga tolgo i blocchi più vecchi e ne accorpo la larghezza nel primo
				if (getSizesCount() >= 5) {
					int total = 0;
					int times = 0;
					while (getSizesCount() > 5) {
						total += getSize(0).getWidth() + getSize(0).getSpacing();
						sizes.remove(0);times ++;
					}
					// Indices shift left by the number removed so the score comparison stays
					// aligned with the list.
					prevBlock -= times;//Prev cube is now in the left
					currentBlock -= times;//Current cube is now in the left
					getSize(0).setWidth(getSize(0).getWidth()+total);
				}
				// Five more blocks are appended each time; only the last may be special.
				addSizes(5, special);//Add new elements to the top of arrays
			}
			//Il primo giro è concluso
			if (isFirstTime()) firstTime = false;
			//Add Achievements on objectives and collections
			objectives.runner();
		}
		//Incremento il contatore per la gestione della velocità costante
		if (!isPaused()) {
			// Scroll step for this frame, scaled by the draw-frame count and gameAccelleration.
			int plus = (int) (Utils.getDrawFrame(delta)*DefaultSettings.gameAccelleration);
			//Modifies
			if (isGameOver()) {
				// After game over, scrolling continues for 10 draw frames, then stops.
				if (dying < 10) {
					if ((dying > 1 && dying < 2) || (dying > 3 && dying < 4))
						plus = -plus;//Se sta morendo deve tornare indietro
					dying += Utils.getDrawFrame(delta);
				} else plus = 0;
			}
			//Move
			currentX += plus;
		}
		//Resetto il contatore quando ho superato tutti i blocchi... ma non nel punteggio!
		if (!isPlaying() || AssetLoader.getFirstTime()) {//Durante tutte quelle pause
			// Outside a game, scrolling wraps back to 0 after passing the width plus translation,
			// e.g. 640 + 50 = 690 in landscape.
			if (currentX >= getGameWidth() + translation)
				currentX = 0;
		}
	}

	/**
	 * SPLASHING TRUE / FALSE
	 */
	public void splashing(boolean splashing) {
		this.splashing = splashing;
	}
	
	/**
	 * HOME
	 */
	public void home() {
		// Screen flags are set together so only one screen state holds at a time.
		gpInterface.hideAds();
		cricket.clear();
		gameOver = false;
		playing = false;
		menu = false;
		about = false;
		paused = false;
		//Play the sound
		if (AssetLoader.getSounds())
			AssetLoader.transition.play();		
	}
	
	/**
	 * MENU'
	 */
	public void menu() {
		gpInterface.hideAds();
		cricket.clear();
		gameOver = false;
		playing = false;
		menu = true;
		about = false;
		paused = false;
		//Play the sound
		if (AssetLoader.getSounds())
			AssetLoader.transition.play();		
	}
	
	/**
	 * OPEN THE ABOUT SCREEN
	 */
	public void about() {
		gpInterface.hideAds();
		cricket.clear();
		gameOver = false;
		playing = false;
		menu = false;
		about = true;
		paused = false;
		//Play the sound
		if (AssetLoader.getSounds())
			AssetLoader.transition.play();		
	}
	
	/**
	 * OPEN GPGS LOGIN DIALOG
	 */
	public void openGPGS() {
		gpInterface.login();
		//Play the sound
		if (AssetLoader.getSounds())
			AssetLoader.transition.play();		
	}
	
	/**
	 * OPEN GPGS ACHIEVEMENTS LIST
	 */
	public void openAchievements() {
		gpInterface.getScores();
		//Play the sound
		if (AssetLoader.getSounds())
			AssetLoader.transition.play();		
	}
	
	/**
	 * OPEN URL IN BROWSER
	 * @param URL
	 */
	public void openURL(String URL) {
		gpInterface.openURL(URL);
	}
	
	/**
	 * NEW
	 */
	public void newGame() {
		// clear() sets firstTime, so the next update rebuilds the blocks from scratch.
		gpInterface.showAds();
		clear();		
		gameOver = false;
		playing = true;
		paused = false;
		enemy.clear();
		cricket.clear();
		ape.clear();
		//Play the sound
		if (AssetLoader.getSounds())
			AssetLoader.transition.play();
	}
	
	/**
	 * PAUSE
	 */
	public void pause() {
		paused = !paused;
	}
	
	/**
	 * GAME OVER
	 */
	public void gameOver(boolean fall) {
		// Reset on every game over; the score is submitted only when it beats the stored
		// highscore.
		best = false;
		//Verifica se è il record
		if (points > AssetLoader.getHighscore()) {
			AssetLoader.setHighscore(points);
			best = true;
		}
		gameOver = true;
		cricket.die(fall);
		AssetLoader.setCoins(AssetLoader.getCoins() + coins);
		AssetLoader.setPoints(AssetLoader.getPoints() + points);
		//Submit score
		if (best)
			gpInterface.submitScore(points);//Punteggio
	}
	
	/**
	 * INCREMENTA IL Points
	 */
	public void incrementPoint() {
		if (!isGameOver()) {
			// The first increment, from -1 to 0, is the starting block and plays no sound.
			if (points >= 0 && AssetLoader.getSounds()) {
				AssetLoader.point.play();
			}
			points++;
		}
	}
	
	/**
	 * INCREMENTA LE COINS
	 */
	public void incrementCoins() {
		ape.coinGetted();
		if (AssetLoader.getSounds())
			AssetLoader.coin.play();
		coins++;
	}
	
	/**
	 * Salva ed invia l'achievement
	 */
	public void achieve(String achievement) {
		AssetLoader.setAchievement(achievement);
		gpInterface.achieve(achievement);
	}
	
	/**
	 * APPARE UN NEMICO
	 */
	public void newEnemy(boolean firstTime) {
		//Se c'è già un nemico in esecuzione lo ignoro
		if (!enemy.isAttacking() && !isGameOver() && !firstTime)
			enemy.attack(getGameWidth());
	}
	
	/**
	 * AGGIUNGE UN TAPPETO A LIMITE DI DESTRA
	 * @param howMany
	 */
	private void addSizes(int howMany, boolean special) {
		for (int i = 0; i<howMany; i++) {
			// Only the first block of a batch carries the firstTime flag, and only the last can be
			// special, never during the first pass.
			sizes.add(new DirtSize(i > 0?false:firstTime, i == howMany-1 && special && !firstTime));
		}
	}
	
	//PRIMITIVI
	public boolean isFirstTime() {
		return firstTime;
	}
	public boolean isSplashing() {
		return splashing;
	}
	public boolean isPlaying() {
		return playing;
	}
	public boolean isMenu() {
		return menu;
	}
	public boolean isAbout() {
		return about;
	}
	public boolean isPaused() {
		return paused;
	}
	public boolean isGameOver() {
		return gameOver;
	}	
	public boolean isBest() {
		return best;
	}
	public boolean isPowering() {
		return powering;
	}
	public boolean isPoweringAll() {
		// Covers both world-level powers (types 1 and 3) and powers handled by the cricket.
		return powering || cricket.isPowering();
	}
	public boolean isSlowMotion() {
		// Type 3 is the slow-motion power that GameScreen uses to scale delta.
		return (powering && powerType == Power.PowerType.slowMotion);
	}
	public boolean isSignedIn() {
		return gpInterface.getSignedIn();
	}
	public int getPoints() {
		// Points start at -1, so negative values are shown as 0.
		return points < 0 ? 0:points;
	}	
	public int getCoins() {
		return coins < 0 ? 0:coins;
	}
	public void getPower() {
		// Types 1 and 3 are timed here by the world; 0, 2 and 4 go to the cricket; any other type
		// is only counted.
		powerType = ape.getPower().getPowerType().getPower();
		switch (powerType) {
		case Power.PowerType.extremeJump:
			cricket.powerize(powerType);
			break;
		case Power.PowerType.noFall:
			powerElapsed = 0;
			powering = true;
			break;
		case Power.PowerType.bigCricket:
			cricket.powerize(powerType);
			break;
		case Power.PowerType.slowMotion:
			powerElapsed = 0;
			powering = true;
			break;
		case Power.PowerType.bigCannon:
			cricket.powerize(powerType);
			break;
		default:
			break;
		}
		ape.powerGetted();
		if (AssetLoader.getSounds())
			AssetLoader.powerSound.play();
		powerups++;
	}
	public int getPowerups() {
		return powerups < 0 ? 0:powerups;
	}
	public int getJumps() {
		return cricket.getJumps();
	}

	//OGGETTI
	public Dirt getDirt() {
		return dirt;
	}
	public Grass getGrass() {
		return grass;
	}
	public Cricket getCricket() {
		return cricket;
	}
	public Ape getApe() {
		return ape;
	}
	public Enemy getEnemy() {
		return enemy;
	}
	public JumpBar getJumpBar() {
		return jumpBar;
	}
	public PowerBar getPowerBar() {
		return powerBar;
	}
	public PowerBar getEnemyBar() {
		return enemyBar;
	}
	
	//LISTE
	public DirtSize getSize(int at) {
		return sizes.get(at);
	}
	public int getSizesCount() {
		return sizes.size();
	}
	
	//UTILITARI
	public long getCurrentX() {
		return currentX;
	}
	public int getTranslation() {
		return translation;
	}
	public int getPowerType() {
		return powerType;
	}
	public int getPowerElapsed() {
		// A world-level power takes priority over the cricket's own power timer.
		return isPowering() ? powerElapsed:(cricket.isPowering() ? cricket.getPowerElapsed():0);
	}
	public float getGameWidth() {
		return gameWidth;
	}
	public float getGameHeight() {
		return gameHeight;
	}
	public float getMidPointX() {
		return midPointX;
	}
	public float getMidPointY() {
		return midPointY;
	}
	public int getBase() {
		return base;
	}
	
	public String getVersion() {
		return gpInterface.getAppVersion();
	}
	public boolean getAchievement(String achievement) {
		return gpInterface.isAchievementUnlocked(achievement);
	}
	public String[] getAchievements() {
		return gpInterface.getAchievements();
	}
	//Progressive
	public boolean isAchieved(int objective) {
		return objectives.isAchieved(objective);
	}
	/**
	 * Imposta alcune variabili globali
	 */
	public void setMyScreenSize(boolean isPortrait, float gameWidth, float gameHeight, int midPointX, int midPointY) {
		//Screen dimension
		this.gameWidth = gameWidth;
		this.gameHeight = gameHeight;
		this.midPointX = midPointX;
		this.midPointY = midPointY;		
		//Stage base
		base = isPortrait ? DefaultSettings.stageBasePortrait:DefaultSettings.stageBaseLandscape;
		// The cricket's base is left alone while flying or after game over, so a jump or death is
		// not moved mid-air.
		if (!cricket.isFlying() && !isGameOver())//Aggiorno
			cricket.setBase(base);
		// The APE flies 50 units above in portrait and 30 in landscape.
		ape.setBase(isPortrait ? 50:30);
		enemy.setBase(base);
	}
}
