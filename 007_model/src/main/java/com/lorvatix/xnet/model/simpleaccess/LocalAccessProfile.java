package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.behaviour.ScheduledProg;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Data structure used to store all the information to configure one local access profile <br>
 * Data structure defines the id of the local access profile, the label profile, a collection of readers
 * and schedules
 * 
 */
public final class LocalAccessProfile extends XNetObjectWithLabel {

	/**
	 * Serial ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Maximal length of local access profile label
	 */
	public static final int LABEL_MAXLENGTH = 50;

	/**
	 * post id
	 */
	private int m_postGid = 0;

	/**
	 * readers
	 */
	private Collection<Integer> m_readers = null;

	/**
	 * profile schedules
	 */
	private List<ScheduledProg> m_schedules = null;

	// ---------------------------------------------------------------------
	// Public API

	/**
	 * Default constructor
	 * 
	 * @param id
	 *            the id
	 */
	public LocalAccessProfile(int id) {
		super(id);
	}

	/**
	 * getPostId
	 * 
	 * @return the post id
	 */
	public int getPostGid() {
		return m_postGid;
	}

	/**
	 * Set post id
	 * 
	 * @param postGid
	 *            the post id
	 */
	public void setPostGid(int postGid) {
		m_postGid = postGid;
	}

	/**
	 * getReaders
	 * 
	 * @return the collection of readers
	 */
	public Collection<Integer> getReaders() {
		return m_readers;
	}

	/**
	 * Set the collection of readers
	 * 
	 * @param readers
	 *            the collection of readers
	 */
	public void setReaders(Collection<Integer> readers) {
		// Keeps a fresh copy of the readers. Null and empty both leave null, so gotReaders alone
		// tells whether readers exist.
		m_readers = readers;
		if (null != readers && !readers.isEmpty()) {
			m_readers = new ArrayList<Integer>();
			m_readers.addAll(readers);
		}
		else {
			m_readers = null;
		}
	}

	/**
	 * Sets the schedules
	 * 
	 * @param schedules
	 *            the collection of schedule
	 */
	public void setSchedules(List<ScheduledProg> schedules) {
		// The list is kept by reference and is not copied.
		m_schedules = schedules;
	}

	/**
	 * get the schedules
	 * 
	 * @return the list of Schedule
	 */
	public List<ScheduledProg> getSchedules() {
		return m_schedules;
	}

	/**
	 * add schedule
	 * 
	 * @param sch
	 *            the schedule
	 */
	public void addSchedule(ScheduledProg sch) {
		// A null schedule is ignored and creates no list.
		if (null == sch) {
			return;
		}
		if (null == m_schedules) {
			m_schedules = new ArrayList<ScheduledProg>();
		}
		m_schedules.add(sch);
	}

	@Override
	public boolean equals(final Object obj) {

		// Check for identity
		if (obj == this) {
			return true;
		}

		// check for type compatibility
		if (!(obj instanceof LocalAccessProfile)) {
			return false;
		}

		// check parent classes
		if (!super.equals(obj)) {
			return false;
		}
		// Cast into right object
		final LocalAccessProfile other = (LocalAccessProfile) obj;

		// compare local attributes
		if (!EqualHelp.areEquals(m_postGid, other.m_postGid)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_readers, other.m_readers)) {
			return false;
		}

		if (!EqualHelp.areEquals(m_schedules, other.m_schedules)) {
			return false;
		}

