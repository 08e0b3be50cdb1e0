/*
 * Models one gateway: its address, whether it logs in with an account or with built-in defaults,
 * the account credentials, the last synchronization date, a list of scenarios and the server group
 * ids it belongs to. Credentials start at the DEFAULT_USERNAME and DEFAULT_PASSWORD constants. The
 * boolean account flag also has an int form for callers that store 0 or 1. The scenario list is
 * null until set or first added to, and the label and id lists built from it come back null when
 * it is empty. Server group calls are forwarded one to one to an owned ServerUGHolder.
 */
package com.lorvatix.xnet.model.yokis;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.time.TimeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class YokisGateway extends XNetObjectWithLabel implements IServerUGHolder {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;


	//------------------------------------------------------------------------
	// Constants
	//------------------------------------------------------------------------
	public static final String DEFAULT_USERNAME = "admin";
	/**
	 * Also the initial value of the account password field, so a new gateway carries both defaults
	 * until the setters change them.
	 */
	public static final String DEFAULT_PASSWORD = "yokis";
	
	//------------------------------------------------------------------------
	// Attributes
	//------------------------------------------------------------------------
	/** Address IP or DNS of the yokis gateway**/
	private String m_address = null;
	
	/** If false force the use of username/password admin**/
	private boolean m_use_yno_account = false;

	/** YNO's username account **/
	private String m_yno_username = DEFAULT_USERNAME;

	/** YNO's password account **/
	private String m_yno_password = DEFAULT_PASSWORD;
	
	/** The most recent date at which the yokis gateway has been synchronized with its yno's account **/
	private Date m_synchroDate = null;
	
	/** The list of all available yokis scenarios **/
	private Collection<YokisScenario> m_scenario_list = null;
	
	/**
	 * Flag telling that the scenario list changed (added/modified/removed scenario).
	 */
	private boolean scenarioChanged = false;
	
	//------------------------------------------------------------------------
	// Server matching
	//------------------------------------------------------------------------
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
	
	//------------------------------------------------------------------------
	// CTOR
	//------------------------------------------------------------------------
	public YokisGateway(int id) {
		// The id feeds getXObjectId and toString; every other field starts at its declared
		// default.
		super(id);
	}
	
	//------------------------------------------------------------------------
	// M/M
	//------------------------------------------------------------------------
	public String getAddress() {
		return m_address;
	}
	
	/**
	 * The parameter shadows the field, which is why the assignment needs the this prefix.
	 */
	public void setAddress(String m_address) {
		this.m_address = m_address;
	}
	
	public boolean getUseYnoAccount() {
		return m_use_yno_account;
	}
	
	public void setUseYnoAccount(boolean use_yno_account) {
		m_use_yno_account = use_yno_account;
	}
	
	public int getUseYnoAccountAsInt() {
		return m_use_yno_account ? 1 : 0;
	}
	
	/**
	 * The int forms map true to 1 and false to 0; any non-zero input, such as 5, sets the flag.
	 */
	public void setUseYnoAccountAsInt(int b) {
		m_use_yno_account = (b != 0);
	}
	
	public String getYnoUsername() {
		return m_yno_username;
	}
	
	public void setYnoUsername(String m_yno_username) {
		this.m_yno_username = m_yno_username;
	}
	
	public String getYnoPassword() {
		return m_yno_password;
	}
	
	public void setYnoPassword(String m_yno_password) {
		this.m_yno_password = m_yno_password;
	}
	
	/**
	 * Both getter and setter route the date through TimeHelper.getDefensiveCopy, so the field is
	 * only read and written via that helper.
	 */
	public Date getSynchroDate() {
		return TimeHelper.getDefensiveCopy(m_synchroDate);
	}
	
	public void setSynchroDate(Date d) {
		m_synchroDate = TimeHelper.getDefensiveCopy(d);
	}
	
	/**
	 * The flag changes only through its setter; addScenario, removeScenario and removeAllScenario
	 * leave it as it is.
	 */
	public boolean getScenarioChanged() {
		return scenarioChanged;
	}
	
	public void setScenarioChanged(boolean scenarioChanged) {
	    this.scenarioChanged = scenarioChanged;
	}
	
	/**
	 * Returns the stored collection itself, possibly null, so callers see, and can change, the
	 * gateway's list.
	 */
	public Collection<YokisScenario> getScenarioList() {
		return m_scenario_list;
	}
	
	/**
	 * Keeps the caller's collection by reference; passing null returns the gateway to the no-list
	 * state.
	 */
	public void setScenarioList(Collection<YokisScenario> list) {
		m_scenario_list = list;
	}
	
	/** 
	 * Add a scenario at the end of the current list (If the list doesn't exist yet, it create it)
	 * @param ys The scenario to add 
	 **/
	public void addScenario(YokisScenario ys) {
		// Created lazily as an ArrayList; null and duplicate scenarios are appended without
		// checks.
		if (null == m_scenario_list) {
			m_scenario_list = new ArrayList<YokisScenario>();
		}
		m_scenario_list.add(ys);
	}
	
	/**
	 * Collection.remove matches through YokisScenario.equals, which compares only label and UUID,
	 * so a stored scenario with a different id can be the one removed.
	 */
	public void removeScenario(YokisScenario ys) {
		if (null != m_scenario_list) {
			m_scenario_list.remove(ys);
		}
	}
	
	/**
	 * Clears in place and keeps the empty list, so getScenariosLabelList and getScenariosIdList
	 * then return null rather than an empty list.
	 */
	public void removeAllScenario() {
		if (null != m_scenario_list) {
			m_scenario_list.clear();
		}
	}
	
	/**
	 * A null or empty list yields null; otherwise there is one label per scenario in the list's
	 * iteration order, null labels included.
	 */
	public Collection<String> getScenariosLabelList(){
		Collection<String> collec = null;
		if (null != getScenarioList() && getScenarioList().size() > 0){
			collec = new ArrayList<String>();
			for (YokisScenario ys : getScenarioList()) {
				collec.add(ys.getLabel());
			}
		}
		return collec;
	}
	
	/**
	 * Same rule for ids: three scenarios with ids 4, 9 and 4 give [4, 9, 4], and no list gives
	 * null.
	 */
	public Collection<Integer> getScenariosIdList(){
		Collection<Integer> collec = null;
		if (null != getScenarioList() && getScenarioList().size() > 0){
			collec = new ArrayList<Integer>();
			for (YokisScenario ys : getScenarioList()) {
				collec.add(ys.getId());
			}
		}
		return collec;
	}
	
	//------------------------------------------------------------------------
	// Server matching
	//------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.serverUG.IServerUGHolder#addServerUGId(int)
	 */
	@Override
	public void addServerUGId(int serverUGId) {
		// Server group membership lives entirely in m_serverUGHolder; this method and the next
		// four forward to it unchanged.
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.serverUG.IServerUGHolder#setServerUGIds(java.util.Collection)
	 */
	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.serverUG.IServerUGHolder#getServerUGIds()
	 */
	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.serverUG.IServerUGHolder#gotServerUGIds()
	 */
	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}
	@Override
	public void removeServerUGId(int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
	}

	//------------------------------------------------------------------------
	// Operations
	//------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see com.lorvatix.xnet.model.XNetMaterialObject#getXObjectId()
	 */
	@Override
	public XObjectId getXObjectId() {
		// Combines the gateway type with this id, building a new XObjectId on each call.
		return new XObjectId(XNetObjectType.YokisGatewayType, getId());
	}

	@Override
	public String toString() {
		// Lists id, label, account username and scenarios; address and password are not printed.
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("Yokis gateway (id=%d): ", getId())).append(nl);
		sb.append("\tLabel = ").append(getLabel()).append(nl);
		sb.append("\tYno Username = ").append(m_yno_username);
		sb.append("\tScenarios = ").append(m_scenario_list).append(nl);
		
		return sb.toString();
	}
}
