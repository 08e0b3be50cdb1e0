/*
 * Describes an audio action that switches the noise detection module on or off, or toggles it, for
 * the given group id. Equality combines XAction.equals with the state. revert builds the opposite
 * action as a fresh object.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * This action permits to activate/deactivate the automatic noise detection module.
 */
public class AAVNoiseAutoDetection extends XAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * TOGGLE asks for a flip of the module's current state, so it acts as its own reverse.
	 */
	public enum NoiseDetectionState {
		ON, OFF, TOGGLE;
	}
	
	/**
	 * The constructor always replaces this default with the given state.
	 */
	private NoiseDetectionState m_state = NoiseDetectionState.OFF;
		
	public AAVNoiseAutoDetection (int gid, NoiseDetectionState s) {
		super(gid);
		m_state = s;
	}

    public NoiseDetectionState getState() { return m_state; }
	
	
	@Override
	public String toString() {
	       StringBuilder sb = new StringBuilder();
	        String nl = System.getProperty("line.separator");
	        sb.append("AAVNoiseAutoDetection (").append("GId=").append(getId());
	        sb.append(", state=").append(m_state).append(")");
	        sb.append(nl);
	        return sb.toString();
	}

    public final AAVNoiseAutoDetection clone()
    throws java.lang.CloneNotSupportedException
    {
        // The only field added here is an enum value, so the shallow copy needs no extra copying
        // for it.
        return (AAVNoiseAutoDetection) super.clone();
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (! (obj instanceof AAVNoiseAutoDetection)) {
            return false;
        }
        AAVNoiseAutoDetection otherAAVNoiseAutoDetection = (AAVNoiseAutoDetection)obj;
        // Comparison of anything beyond the state, such as the id, is left to XAction.equals.
        if (super.equals(obj)
            &&
            otherAAVNoiseAutoDetection.m_state.equals(m_state))
        {
                return true;
        }
        return false;
    }

	@Override
	public XAction revert(boolean includeTiming) {
		// Returns a new action and leaves this one unchanged: ON becomes OFF, OFF becomes ON and
		// TOGGLE stays TOGGLE. includeTiming is not used.
		return new AAVNoiseAutoDetection(getId(), (m_state == NoiseDetectionState.TOGGLE ? NoiseDetectionState.TOGGLE : m_state == NoiseDetectionState.ON ? NoiseDetectionState.OFF : NoiseDetectionState.ON));
	}	
	
	@Override public com.lorvatix.xnet.model.XObjectId getXObjectId() {
      // Addressed as an AudioType object with this action's id.
      return new com.lorvatix.xnet.model.XObjectId(XNetObjectType.AudioType, getId());
	}
}
