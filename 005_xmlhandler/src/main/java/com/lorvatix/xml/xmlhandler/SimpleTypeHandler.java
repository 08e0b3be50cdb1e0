/*
 * Maps one simple value to and from a single element, choosing the form from the class named in
 * the ObjectMapping, resolved to wrapper classes. Booleans are presence flags: writing true emits
 * an empty element, false emits nothing, and reading any such element yields TRUE. Dates are
 * formatted and parsed with the mapping's pattern. Every other type is written with String.valueOf
 * and read back through ObjectUtils.convertObjectToClass, and the parsed value waits in a field
 * until getObject reads it.
 */
package com.lorvatix.xml.xmlhandler;

import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.SAXException;

public class SimpleTypeHandler extends ElementHandler
{
    /**
     * Only doEndElement assigns this field, and reset leaves it as is, so getObject returns the
     * previous value until another element ends.
     */
    private Object m_obj = null;
    
    protected SimpleTypeHandler(final ObjectMapping om) {
        super(om);
    }
    
    public Object getObject() {
        return this.m_obj;
    }
    
    /**
     * A Boolean is written as an empty element only when true; false writes nothing. Any exception
     * in the body, including the ones thrown here, is wrapped with the message built in the catch
     * block.
     */
    public void doWriteElement(final Object o, final XMLContentHandler ch) throws XWriterException {
        String tag = null;
        Class<?> c = null;
        try {
            final ObjectMapping om = this.getObjectMapping();
            if (o == null) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Value for Tag ").append((om != null) ? om.getTag() : "?").append(" is null.");
                throw new XWriterException(sb.toString());
            }
            tag = om.getTag();
            if (tag == null) {
                tag = "NoTag";
            }
            // Resolving to wrappers lets a mapping named "boolean" or "java.lang.Boolean" match
            // Boolean.class below.
            c = ObjectUtils.getClassForName(om.getClassName(), true);
            if (c.equals(Boolean.class)) {
                final Boolean b = (Boolean)o;
                if (b) {
                    this.addSimpleElement(ch, this.getSupportedTag(), null);
                }
            }
            else if (c.equals(Date.class)) {
                // Gives a tag-specific message, which the catch below wraps again with the class
                // names.
                if (!(o instanceof Date)) {
                    throw new XWriterException("(" + tag + ") - Given object should be a " + Date.class.getName() + " , not a " + o.getClass().getName() + " (" + o + ")!");
                }
                final Date d = (Date)o;
                // A null or malformed pattern makes SimpleDateFormat throw, and the catch below
                // wraps that too.
                final SimpleDateFormat format = new SimpleDateFormat(this.getObjectMapping().getPattern());
                final String dateStr = format.format(d);
                this.addSimpleElement(ch, this.getSupportedTag(), dateStr);
            }
            else {
                this.addSimpleElement(ch, this.getSupportedTag(), String.valueOf(o));
            }
        }
        catch (Exception e) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append("DoWriteElement (").append(tag).append(") - Given object should be a ").append((c != null) ? c.getName() : "<no class>");
            sb2.append(" , not a ").append((o != null) ? o.getClass().getName() : "null").append(" (").append(o).append(")!");
            sb2.append(" Cause: ").append(e);
            final XWriterException xe = new XWriterException(sb2.toString());
            xe.initCause(e);
            throw xe;
        }
    }
    
    /**
     * Builds the value from the collected text when the element closes. For a mapping class
     * "long", text "123" resolves through java.lang.Long and gives 123L, while "12x" leaves null
     * because every conversion fails.
     */
    public void doEndElement() throws SAXException {
        final String data = this.getCharsAsString();
        final ObjectMapping om = this.getObjectMapping();
        final Class<?> c = ObjectUtils.getClassForName(om.getClassName(), true);
        if (c.equals(Boolean.class)) {
            // Presence alone means true, and the element text is not read.
            this.m_obj = Boolean.TRUE;
        }
        else if (c.equals(Date.class)) {
            final SimpleDateFormat format = new SimpleDateFormat(this.getObjectMapping().getPattern());
            try {
                final Date d = format.parse(data);
                this.m_obj = d;
            }
            catch (Exception e) {
                // Wrapping the tagged exception lets XMLManager.xmlToObject rethrow it unchanged
                // to its caller.
                throw new SAXException(new XInvalidMessageFormatException(this.getSupportedTag(), "Invalid Date format" + data));
            }
        }
        else {
            this.m_obj = ObjectUtils.convertObjectToClass(data, c.getName());
        }
    }
    
    public void reset(final ObjectMapping om) {
        super.reset(om);
    }
    
    /**
     * Uses the pattern only when the runtime class is exactly Date. Subclasses and all other
     * values use String.valueOf, and null stays null.
     */
    public String getFormattedValue(final Object value) {
        if (value == null) {
            return null;
        }
        final Class<?> c = value.getClass();
        if (c == Date.class) {
            final SimpleDateFormat format = new SimpleDateFormat(this.getObjectMapping().getPattern());
            return format.format((Date)value);
        }
        return String.valueOf(value);
    }
}
