/*
 * Key function that runs a list of XAction objects, with a flag marking it as a simple command.
 * The list starts null and is created by the first addAction, or replaced by setActions. Cloning
 * copies each action, equality compares only the action lists, and convertToPoste walks the
 * actions to move those whose module gid matches the old one.
 */
package com.lorvatix.xnet.model.interphonie.functionkeys;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.List;

public final class FunctionCommand implements IKeyFunction {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to true; it takes no part in equals, toString or clone handling.
	 */
	private boolean m_simpleCommand = true;

	// Possible actions
	private List<XAction> m_actions = null;

	public FunctionCommand() {
	}

	public FunctionCommand(List<XAction> actions) {
		this.setActions(actions);
	}

	public List<XAction> getActions() {
		return m_actions;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * key and addAction appends to it.
	 */
	public void setActions(List<XAction> actions) {
		this.m_actions = actions;
	}

	public void setSimpleCommand(boolean simpleCommand) {
		this.m_simpleCommand = simpleCommand;
	}

	public boolean getSimpleCommand() {
		return this.m_simpleCommand;
	}

	public void addAction(XAction act) {
		// A null action is dropped without error, so this method never adds a null to the list.
		if (null == act) {
			return;
		}
		// Created on the first add so a command built with the no-arg constructor can grow; a key
		// that never receives an action keeps a null list.
		if (null == m_actions) {
			m_actions = new ArrayList<XAction>();
		}
		m_actions.add(act);
	}

	@Override
	public FunctionCommand clone() throws CloneNotSupportedException {
		FunctionCommand clone = (FunctionCommand) super.clone();

		if (null != m_actions) {
			// The copy gets its own list filled with each action's clone, rather than the original
			// list and its references.
			final List<XAction> cloneActions = new ArrayList<XAction>();
			for (XAction action : m_actions) {
				cloneActions.add(action.clone());
			}
			clone.m_actions = cloneActions;
		}

		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof FunctionCommand)) {
			return false;
		}
		final FunctionCommand other = (FunctionCommand) obj;

		if (!EqualHelp.areEquals(this.m_actions, other.m_actions)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");
		sb.append("FunctionCommand : ");
		if (null != m_actions) {
			sb.append(m_actions).append(nl);
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		return 10;
	}

	@Override
	public String getLabel(final PosteType pt) {
		return "functionkey.command"; //$NON-NLS-1$
	}

	@Override
	public void convertToPoste(final int oldGid, final int newGid) {
		if (null != m_actions) {
			// Each matching action is changed in place: with oldGid 4 and newGid 8, actions on
			// module gid 4 move to 8 and all others stay as they are.
			for (XAction act : m_actions) {
				// Change source module m_gid
				int mgid = act.getModuleGId();
				if (oldGid == mgid) {
					act.setModuleGId(newGid);
				}
			}
		}
	}

	@Override
	public boolean isTelephonyFunction() {
		return false;
	}
}
