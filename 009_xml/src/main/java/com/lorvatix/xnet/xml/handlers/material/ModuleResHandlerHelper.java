/*
 * Converts the ConfigIP field in opposite directions. deSerialise turns a ConfigIP object into its
 * toString text, and serialise parses a string back into a ConfigIP through
 * CalledCompatibilityHandler. Any other tag, and a null tag, passes the value through unchanged.
 */
package com.lorvatix.xnet.xml.handlers.material;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.ConfigIP;
import com.lorvatix.xnet.xml.handlers.behaviour.CalledCompatibilityHandler;

import org.xml.sax.SAXException;

public class ModuleResHandlerHelper extends IMapperHelperBase {

  public ModuleResHandlerHelper() {
  }

  @Override
  public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException {

    if (tag == null) {
      return o;
    }

    if (tag.equals("ConfigIP")) {
      ConfigIP confIp = (ConfigIP) o;
      // A null ConfigIP stays null rather than becoming text.
      return confIp != null ? confIp.toString() : null;
    }
    return o;
  }

  @Override
  public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException {
    if (tag == null) {
      return o;
    }

    if (tag.equals("ConfigIP")) {
      String address = (String)o;
      return CalledCompatibilityHandler.getConfIpFromString(address);
    }
    return o;
  }

}
