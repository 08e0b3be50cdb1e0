package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.GOutputState;
import com.lorvatix.xnet.model.enums.OutputState;
import com.lorvatix.xnet.model.enums.TypeChgOutputState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XOutputState;

/*******************************************************************************
 * This is a manageable output change event.
 ******************************************************************************/
public final class EOChgState extends XEvent
{
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Activation type enumeration. Tells if the output state is a steady state
     * or a blinking state.
     */
    public enum TypeActivationState
    {
        /**
         * Steady state, without any blink
         */
        TAS_Normal,
        /**
         * Blinking state
         */
        TAS_Blinking
    }
    /**
     * The output change event type.
     */
    private TypeChgOutputState m_chgType = null;
    /**
     * Set only by the state-based constructors. The change-type constructor leaves this null, and
     * those constructors leave m_chgType null.
     */
    private OutputState m_outputState = null;

    /**
     * The activation type: normal or blinking
     */
    private TypeActivationState m_activationType = TypeActivationState.TAS_Normal;

    /*******************************************************************************
     * Class constructor.
     * @param gId The output id
     * @param chgType The event change type
     ******************************************************************************/
    public EOChgState(int gId, TypeChgOutputState chgType)
    {
        super(gId);
        m_chgType = chgType;
    }

    /*******************************************************************************
     * Class constructor.
     * @param gId The output id
     * @param outputState The output state
     ******************************************************************************/
    public EOChgState(int gId, OutputState outputState)
    {
        super(gId);
        m_outputState = outputState;
    }
    
    /**
     * All the arguments constructor
     * @param gId The output id
     * @param outputState The output state
     * @param type The activation type; ignored if null
     */
    public EOChgState(int gId, OutputState outputState, TypeActivationState type)
    {
        super(gId);
        m_outputState = outputState;
        // The setter ignores null, so passing null keeps TAS_Normal.
        setActivationType(type);
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null.
        if (!(obj instanceof EOChgState)) {
            return false;
        }
        // now is safe to cast
        EOChgState otherEOChgState = (EOChgState) obj;

        // now is safe to compare
        if (super.equals(obj) &&
                otherEOChgState.m_chgType == m_chgType) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equalsDefinition(XEvent e)
    {
        if (e == this) {
            return true;
        }
        if (!(e instanceof EOChgState)) {
            return false;
        }
        // now is safe to cast
        EOChgState otherEOChgState = (EOChgState) e;

        // now is safe to compare
        if (super.equalsDefinition(e) &&
                otherEOChgState.m_chgType == m_chgType) {
            return true;
        }
        return false;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XEventReport r)
    {
        boolean match = false;
        if (null == r) {
            return match;
        }
        XEvent e = r.getEvent();
        if (!(e instanceof EOChgState)) {
            return match;
        }
        EOChgState rep = (EOChgState) e;
        // The report's state is read before the id test; it is used only when the ids agree.
        OutputState repState = rep.getOutputState();
        if (getId() == rep.getId()) {
            // X matches any report state. E needs OutputStateE and D needs OutputStateD. Any other
            // pairing, or a null change type, gives false.
            match = m_chgType == TypeChgOutputState.TypeChgOutputStateX ||
                    m_chgType == TypeChgOutputState.TypeChgOutputStateE &&
                            repState == OutputState.OutputStateE ||
                    m_chgType == TypeChgOutputState.TypeChgOutputStateD &&
                            repState == OutputState.OutputStateD;
        }

        return match;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public EOChgState clone() throws CloneNotSupportedException
    {
        // No field is reassigned after super.clone; all three fields are enum references.
        return (EOChgState) super.clone();
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("EOChgState event:").append(nl);
        sb.append("\tGId = " + IdConverter.getElementGIdAsString(getId())).append(nl);
        sb.append("\tTypeChgOutputState: " + m_chgType).append(nl);
        sb.append("\tOutputState: ").append(m_outputState).append(nl);
        sb.append("\tType: ").append(m_activationType).append(nl);
        return sb.toString();
    }

    /*******************************************************************************
     * Gets the change state type used in this event.
     * @return the change type
     ******************************************************************************/
    public TypeChgOutputState getTypeChgOutputState()
    {
        return m_chgType;
    }
    
    /**
     * Gets the output state used in this event
     * @return the output state
     */
    public OutputState getOutputState()
    {
        return m_outputState;
    }
    
    /**
     * Sets the Event activation type: Normal or blinking
     * @param type the activation type; ignored if null
     */
    public void setActivationType(TypeActivationState type)
    {
        // A null type leaves the current activation type in place.
        if (null != type)
            m_activationType = type;        
    }
    
    /**
     * Gets the Event activation type
     * @return the activation type
     */
    public TypeActivationState getActivationType()
    {
        return m_activationType;
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean match(XNetStateObject s)
    {
        return new EOChgStateComparator().match(this, s);
    }

    /*******************************************************************************
     * {@inheritDoc}
     ******************************************************************************/
    @Override
    public boolean fitForType(XNetObjectType t)
    {
        // Only output objects accept this event.
        return t == XNetObjectType.OutputType;
    }

    /**
     * This is an inner class because it reads the enclosing event's m_chgType.
     */
    class EOChgStateComparator extends StateComparator
    {
        @Override
        protected boolean matchXOutputState(XEvent e, XOutputState s)
        {
            // State objects are compared with GOutputState values, while report matching compares
            // OutputState values. The two enums are separate types.
            return m_chgType == TypeChgOutputState.TypeChgOutputStateX ||
                    m_chgType == TypeChgOutputState.TypeChgOutputStateE &&
                            s.getOutputState() == GOutputState.GOutputStateE ||
                    m_chgType == TypeChgOutputState.TypeChgOutputStateD &&
                            s.getOutputState() == GOutputState.GOutputStateD;
        }
    }

    @Override
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.OutputType, getId());
    }
}
