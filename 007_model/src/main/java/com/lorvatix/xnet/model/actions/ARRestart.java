package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * class describing the reader restart action
 * Reader restart is done by putting it off and on,
 * so it's not a simple on, off only, a temporization will apply too 
 */
public class ARRestart extends XAction {

	private static final long serialVersionUID = 1L;

	/**
	 * The List of supported reader type, currently : 
	 * - InternalReader (internal baie reader)
	 * - ExternalReader (external baie reader)
	 * - ReadersCard (card with 2 external reader)
	 */
	public static enum Type {
		InternalReader,
		ExternalReader, 
		ReadersCard
	}// Type

	/**
	 * Minimum duration of an off cycle, for all type of readers
	 */
	private static final int MINIMUM_DURATION = 1;
	
	/**
	 * This default stays in place when no type is given or when null is passed.
	 */
	private Type m_type = Type.InternalReader;
	
	/**
	 * Duration of an off cycle by reader of this type.
	 * In second.
	 */
	private int m_duration = MINIMUM_DURATION;

	/**
	 * Restart action with the default reader type and off cycle duration.
	 */
	public ARRestart(int aGId) {
		super(aGId);
	}// Constructor

	/**
	 * @param t : reader type to restart
	 * @param duration : duration (s) of the off cycle for readers of the given type
	 */
	public ARRestart(final int aGId, final Type t, final int duration) {
		super(aGId);
		// Goes through the setters so that a null type and a too-short duration get the same
		// handling here as on later updates.
		this.setType(t);
		this.setDuration(duration);
	}// Constructor

	public Type getType() {
		return m_type;
	}// getType

	private void setType(Type t) {
		// A null type is ignored, so m_type keeps its value and never becomes null through this
		// path.
		if( null != t ){
			this.m_type = t;
		}
	}// setType

	public int getDuration() {
		return m_duration;
	}// getDuration
	
	/**
	 * @param d : duration (s) of the off cycle for readers of this type
	 */
	public void setDuration(int d) {
		// Values below the minimum are raised to it. For example, 0 or -5 both store 1, so an off
		// cycle always lasts at least one second.
		this.m_duration = d;
		if( this.m_duration < MINIMUM_DURATION ){
			this.m_duration = MINIMUM_DURATION;
		}
	}// setDuration

	@Override
	public boolean equals(Object obj) {
		if(obj == this){
			return true;
		}
		if(!(obj instanceof ARRestart)){
			return false;
		}
		ARRestart other = (ARRestart) obj;
		if(other.getId() != getId()){
			return false;
		}
		if(other.m_duration != m_duration){
			return false;
		}
		if( !EqualHelp.areEquals(this.m_type, other.m_type) ){
			return false;
		}
		
		return true;
	}// equals

	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ARRestart object:").append(nl);
		sb.append("	GId = " +getId()).append(nl);
		sb.append("	Type = ").append(String.valueOf(this.m_type)).append(nl);
		sb.append("	Duration = ").append(this.m_duration).append(nl);
		return sb.toString();
	}// toString
	
	public final ARRestart clone() throws CloneNotSupportedException {
	    // The fields are an int and an enum constant, so the inherited copy needs no extra work.
	    return (ARRestart) super.clone();
	}// clone

	public XObjectId getXObjectId(){
		return new XObjectId(XNetObjectType.ReaderType,getId());
	}// getXObjectId

}// ARRestart
