package com.lorvatix.xml.xmlhandler.writer;

import com.lorvatix.xml.xmlhandler.XMLContentHandler;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is a writer which writes an XML document on a given stream
 */
public final class StreamWriter extends DefaultHandler implements XMLContentHandler {

	private static final Logger log = LogManager.getLogger(StreamWriter.class);
	
    // Charset mapping between XML and Java 
    private static Map<String, String> m_charsets = new HashMap<String, String>();

    static {
        // Keys are XML encoding names and values are Java charset names. Only these keys are
        // accepted by setCharset.
        m_charsets.put("ISO-8859-1", "8859_1");
        m_charsets.put("ISO-8859-2", "8859_2");
        m_charsets.put("ISO-8859-3", "8859_3");
        m_charsets.put("ISO-8859-4", "8859_4");
        m_charsets.put("ISO-8859-5", "8859_5");
        m_charsets.put("ISO-8859-6", "8859_6");
        m_charsets.put("ISO-8859-7", "8859_7");
        m_charsets.put("ISO-8859-8", "8859_8");
        m_charsets.put("ISO-8859-9", "8859_9");
        m_charsets.put("ISO-8859-13", "ISO8859_13");
        m_charsets.put("ISO-8859-15", "ISO8859_15_FDIS");
        m_charsets.put("UTF-8", "UTF8");
        m_charsets.put("UTF-16", "UnicodeBig");
        m_charsets.put("ISO-2022-JP", "JIS");
        m_charsets.put("Shift_JIS", "SJIS");
        m_charsets.put("EUC-JP", "EUCJIS");
        m_charsets.put("US-ASCII", "ASCII");
        m_charsets.put("GBK", "GBK");
        m_charsets.put("Big5", "Big5");
        m_charsets.put("ISO-2022-CN", "ISO2022CN");
        m_charsets.put("ISO-2022-KR", "ISO2022KR");
    }
    
    // The stream used to create the writer
    private OutputStream m_givenOutputStream = null;
    // The charset set to generate the XML document
    private String m_xmlCharset = "UTF-8";
    // The writer with the appropriate charset, built from the output stream
    private Writer m_writer = null;
    // Should the document be indented
    private boolean m_indent = true;
    // Level used during the indentation
    private int m_level = 0;
    // End of line
    private String m_EOL = "\n";

    /**
     * Interned tags whose output is held back until they prove non-empty.
     */
    private Stack<String> m_ignoreWriteIfEmptyStack = new Stack<String>();

    /**
     * Kept in step with the tag stack: one buffer per held-back tag.
     */
    private Stack<StringBuilder> m_ignoreWriteIfEmptyBuffersStack = new Stack<StringBuilder>();

    /**
     * Kept in step with the tag stack: the level at which each held-back tag starts.
     */
    private Stack<Integer> m_ignoreWriteIfEmptyLevelsStack = new Stack<Integer>();

    private ElemState m_state = new ElemState();

    /**
     * Holds the states of the enclosing elements. m_state belongs to the innermost open element.
     */
    private Stack<ElemState> stateStack = new Stack<ElemState>();

    private String m_systemDocTypeRootTag = null;

    private String m_systemDocTypeValidation = null;

    /**
     * Constructor based on an output stream
     * 
     * @param out the stream used to generate the XMl document
     */
    public StreamWriter(final OutputStream out) {

        if (out == null) {
            throw new NullPointerException(
                "Writer can not be null.");
        }

        m_givenOutputStream = out;
    }

    /**
     * Charset used to generate the XML document
     * 
     * @param charset
     *            the XML charset
     * @throws UnsupportedEncodingException
     *             when the given charset can not be returned to a Java
     *             charset
     */
    public void setCharset(final String charset) throws UnsupportedEncodingException {

        if (charset == null) {
            throw new NullPointerException(
                "charser can not be null.");
        }

        // The lookup is case-sensitive after trimming, so "utf-8" is rejected.
        String javaCharset = m_charsets.get(charset.trim());
        
        if (javaCharset == null || (Charset.isSupported(javaCharset)
                && !Charset.forName(javaCharset).canEncode())) {
            throw new UnsupportedEncodingException(
                charset);
        }

        m_xmlCharset = charset.trim();
    }

