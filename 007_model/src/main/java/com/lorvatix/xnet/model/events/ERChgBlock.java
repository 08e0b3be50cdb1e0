/*
 * Models a change of reader blocking, built either with a change type (TypeChgBlocage) or with an
 * observed BlockState. matchReaderBlockState compares an event's change type with the block state
 * carried by an incoming report or by a visible reader state. An expected event therefore needs
 * the type constructor, and a reported event needs the block-state constructor. Equality and
 * definition equality add only the change type to the checks made by XEvent. The event fits and
 * addresses reader objects only.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.BlockState;
import com.lorvatix.xnet.model.enums.TypeChgBlocage;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XReaderState;

public class ERChgBlock extends XEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by the type constructor; stays null for events built from a BlockState, and
	 * m_BlockState stays null for events built from a type.
	 */
	private TypeChgBlocage m_type = null;
	private BlockState m_BlockState = null;

	/**
	 * Matching by state
	 * @param gId
	 * @param type
	 */
	public ERChgBlock(int gId, TypeChgBlocage type) {
		super(gId);
		m_type = type;
	}
	
	/**
	 * Matching by block state
	 * @param gId
	 * @param block
	 */
	public ERChgBlock(int gId, BlockState block) {
		super(gId);
		m_BlockState = block;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ERChgBlock)) {
			return false;
		}
		ERChgBlock otherERChgBlock = (ERChgBlock)obj;
		// Enum constants are compared by reference; the block state plays no part in equality, so
		// two block-state events with the same id compare equal when XEvent agrees.
		if ((super.equals(obj)) && otherERChgBlock.m_type == m_type) {
			return true;
		}
		return false;
	}
    
	@Override
	public boolean equalsDefinition(XEvent e) {
		if (e == this) {
			return true;
		}
		if (!(e instanceof ERChgBlock)) {
			return false;
		}
		ERChgBlock otherERChgBlock = (ERChgBlock)e;
		if ((super.equalsDefinition(e)) && otherERChgBlock.m_type == m_type) {
			return true;
		}
		return false;
	}

	@Override
	public boolean match(XEventReport r) {
		boolean match = false;
		if(null == r)
			return match;
		XEvent e = r.getEvent();
		if (e instanceof ERChgBlock){
			ERChgBlock rep = (ERChgBlock) e;
			if(getId() == rep.getId()){
				// Compares this event's change type with the report's block state. A report built
				// with the type constructor carries a null block state, so it matches only when
				// this type is TypeChgBlocageX.
				match = matchReaderBlockState(m_type, rep.m_BlockState);
			}
		}
		return match;
	}

	@Override
	public ERChgBlock clone() throws CloneNotSupportedException {
		ERChgBlock ev = (ERChgBlock) super.clone();
		ev.m_type = m_type;
		ev.m_BlockState = m_BlockState;
		return ev;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("ERChgBlock event:").append(nl);
		sb.append("	GId = " + IdConverter.getElementGIdAsString(getId())).append(nl); //$NON-NLS-1$
		sb.append("	TypeChgBlocage: "+m_type).append(nl); //$NON-NLS-1$
		sb.append("	BlockState: "+m_BlockState).append(nl); //$NON-NLS-1$
		sb.append("	Secured: "+isSecured()).append(nl); //$NON-NLS-1$
		return sb.toString();
	}

	public BlockState getBlockState() {
		return m_BlockState;
	}

	public TypeChgBlocage getTypeChgBlocage() {
		return m_type;
	}

	@Override
	public boolean match(XNetStateObject s) {
		return new ERChgBlockComparator().match(this, s);
	}
	
	/**
	 * Declared as an inner class so it can read m_type from the enclosing event; the event
	 * argument e is not used.
	 */
	class ERChgBlockComparator extends StateComparator {
		@Override
		protected boolean matchXReaderState(XEvent e, XReaderState s) {
			// A hidden reader never matches, whatever its block state.
			if( !s.isVisible())
				return false;
			
			return ERChgBlock.matchReaderBlockState(m_type, s.getBlockState());
		}
	}
	
	/**
	 * TypeChgBlocageX accepts any state, null included; B needs BlockStateB and U needs
	 * BlockStateU. Example: chg B with state U gives false, and chg X with state U gives true. A
	 * null chg matches nothing.
	 */
	private static boolean matchReaderBlockState(TypeChgBlocage chg, BlockState state){
		return ((chg == TypeChgBlocage.TypeChgBlocageX) || ((chg == TypeChgBlocage.TypeChgBlocageB) && (state == BlockState.BlockStateB))) 
		|| ((chg == TypeChgBlocage.TypeChgBlocageU) && (state == BlockState.BlockStateU));
	}

	@Override
	public boolean fitForType(XNetObjectType t) {
		return t == XNetObjectType.ReaderType;
	}
	
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ReaderType, getId());
	}

}
