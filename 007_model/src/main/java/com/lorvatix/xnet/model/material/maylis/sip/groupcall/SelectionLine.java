package com.lorvatix.xnet.model.material.maylis.sip.groupcall;

/**
 * Group call selection by line.
 */
public class SelectionLine implements IMaylisGroupCallSelection {


	private static final long serialVersionUID = 1L;

	/**
	 * Card.
	 */
	private int m_cardAddress;

	/**
	 * Line id.
	 */
	private int m_lineId;


	/**
	 * Constructor.
	 */
	public SelectionLine() {

		m_cardAddress = 0;
		m_lineId = 0;
	}

	/**
	 * Constructor.
	 * @param card
	 *			card.
	 * @param lineId
	 *			line id.
	 */
	public SelectionLine(final int card, final int lineId) {

		setCardAddress(card);
		setLineId(lineId);
	}

	/**
	 * @return the cardAddress
	 */
	public int getCardAddress() {
		return m_cardAddress;
	}

	/**
	 * @param cardAddress
	 * 			the cardAddress to set
	 */
	public void setCardAddress(final int cardAddress) {
		this.m_cardAddress = cardAddress;
	}

	/**
	 * @return the lineId
	 */
	public int getLineId() {
		return m_lineId;
	}

	/**
	 * @param lineId
	 * 			the lineId to set
	 */
	public void setLineId(final int lineId) {
		this.m_lineId = lineId;
	}

	/**
	 * Only the card address is hashed. Lines on the same card share a hash, which stays consistent
	 * with equals, since equals also compares the line id.
	 */
	@Override
	public int hashCode() {
		return m_cardAddress;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == this) {
			return true;
		}

		if(!(obj instanceof SelectionLine)) {
			return false;
		}

		final SelectionLine other = (SelectionLine)obj;

		if(this.m_cardAddress != other.m_cardAddress) {
			return false;
		}
		if(this.m_lineId != other.m_lineId) {
			return false;
		}

		return true;
	}

	/**
	 * Both fields are ints, so the field copy from Object.clone is a full copy.
	 */
	@Override
	public final SelectionLine clone() throws CloneNotSupportedException {
		return (SelectionLine)super.clone();
	}

	@Override
	public String toString() {
		return String.format("Line address - card: %d - lineId: %d", m_cardAddress, m_lineId); //$NON-NLS-1$
	}
}