    /**
     * Define what have to be the SYSTEM DOCTYPE for the document
     * 
     * @param rootTag
     *            the root tag of the document
     * @param validationSrc
     *            the URI used to validate the document
     */
    public void setSystemDocType(final String rootTag,
                                 final String validationSrc) {

        if (rootTag == null) {
            throw new NullPointerException(
                "Root tag can not be null.");
        }

        if (validationSrc == null) {
            throw new NullPointerException(
                "validation Src can not be null.");
        }

        m_systemDocTypeRootTag = rootTag;
        m_systemDocTypeValidation = validationSrc;
    }

    /**
     * Indicate whether the XML document should be indented or not
     * 
     * @param indent
     *            true if the document should be indented, false otherwise
     */
    public void setIndentation(final boolean indent) {
        m_indent = indent;
    }

    @Override
    public void startDocument() throws SAXException {

    	log.debug("startDocument()");

        // The charset is resolved here, so setCharset has no effect after startDocument.
        String javaCharset = m_charsets.get(m_xmlCharset);

        try {
            // Output is buffered and reaches the stream only when flushed in endDocument.
            m_writer = new BufferedWriter(new OutputStreamWriter(
                m_givenOutputStream, javaCharset));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new SAXException(e);
        }

        StringBuilder head = new StringBuilder();

        head.append("<?xml version=\"1.0\" encoding=\"").append(m_xmlCharset)
                .append("\"?>");

        // A DOCTYPE is written only if setSystemDocType was called; it sets both fields together.
        if ( m_systemDocTypeRootTag != null) {
            head.append(m_EOL).append("<!DOCTYPE ").append(m_systemDocTypeRootTag);
            head.append(" SYSTEM ").append('"').append(m_systemDocTypeValidation).append('"').append(">");
        }

        write(head.toString());

    }

    public void startElement(String namespaceURI, String localName,
        String qName, Attributes atts) throws SAXException {

    	log.debug("startElement() {}", localName);

        StringBuilder sb = new StringBuilder();

        // Start tags are left open without '>' so an empty element can later end with "/>". The
        // first child or text closes the parent's tag.
        if ((m_level > 0) && !m_state.seenSomething()) {
            sb.append(">");
        }

        // The parent counts this child before its state is saved and a fresh state starts.
        m_state.addSeenElement();
        stateStack.push(m_state);
        m_state = new ElemState();

        if (m_indent) {
            sb.append(m_EOL);

            for (int i = 0; i < m_level; i++) {
                sb.append("\t");
            }
        }

        sb.append("<").append(localName);

        if (atts != null) {

            for (int i = 0; i < atts.getLength(); i++) {

                String attrName = atts.getQName(i);
                // The value is looked up by name; attributes with a null value are skipped.
                String value = atts.getValue(attrName);

                if (value != null) {
                    char[] valArray = value.toCharArray();
                    value = escape(valArray, 0, valArray.length);
                    sb.append(" ").append(attrName).append("=\"").append(value)
                            .append("\"");
                }
            }
        }

        write(sb.toString());

        // Incremented after writing, so this tag is indented at its parent's depth.
        m_level++;

    }

    public void characters(char[] ch, int start, int length)
        throws SAXException {
        // If we arrive here, it means that we have some text => end of the tag.

        if ((m_level > 0) && !m_state.seenSomething()) {
        	// Text closes a start tag that is still open.
        	write(">");
        }

        String str = escape(ch, start, length);
        write(str);
        
        // Set after writing, so only the first chunk of text writes '>'.
        m_state.setSeenChars(true);

    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

    	log.debug("endElement() {}", localName);

        // Decrementing first makes the closing tag line up with its start tag.
        m_level--;

        if (!m_state.seenSomething()) {
        	// Write the closing tag on the same line: it's empty
            m_state = stateStack.pop();

            // Check the ignore empty tags stack
            String tag = (m_ignoreWriteIfEmptyStack.size() > 0) ?
                m_ignoreWriteIfEmptyStack.peek() : null;

            // Comparing by reference works because both names are interned. Only the innermost
            // registered tag is dropped.
            if (tag != null && tag == localName.intern()
                    && m_ignoreWriteIfEmptyLevelsStack.peek().intValue() == m_level) {
                // We pop to return to the level before we set the ignoreWriteIfEmpty property
                m_ignoreWriteIfEmptyStack.pop();
                m_ignoreWriteIfEmptyLevelsStack.pop();
                // Discarding the buffer also drops the parent's '>' written into it.
                // removeSeenElement then makes the parent look empty again, so it can still get
                // '>' or "/>".
                m_ignoreWriteIfEmptyBuffersStack.pop();
                m_state.removeSeenElement();
            } else {
                // An empty element is closed on the same line, e.g. <a/>.
                write("/>");
            }            
         } else {

           //  flush the potential buffer to this level
             flushIgnoreWriteIfEmpty();
            // Write the closing tag on the next line
            StringBuilder sb = new StringBuilder();

            // Reaching here first flushed the innermost held-back buffer, whichever tag registered
            // it. The closing tag goes on a new line only when the element has child elements;
            // text-only elements close inline.
            if (m_state.seenElements() && m_indent) {
                sb.append(m_EOL);

                for (int i = 0; i < m_level; i++) {
                    sb.append("\t");
                }
            }

            sb.append("</").append(localName).append(">");

            write(sb.toString());

            m_state = stateStack.pop();
        }

    }

