/*
 * Gson model of the downloaded settings JSON, with three flags bound to the JSON keys by
 * SerializedName.
 */
package de.gartenix.playstoreversion.network;

import com.google.gson.annotations.SerializedName;

/**
 * AdNetwork settings response model class
 */
public class AdResponse {

	/**
	 * Boxed Boolean instead of boolean, so a missing key stays null; AdNetworkManager treats a
	 * null admob as enabled and null interstitial flags as off.
	 */
	@SerializedName( "admob" )
	private Boolean admob;

	@SerializedName( "interstitial" )
	private Boolean interstitial;

	@SerializedName( "listinterstitial" )
	private Boolean listinterstitial;

	public Boolean isInterstitial() {
		return interstitial;
	}

	public void setInterstitial( Boolean interstitial ) {
		this.interstitial = interstitial;
	}

	public Boolean isListInterstitial() {
		return listinterstitial;
	}

	public void setListInterstitial( Boolean listinterstitial ) {
		this.listinterstitial = listinterstitial;
	}

	public Boolean isAdmob() {
		return admob;
	}

	public void setAdmob( Boolean admob ) {
		this.admob = admob;
	}

}
