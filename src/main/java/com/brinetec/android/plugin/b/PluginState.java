/*
 * Shared static state for the plugin: settings, the parsed key set, the session key and names of
 * the encrypted data and digest stores, read and written by PluginConfig.
 */
package com.brinetec.android.plugin.b;

import org.json.JSONObject;

import com.brinetec.android.plugin.c.TextCodec;

public final class PluginState 
{
	public static JSONObject responseJson;
    public static JSONObject settings;
    public static String token;
    public static String sessionKey;
    public static byte[] sessionKeyBytes;
    public static String encDataKey;
    public static String encDataSig;	

    public static String getKeyString() 
    {
        String keyStr = null;
        
        try {
            // Returns the session key in TextCodec form, or null when encoding throws.
            keyStr = TextCodec.encode( sessionKeyBytes );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return keyStr;
    }
}
