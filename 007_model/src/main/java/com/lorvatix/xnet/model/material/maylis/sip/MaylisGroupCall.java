package com.lorvatix.xnet.model.material.maylis.sip;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.material.maylis.sip.groupcall.IMaylisGroupCallSelection;
import com.lorvatix.xnet.model.pbxs.IObjectWithExtension;
import com.lorvatix.xnet.model.utils.CollectionsUtils;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Class representing Maylis call group
 * 
 */
public class MaylisGroupCall extends XNetObjectWithLabel implements Cloneable, IObjectWithExtension {
	private static final long serialVersionUID = 1L;
	/**
	 * Maylis Call group types.
	 * 
	 */
	public enum MaylisGroupCallType {
		/**
		 * Maylis call groupe without reply.
		 */
		MGCT_NoReply(1, "maylis.groupcall.noreply"),
		/**
		 * Maylis call groupe with reply.
		 */
		MGCT_WithReplyToCaller(2, "maylis.groupcall.replyTocaller"),
		/**
		 * Maylis call groupe with reply to all.
		 */
		MGCT_WithReplyToAll(3, "maylis.groupcall.replyToAll"),
		/**
		 * Maylis call groupe with diffusion microphone.
		 */
		MGCT_DiffusionMicro(4, "maylis.groupcall.diffusionMicro");

		/**
		 * Type value.
		 */
		private final int m_value;

		/**
		 * Type label id.
		 */
		private final String m_labelId;

		/**
		 * Constructor.
		 * 
		 * @param value
		 *          Type value.
		 * @param labelid
		 *          Type label id.
		 */
		private MaylisGroupCallType(int value, String labelid) {
			m_value = value;
			m_labelId = labelid;
		}

		/**
		 * Get type value.
		 * 
		 * @return Value.
		 */
		public int getValue() {
			return m_value;
		}

		/**
		 * Get label id.
		 * 
		 * @return label id.
		 */
		public String getLabelId() {
			return m_labelId;
		}

		/**
		 * Get type with given value.
		 * 
		 * @param value
		 *          Value for which we want the matching type.
		 * @return Type found, or null if not found.
		 */
		public static MaylisGroupCallType getTypeForValue(int value) {
			// Linear search over the four types; any other value, such as 0 or 5, gives null,
			// which callers must handle.
			MaylisGroupCallType[] values = MaylisGroupCallType.values();
			for (MaylisGroupCallType type : values) {
				if (type.getValue() == value) {
					return type;
				}
			}
			return null;
		}
	}

	/**
	 * Maximum length of the label.
	 */
	public static final int LABEL_MAX_LENGTH = 100;

	// /////////////////////////////////////////////////////
	// Groupe call from SIP
	// /////////////////////////////////////////////////////
	/**
	 * List of elements {@link IMaylisGroupCallSelection} which will be part of this callgroup.
	 */
	private List<IMaylisGroupCallSelection> m_selections = null;

	// //////////////////////////////
	// Basic parameters
	/**
	 * Extension.
	 */
	private int m_extension = 0;

	/**
	 * Type.
	 */
	private MaylisGroupCallType m_type = MaylisGroupCallType.MGCT_NoReply;

	/**
	 * Default priority for Maylis call groups.
	 */
	public static final int MAYLIS_CALLGROUP_DEFAULT_PRIORITY = 5;

	/**
	 * Default calling priority.
	 */
	private int m_priority = MAYLIS_CALLGROUP_DEFAULT_PRIORITY;

	// /////////////////////////////////////
	// Entry into directory
	// /////////////////////////////////////
	/**
	 * Label in directory, null = don't enter into directory.
	 */
	private String m_directoryLabel = null;

	/**
	 * Associated GIPC MID.
	 */
	private int m_gipcMid = 0;
	
	/**
	 * AG flag.
	 */
	private boolean m_AG = false;
	/**
	 * Constructor with group call ID.
	 * 
	 * @param id
	 *          ID to set.
	 */
	public MaylisGroupCall(int id) {
		super(id);
	}

