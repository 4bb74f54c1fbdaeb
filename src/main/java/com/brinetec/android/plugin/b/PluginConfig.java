/*
 * Builds the plugin server URL, loads or creates the encrypted key settings and encrypts values
 * for the server. loadConfig gets a persistent data key from preferences, decrypts the stored
 * settings with it and checks them against a stored digest, rewriting them from the built-in set
 * when absent, undecryptable or mismatched. It then publishes the parsed JSON and a fresh session
 * key in PluginState, which encryptForServer and getResponseString depend on, so loadConfig must
 * run first. init sets the environment, host and port that buildUrl, getHost and prefsName read.
 */
package com.brinetec.android.plugin.b;

import android.content.Context;

import java.io.IOException;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinetec.android.plugin.a.DigestHelper;
import com.brinetec.android.plugin.a.SymmetricCipher;
import com.brinetec.android.plugin.c.CodecValidator;
import com.brinetec.android.plugin.c.PrefsStore;
import com.brinetec.android.plugin.c.TextCodec;

public final class PluginConfig 
{
	public static String environment;
	private static String hostName;
	private static String portNumber;
	public static int hostIndex = 0;
	public static int serverPort = 0;
	
	public static String buildUrl() 
	{
		String url = "https://" + getHost();
		if ("01".equals(environment)) {
			url = "https://" + getHost();
		}
		else if ("02".equals(environment)) {
			url = "http://" + getHost();
		}
		
		url += "/ppi/plugin/itf.do";
		
		return url;
	}
	
	public static String getSettingString( String argName ) {
		String value = null;
        try {
        	// Any failure, including null settings or a missing key, yields null.
        	value = PluginState.settings.getString( argName );
        }
        catch (Exception e) {
        }
        return value;
    }
	
	public static void loadConfig( final Context context ) 
	throws Exception 
	{
		// The data key persists in preferences, so settings encrypted on an earlier run can still
		// be decrypted.
		final byte[] dataKey = loadDataKey( context );
        byte[] settingBytes = null;
        
        // Stored settings are used only if they decrypt and match their stored digest
        if ( !CodecValidator.isPresent( PluginState.encDataKey ) || !CodecValidator.isPresent( PluginState.encDataSig ) ) {
            settingBytes = exchangeKeys( PluginState.encDataKey, PluginState.encDataSig, dataKey );
        }
        else {
            settingBytes = SymmetricCipher.decrypt( dataKey, CodecValidator.load( PluginState.encDataKey ) );
            // A null result means the stored data could not be decrypted with this key, so the
            // built-in set is stored again.
            if ( settingBytes == null ) {
                settingBytes = exchangeKeys( PluginState.encDataKey, PluginState.encDataSig, dataKey );
            }
            else {
            	byte[] sigBytes = CodecValidator.load( PluginState.encDataSig );
                final byte[] digestBytes = DigestHelper.digest( settingBytes );
                boolean validSig = true;
                // The digest is checked byte by byte; any difference in length or content counts
                // as a mismatch.
                if ( sigBytes == null || digestBytes == null || sigBytes.length != digestBytes.length ) {
                    validSig = false;
                }
                else {
                    for ( int i = 0; i < digestBytes.length; ++i ) {
                        if (sigBytes[i] != digestBytes[i]) {
                            validSig = false;
                            break;
                        }
                    }
                }
                
                if ( !validSig ) {
                    settingBytes = exchangeKeys( PluginState.encDataKey, PluginState.encDataSig, dataKey );
                }
            }
        }
        
        JSONObject jsonObject = new JSONObject( new String( settingBytes, "utf-8" ) );
        
        // A new session key is made on every load, so values encrypted under an earlier session
        // key cannot be decrypted with the new one.
        byte[] sessionKey = generateRandomKey();
        
    	PluginState.responseJson = jsonObject;
        PluginState.sessionKeyBytes = sessionKey;
	}
	
	public static void init( final String environment, final String host, final String port ) {
        PluginConfig.environment = environment;
        PluginConfig.hostName = host;
        PluginConfig.portNumber = port;
        // Resetting to 0 makes the next URL use the first entry of PluginConstants.hosts in
        // environment "01".
        hostIndex = 0;
        serverPort = 0;
    }

