/*
 * Models one input of a peripheral on top of PhysicalInterface. It holds an active state, the time
 * value m_tmpCompte, impedant and counter flags with their counter settings, optional
 * ImpedanceParams, an optional MaylisInputType and a flag for negative values. The impedant and
 * counter flags together pick one of four XNetObjectType values in getObjectType, and getXObjectId
 * pairs that type with the id to identify the input. useAsCounter switches counting on and sets
 * its threshold and reset flag in one call, while doNotUseAsCounter clears only the flag. equals
 * first defers to the base-class equals and then compares every field declared here.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.InputActiveState;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Class regrouping parameters of an input
 */
public class Input extends PhysicalInterface {

    private static final long serialVersionUID = 1L;

    public static enum MaylisInputType {
        MIT_Etat_Porte
    }

    // by default, definit un input "ferme"
    private InputActiveState m_activeState = InputActiveState.ClosedState;

    public static final String INPUT_DEFAULT_LABEL = "input.default.label";

    // temps de prise en compte
    private int m_tmpCompte = 0;

    // input d'impedance ?
    private boolean m_impedantInput = false;

    // input de comptage ?
    private boolean m_useAsCounter = false;

    // transmission threshhold for a counter input
    private int m_transmissionThreshHold = 1;

    // RAZ after transmission counter
    private boolean m_razAfterTransmission = false;

    /**
     * Kept apart from m_impedantInput: setting that flag does not create params and clearing it
     * does not drop them. An input can therefore be non-impedant yet still carry params that
     * toString prints and equals compares.
     */
    private ImpedanceParams m_impParams = null;

    /**
     * Null means no type has been set, and toString then omits its line.
     */
    private MaylisInputType m_maylisInputType = null;

    /**
     * InterfacesConfig.resetCounterAllowNegative sets this back to false on every Input it holds.
     */
    private boolean m_allowNegative = false;

    /**
     * Ctor
     */
    public Input(int gid, String label) {
        // Only the id and label go to PhysicalInterface. Every field declared here starts from its
        // initializer, so a new input is a closed, non-impedant state input with a transmission
        // threshold of 1.
        super(gid, label);

    }

    /**
     * Getter of the active state (opened or closed)
     * 
     * @return the active state
     */
    public InputActiveState getActiveState() {
        return m_activeState;
    }

    /**
     * Getter of isImpedantInput:
     * 
     * @return whether input is an impedant one or not
     */
    public boolean isImpedantInput() {
        return m_impedantInput;
    }

    /**
     * Getter of m_tmpCompte:
     * 
     * @return the valid time
     */
    public int getTmpCompte() {
        return m_tmpCompte;
    }

    /**
     * Setter for the m_activeState property
     * 
     * @param state
     *            the m_activeState to set
     */
    public void setActiveState(InputActiveState state) {
        this.m_activeState = state;
    }

    /**
     * Setter for the m_impedantInput property
     * 
     * @param b
     *            to set
     */
    public void setImpedantInput(boolean b) {
        this.m_impedantInput = b;
    }

    /**
     * Setter for the tmpCompte property
     * 
     * @param i
     *            to set
     */
    public void setTmpCompte(int i) {
        m_tmpCompte = i;
    }

    /**
     * Use as counter
     */
    public void useAsCounter(int transmissionThreshold, boolean razAfter) {

        // All three counter fields change together, so a caller cannot switch counting on while a
        // stale threshold from an earlier configuration remains in place.
        m_useAsCounter = true;
        m_transmissionThreshHold = transmissionThreshold;
        m_razAfterTransmission = razAfter;

    }

    public boolean isRazAfterTransmission() {

        return m_razAfterTransmission;
    }

    public int getTransmissionThreshHold() {

        return m_transmissionThreshHold;
    }

    /**
     * Unlike useAsCounter, this only flips the flag and leaves the threshold and the reset flag as
     * they are.
     */
    public void setUseAsCounter(boolean mUseAsCounter) {
        this.m_useAsCounter = mUseAsCounter;
    }

    public void setTransmissionThreshHold(int t) {
        this.m_transmissionThreshHold = t;
    }

    public void setRazAfterTransmission(boolean r) {
        this.m_razAfterTransmission = r;
    }

