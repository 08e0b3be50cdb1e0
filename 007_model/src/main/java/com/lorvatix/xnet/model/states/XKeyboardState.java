package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.BlockState;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.ERChgBlock;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.Collection;
import java.util.Date;

/**
 * Keeps the state for keyboards
 */
public class XKeyboardState extends XNetMaterialState {

	private static final long serialVersionUID = 1L;

	// Keyboard-related properties
	private BlockState 	m_blockState = BlockState.BlockStateU;
	
	private Collection<String> m_blockedBadges = null;

	// Blocked badges for keyboard b39
	private Collection<String> m_blockedBadgesAPB = null;

	public XKeyboardState(int gid, String label, XNetObjectType t) {
		super(gid, label, t);
	}
	
	// Blocked badges
	public Collection<String> getBlockedBadges() {
		return m_blockedBadges;
	}
	
	// Blocked badges for keyboard b39
	public Collection<String> getBlockedBadgesAPB() {
		return m_blockedBadgesAPB;
	}

	/**
	 * The collection is stored as given and may be null.
	 */
	public void setBlockedBadges(Collection<String> bdgs) {
		m_blockedBadges = bdgs;
	}

	// Blocked badges for keyboard b39
	public void setBlockedBadgesAPB(Collection<String> bdgs) {
		m_blockedBadgesAPB = bdgs;
	}

	public BlockState getBlockState() {
		return m_blockState;
	}
	
	public void setBlockState(BlockState state) {
		m_blockState = state;
	}

	/**
	 * Generate the state dependent events of a keyboard
	 * @param events: event collection to fill with the state events 
	 * (events must be pre-allocated, maybe not empty)
	 */
	@Override
	public void addStateEvents(Collection<XEventReport> events, Date d) {
		// A null collection or a NotVisible error adds no event.
		if (events == null)
			return;
		if (getError() == StateError.NotVisible)
			return;
		if (d == null)
			d = new Date();

		// Only the block state is reported. The blocked badge lists produce no event. d falls back
		// to the current time.
		events.add(new XEventReport(new ERChgBlock(getId(), m_blockState), d));
	}
	
}
