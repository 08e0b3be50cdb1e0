package com.lorvatix.xnet.modulecomm.replies.acces;

/**
 * 
 * representation a single badge state of ZAXB
 *
 */
public class ZaxbBadge {
	
	public enum ZaxbdgState {
		ZAXBS_RESET,
		ZAXBS_INSIDE,
		ZAXBS_OUTSIDE;
	}
	
	private String m_badgeNum;
	private ZaxbdgState m_state;
	/**
	 * toString labels this value in seconds.
	 */
	private long m_bdgDate;
	private int m_lastReaderGid;

	/**
	 * Stores the values as given, with no checks; a null number or state is accepted.
	 */
	public ZaxbBadge(String num, ZaxbdgState s, long date, int rGid) {
		m_badgeNum = null;
		m_state = null;
		m_bdgDate =0;
		m_lastReaderGid = 0;
		
		setBadgeNum (num);
		setState (s);
		setBdgDate (date);
		setLastReaderGid (rGid);
	}
	
	/**
	 * Empty badge with a null number and state and a zero date and reader GID, meant to be filled
	 * through the setters.
	 */
	public ZaxbBadge () {
		m_badgeNum = null;
		m_state = null;
		m_bdgDate =0;
		m_lastReaderGid = 0;
	}

	/**
	 * get associated badge
	 * @return strBadge
	 */
	public String getBadgeNum() {
		return m_badgeNum;
	}

	/**
	 * set badge
	 * @param num
	 */
	public void setBadgeNum(String num) {
		m_badgeNum = num;
	}

	/**
	 * get current state of associated badge in ZAXB
	 */
	public ZaxbdgState getState() {
		return m_state;
	}

	/**
	 * set state of associated badge
	 * @param s
	 */
	public void setState(ZaxbdgState s) {
		m_state = s;
	}

	/**
	 * get date of current state
	 */
	public long getBdgDate() {
		return m_bdgDate;
	}

	/**
	 * set date of current state
	 * @param d
	 */
	public void setBdgDate(long d) {
		m_bdgDate = d;
	}

	/**
	 * get latest reader gid of ZAXB zone
	 */
	public int getLastReaderGid() {
		return m_lastReaderGid;
	}

	/**
	 * set latest reader gid associated with current zone
	 * @param g
	 */
	public void setLastReaderGid(int g) {
		m_lastReaderGid = g;
	}
	
	// Impl Object
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");	
		sb.append("Badge num: ").append(m_badgeNum).append(nl);
		sb.append("Badge state: ").append(m_state).append(nl);
		sb.append("Badge date: ").append(m_bdgDate).append(" seconds").append(nl);
		sb.append("Last reader GID: ").append(m_lastReaderGid).append(nl);
		
		return sb.toString();
	}
}
