package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.enums.ErrCode;

/** 
 * This is the object that informs of the result of playing an action.
 * If it is successful, no error information is set in it
 * 
 */
public final class XActionResult
{
    /**
     * is it successful
     */
    private boolean m_successful = false;

    /**
     * the error code if the result is not successful
     */
    private ErrCode m_errorCode = null;
    /**
     * the error text if the result is not successful
     */
    private String m_errorText = null;

    /**
     * the action played
     */
    private XAction m_action = null;

    /**
     * Constructor
     * @param act the action sent
     * @param success if it is successful
     * @param errCode the error code
     * @param errText the error text
     */
    private XActionResult(XAction act, boolean success, ErrCode errCode, String errText)
    {
        // Only the two factories create instances. A successful result therefore has a null code
        // and text, and a failed one always has a non-null action and code.
        m_action = act;
        m_successful = success;
        m_errorCode = errCode;
        m_errorText = errText;
    }

    /**
     * @param act the action sent
     * @return the successful result
     */
    public static XActionResult getSuccessfulResult(XAction act)
    {
        // The action is not checked for null here, unlike in getFailedResult.
        return new XActionResult(act, true, null, null);
    }

    /**
     * @param act the action sent, not null
     * @param errCode the error code, not null
     * @param errText the error text if there is
     * @return a unsuccessful action result
     */
    public static XActionResult getFailedResult(XAction act, ErrCode errCode, String errText)
    {
        if (act == null)
        {
            throw new IllegalArgumentException("the Action can not be null.");
        }
        if (errCode == null)
        {
            throw new IllegalArgumentException("errCode can not be null.");
        }
        return new XActionResult(act, false, errCode, errText);
    }

    /**
     * @return the error code
     */
    public ErrCode getErrorCode()
    {
        // Always null for a successful result.
        return m_errorCode;
    }

    /**
     * @return the error text, it can be null
     */
    public String getErrorText()
    {
        return m_errorText;
    }

    /**
     * @return the successful
     */
    public boolean isSuccessful()
    {
        return m_successful;
    }

    /**
     * @return the action
     */
    public XAction getAction()
    {
        return m_action;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");

        sb.append("Action result:").append(nl);
        sb.append("Action : ").append(m_action).append(nl);
        sb.append("SuccessFul = ").append(m_successful).append(nl);
        // Error fields are printed only for a failed result; a failed result may still print a
        // null error text.
        if (!m_successful)
        {
            sb.append("ErrCode = ").append(m_errorCode).append(nl);
            sb.append("Error Text : ").append(m_errorText).append(nl);
        }

        return sb.toString();
    }

}
