/*
 * Downloads the ad settings file for the running Android version. Each call builds a Retrofit
 * RestAdapter with a Gson converter and creates a Services proxy from it. It then picks the
 * request method from Build.VERSION.SDK_INT. The request is asynchronous: the method returns at
 * once, and the parsed AdResponse or the error reaches the given Callback later.
 */
package de.gartenix.playstoreversion.network;

import android.os.Build;

import com.google.gson.GsonBuilder;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * This Class provides only functions for loading Data from the Network
 */
public class NetworkAdapter {

	/**
	 * Base endpoint for the RestAdapter; the paths from Services are appended to it.
	 */
	public static final String URL = "http://www.appserver.example/psv";
	public static final String URL_BACKGROUND = "http://www.appserver.example/psv/bg/";

	/**
	 * Downloads the AdNetwork Settings for selecting the correct AdNetwork for the device and its android SDK version
	 */
	public static void requestAdNetworkSettings( Callback<AdResponse> cb ) {

		// Init Retrofit
		final RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint( URL ).setConverter( new GsonConverter( new GsonBuilder().create() ) ).build();
		// A new adapter and proxy are built on every call; nothing is cached between requests.
		Services services = restAdapter.create( Services.class );

		// Load the correct AdNetwork Setting File depending on the SDK
		switch ( Build.VERSION.SDK_INT ) {

			// Each API level from 7 to 25 has its own file; for example, SDK_INT 19 requests
			// /19/psv.json.
			case 7:

				services.getAdNetworkSettingForSDK7( cb );

				break;

			case 8:

				services.getAdNetworkSettingForSDK8( cb );

				break;

			case 9:

				services.getAdNetworkSettingForSDK9( cb );

				break;

			case 10:

				services.getAdNetworkSettingForSDK10( cb );

				break;

			case 11:

				services.getAdNetworkSettingForSDK11( cb );

				break;

			case 12:

				services.getAdNetworkSettingForSDK12( cb );

				break;

			case 13:

				services.getAdNetworkSettingForSDK13( cb );

				break;

			case 14:

				services.getAdNetworkSettingForSDK14( cb );

				break;

			case 15:

				services.getAdNetworkSettingForSDK15( cb );

				break;

			case 16:

				services.getAdNetworkSettingForSDK16( cb );

				break;

			case 17:

				services.getAdNetworkSettingForSDK17( cb );

				break;

			case 18:

				services.getAdNetworkSettingForSDK18( cb );

				break;

			case 19:

				services.getAdNetworkSettingForSDK19( cb );

				break;

			case 20:

				services.getAdNetworkSettingForSDK20( cb );

				break;

			case 21:

				services.getAdNetworkSettingForSDK21( cb );

				break;

			case 22:

				services.getAdNetworkSettingForSDK22( cb );

				break;

			case 23:

				services.getAdNetworkSettingForSDK23( cb );

				break;

			case 24:

				services.getAdNetworkSettingForSDK24( cb );

				break;

			case 25:

				services.getAdNetworkSettingForSDK25( cb );

				break;

			// Covers every level below 7 or above 25; for example, SDK_INT 26 falls through to
			// /default/psv.json.
			default:

				services.getAdNetworkSetting( cb );

				break;

		}

	}

}
