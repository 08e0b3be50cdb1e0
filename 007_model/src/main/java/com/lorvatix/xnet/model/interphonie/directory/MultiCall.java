package com.lorvatix.xnet.model.interphonie.directory;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AAVCallEx;
import com.lorvatix.xnet.model.actions.Called;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.lists.ListEntry;
import com.lorvatix.xnet.model.resources.IResourceContainer;
import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.serverUG.IServerUGHolder;
import com.lorvatix.xnet.model.serverUG.ServerUGHolder;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * MultiCall entry of the phone directory.
 * 
 * There are two type of MultiCall: - Simple MultiCall, containing a single called - Complexe MultiCall, containing multiple called
 */

public class MultiCall extends XNetObjectWithLabel implements IResourceContainer, IServerUGHolder {

	/**
	 * Serial version UID for serializable class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Maximum label's length for a complex MultiCal. Default value is {@value #MULTICALL_LABEL_MAX_LENGTH}.
	 */
	public static final int MULTICALL_LABEL_MAX_LENGTH = 50;

	/**
	 * Call AAV action opened when the entry is selected.
	 */
	private AAVCallEx m_callAction = null;

	/**
	 * File photo to display for the entry.
	 */
	private String m_photo = null;

	// ServerUG(s) property
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();

	/**
	 * Phone label to display on XNet phone (for complex MultiCall)
	 */
	private String m_displayLabel = null;

	/**
	 * MultiCall layout (for complex MultiCall)
	 */
	private MultiCallLayout m_layout = null;

	/**
	 * Default constructor with invalid id (0).
	 */
	public MultiCall() {
		super(0);
	}

	/**
	 * Default constructor with specified id (not necessarily valid).
	 * 
	 * @param id
	 *            XNet object id to be used.
	 */
	public MultiCall(int id) {
		super(id);
	}

	public MultiCall(int id, String label) {
		super(id);
		this.setLabel(label);
	}

	/**
	 * Method to set call action.
	 */
	public void setCallAction(AAVCallEx c) {
		m_callAction = c;
	}

	/**
	 * Method to get the photo of the entry.
	 */
	public String getPhoto() {
		return m_photo;
	}

	/**
	 * Method to set the photo of the entry.
	 * 
	 * @param p
	 *            photo's uri to use or null or empty to not set any photo.
	 */
	public void setPhoto(String p) {
		// Null or empty both end up as null, so toString and getResources only have to test for
		// null.
		m_photo = StringHelper.checkNotEmpty(p);
	}

	/**
	 * Method to get the display label of the entry as text to try to display on phone screen(s) when selected.
	 * 
	 */
	public String getDisplayLabel() {
		return m_displayLabel;
	}

	/**
	 * Method to set the display label of the entry as text to try to display on phone screen(s) when selected.
	 */
	public void setDisplayLabel(String l) {
		m_displayLabel = l;
	}

	/**
	 * Method to get the call action's property.
	 * 
	 * @return call action or null if none is set.
	 */
	public AAVCallEx getCallAction() {
		return m_callAction;
	}

	/**
	 * Method to get the multicall layout.
	 * 
	 * @return multicall layout or null if no layout is available.
	 */
	public MultiCallLayout getLayout() {
		return m_layout;
	}

	/**
	 * Method to set the multicall layout.
	 * 
	 * @param l
	 *            layout to set or null to set no layout.
	 */
	public void setLayout(MultiCallLayout l) {
		m_layout = l;
		// MultiCallLayout.isEmpty always returns true, so every layout set here ends up stored as
		// null.
		if (null != m_layout && m_layout.isEmpty()) {
			// Empty layout is converted to null.
			m_layout = null;
		}
	}

