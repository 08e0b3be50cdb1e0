package com.lorvatix.xnet.modulecomm.replies;

import com.lorvatix.xnet.model.enums.BlockState;
import com.lorvatix.xnet.model.errors.ConfError;
import com.lorvatix.xnet.model.states.PeriphStatus;
import com.lorvatix.xnet.model.states.XAudioState;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XKeyboardState;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XOutputState;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.states.XReaderState;
import com.lorvatix.xnet.model.states.XSoftInterfaceState;
import com.lorvatix.xnet.model.states.XVideoState;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.replies.acces.ZaxbState;
import com.lorvatix.xnet.modulecomm.replies.servmgr.PbxState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfAudioState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfInputState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfKeyboardState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfOutputState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfReaderState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfSoftState;
import com.lorvatix.xnet.modulecomm.replies.states.IntfVideoState;
import com.lorvatix.xnet.modulecomm.replies.states.ModuleState;
import com.lorvatix.xnet.modulecomm.replies.states.PeriphState;
import com.lorvatix.xnet.modulecomm.replies.states.XState;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents a state of a module.
 */
public class MStateReply extends MMessage
{
	private ModuleState m_moduleState;
	private Collection<XState> m_intfStates;
	private Collection<PeriphState> m_periphStates;
	private Collection<ConfError> m_confErrors;
	private Collection<ZaxbState> m_zaxbStates;
	private PbxState m_pbxState;
	
	/**
	 * Initializes the reply.
	 * @param moduleState	The state of the module itself.
	 * @param intfStates	The states of the module interfaces. 
	 *        				This parameter can be NULL if there's no known state
	 *        				for the interfaces.
	 * @param periphStates	The states of the peripherals. 
	 *        				This parameter can be NULL if there's no known state
	 *        				for the peripherals.
	 * @param errors		The errors or an empty list or a null pointer if no 
	 *        				an error.
	 */
	public MStateReply(ModuleState moduleState,
	                   Collection<XState> intfStates,
	                   Collection<PeriphState> periphStates,
	                   Collection<ConfError> errors)
	{
		// All six fields start at null. m_zaxbStates and m_pbxState are never set by this
		// constructor and are only filled later through their setters.
		m_moduleState = null;
		m_intfStates = null;
		m_periphStates = null;
		m_confErrors = null;
		m_zaxbStates = null;
		m_pbxState = null;
		
		m_moduleState = moduleState;
		m_intfStates = intfStates;
		m_periphStates = periphStates;
		m_confErrors = errors;
	}
	
	/**
	 * Builds the reply from a model state. Configuration errors, zone states and the PBX state
	 * stay null here; only the module, interface and peripheral parts are filled.
	 */
	public MStateReply(XModuleState xms) {
		m_moduleState = null;
		m_intfStates = null;
		m_periphStates = null;
		m_confErrors = null;
		m_zaxbStates = null;
		m_pbxState = null;
		
		m_moduleState = new ModuleState(xms);
		m_intfStates = getXStates(xms);
		m_periphStates = getPeriphStates(xms);
	}
	
	/**
	 * Maps each interface child to its reply type by runtime class. Returns null, not an empty
	 * list, when the module has no interface children. A child of any other type is skipped, so
	 * the result can be shorter than the input.
	 */
	private Collection<XState> getXStates(XModuleState xms) {
		Collection<XState> xstates = null;
		
		Collection<XNetStateObject> xnetStates = new ArrayList<XNetStateObject>();
		xms.appendInterfacesChildren(xnetStates);
		if (!xnetStates.isEmpty()) {
			xstates = new ArrayList<XState>();
			for (XNetStateObject xnetState: xnetStates) {
				// The first matching branch wins. Any new subtype must be tested before its
				// supertype, or it will be handled by the supertype's branch.
				if (xnetState instanceof XReaderState) {
					XReaderState xrs = (XReaderState) xnetState;
					// Like the others, this branch keys the entry by getGId().
					// getInterfaceState matches entries by their GId.
					IntfReaderState xs = new IntfReaderState(xrs.getGId());
					// Only BlockStateB marks the reader disabled. Calling equals on the constant
					// means a null block state leaves the flag at its default instead of throwing.
					if (BlockState.BlockStateB.equals(xrs.getBlockState())) {
						xs.setDisabled(true);
					}
					// Flags here are only ever raised, never cleared, so a false source value
					// keeps whatever default the reply object has.
					if (xrs.isLocked()) {
						xs.setLocked(true);
					}
					xstates.add(xs);
				} else if (xnetState instanceof XInputState) {
					XInputState xis = (XInputState) xnetState;
					IntfInputState xs = new IntfInputState(xis.getGId(), xis.getState());
					if (xis.isDisabled()) {
						xs.setDisabled(true);
					}
					xs.setDoorAlarmType(xis.getDoorAlarmType());
					xs.setExcluded(xis.getExcluded());
					xs.setForcedDisabled(xis.getForcedDisabled());
					xs.setImpedState(xis.getImpedState());
					xs.setValue(xis.getValue());
					xstates.add(xs);
				} else if (xnetState instanceof XOutputState) {
					XOutputState xos = (XOutputState) xnetState;
					IntfOutputState xs = new IntfOutputState(xos.getGId());
					xs.setOutputState(xos.getOutputState());
					xstates.add(xs);
				} else if (xnetState instanceof XAudioState) {
					XAudioState xas = (XAudioState) xnetState;
					IntfAudioState xs = new IntfAudioState(xas.getGId());
					xs.setCurrentComm(xas.getCurrentComm());
					xs.setSipRegStatus(xas.getSipRegistrationStatus());
					xs.setSipRegServer(xas.getSipServerName());
					xs.setForward(xas.getForwardTo());
					xs.setNewCalls(xas.getNewCalls());
					xs.setWaitingCalls(xas.getWaitingCalls());
					xs.setOutgoingCalls(xas.getOutgoingCalls());
					xstates.add(xs);
				} else if (xnetState instanceof XKeyboardState) {
					XKeyboardState xks = (XKeyboardState) xnetState;
					IntfKeyboardState xs = new IntfKeyboardState(xks.getGId());
					if (BlockState.BlockStateB.equals(xks.getBlockState())) {
						xs.setDisabled(true);
					}
					xstates.add(xs);
				} else if (xnetState instanceof XVideoState) {
					XVideoState xvs = (XVideoState) xnetState;
					IntfVideoState xs = new IntfVideoState(xvs.getGId());
					xs.setComRemoteId(xvs.getComRemoteId());
					xstates.add(xs);
				} else if (xnetState instanceof XSoftInterfaceState) {
					XSoftInterfaceState xss = (XSoftInterfaceState) xnetState;
					IntfSoftState xs = new IntfSoftState(xss.getGId(), xss.getState());
					if (xss.isDisabled()) {
						xs.setDisabled(true);
					}
					xs.setValue(xss.getValue());
					xstates.add(xs);
				}
			} // for
		}
		
		return xstates;
	}

