/*
 * Tests how MappingXMLFactory loads a binding and how XMLManager reads XML into objects and writes
 * objects back, using the sample-mapping.xml resource. factory() loads either that resource or a
 * given mapping string, and manager() pairs the factory with a Xerces SAX reader. read() and
 * write() wrap xmlToObject and objectToXML over in-memory streams. FULL serves both as input and
 * as the expected output of an indented UTF-8 write, so its tabs, newlines, attribute order and
 * escaped characters must match the writer's output exactly.
 */
package com.lorvatix.xml.xmlhandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xml.xmlhandler.sample.Address;
import com.lorvatix.xml.xmlhandler.sample.Office;
import com.lorvatix.xml.xmlhandler.sample.Person;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Loading a binding, reading XML into objects and writing objects back, through
 * MappingXMLFactory and XMLManager with the sample mapping.
 */
class XMLManagerTest
{
    /**
     * The escaped &, < and > read back as plain characters and are written escaped again, so the
     * round trip keeps this exact text.
     */
    private static final String FULL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<Person Name=\"Alice\" Age=\"42\" Kind=\"S\">\n"
            + "\t<Birth>03-04-1980</Birth>\n"
            + "\t<Home Street=\"1 Main St &amp; &lt;Co&gt;\" Zip=\"75001\"/>\n"
            + "\t<Nick>Al</Nick>\n"
            + "\t<Nick>Ally</Nick>\n"
            + "\t<Moves>\n"
            + "\t\t<Old Street=\"Old Road\" Zip=\"13000\"/>\n"
            + "\t</Moves>\n"
            + "\t<Office Street=\"Tower\" Zip=\"92000\" Floor=\"12\"/>\n"
            + "</Person>";

    private static MappingXMLFactory factory(String mapping) throws Exception
    {
        // This version string is later reported by getProtocolVersion and appears in the
        // no-handler error message.
        MappingXMLFactory f = new MappingXMLFactory("9.9.9");
        // A null mapping selects the sample resource next to this class; otherwise the string is
        // loaded as UTF-8 bytes.
        try (InputStream in = mapping == null
                ? XMLManagerTest.class.getResourceAsStream("sample-mapping.xml")
                : new ByteArrayInputStream(mapping.getBytes(StandardCharsets.UTF_8)))
        {
            f.loadMapping(in);
        }
        return f;
    }

    private static XMLManager manager(MappingXMLFactory f) throws Exception
    {
        // The Xerces parser is created by class name, so Xerces must be on the test classpath.
        return new XMLManager(XMLReaderFactory.createXMLReader("org.apache.xerces.parsers.SAXParser"), f);
    }