	// Stores the built-in key set encrypted, together with its digest, and returns it
	private static byte[] exchangeKeys( String dataFile, String dataSig, byte[] dataKey ) throws IOException 
    {
        byte[] jsonBytes = "{\"PinPKey\":\"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJ1fKGMV\\/yOUnY1ysFCk0yPP4bfOolC\\/nTAyHmoser+1yzeLtyYsfitYonFIsXBKoAYwSAhNE+ZSdXZs4A5zt4EKoU+T3IoByCoKgvpCuOx8rgIAqC3O\\/95pGb9n6rKHR2sz5EPT0aBUUDAB2FJYjA9Sy+kURxa52EOtRKolSmEwIDAQAB\",\"PinPKeyIndex\":\"1\",\"CommPKey\":\"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDS4TageE+BMTBTsq\\/fayJZBY6p9jMe3TLBhGJag2dP+vVOJxWwT2guucBMvM+z29d1CIc3LKVbxcO9wF3UBgLbw5F4LpNUeG+KmHyeH\\/qwVWIu13dCsrvqOzUvsJlA9zVA9YVvvCaCfTIHfd\\/bU5KDQeIJpnwYvm5LNCZOFEITFwIDAQAB\",\"CommPKeyIndex\":\"1\"}"
        		.getBytes( "utf-8" );
        final byte[] encryptedBytes = SymmetricCipher.encrypt( dataKey, jsonBytes );
        // The digest is taken over the plaintext so loadConfig can verify it after decrypting.
        CodecValidator.store( dataSig, DigestHelper.digest( jsonBytes ) );
        CodecValidator.store( dataFile, encryptedBytes );
        return jsonBytes;
    }
	
	private static String getHost() 
	{
		String url = "";
		if ("01".equals(environment)) 
		{
			// Throws ArrayIndexOutOfBoundsException if hostIndex is outside PluginConstants.hosts.
			url = PluginConstants.hosts[hostIndex];
		}
		else if ("02".equals(environment)) 
		{
			// Port "80" is omitted from the host; any other value, including null, is appended
			// after a colon.
			url = hostName + ("80".equals(portNumber) ? "" : (":"+portNumber));
		}
		else 
		{
			url = "testmobile.server.example";
		}
		return url;
	}
	
	public static String prefsName() {
		// Each environment has its own preferences file, so data keys and stored coordinates are
		// kept separate.
		String name = "brinetecPreferencesTest";
		if ("01".equals(environment)) {
			name = "brinetecPreferencesPro";
		}
		else if ("02".equals(environment)) {
			name = "brinetecPreferencesDev";
		}
		return name;
	}

	public static String getResponseString( String argName ) {
        String value = null;
        try {
            // Returns null when the key is missing; requires loadConfig to have set responseJson.
            value = PluginState.responseJson.getString( argName );
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }
	
	public static byte[] loadDataKey( final Context context ) 
    throws Exception 
    {
        byte[] dataKey = null;
        
        String dkStr = PrefsStore.get( context, prefsName(), "DataKey" );
        // First run: a random key is created and saved in TextCodec text form; later runs decode
        // that saved text.
        if ( dkStr == null ) {
        	dataKey = generateRandomKey();
            
            final String keyStr = TextCodec.encode( dataKey );
            PrefsStore.put( context, prefsName(), "DataKey", keyStr );
        }
        else {
            dataKey = TextCodec.decode( dkStr );
        }
        
        return dataKey;
    }

	public static String encryptForServer( String plainText ){
		 String result = null;
	     try {
	    	 // Any exception yields null, so callers get null rather than an error.
	    	 result = TextCodec.encode( SymmetricCipher.encrypt( PluginState.sessionKeyBytes, plainText.getBytes("utf-8") ) );
	     }
	     catch (Exception e) {
	            e.printStackTrace();
	     }
	      return result;
	}		
	
	private static byte[] generateRandomKey() {
		byte[] key = new byte[24];
        final SecureRandom randomGen = new SecureRandom();
        for ( int i = 0; i < key.length; ++i ) {
            // nextInt(256) gives 0 to 255, and the cast wraps 128 to 255 into -128 to -1.
            key[i] = (byte)randomGen.nextInt( 256 );
        }
        return key;		
	}
	
}
