/*
 * Reads device and network state and turns identifiers into hashed or encrypted strings, all
 * through static methods. getPUID and getAESPuid try the telephony device ID first and otherwise
 * fall back to getAnotherPUID, which AES-encrypts the Wi-Fi MAC address. getPUID hashes through
 * getMd5Value, while getAESPuid encrypts through AESGetPuid. getHmacParam signs text with HMAC-MD5
 * and hex-formats it with byteToString. Several methods catch their own errors and return an empty
 * string, null, 0 or a fixed label instead of throwing.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.igaworks.core.AESGetPuid;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class APConfigHelper {

    private static APLog aplog = new APLog();
    
    public static Display GetDisplay(Context context){
    	return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
	
	/**
	 * Get PUID
	 * @param context
	 * @return PUID (MD5 of the device ID, or the MAC address based fallback)
	 */
	@Deprecated
	public static String getPUID(Context context) {

		// Returns the MD5 hex of the device ID, or else the MAC-based value from getAnotherPUID
		// with null turned into the empty string. Exceptions from getDeviceId are not caught here.
		String strAnotherPuid = "";
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);		
		
		if (telManager.getDeviceId() == null) {
			strAnotherPuid = getAnotherPUID(context);
			
			if (strAnotherPuid == null)
				strAnotherPuid = "";
		} else
		{
			strAnotherPuid = getMd5Value(telManager.getDeviceId());		
		}			
	
		return strAnotherPuid;
	}
	
	/**
	 * Get PUID with AES Ciper
	 * @param context
	 * @return PUID(AES Cipher)
	 */
	public static String getAESPuid(Context context) {

		String strAnotherPuid = "";
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);		
		String deviceId = null;
		// Unlike getPUID, an exception from getDeviceId is caught and leaves deviceId null, which
		// selects the MAC fallback.
		try {
			deviceId = telManager.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (deviceId != null) 
		{
			try {
				// An encryption failure returns the empty string without trying the MAC fallback.
				strAnotherPuid = AESGetPuid.encrypt(deviceId);				
			} catch (Exception e) {
				aplog.logging("[ADPOPCORN]", "Get AES Puid Error", 0);
				e.printStackTrace();
				strAnotherPuid = "";
			}			
		} 
		else{
			strAnotherPuid = getAnotherPUID(context);
			
			if (strAnotherPuid == null)
				strAnotherPuid = "";
		}
		
		
		return strAnotherPuid;
	}
	
	
	/**
	 * Get the current connection type as text
	 * @param context
	 * @return "mobile", "wifi" or "unknown"/"unKnown"
	 */
	public static String getCustomNetworkInfo(Context context) 
	{
		String networkType = "";
		
		try {
			if (context == null) 
			{
				return "unKnown";
			}
			
			ConnectivityManager connectionManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectionManager == null) 
			{
				return "unKnown";
			} 
			else 
			{
				NetworkInfo mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifi = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				// Mobile is tested first, so with both mobile and Wi-Fi up the result is mobile. A
				// null context or manager, or an exception, gives unKnown with a capital K, while
				// no usable network gives lowercase unknown; callers comparing the text must allow
				// for both.
				if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING)) 
				{
					networkType = "mobile";
				} 
				else if (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTED || wifi.getState() == NetworkInfo.State.CONNECTING))
				{
					return "wifi";
				} 
				else 
				{
					networkType = "unknown";
				}
			}
		} catch (Exception e) {
			aplog.logging("[ADPOPCORN]", "Get Custom Network Info Error", 0);
			e.printStackTrace();
			networkType = "unKnown";
		}


		return networkType;
	}
	
	/**
	 * Get the telephony network type
	 * @param context
	 * @return network type code, 0 on error
	 */
	public static int getNonCustomNetworkInfo(Context context) 
	{

		int networkCode = 0;
		
		try{
			TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
			
			// An exception also yields 0, the same value TelephonyManager uses for an unknown
			// network type.
			networkCode = tm.getNetworkType();
			
		}catch (Exception e){
			e.printStackTrace();
			networkCode = 0;
		}
		
		
		return networkCode;
	}

	/**
	 * Get the Wi-Fi MAC address encrypted with AES.
	 * Returns an empty string if it is not available.
	 * @param context
	 * @return
	 */
	public static String getAnotherPUID(Context context) {

		String strPUID = "";

		try {
			// No connection info, no MAC address, or any exception gives the empty string.
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			WifiInfo info = wifiManager.getConnectionInfo();

			if (info == null) {
				strPUID = "";
			} else {

				if (info.getMacAddress() == null) {
					strPUID = "";
				} else {
				
					strPUID = AESGetPuid.encrypt(info.getMacAddress());
				}
			}

		} catch (Exception e) {
			aplog.logging("[ADPOPCORN]", "Get AES Puid Error", 0);
			e.printStackTrace();
			strPUID = "";
		}

		return strPUID;
	}
	
	
	/**
	 * Get Android ID (SSAID) 
	 * @param context
	 * @return
	 */
	public static String getAndroidId(Context context) {
		
		String strAndroidId = null;
		
		try{
			// Returns null if the lookup throws.
			strAndroidId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
		}catch (Exception e){
			strAndroidId = null;
			e.printStackTrace();
		}
		
		return strAndroidId;
	}
	
    /**
     * Get MD5 Hashing String
     * @param source String
     * @return resultVal result for changing MD5 hashing
     */
    private static String getMd5Value(String source)
    {

        MessageDigest MD;
        try {
            MD = MessageDigest.getInstance("MD5");

            byte[] byteData = MD.digest(source.getBytes());
               
            // Signum 1 reads the digest as a positive number and toString(16) drops leading zeros,
            // so the loop pads to 32 characters. A digest starting with byte 0x0a prints as 31
            // characters starting with a, and the loop turns that into 0a followed by the rest.
            String resultVal = new BigInteger(1, byteData).toString(16);
               
            while (resultVal.length() < 32) {   
                    resultVal = "0" + resultVal;
            }
               
            return resultVal;
               
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            
            try{
            	// The rethrow is caught at once, so the net effect is a null return when MD5 is
            	// unavailable.
            	throw e;
            }catch(NoSuchAlgorithmException  noException ){
            	return null;
            }
        }

    }
    
    /**
     * HMAC-MD5 of src with key, as lowercase hex.
     * @param key
     * @param src
     * @return
     * @throws Exception
     */
	public static String getHmacParam(String key, String src) throws Exception
	{

			// getBytes() uses the platform default charset for both key and text; the 16-byte
			// HMAC-MD5 result becomes 32 hex characters.
			SecretKeySpec sk = new SecretKeySpec(key.getBytes(), "HmacMD5");

			Mac mac = Mac.getInstance("HmacMD5");

			mac.init(sk);

			byte[] result = mac.doFinal(src.getBytes());

			String resultStr = byteToString(result);

		return resultStr;
	}
	
		private static String byteToString(byte[] b)
		{
			StringBuffer sb = new StringBuffer();

			int v;

			for (int i = 0; i < b.length; i++) {
				v = b[i];

				// Java bytes are signed, so adding 256 maps -1 to 255, which prints as ff. Values
				// under 16 get a leading zero, so 5 becomes 05 and each byte gives exactly two
				// digits.
				v = v < 0 ? 256 + v : v;

				if (v < 16) {
					sb.append("0");
				}

				sb.append(Integer.toString(v, 16));
			}

			return sb.toString();
		}
	


	/**
	 * Interface that connect to the Network State
	 * @param context
	 * @return
	 */
	public static boolean getNetworkState(Context context)
	{
		boolean isAvailabeNetwork = false;
		
		// Returns true only when the active network reports connected. A SecurityException, as
		// when the network-state permission is missing, counts as available. With no active
		// network, getActiveNetworkInfo returns null, the call on it throws, and the empty catch
		// leaves false.
		try
		{
			final ConnectivityManager cm= (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
						
            if(cm != null)
            {
                final NetworkInfo aNetwork = cm.getActiveNetworkInfo();
                
                if ((cm != null) && aNetwork.isConnected())
                {
                	isAvailabeNetwork = true;
                }
            }

		}
        catch(final SecurityException e)
        {
        	isAvailabeNetwork = true;
        }
        catch (final Exception e)
        {
        	
        }
		
		return isAvailabeNetwork;
	}
	

}