    private static Object read(XMLManager m, String xml, Map<String, String> params) throws XMessageException
    {
        return m.xmlToObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), params);
    }

    private static String write(XMLManager m, Object o, String charset, boolean indent) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.objectToXML(o, out, charset, indent, null);
        // The output is decoded with the same charset it was written in.
        return out.toString(charset);
    }

    @Test
    void loadsBindingAndAFailedLoadLeavesOnlyTheBootstrapTags() throws Exception
    {
        MappingXMLFactory f = factory(null);
        assertEquals(Person.class.getName(), f.getBinding().getMapping("Person").getClassName());
        // Home maps to Address: the lookup by tag and the lookup by class give the same class-name
        // string instance.
        assertSame(f.getBinding().getMapping("Home").getClassName(), f.getBinding().getMapping(Address.class).getClassName());
        assertEquals("9.9.9", manager(f).getProtocolVersion());

        // An unknown element in the mapping makes the whole load fail, silently.
        MappingXMLFactory bad = factory("<Binding><ObjectMapping tag=\"P\"><Foo/></ObjectMapping></Binding>");
        assertNull(bad.getBinding().getMapping("P"));
        // With no mapping for P, reading it fails, and the exception names the tag and the
        // protocol version.
        XMessageException e = assertThrows(XInvalidMessageFormatException.class,
                () -> read(manager(bad), "<P/>", null));
        assertEquals("P", e.getTag());
        assertTrue(e.getMessage().contains("Failed to find a corresponding handler (version 9.9.9)"), e.getMessage());

        // A null mapping string is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new MappingXMLFactory().loadMapping((String)null));
    }

    @Test
    void readsValuesAliasDerivedAndConstructorParams() throws Exception
    {
        Person p = (Person) read(manager(factory(null)), FULL, null);
        assertEquals("Alice", p.getName());
        assertEquals(42, p.getAge());
        // The attribute value S is read as the STAFF constant.
        assertSame(Person.Kind.STAFF, p.getKind());
        assertEquals("1 Main St & <Co>", p.getHome().getStreet());
        assertEquals(75001, p.getHome().getZip());
        // Repeated Nick elements are collected into a list in document order.
        assertEquals(List.of("Al", "Ally"), p.getNicks());
        // Old is an alias of Home, read inside the Moves wrapper.
        assertEquals(13000, p.getOlds().iterator().next().getZip());
        // Office is not mapped under Person: it is taken through derivedFrom Address.
        Office o = (Office) p.getPlaces().iterator().next();
        assertEquals(12, o.getFloor());

        // A missing constructor value takes its defaultVal.
        Person b = (Person) read(manager(factory(null)), "<Person Name=\"Bob\"><Home Street=\"X\" Zip=\"1\"/></Person>", null);
        // Age is missing, so the constructor gets its default of 18; Kind is missing and stays
        // null, and with no Moves wrapper the olds collection stays null rather than empty.
        assertEquals(18, b.getAge());
        assertNull(b.getKind());
        assertNull(b.getOlds());
    }

    @Test
    void strictParseRejectsWhatSkippingAndCompatModeAccept() throws Exception
    {
        XMLManager m = manager(factory(null));
        String unknown = "<Person Name=\"Bob\"><Foo><Bar/></Foo><Home Street=\"X\" Zip=\"1\"/></Person>";
        // In strict mode the unknown element Foo is refused, and the exception reports Foo as its
        // tag.
        XMessageException e = assertThrows(XInvalidMessageFormatException.class, () -> read(m, unknown, null));
        assertEquals("Foo", e.getTag());
        // Skipping drops Foo together with its child Bar, and the rest of the message is still
        // read.
        m.setSkipUnknownElements(true);
        assertEquals(1, ((Person) read(m, unknown, null)).getHome().getZip());
        // A parse cut off inside an unknown element does not spoil the next one.
        assertThrows(XMessageException.class, () -> read(m, "<Person Name=\"Bob\"><Foo>", null));
        // The same manager reads correctly after the cut-off parse, so no skip state is left over.
        assertEquals(1, ((Person) read(m, unknown, null)).getHome().getZip());
        // Strict parsing is restored for the checks below that use m.
        m.setSkipUnknownElements(false);

        // Mandatory child and attribute, and a value outside the Value list.
        assertThrows(XInvalidMessageFormatException.class, () -> read(m, "<Person Name=\"Bob\"/>", null));
        // A Home without Street is refused, because Street is mandatory.
        assertThrows(XInvalidMessageFormatException.class,
                () -> read(manager(factory(null)), "<Person Name=\"Bob\"><Home Zip=\"1\"/></Person>", null));
        String badKind = "<Person Name=\"Bob\" Kind=\"Z\"><Home Street=\"X\" Zip=\"1\"/></Person>";
        // Z is not in the Value list; without the compatibility parameter Kind stays null.
        assertNull(((Person) read(manager(factory(null)), badKind, null)).getKind());
        Map<String, String> compat = new HashMap<>();
        compat.put(XMLManager.COMPATIBILITY_MODE, "1");
        // In compatibility mode, Z is read as VISITOR and a missing mandatory Home is accepted and
        // left null.
        assertSame(Person.Kind.VISITOR, ((Person) read(manager(factory(null)), badKind, compat)).getKind());
        assertNull(((Person) read(manager(factory(null)), "<Person Name=\"Bob\"/>", compat)).getHome());

        // Not well-formed input.
        assertThrows(XMessageException.class, () -> read(m, "<Person Name=\"Bob\">", null));
    }

    @Test
    void writesXmlWithEncodingAndIndentationAndADomDocument() throws Exception
    {
        XMLManager m = manager(factory(null));
        Person p = (Person) read(m, FULL, null);
        // Reading FULL and writing it back indented in UTF-8 gives the same text.
        assertEquals(FULL, write(m, p, "UTF-8", true));

        // Defaults are left out, an empty wrapper is dropped, the charset is declared and used.
        Person b = new Person("Zoé", 18);
        Address home = new Address();
        home.setStreet("X");
        home.setZip(1);
        b.setHome(home);
        b.setOlds(new ArrayList<>());
        String latin = write(m, b, "ISO-8859-1", false);
        // trim drops any whitespace around the written document before the compare.
        assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><Person Name=\"Zoé\"><Home Street=\"X\" Zip=\"1\"/></Person>",
                latin.trim());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.objectToXML(b, out, "ISO-8859-1", false, null);
        // Decoding the raw bytes as ISO-8859-1 gives back Zoé, so é was written in that charset
        // and not as UTF-8.
        assertTrue(new String(out.toByteArray(), StandardCharsets.ISO_8859_1).contains("Zoé"));

        Document doc = m.objectToXMLDOM(p);
        Element root = doc.getDocumentElement();
        assertEquals("Person", root.getTagName());
        assertEquals("S", root.getAttribute("Kind"));
        assertEquals("Tower", ((Element) root.getElementsByTagName("Office").item(0)).getAttribute("Street"));
        // The DOM keeps the one Moves wrapper that holds Old.
        assertEquals(1, root.getElementsByTagName("Moves").getLength());
        // The empty wrapper that ends b is dropped from the DOM too, and the root is kept.
        Document docB = m.objectToXMLDOM(b);
        assertEquals("Person", docB.getDocumentElement().getTagName());
        assertEquals(0, docB.getElementsByTagName("Moves").getLength());

        // A mandatory value that is null, and a class with no mapping.
        b.setHome(null);
        // Home is mandatory, so writing a Person whose Home is null fails.
        assertThrows(XWriterException.class, () -> write(m, b, "UTF-8", false));
        // A String has no mapping, and writing it fails with a message naming the missing writer.
        XWriterException e = assertThrows(XWriterException.class, () -> write(m, home.getClass().getName(), "UTF-8", false));
        assertTrue(e.toString().contains("Failed to find writer"), e.toString());
    }
}
