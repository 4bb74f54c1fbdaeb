package com.brinetec.android.plugin.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class DeviceUtils
{
  private static String readMacFromSysfs()
  {
    try
    {
      Process localProcess = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
      InputStreamReader localInputStreamReader = new InputStreamReader(localProcess.getInputStream());
      LineNumberReader localLineNumberReader = new LineNumberReader(localInputStreamReader);
      String str = localLineNumberReader.readLine();
      if (str != null)
        return str.trim().toUpperCase();
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
    return null;
  }

  public static String getMacAddress(Context paramContext)
  {
    WifiManager localWifiManager = (WifiManager)paramContext.getSystemService("wifi");
    String str = getWifiMacAddress(localWifiManager);
    if (str == null)
    {
      // Wi-Fi is switched on for the lookup if it is neither enabled nor enabling, and switched off again afterwards
      boolean enabled = false;
      if ((localWifiManager.getWifiState() != 3) && (localWifiManager.getWifiState() != 2))
      {
        enabled = true;
        localWifiManager.setWifiEnabled(true);
      }
      for (int i = 0; i < 10; i++)
      {
        if (i != 0)
        {
          try
          {
            Thread.sleep(100L);
          }
          catch (InterruptedException localInterruptedException)
          {
            localInterruptedException.printStackTrace();
          }
        }
        str = getWifiMacAddress(localWifiManager);
        if (str != null)
          break;
        str = getMacFromInterfaces();
        if (str != null)
          break;
        str = readMacFromSysfs();
        if (str != null)
          break;
      }
      if (enabled)
        localWifiManager.setWifiEnabled(false);
      return str;
    }
    return str;
  }

  private static String getWifiMacAddress(WifiManager paramWifiManager)
  {
    WifiInfo localWifiInfo = paramWifiManager.getConnectionInfo();
    String str = null;
    if (localWifiInfo != null)
    {
      str = localWifiInfo.getMacAddress();
    }
    if (str != null)
      str = str.trim();
    return str;
  }

  private static String getMacFromInterfaces()
  {
    try
    {
      Enumeration<NetworkInterface> localEnumeration = NetworkInterface.getNetworkInterfaces();
      String str1 = null;
      // first non-loopback address of any interface
      outer:
      while (localEnumeration.hasMoreElements())
      {
        Enumeration<InetAddress> localEnumeration2 = localEnumeration.nextElement().getInetAddresses();
        while (localEnumeration2.hasMoreElements())
        {
          InetAddress localInetAddress = localEnumeration2.nextElement();
          if (!localInetAddress.isLoopbackAddress())
          {
            str1 = localInetAddress.getHostAddress();
            break outer;
          }
        }
      }
      byte[] arrayOfByte = NetworkInterface.getByInetAddress(InetAddress.getByName(str1)).getHardwareAddress();
      StringBuffer localStringBuffer1 = new StringBuffer(arrayOfByte.length);
      for (byte b : arrayOfByte)
      {
        String str2 = Integer.toHexString(b & 0xFF);
        if (str2.length() == 1)
          localStringBuffer1 = localStringBuffer1.append("0").append(str2);
        else
          localStringBuffer1 = localStringBuffer1.append(str2);
      }
      String str3 = String.valueOf(localStringBuffer1).trim().toUpperCase();
      return str3;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  public static boolean hasReceiveSmsPermission(Context paramContext)
  {
    boolean bool = false;
    try
    {
      PackageManager localPackageManager = paramContext.getPackageManager();
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 4096);
      String[] requestedPermissions = localPackageInfo.requestedPermissions;
      if ((requestedPermissions != null) && (requestedPermissions.length > 0))
      {
        for (String str : requestedPermissions)
        {
          if ("android.permission.RECEIVE_SMS".equals(str))
            return true;
        }
        return bool;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return bool;
  }

  public static boolean hasReadSmsPermission(Context paramContext)
  {
    boolean bool = false;
    try
    {
      PackageManager localPackageManager = paramContext.getPackageManager();
      PackageInfo localPackageInfo = localPackageManager.getPackageInfo(paramContext.getPackageName(), 4096);
      String[] requestedPermissions = localPackageInfo.requestedPermissions;
      if ((requestedPermissions != null) && (requestedPermissions.length > 0))
      {
        for (String str : requestedPermissions)
        {
          if ("android.permission.READ_SMS".equals(str))
            return true;
        }
        return bool;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return bool;
  }
}
