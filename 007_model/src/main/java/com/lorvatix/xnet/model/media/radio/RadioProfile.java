/*
 * A labelled radio profile: maximum level, maximum listening duration, volume step and an ordered
 * list of stream ids. The position of an id in the list carries meaning, so getOrderedStreamIds
 * and setOrderedStreamIds convert between the list and explicit (order, streamId) pairs. equals
 * also checks the inherited fields through super.equals, while equalsConfig compares only the
 * profile's own settings.
 */
package com.lorvatix.xnet.model.media.radio;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class RadioProfile extends XNetObjectWithLabel implements IRadioConfigObject {

	private static final long serialVersionUID = 1L;

	private int m_maxLevel;
	private int m_maxListeningDuration;
	private int m_volumeStep;
	private List<Integer> m_streamIds;
	// mapping
	private int m_mid;

	public RadioProfile() {
		super(0);
		// With the no-argument constructor, the max level defaults to 100, the other values to
		// zero, and the stream id list is absent.
		m_maxLevel = 100;
		m_maxListeningDuration = 0;
		m_volumeStep = 0;
		m_streamIds = null;
		m_mid = 0;
	}

	/**
	 * The caller's list is kept by reference, not copied, so later changes to it show up here.
	 * m_mid stays 0.
	 */
	public RadioProfile(int id, String label, int maxLevel, int maxListeningTime, int volumeStep, List<Integer> streamIds) {
		super(id, label);
		setMaxLevel(maxLevel);
		setMaxListeningDuration(maxListeningTime);
		setVolumeStep(volumeStep);
		setStreamIds(streamIds);
	}

	public int getMaxLevel() {
		return m_maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		m_maxLevel = maxLevel;
	}

	public int getMaxListeningDuration() {
		return m_maxListeningDuration;
	}

	public void setMaxListeningDuration(int maxListeningDuration) {
		m_maxListeningDuration = maxListeningDuration;
	}

	public int getVolumeStep() {
		return m_volumeStep;
	}

	public void setVolumeStep(int volumeStep) {
		m_volumeStep = volumeStep;
	}

	/**
	 * This returns the internal list itself, which may be null.
	 */
	public List<Integer> getStreamIds() {
		return m_streamIds;
	}

	public void setStreamIds(List<Integer> streamIds) {
		m_streamIds = streamIds;
	}

	/**
	 * The list is created on first use. Ids are appended at the end, and duplicates are kept.
	 */
	public void addStreamId(int streamid) {
		if (null == m_streamIds)
			m_streamIds = new ArrayList<Integer>();
		m_streamIds.add(streamid);
	}

	@Override
	public int getMid() {
		return m_mid;
	}

	public void setMid(int mid) {
		m_mid = mid;
	}

	@Override
	protected RadioProfile clone() throws CloneNotSupportedException {
		RadioProfile clone = (RadioProfile) super.clone();
		// A fresh list is used so that the clone's stream order can change independently of this
		// profile.
		if (null != m_streamIds) {
			clone.m_streamIds = new ArrayList<Integer>();
			clone.m_streamIds.addAll(m_streamIds);
		}
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof RadioProfile))
			return false;
		// The inherited fields are checked through super.equals before the profile's own values.
		// m_mid is not compared.
		if (!super.equals(obj))
			return false;
		RadioProfile other = (RadioProfile) obj;
		if (m_maxLevel != other.m_maxLevel)
			return false;
		if (m_maxListeningDuration != other.m_maxListeningDuration)
			return false;
		if (m_volumeStep != other.m_volumeStep)
			return false;
		if (!EqualHelp.areEquals(m_streamIds, other.m_streamIds))
			return false;
		return true;
	}

	/**
	 * Unlike equals, this skips super.equals, so profiles with different inherited fields can
	 * still match. A null argument throws a NullPointerException.
	 */
	public boolean equalsConfig(RadioProfile other) {
		if (this == other)
			return true;
		if (m_maxLevel != other.m_maxLevel)
			return false;
		if (m_maxListeningDuration != other.m_maxListeningDuration)
			return false;
		if (m_volumeStep != other.m_volumeStep)
			return false;
		if (!EqualHelp.areEquals(m_streamIds, other.m_streamIds))
			return false;
		return true;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.RadioProfileType, getId());
	}

	/*
	 * as we have defined IDs with no order : we take the m_streamIds order as
	 * the order of stream ids (streamid order may changed).
	 */

	public static final class StreamOrder {
		/**
		 * order is the position the id should take in the list, and streamId is the stream id
		 * stored there.
		 */
		private int order;
		private int streamId;

		public StreamOrder() {
		}

		public StreamOrder(int order, int streamId) {
			setOrder(order);
			setStreamId(streamId);
		}

		public int getOrder() {
			return order;
		}

		public void setOrder(int order) {
			this.order = order;
		}

		public int getStreamId() {
			return streamId;
		}

		public void setStreamId(int streamId) {
			this.streamId = streamId;
		}

	}

	/**
	 * Pairs each id with its list position. For example, [7, 3, 9] gives (0,7), (1,3), (2,9). The
	 * result is empty, never null, when there are no ids.
	 */
	public List<StreamOrder> getOrderedStreamIds() {
		List<StreamOrder> res = new ArrayList<StreamOrder>();
		if (null != m_streamIds) {
			int order = 0;
			for (Integer sid : m_streamIds)
				res.add(new StreamOrder(order++, sid));
		}
		return res;
	}

	/**
	 * A null or empty argument removes the list. Otherwise ids are appended in ascending order
	 * value. For example, (2,9), (0,7), (1,3) gives [7, 3, 9]. Gaps in the order values are
	 * allowed, and equal values keep their input order because List.sort is stable.
	 */
	public void setOrderedStreamIds(List<StreamOrder> sids) {
		if (null == sids || sids.isEmpty())
			m_streamIds = null;
		else {
			// An existing list is cleared in place, so a list handed in earlier through
			// setStreamIds or the constructor is emptied as well.
			if (null != m_streamIds)
				m_streamIds.clear();
			else
				m_streamIds = new ArrayList<Integer>();
			// sort the list (a new list is created).
			LinkedList<StreamOrder> llsos = new LinkedList<StreamOrder>(sids);
			llsos.sort(new Comparator<StreamOrder>() {

				@Override
				public int compare(StreamOrder o1, StreamOrder o2) {
					return o1.getOrder() - o2.getOrder();
				}

			});
			for (StreamOrder so : llsos) {
				m_streamIds.add(so.getStreamId());
			}
		}
	}
}
