/*
 * Handles a peripheral's PId and sorts its interfaces by kind for writing. On read, PId is
 * combined with the MId of an enclosing element into a global id whose interface part is 0. On
 * write, the global id is reduced back to PId. For each interface tag, serialise receives the
 * whole interface collection and keeps only the interfaces of the matching class. Each child list
 * is therefore cut from the same shared collection.
 */
package com.lorvatix.xnet.xml.handlers.material;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.Display;
import com.lorvatix.xnet.model.material.Input;
import com.lorvatix.xnet.model.material.Keyboard;
import com.lorvatix.xnet.model.material.Output;
import com.lorvatix.xnet.model.material.PhysicalInterface;
import com.lorvatix.xnet.model.material.Reader;
import com.lorvatix.xnet.model.material.Serial;
import com.lorvatix.xnet.model.material.SoftInterface;
import com.lorvatix.xnet.model.material.TelLine;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.utils.filter.GIDComparator;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import org.xml.sax.SAXException;

public class PeriphHandlerHelper extends IMapperHelperBase {

  public PeriphHandlerHelper() {
  }

  @Override
  public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException {

    Object res = o;
    final String itag = tag.intern();

    if (itag == "PId") {
      String idStr = (String) o;
      int pid = Integer.parseInt(idStr);
      // retrieve MId
      String midStr = ctx.getAttributeFromParents("MId", null, -1);
      // MId defaults to 0 when no parent element carries it.
      int mid = 0;
      if (midStr != null) {
        mid = Integer.parseInt(midStr);
      }

      res = String.valueOf(IdConverter.getGlobalId(mid, pid, 0));
    }

    return res;
  }

  @Override
  public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException {

    Object res = o;
    final String itag = tag.intern();

    if (itag == "PId") {
      Integer gid = (Integer) o;
      // Only the peripheral part of the global id is written, because on read the module part
      // comes from the enclosing element.
      res = IdConverter.getPIdFromGId(gid);
    }
    else if (itag == "Reader") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Reader.class);
    }
    else if (itag == "Input") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Input.class);
    }
    else if (itag == "Output") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Output.class);
    }
    else if (itag == "Audio") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Audio.class);
    }
    else if (itag == "Video") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Video.class);
    }
    else if (itag == "Linephone") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      // The Linephone tag holds the TelLine interfaces.
      res = filterObjects(intfs, TelLine.class);
    }
    else if (itag == "SoftInterface") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, SoftInterface.class);
    }
    else if (itag == "Serial") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Serial.class);
    }
    else if (itag == "Display") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Display.class);
    }
    else if (itag == "Keyboard") {
      Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) o;
      res = filterObjects(intfs, Keyboard.class);
    }

    return res;
  }

  /**
   * Builds a new set, ordered by global id, from the members of objs whose class is exactly c. A
   * null or empty input yields an empty set, never null.
   */
  private Collection<PhysicalInterface> filterObjects(Collection<PhysicalInterface> objs, Class<? extends PhysicalInterface> c) {

    // The TreeSet orders members with GIDComparator and keeps only one of any interfaces that the
    // comparator treats as equal.
    Collection<PhysicalInterface> result = new TreeSet<PhysicalInterface>(new GIDComparator());
    if (objs != null && objs.size() > 0) {
      Iterator<PhysicalInterface> iter = objs.iterator();
      while (iter.hasNext()) {
        PhysicalInterface phy = iter.next();
        // Exact class equality leaves out subclasses of c, so an instance of a subclass of Input
        // is not written under the Input tag.
        if (phy.getClass().equals(c)) {
          result.add(phy);
        }
      }
    }
    return result;
  }

}
