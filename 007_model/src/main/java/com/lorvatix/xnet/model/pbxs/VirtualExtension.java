/*
 * Holds the settings of a virtual extension. It has a number that either answers with an audio
 * file or does not answer, the timing values (delay before handling, initial delay, iteration
 * count and interval between iterations), a volume increase and an optional Maylis id. Each full
 * constructor picks the type, and the file-based one also resets the delay to its default. The
 * object reports its audio file through getResources, its server UG ids through the ServerUGHolder
 * it owns, and its identity through an XObjectId built from its id.
 */
package com.lorvatix.xnet.model.pbxs;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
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

public final class VirtualExtension extends XNetObjectWithLabel implements IResourceContainer, IServerUGHolder {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set by the constructor used: the timeout constructor gives VEXT_NOANSWER and the file
	 * constructor gives VEXT_ANSWER_WITH_FILE. An instance built from the id alone keeps the field
	 * default, VEXT_NOANSWER.
	 */
	public static enum VirtualExtensionType {
		VEXT_ANSWER_WITH_FILE,
		VEXT_NOANSWER
	};
	
	/**
	 * Bounds and defaults for the matching properties. The setters in this class store values as
	 * given and never check them against these limits. The defaults seed the fields, so an id-only
	 * instance already has delay 5, initial delay 1, one iteration and interval 2.
	 */
	public final static int LABEL_MAX_LENGTH = 50;
	public final static int DELAYTOHANDLING_MIN = 0;
	public final static int DELAYTOHANDLING_DEFAULT = 5;
	public final static int DELAYTOHANDLING_MAX = 3600; // 1 hour
	public final static int INITIALDELAY_MIN = 0;
	public final static int INITIALDELAY_DEFAULT = 1;
	public final static int INITIALDELAY_MAX = 60;
	public final static int ITERATIONS_MIN = 1;
	public final static int ITERATIONS_DEFAULT = 1;
	public final static int ITERATIONS_MAX = 1000;
	public final static int INTERVALDELAY_MIN = 0;
	public final static int INTERVALDELAY_DEFAULT = 2;
	public final static int INTERVALDELAY_MAX = 60 * 60;

	// Constructors
	// ------------

	public VirtualExtension(int id) {
		super(id);
	}
	
	/**
	 * Builds a no-answer extension whose delay before handling is the given timeout; for example,
	 * timeout 30 gives VEXT_NOANSWER with delay 30. No file name is set, so m_filename stays null.
	 */
	public VirtualExtension(int id, String number, String label, int timeout) {
		super(id);
		setLabel(label);
		setNumber(number);
		setType(VirtualExtensionType.VEXT_NOANSWER);
		setDelayBeforeHandling(timeout);
	}
	
	/**
	 * Builds an extension that answers by playing fileName, with the delay before handling set to
	 * DELAYTOHANDLING_DEFAULT (5) whatever it was before.
	 */
	public VirtualExtension(int id, String number, String label, String fileName) {
		super(id);
		setLabel(label);
		setNumber(number);
		setFilename(fileName);
		setType(VirtualExtensionType.VEXT_ANSWER_WITH_FILE);
		setDelayBeforeHandling(DELAYTOHANDLING_DEFAULT);
	}
	
	// Getters and setters
	// -------------------

	public void setNumber(String number) {m_number = number;}
	public String getNumber() {return m_number;}

	public int getDelayBeforeHandling() {return m_delayBeforeHandling;}	
	public void setDelayBeforeHandling(int delay) {m_delayBeforeHandling = delay;}

	public VirtualExtensionType getType() {return m_type;}
	public void setType(VirtualExtensionType type) {m_type = type;}

	public String getFilename() {return m_filename;}	
	public void setFilename(String fileName) {m_filename = StringHelper.checkNotEmpty(fileName);}
	
	public int getInitialDelay() {return m_initialDelay;}
	public void setInitialDelay(int delay) {m_initialDelay = delay;}
		
	public int getIterations() {return m_iterations;}
	public void setIterations(int iterations) {m_iterations = iterations;}
	
	public int getIntervalDelay() {return m_intervalDelay;}
	public void setIntervalDelay(int delay) {m_intervalDelay = delay;}

	/**
	 * @return Volume increase. Default value is 1.
	 */
	public int getVolumeIncrease() {return m_volumeIncrease;}
	/**
	 * @param volumeIncrease Volume increase. Default value is 1.
	 */
	public void setVolumeIncrease(int volumeIncrease) {
		m_volumeIncrease = volumeIncrease;
	}
	
