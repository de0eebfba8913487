package it.galbevia.crazycricket;

public class DesktopGPSInterface implements GooglePlayServicesInterface {
	
	public DesktopGPSInterface() {
		
	}

	@Override
	public void login() {		
	}
	
	@Override
	public void logOut() {		
	}

	@Override
	public boolean getSignedIn() {
		return false;
	}
	
	@Override
	public void submitScore(long score) {		
	}

	@Override
	public void getLeaderboard() {		
	}
	
	@Override
	public void getScores() {		
	}
	
	@Override
	public void getScoresData() {		
	}
	
	@Override
	public void achieve(String achievement) {		
	}
	
	@Override
	public boolean isAchievementUnlocked(String achievement) {
		return false;		
	}
	
	@Override
	public String[] getAchievements() {
		// Callers asking for the achievement list get null here and must handle it.
		return null;		
	}

	@Override
	public void showAds() {		
	}
	
	@Override
	public void hideAds() {		
	}
	
	@Override
	public String getAppVersion() {
		return "1.1";
	}
	
	@Override
	public void openURL(String URL) {
		System.out.println(URL);
	}
}
