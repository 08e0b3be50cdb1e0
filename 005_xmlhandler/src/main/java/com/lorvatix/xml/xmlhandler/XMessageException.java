package com.lorvatix.xml.xmlhandler;

/**
 * Failure tied to a tag, which may be null. getMessage returns toString, so the text always reads
 * like "class com.lorvatix.xml.xmlhandler.XEmptyElementException : (name) text"; a null tag prints
 * "(null)".
 */
public class XMessageException extends Exception
{
    private static final long serialVersionUID = -3502394331030627808L;
    /**
     * Kept here and not passed to super, so Throwable's own message stays null and only these
     * fields matter.
     */
    private String m_tag;
    private String m_message;
    
    public XMessageException(final String tag, final String message) {
        m_tag = null;
        m_message = null;
        m_tag = tag;
        m_message = message;
    }
    
    public String getTag() {
        return m_tag;
    }
    
    public String getMessage() {
        return this.toString();
    }
    
    protected void setMessage(final String m) {
        m_message = m;
    }
    
    protected void setTag(final String string) {
        m_tag = string;
    }
    
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.getClass()).append(" : (").append(m_tag).append(") ").append(m_message);
        return sb.toString();
    }
}