		return true;
	}

	/**
	 * Get a string which describes this local access profile object
	 * 
	 * @return the string
	 */
	@Override
	public String toString() {

		final StringBuilder sb = new StringBuilder();

		// Newline to use
		final String nl = System.getProperty("line.separator");

		sb.append("UAC (id =  ").append(getId()).append(")");

		// The label follows the id header directly, with no separator between them.
		sb.append(getLabel()).append(nl);

		if (null != m_readers) {
			sb.append("\tReaders : ").append(nl).append(m_readers).append(nl);
		}
		if (0 != m_postGid) {
			sb.append("\tPost gid : ").append(m_postGid).append(nl);
		}

		return sb.toString();
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.LocalAccessProfileType, getId());
	}

	@Override
	protected LocalAccessProfile clone() throws CloneNotSupportedException {

		final LocalAccessProfile clone = (LocalAccessProfile) super.clone();

		// The reader IDs are copied into a new list so the clone does not share it with this
		// profile.
		if (null != m_readers && 0 != m_readers.size()) {
			final Collection<Integer> clonedReaders = new ArrayList<Integer>();
			for (final Integer readerId : m_readers) {
				clonedReaders.add(readerId);
			}
			clone.m_readers = clonedReaders;
		}

		if (null != m_schedules && !m_schedules.isEmpty()) {
			// the clone must not share the schedule list of this profile
			clone.m_schedules = null;
			// addSchedule appends to any existing list. The field was set to null just above, so a
			// new list is created, and each schedule is cloned into it.
			for (final ScheduledProg sch : m_schedules) {
				clone.addSchedule(sch.clone());
			}
		}

		return clone;
	}

	/**
	 * check whether current readers collection is not null or empty
	 * 
	 * @return true if m_readers is not null or empty, false otherwise
	 */
	public boolean gotReaders() {
		return null != m_readers && !m_readers.isEmpty();
	}

	/**
	 * Order the local access profiles Collection by label<br>
	 * 
	 * @param laps
	 *            The local access profiles to order
	 * @return The ordered local access profile Collection
	 */
	public static Collection<LocalAccessProfile> getOrderedLocalAccessProfiles(Collection<LocalAccessProfile> laps) {

		// Labels are compared ignoring case, and profiles whose labels differ only in case, as
		// "Hall" and "hall", are ordered by id, so none is dropped. A null label throws
		// NullPointerException.
		final Collection<LocalAccessProfile> orderedPhps = new TreeSet<LocalAccessProfile>(
				new Comparator<LocalAccessProfile>() {

					@Override
					public int compare(LocalAccessProfile lap1, LocalAccessProfile lap2) {
						int c = lap1.getLabel().compareToIgnoreCase(lap2.getLabel());
						return (0 != c) ? c : Integer.compare(lap1.getId(), lap2.getId());
					}
				});
		if (null != laps) {
			orderedPhps.addAll(laps);
		}
		return orderedPhps;
	}

	/**
	 * Converts a local access profile that is changing its belonging XModuleState
	 * 
	 * @param lap
	 *            The LocalAccessProfile to convert
	 * @param destXms
	 *            The destination state
	 * @return A new LocalAccessProfile with the readers of the provided one converted with the destination M_ID, or
	 *         null if no reader remains
	 */
	public static LocalAccessProfile convert(LocalAccessProfile lap, XModuleState destXms) {
		LocalAccessProfile result = null;
		if ((null != lap) && (null != destXms)) {
			// The profile is rebuilt against the destination module, and the source profile is
			// left unchanged.
			int destMid = destXms.getModuleId();
			/*
			 * readers
			 */
			Collection<Integer> convRgids = null;
			Collection<Integer> rgids = lap.getReaders();
			if (null != rgids) {
				for (Integer rgid : rgids) {
					// The reader gid is rewritten with the destination module id. It is kept only
					// if the destination state has a child with that id.
					int convRgid = IdConverter.changeMIdInGId(rgid, destMid);
					XNetStateObject xs = destXms.getChild(convRgid);
					if (null != xs) {
						XNetObjectType xsType = xs.getType();
						boolean isLocalAccessInterface = false;
						// Readers and keyboard interfaces always qualify. Video children qualify
						// only when the destination equipment supports QR codes.
						if ((XNetObjectType.ReaderType.equals(xsType))
								|| (XNetObjectType.AccessKeyboardInterfaceType.equals(xsType))) {
							isLocalAccessInterface = true;
						}
						if ((IdConverter.equipmentSupportsQRCode(destXms))
								&& (XNetObjectType.VideoType.equals(xsType))) {
							isLocalAccessInterface = true;
						}

						if (isLocalAccessInterface) {
							if (null == convRgids) {
								convRgids = new ArrayList<Integer>();
							}
							convRgids.add(convRgid);
						}
					}
				}
			}
			/*
			 * keep only profiles that still contain readers
			 */
			if (null != convRgids) {
				// The new profile has id 0 and shares the schedule list of the source by
				// reference. Null is returned when no reader remains, including when lap has no
				// readers.
				result = new LocalAccessProfile(0);
				result.setPostGid(destXms.getGId());
				result.setReaders(convRgids);
				result.setSchedules(lap.getSchedules());
			}
		}
		return result;
	}

}
