/*
 * Retrofit 1 interface with one GET request per settings file, each resolved against the endpoint
 * set in NetworkAdapter. Every method returns void and takes a Callback, which makes Retrofit run
 * it asynchronously and hand the parsed AdResponse to the callback. NetworkAdapter chooses which
 * method to call from the device SDK level.
 */
package de.gartenix.playstoreversion.network;

import retrofit.Callback;
import retrofit.http.GET;

/**
 * Retrofit Server connector Interface
 */
public interface Services {

	// Get request to download the psv.json file correct for the specific SDK version to load the settings

	@GET( "/default/psv.json" )
	void getAdNetworkSetting( Callback<AdResponse> cb );

	/**
	 * The folder number matches the SDK level. These paths must stay in step with the cases in
	 * NetworkAdapter, or a level would load another level's file.
	 */
	@GET( "/7/psv.json" )
	void getAdNetworkSettingForSDK7( Callback<AdResponse> cb );

	@GET( "/8/psv.json" )
	void getAdNetworkSettingForSDK8( Callback<AdResponse> cb );

	@GET( "/9/psv.json" )
	void getAdNetworkSettingForSDK9( Callback<AdResponse> cb );

	@GET( "/10/psv.json" )
	void getAdNetworkSettingForSDK10( Callback<AdResponse> cb );

	@GET( "/11/psv.json" )
	void getAdNetworkSettingForSDK11( Callback<AdResponse> cb );

	@GET( "/12/psv.json" )
	void getAdNetworkSettingForSDK12( Callback<AdResponse> cb );

	@GET( "/13/psv.json" )
	void getAdNetworkSettingForSDK13( Callback<AdResponse> cb );

	@GET( "/14/psv.json" )
	void getAdNetworkSettingForSDK14( Callback<AdResponse> cb );

	@GET( "/15/psv.json" )
	void getAdNetworkSettingForSDK15( Callback<AdResponse> cb );

	/**
	 * Same file layout as the other levels: only the folder differs.
	 */
	@GET( "/16/psv.json" )
	void getAdNetworkSettingForSDK16( Callback<AdResponse> cb );

	@GET( "/17/psv.json" )
	void getAdNetworkSettingForSDK17( Callback<AdResponse> cb );

	@GET( "/18/psv.json" )
	void getAdNetworkSettingForSDK18( Callback<AdResponse> cb );

	@GET( "/19/psv.json" )
	void getAdNetworkSettingForSDK19( Callback<AdResponse> cb );

	@GET( "/20/psv.json" )
	void getAdNetworkSettingForSDK20( Callback<AdResponse> cb );

	@GET( "/21/psv.json" )
	void getAdNetworkSettingForSDK21( Callback<AdResponse> cb );

	@GET( "/22/psv.json" )
	void getAdNetworkSettingForSDK22( Callback<AdResponse> cb );

	@GET( "/23/psv.json" )
	void getAdNetworkSettingForSDK23( Callback<AdResponse> cb );

	@GET( "/24/psv.json" )
	void getAdNetworkSettingForSDK24( Callback<AdResponse> cb );

	/**
	 * Highest level with its own file; any newer level gets the default file.
	 */
	@GET( "/25/psv.json" )
	void getAdNetworkSettingForSDK25( Callback<AdResponse> cb );

}