    public boolean isUsedAsCounter() {
        return m_useAsCounter;
    }

    /**
     * The threshold and reset flag are kept, so a later setUseAsCounter(true) brings back the
     * previous counter settings. They still take part in equals while counting is off, so two
     * state inputs can differ only by a threshold that toString does not show.
     */
    public void doNotUseAsCounter() {

        m_useAsCounter = false;
    }

    public ImpedanceParams getImpParams() {
        return m_impParams;
    }

    public void setImpParams(ImpedanceParams p) {
        this.m_impParams = p;
    }

    public MaylisInputType getMaylisInputType() {
        return m_maylisInputType;
    }

    public void setMaylisInputType(MaylisInputType t) {
        this.m_maylisInputType = t;
    }

    // TODO renommer la propriete pour eviter les double negatif
    public boolean getAllowNegative() {
        return m_allowNegative;
    }

    public void setAllowNegative(boolean b) {
        this.m_allowNegative = b;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("Input object :").append(nl);
        sb.append("\tGId = ").append(getId()).append(nl);
        sb.append("\tLabel = ").append(getLabel()).append(nl);
        sb.append("\tTemps de prise en compte = ").append(m_tmpCompte).append(nl);
        sb.append("\tInput active state = ").append(m_activeState).append(nl);
        sb.append("\tImpedant input = ").append(m_impedantInput).append(nl);

        if (null != this.m_impParams) {

            sb.append(m_impParams).append(nl);
        }

        sb.append("\tUse as counter = ").append(m_useAsCounter).append(nl);
        // Counter settings are printed only while counting is on, although equals compares them in
        // either case.
        if (m_useAsCounter) {
            sb.append("\tTrans Threshold = ").append(m_transmissionThreshHold).append(nl);
            sb.append("\tRAZ after transmission = ").append(m_razAfterTransmission).append(nl);
        }

        if (null != m_maylisInputType) {

            sb.append("\tMaylis input type: ").append(m_maylisInputType).append(nl);
        }

        if (m_allowNegative) {
            sb.append("Allow negative values!").append(nl);
        }

        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvatix.xnet.model.material.PhysicalInterface#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {

        // The base-class comparison runs first; the fields declared here are compared only if it
        // passes.
        if (!super.equals(obj)) {
            return false;
        }
        // Guards the cast below, whatever the base-class check accepted.
        if (!(obj instanceof Input)) {
            return false;
        }
        Input other = (Input) obj;
        if (other.m_activeState != this.m_activeState) {
            return false;
        }
        if (other.m_tmpCompte != this.m_tmpCompte) {
            return false;
        }
        if (other.m_impedantInput != this.m_impedantInput) {
            return false;
        }
        if (other.m_useAsCounter != this.m_useAsCounter) {
            return false;
        }

        if (other.m_allowNegative != this.m_allowNegative) {
            return false;
        }

        if (other.m_transmissionThreshHold != this.m_transmissionThreshHold) {
            return false;
        }
        if (other.m_razAfterTransmission != this.m_razAfterTransmission) {
            return false;
        }
        if (EqualHelp.areEquals(m_impParams, other.m_impParams) == false) {
            return false;
        }
        if (EqualHelp.areEquals(this.m_maylisInputType, other.m_maylisInputType) == false) {

            return false;
        }

        return true;
    }

    @Override
    public XNetObjectType getObjectType() {

        // Two flags give four types. For example, an impedant input switched to counting with
        // useAsCounter yields ImpCountInputType, and an input with both flags false yields
        // NoImpStateInputType.
        if (isImpedantInput()) {

            return (isUsedAsCounter() ? XNetObjectType.ImpCountInputType : XNetObjectType.ImpStateInputType);
        }
        return isUsedAsCounter() ? XNetObjectType.NoImpCountInputType : XNetObjectType.NoImpStateInputType;
    }

    /**
     * Return a XObjectId identifying the object.
     */
    @Override
    public XObjectId getXObjectId() {

        // Built fresh on each call from getObjectType, so changing the impedant or counter flag
        // changes the identifier this input reports.
        return new XObjectId(getObjectType(), getId());
    }
}
