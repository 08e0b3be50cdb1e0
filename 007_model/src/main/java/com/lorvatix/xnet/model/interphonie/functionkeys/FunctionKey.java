/*
 * Programmable key with an id, a label, a confirm flag, an LED state flag gid, an input active
 * state and one IKeyFunction that does the work. Much of its behaviour goes through that function:
 * isTelephonyFunction asks it, clone copies it, and convertToPoste moves the LED flag first and
 * then passes the gid change on to it. getRemoteMids collects remote MIds only from
 * FunctionCommand functions, through IdConverter.addRemoteMid. Equality compares all six fields,
 * while hashCode uses only the id.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.enums.InputActiveState;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public final class FunctionKey implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/** Maximum number of function keys. */
	public static final int FUNCTION_KEY_NB_MAX = 64;

	public static final int FUNCTION_KEY_END = 1128;

	private int m_id = 0;

	// Key label
	private String m_label = null;

	// Possible 'confirm' command
	private boolean m_confirm = false;

	// Key function
	private IKeyFunction m_function = null;

	/**
	 * 0 means no LED flag: toString omits it and convertToPoste leaves it untouched.
	 */
	private int m_ledStateFlagGid = 0;

	// If the input state is known as inactive or active when button is pushed
	private InputActiveState m_activeState = null;

	public FunctionKey() {
	}

	public FunctionKey(int id) {
		this.setId(id);
	}

	public FunctionKey(int id, String label) {
		this(id);
		this.setLabel(label);
	}

	public int getId() {
		return m_id;
	}

	public void setId(int id) {
		this.m_id = id;
	}

	public String getLabel() {
		return m_label;
	}

	public void setLabel(String label) {
		this.m_label = StringHelper.checkNotEmpty(label);
	}

	public void setConfirm(boolean c) {
		this.m_confirm = c;
	}

	public boolean getConfirm() {
		return m_confirm;
	}

	public void setConfirmAsInt(int c) {
		// Any nonzero value sets confirm, and getConfirmAsInt returns only 0 or 1.
		this.m_confirm = 0 != c;
	}

	public int getConfirmAsInt() {
		return m_confirm ? 1 : 0;
	}

	public IKeyFunction getFunction() {
		return m_function;
	}

	public void setFunction(IKeyFunction function) {
		this.m_function = function;
	}

	public int getLedStateFlag() {
		return m_ledStateFlagGid;
	}

	public void setLedStateFlag(int g) {
		this.m_ledStateFlagGid = g;
	}

	public InputActiveState getActiveState() {
		return m_activeState;
	}

	public void setActiveState(InputActiveState state) {
		m_activeState = state;
	}

	@Override
	public FunctionKey clone() throws CloneNotSupportedException {
		// super.clone copies references, so only the function gets its own clone; the other fields
		// are primitives, a String and the active state reference.
		final FunctionKey clone = (FunctionKey) super.clone();

		if (null != m_function) {
			clone.m_function = m_function.clone();
		}

		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionKey)) {
			return false;
		}
		final FunctionKey other = (FunctionKey) obj;

		if (m_id != other.m_id) {
			return false;
		}
		if (!EqualHelp.areEquals(this.m_label, other.m_label)) {
			return false;
		}
		if (m_confirm != other.m_confirm) {
			return false;
		}
		if (!EqualHelp.areEquals(this.m_function, other.m_function)) {
			return false;
		}
		if (m_ledStateFlagGid != other.m_ledStateFlagGid) {
			return false;
		}
		if (other.m_activeState != m_activeState) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Uses only the id; keys equal under equals share an id, so they hash alike.
		return m_id;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("Function Key (").append(m_id).append(") ").append(m_label).append(nl); //$NON-NLS-1$
		if (m_confirm) {
			sb.append("Confirm Action!").append(nl); //$NON-NLS-1$
		}

		if (null != m_function) {
			sb.append("\tFunction : ").append(m_function).append(nl); //$NON-NLS-1$
		}

		if (0 != m_ledStateFlagGid) {
			sb.append("\tLED State flag : ").append(m_ledStateFlagGid).append(nl); //$NON-NLS-1$
		}

		// Input active state display
		sb.append("\t(Maylis) Input active state = ").append(m_activeState).append(nl); //$NON-NLS-1$

		return sb.toString();
	}

	public boolean isTelephonyFunction() {
		// Expects a function to be set; the answer comes entirely from it.
		return m_function.isTelephonyFunction();
	}

	public void convertToPoste(final int oldGid, final int newGid) {
		// Change idObjet part of LED State flag
		if (0 != m_ledStateFlagGid
				&& IdConverter.getMIdFromGId(m_ledStateFlagGid) == IdConverter.getMIdFromGId(oldGid)) {
			m_ledStateFlagGid = IdConverter.changeMIdInGId(m_ledStateFlagGid,
					IdConverter.getMIdFromGId(newGid));
		}

		// -- Effects on function --
		IKeyFunction ikf = getFunction();
		// Runs after the LED update and expects a function to be set; each function type applies
		// its own rule, ranging from a full gid swap to an MId swap to nothing.
		ikf.convertToPoste(oldGid, newGid);
	}

	/**
	 * Add to remote m_mids list.
	 * @param mid
	 * @param remMids
	 * @return remote m_mids list
	 */
	public Collection<Integer> getRemoteMids(int mid, Collection<Integer> remMids) {
		// The result is whatever addRemoteMid returns on its last call, or remMids itself when the
		// function is not a FunctionCommand or has no actions, so callers should use the return
		// value.
		Collection<Integer> finalRemMids = remMids;

		if (m_function instanceof FunctionCommand) {
			// Command
			FunctionCommand funcCom = (FunctionCommand) m_function;
			final List<XAction> acts = funcCom.getActions();

			if (null != acts) {
				// Each action's module id is passed together with mid; whether it ends up in the
				// collection is decided inside IdConverter.addRemoteMid.
				for (XAction act : acts) {
					// Add to the list
					finalRemMids = IdConverter.addRemoteMid(mid, act.getModuleId(), finalRemMids);
				}
			}
		}

		return finalRemMids;
	}
}