    public void endDocument() throws SAXException {

    	log.debug("endDocument()");

        try {
            // Only flushes; the stream is not closed and stays with the caller.
            m_writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw new SAXException(e);
        }

    }

    /**
     * Must be called before startElement for the same tag, whose local name must match. A null tag
     * throws NullPointerException.
     */
    public void setIgnoreWriteIfNextIsEmpty(String tag) {
        // We put the buffer on the stack

        // Lexical convention on tags
        String itag = tag.intern();
        m_ignoreWriteIfEmptyStack.push(itag);
        m_ignoreWriteIfEmptyBuffersStack.push(new StringBuilder());
        m_ignoreWriteIfEmptyLevelsStack.push(Integer.valueOf(m_level));
    }

    /**
     * Write something, either to the current ignore if empty buffer or to
     * the writer
     * 
     * @param str
     *            the text to write
     * @throws SAXException
     */
    private void write(String str) throws SAXException {
        try {
            // While any tag is held back, all output goes to the innermost buffer.
            if (m_ignoreWriteIfEmptyStack.size() > 0) {
                // we are between the tag set and the close of the tag
                // let's bufferize the part
                StringBuilder sb = m_ignoreWriteIfEmptyBuffersStack
                    .peek();

                sb.append(str);
            } else {
                // Nothing special, easy !
                m_writer.write(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new SAXException(e);
        }

    }

    /**
     * flush the ignore if empty buffer at the level of closing tag Note that we
     * must know which level we are
     * 
     * @throws SAXException
     */
    private void flushIgnoreWriteIfEmpty() throws SAXException {

        // Check if we must write something to match the ignoreWriteIfEmpty
        // property
        if (m_ignoreWriteIfEmptyStack.size() > 0) {
            // Pops the innermost tag, whichever one it is, together with its buffer.
            m_ignoreWriteIfEmptyStack.pop();
            m_ignoreWriteIfEmptyLevelsStack.pop();
            // UnEmpty this tag
            StringBuilder sb = m_ignoreWriteIfEmptyBuffersStack.pop();

            // flush the stringbuilder
            if (m_ignoreWriteIfEmptyStack.size() > 0) {
                // Get the parent buffer
                StringBuilder sb2 = m_ignoreWriteIfEmptyBuffersStack.peek();
                // The content stays held back while an outer tag is still pending.
                sb2.append(sb.toString());
            } else {
                // No parent buffer: write it out
                write(sb.toString());
            }
        }
    }

    /**
     * Escapes the five XML special characters, giving quotes numeric references; e.g. a<"b"
     * becomes a&lt;&#34;b&#34;. Used for both text and attribute values.
     */
    private String escape(char[] ch, int start, int length) {

        StringBuilder sb = new StringBuilder();

        for (int i = start; i < start + length; i++) {

            if (ch[i] == '<') {
                sb.append("&lt;");
            } else if (ch[i] == '>') {
                sb.append("&gt;");
            } else if (ch[i] == '&') {
                sb.append("&amp;");
            } else if (ch[i] == '\"') {
                sb.append("&#34;");
            } else if (ch[i] == '\'') {
                sb.append("&#39;");
            } else {
                sb.append(ch[i]);
            }
        }

        return sb.toString();
    }

}
