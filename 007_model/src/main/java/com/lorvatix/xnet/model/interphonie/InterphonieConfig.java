/*
 * General interphony options: call priority, wait-list size, a new-call beep, the HP and
 * microphone AG levels, default and quarantine profile ids, auto-answer settings, hangup behaviour
 * and an LED mode, plus a configuration type. Booleans also have int accessors where any nonzero
 * value means true. equals compares the options one by one and delegates the auto-answer part to
 * AutoAnswer.equals through EqualHelp, while isEqual adds InterphonieConfigType to a caller's list
 * on mismatch. clone deep-copies the AutoAnswer so the two configs can change apart.
 */
package com.lorvatix.xnet.model.interphonie;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

/**
 * Contains general options for interphony
 */
public class InterphonieConfig extends XNetObject implements XNetConfigObject, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starting value of m_priority for every new config.
	 */
	public static final int DEFAULT_INTERPHONY_CALL_PRIORITY = 2;

	public static enum ProfileHandlingMode {Permanent, Scheduled}
	public static enum SecuredHangupConfig {
		Never,
		Always,
		LiftsOnly
	}

	private int m_priority = DEFAULT_INTERPHONY_CALL_PRIORITY;
	/**
	 * Defaults: 20 waiting calls, and 50 for both the HP and microphone AG levels.
	 */
	private int m_callWaitListSize = 20;
	private boolean m_newCallBeep = false;
	private int m_AGLevelHP = 50;
	private int m_AGLevelMic = 50;
	private int m_profileId = 0;
	private int m_quarantineProfileId = 0;
	/**
	 * Never null: it starts as a default AutoAnswer and setAutoAnswer swaps null for a new one,
	 * which clone and toString depend on.
	 */
	private AutoAnswer m_autoAnswer = new AutoAnswer();
	private boolean m_disableHangupOnPaging = false;
	/**
	 * Starts at Never; the setter accepts any value, null included, and toString prints it as is.
	 */
	private SecuredHangupConfig m_securedHangup = SecuredHangupConfig.Never;
	private boolean m_enableLedTranquillizing = false;

	public static enum InterphonieConfigurationType {CallsManagement, DefaultProfile}

	/**
	 * Defaults to CallsManagement; it is not checked by equals nor shown by toString.
	 */
	private InterphonieConfigurationType m_configType = InterphonieConfigurationType.CallsManagement;

	public InterphonieConfig() {
		// The no-arg form uses id 0; the other constructor sets the id given.
		super(0);
	}
	public InterphonieConfig(int id) {
		super(id);
	}
	public int getPriority() {
		return m_priority;
	}
	public void setPriority(int priority) {
		m_priority = priority;
	}
	public int getCallWaitListSize() {
		return m_callWaitListSize;
	}
	public void setCallWaitListSize(int callWaitListSize) {
		m_callWaitListSize = callWaitListSize;
	}
	public boolean getNewCallBeep() {
		return m_newCallBeep;
	}
	public void setNewCallBeep(boolean newCallBeep) {
		m_newCallBeep = newCallBeep;
	}
	public int getAGLevelHP() {
		return m_AGLevelHP;
	}
	public void setAGLevelHP(int aGLevelHP) {
		m_AGLevelHP = aGLevelHP;
	}
	public int getAGLevelMic() {
		return m_AGLevelMic;
	}
	public void setAGLevelMic(int aGLevelMic) {
		m_AGLevelMic = aGLevelMic;
	}
	public int getProfileId() {
		return m_profileId;
	}
	public void setProfileId(int profileId) {
		m_profileId = profileId;
	}
	public int getQuarantineProfileId() {
		return m_quarantineProfileId;
	}
	public void setQuarantineProfileId(int i) {
		m_quarantineProfileId = i;
	}
	public AutoAnswer getAutoAnswer() {
		return m_autoAnswer;
	}
	public void setAutoAnswer(AutoAnswer a) {
		// Replacing null with a default keeps m_autoAnswer.clone() in clone from throwing
		// NullPointerException.
		if(null == a) {
			a = new AutoAnswer();
		}
		m_autoAnswer = a;
	}
	public boolean getDisableHangupOnPaging() {
		return m_disableHangupOnPaging;
	}
	public void setDisableHangupOnPaging(boolean d) {
		m_disableHangupOnPaging = d;
	}
	public int getDisableHangupOnPagingAsInt() {
		return m_disableHangupOnPaging ? 1 : 0;
	}
	public void setDisableHangupOnPagingAsInt(int d) {
		// Any nonzero value disables hangup on paging, e.g. 3 gives true.
		m_disableHangupOnPaging = (0 != d);
	}
	
	public SecuredHangupConfig getSecuredHangup() {
		return m_securedHangup;
	}
	public void setSecuredHangup(SecuredHangupConfig s) {
		m_securedHangup = s;
	}
	
	public boolean getEnableLedTranquillizing() { return m_enableLedTranquillizing; }
	public void setEnableLedTranquillizing(boolean b) { m_enableLedTranquillizing = b; }
	public int getEnableLedTranquillizingAsInt() { return m_enableLedTranquillizing ? 1 : 0; }
	/**
	 * Any nonzero int enables the LED mode.
	 */
	public void setEnableLedTranquillizingAsInt(int b) { m_enableLedTranquillizing = (0 != b); }

	@Override
	public XObjectId getXObjectId() {
		// Pairs InterphonieConfigType with the id given at construction.
		return new XObjectId(XNetObjectType.InterphonieConfigType, getId());
	}

	/**
	 * Copies through XNetObject.clone, and the resulting class is InterphonieConfig. The
	 * auto-answer settings are copied too, so the two configs change apart.
	 */
	@Override
	public InterphonieConfig clone() throws CloneNotSupportedException {
		InterphonieConfig c = (InterphonieConfig)super.clone();
		c.m_autoAnswer = m_autoAnswer.clone();
		return c;
	}
	@Override
	public boolean equals(Object arg0) {
		if(this == arg0) {
			return true;
		}
		if(! (arg0 instanceof InterphonieConfig)) {
			return false;
		}
		InterphonieConfig other = (InterphonieConfig)arg0;
		// The id and m_configType are not compared, so configs that differ only there are equal.
		if(m_priority != other.m_priority) {
			return false;
		}
		if(m_callWaitListSize != other.m_callWaitListSize) {
			return false;
		}
		if(m_newCallBeep != other.m_newCallBeep) {
			return false;
		}
		if(m_AGLevelHP != other.m_AGLevelHP) {
			return false;
		}
		if(m_AGLevelMic != other.m_AGLevelMic) {
			return false;
		}
		if(m_profileId != other.m_profileId) {
			return false;
		}
		if(m_quarantineProfileId != other.m_quarantineProfileId) {
			return false;
		}
		// EqualHelp.areEquals handles the AutoAnswer comparison, which ends in AutoAnswer.equals
		// over its three fields.
		if(! EqualHelp.areEquals(m_autoAnswer, other.m_autoAnswer)) {
			return false;
		}
		if(m_disableHangupOnPaging != other.m_disableHangupOnPaging) {
			return false;
		}
		if(m_securedHangup != other.m_securedHangup) {
			return false;
		}
		if(m_enableLedTranquillizing != other.m_enableLedTranquillizing) {
			return false;
		}
		return true;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Config Interphonie (gid=").append(getId()).append(")").append(nl);
		sb.append("\tPriority=").append(m_priority).append(nl);
		sb.append("\tCallsWaitListSize: ").append(m_callWaitListSize).append(nl);
		// From here several entries put the value on the line after its label.
		sb.append("\tNew Call Beep: ").append(nl).append(m_newCallBeep).append(nl);
		sb.append("\tAG Level HP: ").append(nl).append(m_AGLevelHP).append(nl);
		sb.append("\tAG Level Mic: ").append(nl).append(m_AGLevelMic).append(nl);
		sb.append("\tId de profil par defaut: ").append(nl).append(m_profileId).append(nl);
		sb.append("\tId de profil de quarantaine: ").append(nl).append(m_quarantineProfileId).append(nl);
		// Appends the auto-answer text from AutoAnswer.toString on its own line.
		sb.append(m_autoAnswer).append(nl);
		if(m_disableHangupOnPaging) {
			sb.append("\tHang up disabled on paging.").append(nl);
		}
		sb.append("\tSecured Hangup config: ").append(m_securedHangup).append(nl);
		if(m_enableLedTranquillizing) {
			sb.append("\tTranquilizing LED mode enabled.").append(nl);
		}

		return sb.toString();
	}

	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		if(! equals(o)) {
			// The list must not be null when the objects differ, because add is called on it
			// directly and would throw NullPointerException.
			mismatched.add(XNetObjectType.InterphonieConfigType);
			return false;
		}
		return true;
	}
	public InterphonieConfigurationType getConfigType() {
		return m_configType;
	}
	public void setConfigType(InterphonieConfigurationType c) {
		m_configType = c;
	}
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {	return s_types.clone(); }
	private static final XNetObjectType[] s_types = {
		XNetObjectType.InterphonieConfigType,
	};
}
