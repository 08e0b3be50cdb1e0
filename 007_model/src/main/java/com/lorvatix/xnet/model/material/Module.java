/*
 * Models a module, a remote material that carries its own settings: reader and event FIFO sizes,
 * history size, accessibility flag, language, two maylis identifiers and an Effia 2 card mode. The
 * type tests pass the material type inherited from the superclass to IdConverter or compare it
 * with a constant. duplicate clones the module, then gives the copy a new global id and label, and
 * rejects ids that IdConverter does not classify as module ids. equals and updateWithTemplate each
 * look at only some of the settings, and language counts for equality only on XELLIP equipment.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.RemoteMaterial;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

public class Module extends RemoteMaterial {
	/**
	 * Starting value for both the readers and the events FIFO sizes; the history size starts at
	 * its own value of 2000.
	 */
	public static final int DEFAULT_FIFO_SIZE = 5000;

	public static final String TYPE_VDUCEVO_STR = "VDUCEVO";
	private static final long serialVersionUID = 1L;

	public enum EFFIA2MODETYPE {
		E2MT_MINICARDS,
		E2MT_NORMALCARDS
	}

	private int m_ReadersFiFoSize = DEFAULT_FIFO_SIZE;
	private int m_eventsFiFoSize = DEFAULT_FIFO_SIZE;
	private int m_histoSize = 2000;
	private boolean m_accessibility = false;
	private String m_lang = null;
	private int m_maylisPkid = 0;
	private int m_maylisId = 0;
	/**
	 * New modules start in mini-card mode until setEffia2ModeType changes it.
	 */
	private EFFIA2MODETYPE m_effia2ModeType = EFFIA2MODETYPE.E2MT_MINICARDS;

	public Module(int gid, String label) {
		super(gid, label);
	}

	/**
	 * get events fifo size
	 * 
	 * @return events fifo size
	 */
	public int getEventsFiFoSize() {
		return m_eventsFiFoSize;
	}

	/**
	 * get readers fifo size
	 * 
	 * @return readers fifo size
	 */
	public int getReadersFiFoSize() {
		return m_ReadersFiFoSize;
	}

	/**
	 * Set events fifo size
	 */
	public void setEventsFiFoSize(int size) {
		m_eventsFiFoSize = size;
	}

	/**
	 * Set readers fifo size
	 */
	public void setReadersFiFoSize(int size) {
		m_ReadersFiFoSize = size;
	}

	/**
	 * get the size of the history
	 * 
	 * @return histo size
	 */
	public int getHistoSize() {
		return m_histoSize;
	}

	/**
	 * Set the size of the history
	 */
	public void setHistoSize(int size) {
		m_histoSize = size;
	}

	/**
	 * get accessibility mode
	 * 
	 * @return whether accessibility is activated
	 */
	public boolean getAccessibility() {
		return m_accessibility;
	}

	/**
	 * Set accessibility mode
	 */
	public void setAccessibility(boolean accessibility) {
		m_accessibility = accessibility;
	}

	/**
	 * Integer form of the accessibility flag: true gives 1, false gives 0.
	 */
	public int getHandicapedMode() {
		return m_accessibility ? 1 : 0;
	}

	/**
	 * Any nonzero mode turns accessibility on, so setHandicapedMode(5) followed by
	 * getHandicapedMode() returns 1, not 5.
	 */
	public void setHandicapedMode(int mode) {
		m_accessibility = 0 != mode;
	}

	/**
	 * @return the language
	 */
	public String getLang() {
		return m_lang;
	}

	/**
	 * @param lang the language to set
	 */
	public void setLang(String lang) {
		m_lang = lang;
	}

	public int getMaylisId() {
		return m_maylisId;
	}

	public void setMaylisId(int id) {
		m_maylisId = id;
	}

	@Override
	public Module duplicate(int newGId, String newLabel) {
		return duplicate(newGId, newLabel, null);
	}

	@Override
	public Module duplicate(int newGId, String newLabel, IStringTransformer transformer) {
		String finalLabel = newLabel;

		if (null != transformer) {
			finalLabel = transformer.transform(finalLabel);
		}

		// An id that IdConverter does not classify as a module id throws InvalidGIdException
		// before any copy is made.
		if (!IdConverter.isModuleGId(newGId)) {
			throw new InvalidGIdException(newGId);
		}

		Module newModule = null;

		// The clone carries every setting of this module; only the id and label are replaced
		// afterwards.
		newModule = clone();

		newModule.setId(newGId);
		newModule.setLabel(finalLabel);
		return newModule;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Module object:").append(nl);
		sb.append(super.toString());
		sb.append("\tAccessibility=").append(m_accessibility).append(nl);
		// The newline goes before the language value, so the value is printed on its own line, and
		// a null language prints as "null".
		sb.append("\tLang: ").append(nl).append(m_lang).append(nl);
		sb.append("\tHisto size = ").append(getHistoSize()).append(nl);
		sb.append("\tReaders FIFO size = ").append(getReadersFiFoSize()).append(nl);
		sb.append("\tEvents FIFO size = ").append(getEventsFiFoSize()).append(nl);
		// A maylis id of 0 is treated as unset, and its line is left out.
		if (0 != m_maylisId) {
			sb.append("\tmaylis Id = ").append(m_maylisId).append(nl);
		}

		// The Effia 2 mode is only printed for VDUC Evo material types.
		if (IdConverter.isVDUCEvo(getMaterialType())) {
			sb.append("Effia 2 mode type: ").append(m_effia2ModeType).append(nl);
		}

		return sb.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof Module)) {
			return false;
		}
		Module otherModule = (Module) obj;
		// The readers and events FIFO sizes must match; the maylis ids and the Effia 2 mode are
		// not compared either.
		if (m_eventsFiFoSize != otherModule.m_eventsFiFoSize) {
			return false;
		}
		if (m_ReadersFiFoSize != otherModule.m_ReadersFiFoSize) {
			return false;
		}
		// history size and accessibility are not compared
		if (isXELLIP() && !EqualHelp.areEquals(m_lang, otherModule.m_lang)) {
			return false;
		}
		return true;
	}

	@Override
	public final Module clone() {
		return (Module) super.clone();
	}

	/**
	 * Set unique database ID
	 */
	public void setMaylisPkid(int id) {
		m_maylisPkid = id;
	}

	/**
	 * get unique database ID
	 */
	public int getMaylisPkid() {
		return m_maylisPkid;
	}

	public EFFIA2MODETYPE getEffia2ModeType() {
		return m_effia2ModeType;
	}

	public void setEffia2ModeType(EFFIA2MODETYPE modeType) {
		m_effia2ModeType = modeType;
	}

	@Override
	public XNetObjectType getObjectType() {
		return XNetObjectType.ModuleType;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.ModuleType, getId());
	}

	public int getLocalPeriphGID() {
		// Builds a global id from this module's id, the local peripheral id constant and 0.
		return IdConverter.getGlobalId(getModuleId(), IdConverter.LOCAL_PERIPH_PID, 0);
	}

	public boolean isVDUC() {
		return isVDUCId(getMaterialType());
	}

	public boolean isVDUCEVO() {
		return isVDUCEVO(getMaterialType());
	}

	public boolean isIPMaylis() {
		return isIPMaylis(getMaterialType());
	}

	public boolean isXELLIP1() {
		return IdConverter.isXellip1(getMaterialType());
	}

	public boolean isXELLIP2() {
		return IdConverter.isXellip2(getMaterialType());
	}

	public boolean isXELLIP() {
		// True for either XELLIP generation.
		return isXELLIP1() || isXELLIP2();
	}

	public boolean isGIPC() {
		return IdConverter.isGIPC(getMaterialType());
	}

	public static boolean isVDUCId(int moduleTypeId) {
		return moduleTypeId == IdConverter.MODULE_TYPE_VDUC;
	}

	public static boolean isVDUCEVO(int moduleTypeId) {
		// Compares against the literal 1 rather than an IdConverter constant.
		return moduleTypeId == 1;
	}

	public static boolean isIPMaylis(int moduleTypeId) {
		return moduleTypeId == IdConverter.MODULE_TYPE_IPMAYLIS;
	}

	public static boolean isXELLIP(int moduleTypeId) {
		return IdConverter.isXellipEquipment(moduleTypeId);
	}

	public boolean supportsRS1() {
		return IdConverter.equipmentSupportsRS1(getMaterialType());
	}

	public boolean supportsRS2() {
		return IdConverter.equipmentSupportsRS2(getMaterialType());
	}

	public boolean supportsSoftPeriphs() {
		return IdConverter.equipmentSupportsSoftPeriphs(getMaterialType());
	}

	public boolean supportsMaylisPosts() {
		return IdConverter.equipmentSupportsMaylisPosts(getMaterialType());
	}

	public boolean supportSipMultiAccount() {
		return IdConverter.equipmentSupportsSIPMultiAccount(getMaterialType());
	}

	/**
	 * Only the language is taken from the template, and the method returns true only when it
	 * differed. For example, "fr" on this module and "en" on the template sets "en" and returns
	 * true. A null template throws NullPointerException.
	 */
	public boolean updateWithTemplate(Module template) {
		boolean updated = false;

		if (!EqualHelp.areEquals(m_lang, template.m_lang)) {
			setLang(template.getLang());
			updated = true;
		}

		return updated;
	}
}