	/**
	 * Constructor, with id, label, extension and type initialisation.
	 * 
	 * @param id
	 *          Id to set.
	 * @param label
	 *          Label to set.
	 * @param extension
	 *          Extension to set.
	 * @param type
	 *          Call group type to set.
	 */
	public MaylisGroupCall(int id, String label, int extension, MaylisGroupCallType type) {
		super(id);
		setLabel(label);
		setExtension(extension);
		setType(type);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param mgc
	 *          Group call to copy.
	 */
	public MaylisGroupCall(MaylisGroupCall mgc) {
		// The copy gets id 0 and keeps the default priority of 5 and no directory label. Label,
		// extension, type, GIPC MID, AG flag and selections come from mgc.
		this(0);
		setLabel(mgc.getLabel());
		setExtension(mgc.getExtension());
		setType(mgc.getType());
		setGipcMid(mgc.getGipcMid());
		setAG(mgc.getAG());
		// Each selection is cloned so the two group calls share no selection objects; a null or
		// empty source list leaves this list null.
		if (null != mgc.m_selections && !mgc.m_selections.isEmpty()) {
			m_selections = new ArrayList<IMaylisGroupCallSelection>();
			for (IMaylisGroupCallSelection imgcs : mgc.m_selections) {
				try {
					m_selections.add(imgcs.clone());
				}
				catch (CloneNotSupportedException e) {
				}
			}
		}
	}

	/**
	 * Get group call extension.
	 * 
	 * @return Extension.
	 */
	public int getExtension() {
		return m_extension;
	}

	/**
	 * Set group call extension.
	 * 
	 * @param extension
	 *          Extension to set.
	 */
	public void setExtension(int extension) {
		m_extension = extension;
	}

	/**
	 * Get AG flag.
	 * 
	 * @return AG.
	 */
	public boolean getAG() {
		return m_AG;
	}
	/**
	 * Set AG flag.
	 * 
	 * @param ag
	 *          AG flag to set.
	 */
	public void setAG(boolean ag) {
		m_AG = ag;
	}
	/**
	 * Get AG flag as int (1 or 0).
	 * 
	 * @return AG.
	 */
	public int getAGAsInt() {
		// Always 0 or 1, so a value set through setAGAsInt, such as 7, reads back as 1.
		return m_AG ? 1 : 0;
	}

	/**
	 * Set AG flag from int (non zero means set).
	 * 
	 * @param ag
	 *          AG value to set.
	 */
	public void setAGAsInt(int ag) {
		// Any non-zero value, negative ones included, sets the flag.
		m_AG = ag != 0;
	}
	
	/**
	 * Get group call type.
	 * 
	 * @return Type.
	 */
	public MaylisGroupCallType getType() {
		return m_type;
	}

	/**
	 * Set group call type.
	 * 
	 * @param type
	 *          Type to set.
	 */
	public void setType(MaylisGroupCallType type) {
		m_type = type;
	}

	/**
	 * Get group call priority.
	 * 
	 * @return Priority.
	 */
	public int getPriority() {
		return m_priority;
	}

	/**
	 * Set group call priority.
	 * 
	 * @param priority
	 *          Priority to set.
	 */
	public void setPriority(int priority) {
		m_priority = priority;
	}

	/**
	 * Get directory label.
	 * 
	 * @return Label.
	 */
	public String getDirectoryLabel() {
		return m_directoryLabel;
	}

	/**
	 * Set directory label. Setting a non null value will add this entry to the directory.
	 * 
	 * @param label
	 *          Label to set. If null or empty, the entry will not be added to the directory.
	 */
	public void setDirectoryLabel(String label) {
		m_directoryLabel = label;
		// A blank label such as "   " is stored as null, so null is the only "not in directory"
		// marker. A non-blank label is kept untrimmed.
		if ((null != m_directoryLabel) && (m_directoryLabel.trim().isEmpty())) {
			m_directoryLabel = null;
		}
	}

	/**
	 * Get selections.
	 * 
	 * @return Selections.
	 */
	public List<IMaylisGroupCallSelection> getSelections() {
		// Returns the internal list itself, or null when no selection was ever added.
		return m_selections;
	}

	/**
	 * Set (overwrite) selections.
	 * 
	 * @param selections
	 *          selections to set.
	 */
	public void setSelections(List<IMaylisGroupCallSelection> selections) {
		// The given list becomes the live list, so later changes to it by the caller show up here.
		m_selections = selections;
	}

	/**
	 * Add a selection to list.
	 * 
	 * @param isel
	 *          Selection to add.
	 */
	public void addIMaylisCallGroupSelection(IMaylisGroupCallSelection isel) {
		// The list is created on the first add.
		if (null == m_selections) {
			m_selections = new ArrayList<IMaylisGroupCallSelection>();
		}
		m_selections.add(isel);
	}

	/**
	 * Remove selection in given position.
	 * 
	 * @param pos
	 *          Selection position to remove
	 */
	public void removeSelection(int pos) {
		// The field takes whatever list the helper returns.
		m_selections = CollectionsUtils.removeElementFromList(m_selections, pos);
	}

	/**
	 * Get number of selections.
	 * 
	 * @return Number of selections.
	 */
	public int getNbSelections() {
		// A null list counts as zero selections.
		return (null != m_selections) ? m_selections.size() : 0;
	}

	/**
	 * Get associated GIPC MID.
	 * 
	 * @return GIPC MID.
	 */
	public int getGipcMid() {
		return m_gipcMid;
	}

	/**
	 * Set associated GIPC MID.
	 * 
	 * @param gipcMid
	 *          GIPC MID to set.
	 */
	public void setGipcMid(int gipcMid) {
		m_gipcMid = gipcMid;
	}

	@Override
	public String getNumber() {
		// The number is the extension in decimal, e.g. 1234 gives "1234".
		return String.valueOf(m_extension);
	}

	@Override
	public MaylisGroupCall clone() throws CloneNotSupportedException {
		MaylisGroupCall clone = (MaylisGroupCall) super.clone();
		// deep
		if (null != m_selections) {
			clone.m_selections = new ArrayList<IMaylisGroupCallSelection>();
			for (IMaylisGroupCallSelection s : m_selections) {
				clone.m_selections.add(s.clone());
			}
		}
		return clone;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// One line only; the parts are separated by tabs.
		sb.append(String.format("Maylis group call: \"%s\" (id: %d)", getLabel(), getId()));
		// base
		sb.append(String.format("\ttype:%s extension: %d priority: %d", m_type, m_extension, m_priority));
		if (null != m_directoryLabel) {
			sb.append(String.format("\tDirectory label: \"%s\"", m_directoryLabel));
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MaylisGroupCall)) {
			return false;
		}
		// Superclass state is compared first, then extension, priority, directory label, type and
		// selections. The GIPC MID and the AG flag are not compared.
		if (!super.equals(obj)) {
			return false;
		}
		MaylisGroupCall other = (MaylisGroupCall) obj;
		if (m_extension != other.m_extension) {
			return false;
		}
		if (m_priority != other.m_priority) {
			return false;
		}
		if (!EqualHelp.areEquals(m_directoryLabel, other.m_directoryLabel)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_type, other.m_type)) {
			return false;
		}
		if (!EqualHelp.areEquals(m_selections, other.m_selections)) {
			return false;
		}
		return true;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.MaylisGroupCall, getId());
	}

	/**
	 * Get AG call types.
	 * 
	 * @return Types.
	 */
	public static MaylisGroupCallType[] getAGCallTypes() {
		// A new array on each call, so callers may change it. MGCT_DiffusionMicro is not an AG
		// call type.
		return new MaylisGroupCallType[] { MaylisGroupCallType.MGCT_NoReply, MaylisGroupCallType.MGCT_WithReplyToCaller,
				MaylisGroupCallType.MGCT_WithReplyToAll };
	}
 
}
