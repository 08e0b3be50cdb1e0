/*
 * Describes a video action that switches the QR code detection module on or off, or toggles it,
 * with tempo and delay values. Equality adds state, tempo and delay to XAction.equals. revert
 * builds the reverse action as a new object, and when timing is included that object is placed
 * after this one.
 */
package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * This action permits to activate/deactivate the automatic QR code detection module.
 **/
public class AAVQRCodeDetection extends XAction {

	private static final long serialVersionUID = 1L;
	
	public enum QrcodeDetectionState {
		ON, OFF, TOGGLE;
	}
	
	private QrcodeDetectionState m_state = QrcodeDetectionState.OFF;
    /**
     * Both timing values stay 0 unless the four-argument constructor or the setters set them.
     */
    private int m_tempo = 0;
    private int m_delay = 0;
		
	public AAVQRCodeDetection (int gid, QrcodeDetectionState s) {
		super(gid);
		m_state = s;
	}
	
	/**
	 * Takes tempo before delay, which is the reverse of AFChgState's four-argument constructor.
	 */
	public AAVQRCodeDetection(int gid, QrcodeDetectionState s, int tempo, int delay) {
		super(gid);
		m_state = s;
		m_tempo = tempo;
		m_delay = delay;
	}
	
    public int getTempo() {
        return m_tempo;
    }
    
    public void setTempo(int tempo) {
        m_tempo = tempo;
    }
    
    public int getDelay() {
        return m_delay;
    }
    
    public void setDelay(int delay) {
        m_delay = delay;
    }

    public QrcodeDetectionState getState() { return m_state; }
	
	
	@Override
	public String toString() {
	       StringBuilder sb = new StringBuilder();
	        String nl = System.getProperty("line.separator");
	        sb.append("AAVQRCodeDetection (").append("GId=").append(getId());
	        sb.append(", state=").append(m_state).append(")");
	        // Tempo and delay are each printed in brackets only when non-zero, so a lone bracketed
	        // value does not say which of the two it is.
	        if (0 != m_tempo) {
	            sb.append("[").append(m_tempo).append("] ");
	        }
	        if (0 != m_delay) {
	            sb.append("[").append(m_delay).append("]");
	        }
	        sb.append(nl);
	        
	        return sb.toString();
	}

    public final AAVQRCodeDetection clone()
    throws java.lang.CloneNotSupportedException
    {
        return (AAVQRCodeDetection) super.clone();
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (! (obj instanceof AAVQRCodeDetection)) {
            return false;
        }
        AAVQRCodeDetection otherAAVQRCodeDetection = (AAVQRCodeDetection)obj;
        // All four checks must hold. Anything XAction.equals covers, such as the id, is decided
        // there.
        if (super.equals(obj)
            &&
            otherAAVQRCodeDetection.m_state.equals(m_state)
            &&
            otherAAVQRCodeDetection.m_tempo == m_tempo
			&&
			otherAAVQRCodeDetection.m_delay == m_delay)
        {
                return true;
        }
        return false;
    }

	// The reverted action starts once this one has ended when timing is included
	@Override
	public XAction revert(boolean includeTiming) {
		int delay = 0;
        if(includeTiming)
        {
            // Example: delay 5 and tempo 10 give the reverted action a delay of 15. Without timing
            // its delay stays 0.
            delay = m_delay + m_tempo;
        }
		// The reverted action always has tempo 0. TOGGLE reverts to TOGGLE.
		return new AAVQRCodeDetection(getId(), (m_state == QrcodeDetectionState.TOGGLE ? QrcodeDetectionState.TOGGLE : m_state == QrcodeDetectionState.ON ? QrcodeDetectionState.OFF : QrcodeDetectionState.ON), 0, delay);
	}	
	
	@Override public com.lorvatix.xnet.model.XObjectId getXObjectId() {
      // Unlike the noise detection action, this one is addressed as a VideoType object.
      return new com.lorvatix.xnet.model.XObjectId(XNetObjectType.VideoType, getId());
	}
}
