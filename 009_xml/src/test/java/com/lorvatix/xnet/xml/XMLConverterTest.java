/*
 * Holds the read, write and roundTrip helpers that other converter tests import, plus tests of
 * XMLConverter and XMLConverterPool. read feeds UTF-8 bytes and optional per-call parameters to
 * dataToObject. write serializes through objectTodata and decodes the result as UTF-8, and
 * roundTrip chains the two, so its output starts with HEADER. The tests cover the default version,
 * message conversion, per-call skipping of unknown elements, indenting, failures for unmapped
 * objects and unknown versions, and the pool's reuse of returned converters.
 */
package com.lorvatix.xnet.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;
import com.lorvatix.xnet.modulecomm.easyconf.MReqEasyConfig;
import com.lorvatix.xnet.modulecomm.easyconf.msgs.RepPresence;
import com.lorvatix.xnet.xml.pool.XMLConverterPool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * XMLConverter loads the mapping of a protocol version and converts messages and model
 * objects; XMLConverterPool hands converters out and takes them back.
 */
class XMLConverterTest
{
    /**
     * With indenting off, write output is this declaration directly followed by the root element,
     * with no newline between them.
     */
    static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    /**
     * params may be null. It carries options such as MODULEGID or SKIP_UNKNOWN_FEATURE for this
     * call only.
     */
    static Object read(XMLConverter c, String xml, Map<String, String> params) throws ConverterException
    {
        return c.dataToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
    }

    static String write(XMLConverter c, Object o) throws ConverterException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        c.objectTodata(o, out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** XML written in the test, read into objects and written again. */
    static String roundTrip(XMLConverter c, String xml, Map<String, String> params) throws ConverterException
    {
        return write(c, read(c, xml, params));
    }

    @Test
    void convertsMessagesAndModelObjectsOfTheDefaultVersion() throws Exception
    {
        XMLConverter c = new XMLConverter();
        assertEquals(XMLConverter.DEFAULT_VERSION, c.getProtocolVersion());
        assertEquals("XML", c.getDataType());

        // A ReqEasyConfig wraps one inner message, and here that message is read as a RepPresence.
        String msg = "<ReqEasyConfig SrcMac=\"00:11:22:33:44:55\"><RepPresence Type=\"1001\" Label=\"Door 1\"/></ReqEasyConfig>";
        MReqEasyConfig m = (MReqEasyConfig) read(c, msg, null);
        assertEquals("Door 1", ((RepPresence) m.getMessage()).getLabel());
        assertEquals(HEADER + msg, write(c, m));

        // Unknown elements fail, unless SKIP_ELEMENT_FEATURE is given.
        String params = "<Parameters><PeriphTypes><Foo/></PeriphTypes><PosteType Id=\"1\" Label=\"VDIP\"/></Parameters>";
        ConverterException e = assertThrows(ConverterException.class, () -> read(c, params, new HashMap<>()));
        assertTrue(e.getMessage().contains("Foo"), e.getMessage());
        Map<String, String> skip = new HashMap<>();
        // The option is switched on by this key with the value "1".
        skip.put(XMLConverter.SKIP_UNKNOWN_FEATURE, "1");
        Parameters p = (Parameters) read(c, params, skip);
        assertEquals("VDIP", p.getPosteTypes().iterator().next().getLabel());
        // Skipping holds for that call only: a later call without parameters fails again.
        assertThrows(ConverterException.class, () -> read(c, params, null));

        // With indenting on, a newline follows the declaration and each child level is indented by
        // one tab.
        c.setIndenting(true);
        assertEquals(HEADER + "\n<Parameters>\n\t<PosteType Id=\"1\" Label=\"VDIP\"/>\n</Parameters>", write(c, p));

        // Writing an object whose class has no mapping, such as a String, throws.
        assertThrows(ConverterException.class, () -> write(c, "a String has no mapping"));
        // An unknown version fails in the constructor, and the message names the mapping file it
        // looked for. For example, "9.9.9" gives XNetMapping9-9-9.xml, with the dots turned into
        // dashes.
        e = assertThrows(ConverterException.class, () -> new XMLConverter("9.9.9"));
        assertTrue(e.getMessage().contains("XNetMapping9-9-9.xml"), e.getMessage());
    }

    @Test
    void poolHandsBackReturnedConvertersPerVersion()
    {
        XMLConverterPool pool = XMLConverterPool.getInstance();
        // A blank version string is expected to give a converter for 2.12.0.
        XMLConverter c = pool.getXMLConverter(" ");
        assertEquals("2.12.0", c.getProtocolVersion());
        pool.returnXMLConverter(c);
        pool.returnXMLConverter(c);
        assertSame(c, pool.getXMLConverter("2.12.0"));
        // Returned twice, but pooled once.
        XMLConverter other = pool.getXMLConverter("2.12.0");
        assertNotSame(c, other);
        pool.returnXMLConverter(other);
        // For an unknown version the pool returns null rather than throwing.
        assertNull(pool.getXMLConverter("9.9.9"));
    }
}
