/*
 * Holds one radio configuration: a map of RadioStream objects keyed by stream id, plus a single
 * RadioParams that carries the default values and the profiles. The setters copy incoming
 * collections into id-keyed maps. equals and clone work on both parts, and clone makes deep copies
 * so that a clone shares no stream or params object with the original. adaptForEquipment and
 * adaptForDB convert each stream between its numeric format and URI type ids and their labels
 * through a RadioDefinitions lookup. Call the one that matches the direction of the transfer,
 * because each overwrites the other representation.
 */
package com.lorvatix.xnet.model.media.radio;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.parameters.radio.RadioDefinitions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class RadioConfig extends XNetMaterialObject implements XNetConfigObject, Cloneable {

	private static final long serialVersionUID = 1L;

	// radio streams
	private Map<Integer, RadioStream> m_streams = null;

	// radio parameters.
	private RadioParams m_radioProfiles = null;

	public RadioConfig() {
		this(0);
	}

	public RadioConfig(int gid) {
		super(gid);
	}

	/* streams */
	public Collection<RadioStream> getRadioStreams() {
		// This returns the live values view of the map, not a copy. It returns null when no
		// streams are set, because setRadioStreams stores null for empty input.
		return (null != m_streams ? m_streams.values() : null);
	}

	public void setRadioStreams(Collection<RadioStream> streams) {
		if (null == streams || streams.isEmpty())
			m_streams = null;
		else {
			// The copy is needed because callers may pass getRadioStreams() back in: that view is
			// backed by m_streams, and clear() would empty it before the loop reads it.
			streams = new ArrayList<RadioStream>(streams);
			if (null == m_streams)
				m_streams = new HashMap<Integer, RadioStream>();
			else
				m_streams.clear();
			// Streams that share an id collapse to the last one read. For example, ids 3, 5, 3
			// leave two entries.
			for (RadioStream stream : streams)
				m_streams.put(stream.getId(), stream);
		}
	}


	/* Radio profiles */
	public RadioParams getRadioProfiles() {
		return m_radioProfiles;
	}

	public void setRadioProfiles(RadioParams profiles) {
		m_radioProfiles = profiles;
	}

	@Override
	public boolean isEqual(Object obj, Collection<XNetObjectType> mismatched) {
		// This delegates entirely to equals, which compares only streams and params and never the
		// gid. Any difference is reported as the single type RadioConfigType.
		boolean equal = equals(obj);
		if (mismatched != null && !equal)
			mismatched.add(XNetObjectType.RadioConfigType);
		return equal;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null || !(obj instanceof RadioConfig))
			return false;
		RadioConfig other = (RadioConfig) obj;
		// Map equality matches streams by id key and RadioStream.equals, so iteration order does
		// not matter.
		if (!Objects.equals(m_streams, other.m_streams))
			return false;
		if (!Objects.equals(m_radioProfiles, other.m_radioProfiles))
			return false;
		return true;
	}

	@Override
	final public RadioConfig clone() throws CloneNotSupportedException {
		RadioConfig clone = (RadioConfig) super.clone();
		// Both fields are replaced with new copies, so changing the clone's streams or params
		// leaves this object untouched.
		if (null != m_streams)
			clone.m_streams = clonedRadioStreamsMap(m_streams);
		if (null != m_radioProfiles)
			clone.m_radioProfiles = m_radioProfiles.clone();
		return clone;
	}

	private Map<Integer, RadioStream> clonedRadioStreamsMap(Map<Integer, RadioStream> orig) throws CloneNotSupportedException {
		Map<Integer, RadioStream> res = null;
		if (null != orig) {
			res = new HashMap<Integer, RadioStream>();
			// Each copied stream is re-keyed by its own id, which keeps the map's key-equals-id
			// invariant.
			for (RadioStream stream : orig.values())
				res.put(stream.getId(), stream.clone());
		}
		return res;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		sb.append("Radio config:").append(nl);
		if (null != m_radioProfiles)
			sb.append(m_radioProfiles);
		if (null != m_streams && !m_streams.isEmpty()) {
			for (RadioStream stream : m_streams.values())
				sb.append(stream).append(nl);
		}
		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.RadioConfigType, getGId());
	}

	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// This returns a copy so that callers cannot alter the shared static array.
		return s_types.clone();
	}

	private static final XNetObjectType[] s_types = { XNetObjectType.RadioConfigType };

	/*
	 * adapt named uriTypes & formats to uris type code & format code for
	 * equipements (& vice versa).
	 */

	public void adaptForEquipment(RadioDefinitions radDefs) {
		// Does nothing when there are no streams or no definitions. The same guard appears in
		// adaptForDB.
		if (null == m_streams || null == radDefs)
			return;
		for (RadioStream rs : m_streams.values()) {
			// Labels are overwritten with whatever radDefs returns for the stored ids, replacing
			// any label set earlier.
			rs.setUriTypeLabel(radDefs.getUriTypeLabel(rs.getUriTypeId()));
			rs.setFormatLabel(radDefs.getFormatLabel(rs.getFormatId()));
		}
	}

	public void adaptForDB(RadioDefinitions radDefs) {
		if (null == m_streams || null == radDefs)
			return;
		for (RadioStream rs : m_streams.values()) {
			// This is the reverse direction: ids are recomputed from the labels, so the labels
			// must be filled in before this call.
			rs.setUriTypeId(radDefs.getUriTypeIdForcode(rs.getUriTypeLabel()));
			rs.setFormatId(radDefs.getFormatIdForcode(rs.getFormatLabel()));
		}
	}

}
