/*
 * Converts a module's MId between its local number and a global id whose peripheral and interface
 * parts are 0. On write, the Address element is left out. On read, a missing Address gets the
 * local IP configuration as its default.
 */
package com.lorvatix.xnet.xml.handlers.material;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.ConfigIP;
import com.lorvatix.xnet.model.IdConverter;

import org.xml.sax.SAXException;

public class ModuleHandlerHelper extends IMapperHelperBase {

  public ModuleHandlerHelper() {
  }

  @Override
  public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException {

    Object res = o;
    final String itag = tag.intern();

    if (itag == "MId") {
      String idStr = (String) o;
      int id = Integer.parseInt(idStr);
      res = String.valueOf(IdConverter.getGlobalId(id, 0, 0));
    }

    return res;
  }

  @Override
  public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException {

    Object res = o;
    final String itag = tag.intern();

    if (itag == "Address") {
      // skip tag
      res = null;
    }
    else if (itag == "MId") {
      Integer gid = (Integer) o;
      // Only the module part of the global id is written back.
      res = IdConverter.getMIdFromGId(gid);
    }

    return res;
  }

  @Override
  public Object getDefaultValue(IElementCtx ictx, String tag) {

    Object res = null;
    final String itag = tag.intern();

    if (itag == "Address") {
      // Any tag other than Address has no default and gets null.
      res = ConfigIP.getLocalConfigIP();
    }

    return res;
  }
}
