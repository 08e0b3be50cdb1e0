package com.lorvatix.xnet.model.autotests;

import com.lorvatix.xnet.model.time.TimeHelper;

import java.io.Serializable;
import java.util.Date;

/**
 * State of one auto test: test id, gid, state, time and message. The empty constructor leaves the
 * state, time and message null until set.
 */
public final class AutoTestState implements Cloneable, Serializable {
	
	private static final long serialVersionUID = 1L;

	public enum AuttState { 
		AUTT_UNKNOWN,
		AUTT_PENDING,
		AUTT_STOPPING,
		AUTT_RUNNING,
		AUTT_SUCCESS,
		AUTT_FAILED,
		AUTT_REFUSED,
		AUTT_UNDEFINED
	};
	
	/** Id du Test pour le micro du Grand HP. */
	public static int EXECPARAMS_TESTID_HPMIC = 152;
	/** Id du Test pour les items du Keypad. */
	public static int EXECPARAMS_TESTID_KEYS = 153;
	
	/** Id du Test pour le micro du Grand HP. */
	public static int MODULE_TESTID_HPMIC = 1;
	/** Id du Test pour les items du Keypad. */
	public static int MODULE_TESTID_KEYS = 2;
	
	
	private int 	m_testId 	= 0;
	private int		m_gid		= 0;
	private AuttState	m_state 	= null;
	private Date	m_time		= null;
	private String	m_msg		= null;
	
	public AutoTestState() {
		/* empty constructor */
	}
	
	public AutoTestState(int id, int gid, AuttState s) {
		setTestId(id);
		setGid(gid);
		setState(s);
	}
	
	
	/**
	 * @return the testId
	 */
	public int getTestId() {
		return m_testId;
	}
	/**
	 * @param id the testId to set
	 */
	public void setTestId(int id) {
		m_testId = id;
	}
	/**
	 * @return the gid
	 */
	public int getGid() {
		return m_gid;
	}
	/**
	 * @param g the gid to set
	 */
	public void setGid(int g) {
		m_gid = g;
	}
	/**
	 * @return the state
	 */
	public AuttState getState() {
		return m_state;
	}
	/**
	 * @param s the state to set
	 */
	public void setState(AuttState s) {
		m_state = s;
	}
	/**
	 * @return the time
	 */
	public Date getTime() {
		return TimeHelper.getDefensiveCopy(m_time);
	}
	/**
	 * @param t the time to set
	 */
	public void setTime(Date t) {
		m_time = TimeHelper.getDefensiveCopy(t);
	}
	/**
	 * @return the msg
	 */
	public String getMsg() {
		return m_msg;
	}
	/**
	 * @param m the msg to set
	 */
	public void setMsg(String m) {
		m_msg = m;
	}

    /**
     * Shallow copy: the clone shares the same time Date and message string as the original. Any
     * later edit of that Date object is seen by both.
     */
    public AutoTestState clone() throws CloneNotSupportedException {
    	return (AutoTestState) super.clone();
    }
    
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Uses the platform line separator, so the output's line ends depend on the system the
		// code runs on.
		final String nl = System.getProperty("line.separator");
		
		sb.append(String.format("AutoTest (id=%d gid=%d state=%s)", 
				m_testId, m_gid, m_state)).append(nl);
		sb.append("\tGId=").append(m_time).append(nl);
		// A null message adds no line, so a state without a message prints two lines.
		if (null != m_msg) {
			sb.append("\tMsg: ").append(m_msg).append(nl);
		}
		
		return sb.toString();
	}

}
