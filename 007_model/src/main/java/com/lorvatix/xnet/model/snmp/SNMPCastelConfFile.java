/*
 * Builds the text of a key="value" trap settings file from four boolean flags, which the
 * constructor copies from an SNMPTrapsConfiguration. getFileData writes one line per flag in a
 * fixed order, each value quoted as "1" or "0" and ended by a newline, then encodes that text.
 * Separately, isRequiredForType asks IdConverter whether any of the four trap functions applies to
 * an equipment type, and it does this without looking at the flag values.
 */
package com.lorvatix.xnet.model.snmp;

import com.lorvatix.xnet.model.IdConverter;

import java.io.UnsupportedEncodingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SNMPCastelConfFile
{
	private static final Logger log = LogManager.getLogger(SNMPCastelConfFile.class);

	/** DTMF */
	public boolean m_sendTrapsOnDtmf = false;
	/** Access */
	private boolean m_sendTrapOnAccessAuthorised = false;
	/** Access */
	private boolean m_sendTrapOnAccessRefused = false;
	/** Comm Module */
	private boolean m_sendTrapOnCommStateChanged = false;

	public enum SNMP_CASTEL_FUNCS
	{
		SCF_SEND_TRAP_ON_DTMF,
		SCF_SEND_TRAP_ON_ACCESS_AUTHORISED,
		SCF_SEND_TRAP_ON_ACCESS_REFUSED,
		SCF_SEND_TRAP_ON_COMM_STATE_CHANGED;
	}

	public SNMPCastelConfFile(SNMPTrapsConfiguration stc)
	{
		// With a null source every flag keeps its false default, so the file holds four "0"
		// values.
		if(null != stc) {
			setSendTrapsOnDtmfs(stc.getSendTrapOnDtmfs());
			setSendTrapOnAccessAuthorised(stc.getSendTrapOnAccessAuthorised());
			setSendTrapOnAccessRefused(stc.getSendTrapOnAccessRefused());
			setSendTrapOnCommStateChanged(stc.getSendTrapOnCommStateChanged());
		}
	}

	public void setSendTrapsOnDtmfs(boolean b)
	{
		m_sendTrapsOnDtmf = b;
	}

	public void setSendTrapOnAccessAuthorised(boolean b)
	{
		m_sendTrapOnAccessAuthorised = b;
	}

	public void setSendTrapOnAccessRefused(boolean b)
	{
		m_sendTrapOnAccessRefused = b;
	}

	public void setSendTrapOnCommStateChanged(boolean b)
	{
		m_sendTrapOnCommStateChanged = b;
	}

	public byte[] getFileData()
	{
		try {
			// Delegates with UTF-8; the null result is only returned if that encoding lookup
			// throws.
			return getFileData("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Can't happen, UTF-8 must be supported, case inserted just to please the compiler
			return null;
		}
	}

	public byte[] getFileData(String encoding)
		throws UnsupportedEncodingException
	{
		StringBuilder sb = new StringBuilder();
		// Example: with only the DTMF flag set, the text starts ENABLE_TRAP_ON_DTMF="1" and the
		// next three lines end in ="0". The authorised flag is written under the ACCESS_GRANTED
		// key.
		sb.append("ENABLE_TRAP_ON_DTMF=\"").append(m_sendTrapsOnDtmf?"1":"0").append("\"\n");
		sb.append("ENABLE_TRAP_ON_ACCESS_GRANTED=\"").append(m_sendTrapOnAccessAuthorised?"1":"0").append("\"\n");
		sb.append("ENABLE_TRAP_ON_ACCESS_REFUSED=\"").append(m_sendTrapOnAccessRefused?"1":"0").append("\"\n");
		sb.append("ENABLE_TRAP_ON_COMMUNICATION_CHANGED=\"").append(m_sendTrapOnCommStateChanged?"1":"0").append("\"\n");

		return sb.toString().getBytes(encoding);
	}

	/**
	 * Check whether one of the castel snmp file entries is valid for the given material type
	 * @param configuredMaterialType the material type
	 * @return true if there's at least one entry valid for this material type
	 */
	public boolean isRequiredForType(int configuredMaterialType)
	{
		SNMP_CASTEL_FUNCS[] funcs = SNMP_CASTEL_FUNCS.values();
		for(SNMP_CASTEL_FUNCS f : funcs) {
			// Stops at the first function IdConverter accepts for the type. The order of values()
			// only changes how many checks run, not the result.
			if(isCASTELFuncValidForType(f,configuredMaterialType)==true) {
				return true; // one entry valid for this hardware
			}
		}
		return false;
	}

	public static boolean isCASTELFuncValidForType(SNMP_CASTEL_FUNCS f ,int type)
	{
		boolean valid = false;
		switch(f)
		{
			case SCF_SEND_TRAP_ON_DTMF:
			{
				valid = IdConverter.isXellipEquipment(type)||IdConverter.isGIPC(type); break;
			}
			// Both access trap functions use the same access-control test.
			case SCF_SEND_TRAP_ON_ACCESS_AUTHORISED:
			case SCF_SEND_TRAP_ON_ACCESS_REFUSED:
			{
				valid = IdConverter.equipmentSupportsAccessControl(type); break;
			}
			case SCF_SEND_TRAP_ON_COMM_STATE_CHANGED:
			{
				valid = IdConverter.isXellipEquipment(type);
				break;
			}
			// Only reached for an enum constant that has no case here. It logs the constant and
			// leaves valid false.
			default: {
				log.error("unhandled func " + f);
			}
		}
		return valid;
	}
}
