package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * Define an action that resets a card, identified by its address.
 *
 */
public class AMResetCard extends XAction {

	private static final long serialVersionUID = 1L;
	private int m_cardAddress = 0;
    
	/**
	 * Constructor.
	 * 
	 * @param cardAddress The address of the card to reset
	 */
	public AMResetCard(int gid, int cardAddress) {
		super(gid);
		// The address is stored as given, with no range check.
		setCardAddress(cardAddress);
	}

	/**
	 * Access to the card address to reset
	 * 
	 * @return the address of the card
	 */
	public int getCardAddress() {
		return m_cardAddress;
	}

	
	/**
	 * @param a the address of the card to reset
	 */
	public void setCardAddress(int a) {
		m_cardAddress = a;
	}
	
	@Override
	public XObjectId getXObjectId() {
		// The object id is built from getGId(); the card address does not enter it.
		return new XObjectId(XNetObjectType.ModuleType, getGId());
	}
}