	/**
	 * @return ID of the associated Maylis config.
	 */
	public int getMaylisId() {return m_maylisId;}
	public void setMaylisId(int id) {m_maylisId = id;}
	
	// Methods
	// -------
	
	public String toString() {
	
		// Lists each setting on its own line using the platform line separator. The Maylis line
		// appears only for a non-zero id.
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append(String.format("Virtual extension (id=%d, type=%s)", getId(), getType())).append(nl);
		sb.append("label: ").append(getLabel()).append(nl);
		sb.append("number: ").append(m_number).append(nl);		
		sb.append("Delay before handling: ").append(m_delayBeforeHandling).append(nl);
		sb.append("file name: ").append(m_filename).append(nl);
		sb.append("Initial delay: ").append(m_initialDelay).append(nl);
		sb.append("Iterations: ").append(m_iterations).append(nl);
		sb.append("delay between iterations: ").append(m_intervalDelay).append(nl);
		sb.append("volume increase: ").append(m_volumeIncrease).append(nl);
		if (0 != m_maylisId) {
			sb.append("Maylis ID:").append(m_maylisId).append(nl);
		}		
		return sb.toString();
	}
	
	/**
	 * Equal only when the superclass check passes and the number, type, all four timing values,
	 * file name and volume increase all match. The Maylis id and the server UG ids are not
	 * compared, so two extensions that differ only there are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == this) {
			return true;
		}
		else if (!(obj instanceof VirtualExtension)) {
			return false;
		}
		else if (!super.equals(obj)) {
			return false;
		}
		else {
			VirtualExtension other = (VirtualExtension)obj;

			if (!EqualHelp.areEquals(m_number, other.m_number)) {
				return false;
			}
			else if (m_type != other.m_type) {
				return false;
			}
			else if (m_delayBeforeHandling != other.m_delayBeforeHandling) {
				return false;
			}
			else if (!EqualHelp.areEquals(m_filename, other.m_filename)) {
				return false;
			}
			else if (m_initialDelay != other.m_initialDelay) {
				return false;
			}
			else if (m_iterations != other.m_iterations) {
				return false;
			}
			else if (m_intervalDelay != other.m_intervalDelay) {
				return false;
			}
			else if (m_volumeIncrease != other.m_volumeIncrease) {
				return false;
			}
			else {
				return true;
			}
		}
	}

	@Override
	public XObjectId getXObjectId() {
		
		// A new XObjectId is built on every call from the virtual-extension type tag and the
		// current id.
		return new XObjectId(XNetObjectType.VirtualExtensionType, getId());
	}
	
	// IServerUGHolder
	// ---------------
	
	@Override
	public void addServerUGId(int serverUGId) {
		
		// Each IServerUGHolder method forwards to m_serverUGHolder, which every instance creates
		// for itself when its fields are initialised.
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

	// IResourceContainer
	// ------------------
	
	@Override
	public Map<ResourceContainer.FilesType, Collection<String>> getResources() {

		// The map always holds exactly one FILES_AUDIO entry with a one-element list. For an
		// extension built by the timeout constructor, m_filename is null, so that single element
		// is null.
		Collection<String> audioFilenames = new ArrayList<String>();
		audioFilenames.add(m_filename);
		
		Map<ResourceContainer.FilesType, Collection<String>> res = new HashMap<ResourceContainer.FilesType, Collection<String>>();
		res.put(ResourceContainer.FilesType.FILES_AUDIO, audioFilenames);
		
		return res;
	}
	
	// Member variables
	// ----------------
	
	private String m_number=null;
	private VirtualExtensionType m_type=VirtualExtensionType.VEXT_NOANSWER;
	private int m_delayBeforeHandling=DELAYTOHANDLING_DEFAULT;
	private String m_filename=null;
	private int m_iterations=ITERATIONS_DEFAULT;
	private int m_initialDelay=INITIALDELAY_DEFAULT;
	private int m_intervalDelay=INTERVALDELAY_DEFAULT;
	private int m_volumeIncrease=1;
	/**
	 * toString prints the Maylis line only when this is non-zero.
	 */
	private int m_maylisId = 0; // 0 = no id.
	
	private ServerUGHolder m_serverUGHolder = new ServerUGHolder();
}
