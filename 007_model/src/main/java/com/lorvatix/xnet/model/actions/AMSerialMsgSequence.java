package com.lorvatix.xnet.model.actions;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * actions on message exchange between serial card and peripheral
 * to allows direct communication
 *
 */
public class AMSerialMsgSequence extends XAction {

	/**
	 * Version 1 of the serialized form; changing fields without changing this breaks reading older
	 * streams.
	 */
	private static final long serialVersionUID = 1l;

	/** maximum number of elements pushed and pulled */
	public static final int MAX_NB_SEQ = 10;

	/** exchanged messages */
	private List<MessageExchanged> m_exchanges = null;

	/** class constructor
	 * @param globalId global identifier
	 */
	public AMSerialMsgSequence(int globalId) {
		super(globalId);
	}

	/** class constructor
	 * @param globalId global identifier
	 * @param exchanges exchanged messages
	 */
	public AMSerialMsgSequence(int globalId, List<MessageExchanged> exchanges)  {
		super(globalId);
		setExchanges(exchanges);
	}

	/** get the exchanged messages
	 * @return exchanged messages
	 */
	public List<MessageExchanged> getExchanges() {
		return m_exchanges;
	}

	/** set the exchanges elements
	 * @param exchanges	exchanged elements
	 */
	public final void setExchanges(List<MessageExchanged> exchanges) {
		m_exchanges = exchanges;
	}

	/**
	 * The copy gets its own ArrayList of cloned elements, so changing either object's exchanges
	 * never affects the other; a null list stays null in the copy.
	 */
	@Override
	public AMSerialMsgSequence clone() throws CloneNotSupportedException {
		AMSerialMsgSequence clone = (AMSerialMsgSequence) super.clone();
		if (null != m_exchanges) {
			// clone the exchanged elements
			List<MessageExchanged> clonedMsgs = new ArrayList<>();
			for (MessageExchanged ec:m_exchanges) {
				clonedMsgs.add(ec.clone());
			}
			clone.setExchanges(clonedMsgs);
		}
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AMSerialMsgSequence))
			return false;
		AMSerialMsgSequence otherAMSerialMsgSequence = (AMSerialMsgSequence) obj;
		// Equal only when the global identifier and the exchanged messages both match.
		if (otherAMSerialMsgSequence.getId() != getId())
			return false;
		if (!EqualHelp.areEquals(m_exchanges, otherAMSerialMsgSequence.m_exchanges))
			return false;
		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("AMSerialMsgSequence action(Gid=").append(getId()).append(")").append(nl);
		sb.append("\texchanges = ").append(m_exchanges).append(nl);
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		// Targets the serial interface, not the module, for the same global identifier.
		return new XObjectId(XNetObjectType.SerialInterfaceType, getId());
	}
}
