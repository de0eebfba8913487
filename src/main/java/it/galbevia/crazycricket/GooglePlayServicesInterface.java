/*
 * Platform services that GameWorld calls for sign-in, scores, achievements, ad banners, version
 * lookup and opening URLs.
 */
package it.galbevia.crazycricket;

public interface GooglePlayServicesInterface {
	
	public void login();
	public void logOut();
	public boolean getSignedIn();
	public void submitScore(long score);
	public void getLeaderboard();
	/**
	 * GameWorld calls this to open the achievements list.
	 */
	public void getScores();//Achievements
	public void getScoresData();
	public boolean isAchievementUnlocked(String achievement);
	public String[] getAchievements();
	public void achieve(String achievement);
	public void showAds();//Attiva un livello banner
	public void hideAds();//Disattiva tutti i livelli banner
	public void openURL(String URL);
	public String getAppVersion();
}
