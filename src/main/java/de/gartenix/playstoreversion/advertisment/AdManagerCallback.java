package de.gartenix.playstoreversion.advertisment;

import android.app.Activity;

/**
 * Implemented by the Activity that receives the AdNetwork once the settings have loaded.
 */
public interface AdManagerCallback {

	// Returns a AdNetwork to the MainActivity
	void onAdNetworkReady( AdNetwork adNetwork );

	// Returns the callback Activity back
	Activity getCallbackActivity();

	// Check whether the callback Activity is still available
	boolean isCallbackActivityStillThere();

}
