/*
 * Stand-in for the Play Games sign-in helper, which no registry reachable here serves. There is no
 * account or server: a sign-in starts the sign-in screen for a result, and RESULT_OK from it signs
 * in. The client is connected from then on while the activity is started, until signOut.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public static final int CLIENT_GAMES = 1;
	public static final int RC_SIGN_IN = 9001;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private Activity activity;
	private GameHelperListener listener;
	private GoogleApiClient apiClient;
	private int maxAutoSignInAttempts = 3;
	private int autoSignInAttempts = 0;
	private boolean signedIn = false;
	private boolean connected = false;

	public GameHelper(Activity activity, int clientsToUse) {
		// clientsToUse is ignored here, while the real helper builds its client from those flags.
		this.activity = activity;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		this.apiClient = new GoogleApiClient();
	}

	public void setMaxAutoSignInAttempts(int max) {
		this.maxAutoSignInAttempts = max;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
		if (signedIn) {
			connected = true;
		} else if (autoSignInAttempts < maxAutoSignInAttempts) {
			autoSignInAttempts++;
			// Each automatic attempt opens the sign-in screen, whereas the real helper first tries
			// to connect silently.
			beginUserInitiatedSignIn();
		}
	}

	public void onStop() {
		connected = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_SIGN_IN)
			return;
		signedIn = connected = resultCode == Activity.RESULT_OK;
		if (signedIn)
			listener.onSignInSucceeded();
		else
			listener.onSignInFailed();
	}

	public boolean isSignedIn() {
		return connected;
	}

	public void beginUserInitiatedSignIn() {
		activity.startActivityForResult(new Intent("com.google.android.gms.games.SIGN_IN"), RC_SIGN_IN);
	}

	public void signOut() {
		signedIn = connected = false;
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}