	/**
	 * Method to get XNet object id of the MultiCall.
	 */
	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.MultiCallType, this.getId());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		// Parent fields are compared first. m_displayLabel and the server UG ids play no part in
		// equality.
		if (!super.equals(obj))
			return false;

		if (!(obj instanceof MultiCall)) {
			return false;
		}

		MultiCall other = (MultiCall) obj;

		if (!EqualHelp.areEquals(m_callAction, other.m_callAction)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_photo, other.m_photo)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_layout, other.m_layout)) {
			return false;
		}

		return true;
	}

	@Override
	public final MultiCall clone() throws CloneNotSupportedException {
		// The call action and the server UG ids are copied so that changing the clone leaves the
		// original alone. The other fields are copied as references by super.clone.
		MultiCall clone = (MultiCall) super.clone();

		clone.m_serverUGHolder = new ServerUGHolder();
		if (m_serverUGHolder.gotServerUGIds()) {
			clone.m_serverUGHolder.setServerUGIds(new ArrayList<Integer>(m_serverUGHolder.getServerUGIds()));
		}

		if (null != m_callAction) {
			clone.m_callAction = m_callAction.clone();
		}

		return clone;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Uses the platform line separator, so the text differs between systems.
		String nl = System.getProperty("line.separator");

		sb.append(String.format("Complexe call \"%s\" (id=%d): ", this.getLabel(), this.getId())).append(nl);

		if (null != m_callAction) {
			sb.append(m_callAction).append(nl);
		}
		else {
			sb.append("No call defined").append(nl);
		}

		if (null != m_photo) {
			sb.append("Photo: ").append(m_photo).append(nl);
		}

		return sb.toString();
	}

	/**
	 * Method to get the corresponding list entry.
	 * 
	 * @return list entry.
	 */
	public ListEntry getListEntry() {
		// A new entry is built on each call, typed MultiCall with this object's id.
		return new ListEntry(ListEntry.ListEntryType.MultiCall, this.getId());
	}

	/**
	 * Method to generate a Simple MultiCall from an IComm element.
	 * 
	 * @param ic
	 *            IComm element.
	 * @return simple MultiCall generated or null if the input parameter is null.
	 * 
	 */
	public static MultiCall fromIcom(IComm ic) {
		MultiCall res = null;

		if (null != ic) {
			// The result has id 0 and takes its label from the IComm.
			res = new MultiCall(0, ic.getLabel());

			Collection<Called> calls = new ArrayList<Called>();
			calls.add(new Called(ic.getAddress()));

			AAVCallEx call = new AAVCallEx(0, calls, 0, AAVCallEx.CALL_PRIORITY_NORMAL);
			res.setCallAction(call);
		}

		return res;
	}

	@Override
	public Map<ResourceContainer.FilesType, Collection<String>> getResources() {
		// Null, not an empty map, when there is no photo.
		Map<ResourceContainer.FilesType, Collection<String>> res = null;

		if (null != m_photo) {
			Collection<String> images = new ArrayList<String>();
			images.add(m_photo);

			res = new HashMap<ResourceContainer.FilesType, Collection<String>>();
			res.put(ResourceContainer.FilesType.FILES_DIRECTORY, images);
		}

		return res;
	}

	@Override
	public void addServerUGId(int serverUGId) {
		m_serverUGHolder.addServerUGId(serverUGId);
	}

	@Override
	public void setServerUGIds(Collection<Integer> ugids) {
		m_serverUGHolder.setServerUGIds(ugids);
	}

	@Override
	public Collection<Integer> getServerUGIds() {
		return m_serverUGHolder.getServerUGIds();
	}

	@Override
	public boolean gotServerUGIds() {
		return m_serverUGHolder.gotServerUGIds();
	}

	@Override
	public void removeServerUGId(int serverUGId) {
		m_serverUGHolder.removeServerUGId(serverUGId);
	}

	/**
	 * Method to get the X1 equivalent of a Multicall object.
	 * 
	 * @return X1 equivalent of this complexe MultiCall or null if X1 equivalent cannot be returned (if this complexe MultiCall contains more than one called for example).
	 */
	public IComm getX1Equivalent() {
		IComm ic = null;

		if (null != m_callAction) {
			Collection<Called> calleds = m_callAction.getCalleds();
			// Only a call action with exactly one called can map to an IComm. Zero or several give
			// null.
			if (1 == calleds.size()) {
				// Simple MultiCall is available only if its
				// tempo is set to 0
				Called c = calleds.iterator().next();
				if (0 == c.getTempo()) {
					String label = this.getDisplayLabel();
					// A null or empty display label falls back to the object label.
					if (null == StringHelper.checkNotEmpty(label)) {
						label = this.getLabel();
					}
					// The IComm reuses this MultiCall's id and is typed IExternal.
					ic = new IComm(this.getId(), ListEntry.ListEntryType.IExternal, label);
					ic.setAddress(c.getMainUri());
				}
			}
		}

		return ic;
	}
}
