/*
 * Maps a bus element's Name between its text and a numeric global id. On read, the name RS1 or RS2
 * becomes its bus id, which is combined with the MId of an enclosing element. On write, the module
 * part is subtracted from the global id and the remainder becomes a name again. A name or id
 * outside the two known buses raises an exception in either direction.
 */
package com.lorvatix.xnet.xml.handlers.material;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.IdConverter;

import org.xml.sax.SAXException;

public class BusHandlerHelper extends IMapperHelperBase {

  public static final String BUS_NAME_RS1 = "RS1";
  public static final String BUS_NAME_RS2 = "RS2";

  public BusHandlerHelper() {
  }

  @Override
  public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException {

    Object res = o;
    final String itag = tag.intern();

    if ("Name".equals(itag)) {
      String name = (String) o;
      // retrieve MId
      String midStr = ctx.getAttributeFromParents("MId", null, -1);
      // The module id stays 0 when no parent element carries an MId.
      int mid = 0;
      if (midStr != null) {
        mid = Integer.parseInt(midStr);
      }
      // get busId
      int busId = getBusIdFromBusName(name);
      if (-1 == busId) {
        throw new SAXException(String.format("Failed to find busId for name %s", name));
      }
      return String.valueOf(IdConverter.getGlobalId(mid, busId));
    }

    return res;
  }

  @Override
  public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException {

    Object res = o;
    final String itag = tag.intern();
    if ("Name".equals(itag)) {
      Integer gid = (Integer) o;
      // get moduleId
      int moduleGid = IdConverter.getModuleGIdFromGId(gid);
      // get busId
      int busId = gid - moduleGid;
      // get string name
      String name = getBusNameFromBusId(busId);
      if (null == name) {
        throw new XWriterException(String.format("Failed to find name for bus id %d", busId));
      }
      // return name
      return name;
    }

    return res;
  }

  public static int getBusIdFromBusName(String name) {

    if (BUS_NAME_RS1.equals(name)) {
      return IdConverter.BUS_ID_RS1;
    }
    if (BUS_NAME_RS2.equals(name)) {
      return IdConverter.BUS_ID_RS2;
    }

    // -1 marks an unknown name, null included, and deSerialise turns it into a SAXException.
    return -1;
  }

  public static String getBusNameFromBusId(int id) {

    if (IdConverter.BUS_ID_RS1 == id) {
      return BUS_NAME_RS1;
    }
    else if (IdConverter.BUS_ID_RS2 == id) {
      return BUS_NAME_RS2;
    }

    // null marks an unknown id, and serialise reports it as an XWriterException.
    return null;
  }
}
