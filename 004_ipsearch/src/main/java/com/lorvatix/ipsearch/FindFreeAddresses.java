/*
 * Looks for unused IPv4 addresses by probing each address from a given start up to .254 within the
 * same first three octets and collecting those that do not answer. main runs the scan from the
 * command-line argument or a default address and logs each result.
 */
package com.lorvatix.ipsearch;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

public class FindFreeAddresses
{
  private static final Logger log = LogManager.getLogger(FindFreeAddresses.class);
  
  public Collection<String> findFreeIPAddresses(String startAddr)
  {
    Collection<String> result = null;
    int[] ipAddrNum = null;
    // Only the first four dot-separated parts are read; a non-numeric part throws
    // NumberFormatException out of the method.
    String[] ipParts = startAddr.split("\\.");
    if (ipParts.length < 4)
    {
      log.error("Invalid start address:" + startAddr);
      return result;      
    }
    
    ipAddrNum = new int[4];
    for (int i = 0; i < 4; ++i)
    {
      ipAddrNum[i] = Integer.parseInt(ipParts[i]);
      if (ipAddrNum[i] > 255 || ipAddrNum[i] < 0)
      {
        log.error("Invalid start address:" + startAddr);
        return result;                
      }
    }
          
    try
    {
      do
      {
        String testAddr = String.format("%d.%d.%d.%d", ipAddrNum[0], ipAddrNum[1], ipAddrNum[2], ipAddrNum[3]);
        if (! InetAddress.getByName(testAddr).isReachable(1500))
        {
          if (null == result)
          {
            result = new ArrayList<String>();
          }
          result.add(testAddr);
          log.info(String.format("found address %s as being free", testAddr));
        }
        ++ipAddrNum[3];      
      } while (ipAddrNum[3] <= 254);
    }
    catch (UnknownHostException e)
    {
      log.error("Exception", e);
    }
    catch (IOException e)
    {
      // An I/O error ends the scan, and addresses found before it are still returned.
      log.error("Exception", e);
    }        
    
    // Returns null, not an empty collection, when the input is invalid or nothing was free.
    return result;
  }
  
  public static void main(String[] args)
  {
    Configurator.setLevel("com.lorvatix.ipsearch", Level.DEBUG);
    FindFreeAddresses findFree = new FindFreeAddresses();
    try
    {
      Collection<String> freeAddresses = findFree.findFreeIPAddresses(args.length > 0 ? args[0] : "192.168.48.150");
      if (null == freeAddresses)
      {
        return;
      }
      for (String addr : freeAddresses)
      {
        log.info(String.format("found address %s as being free", addr));        
      }
    }
    catch (Exception e)
    {
      log.error("Exception:", e);
    }
  }
}