	/**
	 * Same null-on-empty rule as getXStates. Every peripheral is mapped one to one, in the order
	 * the module appends them.
	 */
	private Collection<PeriphState> getPeriphStates(XModuleState xms) {
		Collection<PeriphState> xstates = null;
		
		Collection<XPeriphState> xnetStates = new ArrayList<XPeriphState>();
		xms.appendPeriphsChildren(xnetStates);
		if (!xnetStates.isEmpty()) {
			xstates = new ArrayList<PeriphState>();
			for (XPeriphState xps: xnetStates) {
				PeriphState xs = new PeriphState(xps.getGId());
				xs.setPType(xps.getPeriphType());
				xs.setConfigErrorType(xps.getConfigMismatch());
				xs.setFreeAccess(xps.getFreeAccess());
				xs.setCylinderState(xps.getCylinderState());
				xs.setHandleState(xps.getHandleState());
				xs.setLockState(xps.getLockState());
				PeriphStatus status = xps.getPeriphStatus();
				// A null status leaves the reply's status unset instead of throwing.
				if (null != status) {
					xs.setPeriphStatusAsInt(status.getStatusAsInt());
				}
				xstates.add(xs);
			}
		}
		
		return xstates;
	}

	
 /* ------------------------------------------------------------------------ */
 /* Public Methods                                                           */
 /* ------------------------------------------------------------------------ */
	
	@Override
	public MType getMessageType() 
	{
	 	return MType.REPLY;
	}
	
	/**
	 * Returns the state of the interfaces or null if there's no known state
	 * for the interfaces.
	 */
	public Collection<XState> getIntfStates() { 
		return m_intfStates; 
	}
	
	/**
	 * Returns the state of the module itself or null if there's no known state
	 * for the module.
	 */
	public ModuleState getModuleState() { 
		return m_moduleState; 
	}
	
	/**
	 * Changes the state of the module itself.
	 * @param moduleState The new state of the module itself.
	 */
	public void setModuleState(ModuleState moduleState) {
		m_moduleState = moduleState;
	}

	@Override
	public String toString() 
	{
		StringBuilder sb = new StringBuilder();
		
		String nl = System.getProperty("line.separator");	
		// Parts are appended with no separator after the header line, and null parts are skipped.
		sb.append("MStateReply Message : ").append(nl);
		if (m_moduleState != null)
			sb.append(m_moduleState);
		if (m_intfStates != null)
			sb.append(m_intfStates);
		if (m_periphStates != null)
			sb.append(m_periphStates);
		if (m_confErrors != null)
			sb.append(m_confErrors);
		
		return sb.toString();
	}

	public Collection<ConfError> getConfErrors() 
	{
		return m_confErrors;
	}

	public Collection<PeriphState> getPeriphStates() 
	{
		return m_periphStates;
	}

	/**
	 * get the zone states
	 * @return null if no zone states were set
	 */
	public Collection<ZaxbState> getZaxbStates() {
		return m_zaxbStates;
	}
	
	/**
	 * set the zone states
	 */
	public void setZaxbStates(Collection<ZaxbState> s) {
		m_zaxbStates = s;
	}
	
	/**
	 * get Pbx state from mstatereply
	 * @return NULL pointer if no pbxstates sent
	 */
	public PbxState getPbxState() {
		return m_pbxState;
	}
	
	/**
	 * Set pbxstate in mstatereply
	 */
	public void setPbxState(PbxState p) {
		m_pbxState = p;
	}
	
	/**
	 * Linear scan that returns the first entry whose GId matches, so if GIds repeat, later entries
	 * are never returned. Returns null when nothing matches or when no interface states are known.
	 */
	public XState getInterfaceState(int gid) {
		XState result = null;
		
		if (null != m_intfStates) {
			for (XState xs : m_intfStates) {
				if (gid == xs.getGId()) {
					result = xs;
					break;
				}
			}
		}
		return result;
	}
	
}
