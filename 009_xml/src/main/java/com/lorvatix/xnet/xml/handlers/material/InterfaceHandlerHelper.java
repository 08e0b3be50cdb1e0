/*
 * Converts input interface data between XML and the model. deSerialise turns a local IId into a
 * global id using the MId and PId of enclosing elements, and it decodes the hex AEC value when the
 * protocol version check passes. serialise reverses both conversions. doEndElement completes a
 * parsed Input with its counter settings. doWriteElement writes an Input element child by child
 * and hands any other object to the default writer.
 */
package com.lorvatix.xnet.xml.handlers.material;

import com.lorvatix.xml.xmlhandler.ElementData;
import com.lorvatix.xml.xmlhandler.ElementHandler;
import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.MyAttributes;
import com.lorvatix.xml.xmlhandler.XMLContentHandler;
import com.lorvatix.xml.xmlhandler.XMLWriter;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xml.xmlhandler.mapping.DataMapping;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.VersionsHelper;
import com.lorvatix.xnet.model.material.ImpedanceParams;
import com.lorvatix.xnet.model.material.Input;

import java.util.Map;

import org.xml.sax.SAXException;

public class InterfaceHandlerHelper extends IMapperHelperBase {

  public InterfaceHandlerHelper() {
  }

  @Override
  public Object deSerialise(IElementCtx ctx, String tag, Object o) throws SAXException {

    Object res = o;
    // Interning makes the later == test against the literal "IId" work, because string literals
    // are interned too.
    final String itag = tag.intern();
    String protocolVersion = ctx.getProtocolVersion();
    if (itag == "IId") {
      String idStr = (String) o;
      int iid = Integer.parseInt(idStr);
      // retrieve MId
      String midStr = ctx.getAttributeFromParents("MId", null, -1);
      // MId and PId each default to 0 when no parent element carries them.
      int mid = 0;
      if (midStr != null) {
        mid = Integer.parseInt(midStr);
      }
      // retrieve PId
      String pidStr = ctx.getAttributeFromParents("PId", null, -1);
      int pid = 0;
      if (pidStr != null) {
        pid = Integer.parseInt(pidStr);
      }

      res = String.valueOf(IdConverter.getGlobalId(mid, pid, iid));
    }
    else if ("AEC".equals(itag) && VersionsHelper.isEqualOrSuperiorTo("2.0.0", protocolVersion)) {
      String aecStr = (String) o;
      res = Long.decode(aecStr);
    }

    return res;
  }

  @Override
  public Object serialise(IElementCtx ctx, String tag, Object o) throws XWriterException {

    Object res = o;
    final String itag = tag.intern();
    String protocolVersion = ctx.getProtocolVersion();
    if (itag == "IId") {
      Integer gid = (Integer) o;
      res = IdConverter.getIIdFromGId(gid);
    }
    else if ("AEC".equals(itag) && VersionsHelper.isEqualOrSuperiorTo("2.0.0", protocolVersion)) {
      Long aecVal = (Long) o;
      // Writes upper-case hex with a 0x prefix: 255 becomes "0xFF", which deSerialise decodes back
      // to 255.
      res = "0x" + Long.toHexString(aecVal).toUpperCase();
    }

    return res;
  }

  @Override
  public Object doEndElement(IElementCtx ctx) throws SAXException {

    // Default processing runs first so that the result object and the collected child elements
    // exist before the counter settings are read.
    ctx.defaultDoEndElement();
    Object res = ctx.getResultObject();
    if (res instanceof Input) {
      Map<String, Object> elems = ctx.getElements();
      if (elems != null) {
        ElementData ctData = (ElementData) elems.get("CounterParam");
        Map<String, Object> ctElems = (ctData != null ? ctData.getElements() : null);
        if (ctElems != null) {
          int transThresh = (Integer) ctElems.get("TransThresh");
          // CRAZ counts as set when the element is present at all, whatever its content.
          boolean craz = (ctElems.get("CRAZ") != null);
          ((Input) res).useAsCounter(transThresh, craz);
        }
      }
    }
    return res;
  }

  @Override
  public void doWriteElement(IElementCtx ctx, Object o, XMLContentHandler ch) throws XWriterException {

    if (o instanceof Input) {
      Input aInput = (Input) o;
      ObjectMapping om = ctx.getMapping();
      MyAttributes attrs = new MyAttributes();
      // Only the interface part of the global id is written, because on read the module and
      // peripheral parts come from the enclosing elements.
      int iid = IdConverter.getIIdFromGId(aInput.getId());
      attrs.addAttribute("IId", String.valueOf(iid));

      // add MaylisInputType attribute when a type is set
      Input.MaylisInputType mit = aInput.getMaylisInputType();
      if (null != mit) {
        // The value is "S" whenever any type is set, whichever type it is.
        attrs.addAttribute("MaylisInputType", "S");
      }
      // An equipment usage id of 0 is left out.
      if (0 != aInput.getEquipmentUsageId()) {
        attrs.addAttribute("EquipmentUsageId", String.valueOf(aInput.getEquipmentUsageId()));
      }

      // add main tag with attributes
      ElementHandler.writeStartElement(ch, om.getTag(), attrs);

      // Label
      XMLWriter wLabel = ctx.getXMLWriter("Label");
      wLabel.writeElement(aInput.getLabel(), ch);
      if (null != aInput.getComment()) {
        ctx.getXMLWriter("Comment").writeElement(aInput.getComment(), ch);
      }
      // InpActState
      DataMapping dm = (DataMapping) om.getMapping("InpActState");
      // The active state is written as the text that the mapping assigns to the model value.
      String s = dm.getValueForObject(aInput.getActiveState());
      XMLWriter wInpActState = ctx.getXMLWriter("InpActState");
      wInpActState.writeElement(s, ch);
      // TmpCompte
      XMLWriter wTmpCompte = ctx.getXMLWriter("TmpCompte");
      wTmpCompte.writeElement(aInput.getTmpCompte(), ch);
      // ImpInput (optional element)
      if (aInput.isImpedantInput()) {
        // ImpInput and AllowNegative are empty marker elements, and their presence alone carries
        // the flag.
        ElementHandler.addSimpleElement(ch, "ImpInput", null);
      }
      // ImpParams (optional element)
      ImpedanceParams imp = aInput.getImpParams();
      if (null != imp) {
        XMLWriter wImpParams = ctx.getXMLWriter("ImpParams");
        wImpParams.writeElement(imp, ch);
      }
      // CounterParam (optional element)
      if (aInput.isUsedAsCounter()) {
        XMLWriter wCounterParam = ctx.getXMLWriter("CounterParam");
        // CounterParam is written from the whole Input, not from a separate parameter object.
        wCounterParam.writeElement(aInput, ch);
      }
      // AllowNegative (optional element)
      if (aInput.getAllowNegative()) {
        ElementHandler.addSimpleElement(ch, "AllowNegative", null);
      }
      // end main tag
      ElementHandler.writeEndElement(ch, om.getTag());
    }
    else {
      // Objects other than Input use the mapping's default writer.
      ctx.defaultDoWriteElement(o, ch);
    }
  }
}
