/*
 * Describes one bus of a module: the protocol it runs and the range of peripheral ids it covers,
 * stored as an offset and a maximum count. The bus id comes from the global id, and setProtocol
 * recomputes offset and count from the pair of bus id and protocol. The range therefore follows
 * the protocol unless it is overwritten afterwards through setOffset or setMaxNbPeriphs. The
 * static checkAddBusConfigs adds missing RS485 bus entries to a ModuleConfig according to the post
 * type.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetMaterialObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

/**
 * La classe BusConfig porte la configuration d'un bus.<br>
 * #protocole<br>
 * #offset par rapport au debut du premier bus de la carte maitre<br>
 * #nbPeriphs maximum<br>
 * 
 *
 */
public final class BusConfig extends XNetMaterialObject implements Cloneable {
	private static final long serialVersionUID = 1L;
	
	public static final String BUS_ONLY_TREE_LABEL = "parammodule.label.RS485Bus";
	public static final String BUS_RS1_TREE_LABEL = "parammodule.label.RS485Bus1";
	public static final String BUS_RS2_TREE_LABEL = "parammodule.label.RS485Bus2";
	public static final String BUS_SOFT_TREE_LABEL = "parammodule.label.softInterfaces";
    public static final String BUS_MAYLIS_TREE_LABEL = "parammodule.label.maylispostsNoCount";

    public enum BusProtocol {
		BUS_PROTOCOL_NONE,
		BUS_PROTOCOL_VDIP,
		BUS_PROTOCOL_VDIP2,
		BUS_PROTOCOL_APERIO,
		BUS_PROTOCOL_TRANSPORT,
        BUS_PROTOCOL_MAYLIS
	}
	
	private BusProtocol m_protocol = BusProtocol.BUS_PROTOCOL_NONE;
	/**
	 * Offset and count give the peripheral ids handled, offset+1 through offset+count; a count of
	 * 0 means the bus handles none.
	 */
	private int m_offset = 0;
	private int m_maxNbPeriphs = 0;
	
	/**
	 * Soft and Maylis buses get their range here; any other bus keeps protocol NONE, offset 0 and
	 * count 0 until setProtocol is called.
	 */
	public BusConfig(int gid) {
		super(gid);
		int busId = getbusId(); 
		if (IdConverter.BUS_ID_SOFT == busId) {
			m_offset = IdConverter.SOFT_PERIPH_OFFSET;
			m_maxNbPeriphs = IdConverter.MAX_NB_SOFT_PERIPHS;
        }
        else if (IdConverter.BUS_ID_MAYLIS == busId) {
            setProtocol(BusProtocol.BUS_PROTOCOL_MAYLIS);
        }
	}
	
	public BusProtocol getProtocol() {
		return m_protocol;
	}
	
	public void setProtocol(BusProtocol p) {
		m_protocol = p;
		// A null protocol is stored as NONE, which gives an RS485 bus an empty range.
		if (null == m_protocol)
			m_protocol = BusProtocol.BUS_PROTOCOL_NONE;
		int busId = getbusId();
		// Only the RS1, RS2 and Maylis bus ids change anything; for any other bus id the protocol
		// is stored and offset and count stay as they were.
		switch(busId) {
		// On RS1 each supported protocol starts at offset 0 except Aperio at 63, so Aperio covers
		// pids 64 to 78.
		case IdConverter.BUS_ID_RS1:
			switch(m_protocol) {
			case BUS_PROTOCOL_VDIP:	m_offset = 0; m_maxNbPeriphs = 15; break;
			case BUS_PROTOCOL_NONE:	m_offset = 0; m_maxNbPeriphs = 0; break;
			case BUS_PROTOCOL_APERIO:m_offset = 63; m_maxNbPeriphs = 15; break;
			case BUS_PROTOCOL_TRANSPORT:m_offset = 0; m_maxNbPeriphs = 15; break;
			case BUS_PROTOCOL_VDIP2: m_offset = 0; m_maxNbPeriphs = 15; break;
			// Reached only for the Maylis protocol, the one value not listed, so asking an RS485
			// bus for Maylis throws.
			default: throw new IllegalArgumentException(String.format("Bus id %d - Unsupported protocol: %s", busId, m_protocol));
			}
			break;
		
		case IdConverter.BUS_ID_RS2 : 
			switch(m_protocol) {
			// On RS2 each protocol other than NONE uses offset 128 and 15 peripherals, covering
			// pids 129 to 143.
			case BUS_PROTOCOL_VDIP:	m_offset = 128; m_maxNbPeriphs = 15; break;
			case BUS_PROTOCOL_NONE:	m_offset = 0; m_maxNbPeriphs = 0; break;
			case BUS_PROTOCOL_APERIO:m_offset = 128; m_maxNbPeriphs = 15; break;
			case BUS_PROTOCOL_TRANSPORT:m_offset = 128; m_maxNbPeriphs = 15; break;
			case BUS_PROTOCOL_VDIP2: m_offset = 128; m_maxNbPeriphs = 15; break;
			default: throw new IllegalArgumentException(String.format("Bus id %d - Unsupported protocol: %s", busId, m_protocol));
			}
			break;
		
        case IdConverter.BUS_ID_MAYLIS: {
            // A Maylis bus overrides the requested protocol, so any argument, even NONE or null,
            // gives Maylis with pids 1 to 250.
            m_protocol = BusProtocol.BUS_PROTOCOL_MAYLIS;
            m_offset = 0;
            m_maxNbPeriphs = 250;
            break;
        }
        default: break;
		}
	}
	
	public int getOffset() {
		return m_offset;
	}
	
	public void setOffset(int o) {
		m_offset = o;
	}
	
	public int getMaxNbPeriphs() {
		return m_maxNbPeriphs;
	}
	
	public void setMaxNbPeriphs(int n) {
		m_maxNbPeriphs = n;
	}
	
	public int getStartPid() {
		// -1 marks a bus with no peripherals; otherwise ids start one above the offset.
		if (0 == m_maxNbPeriphs)
			return -1;
		return m_offset+1;
	}
	
	public int getEndPid() {
		if (0 == m_maxNbPeriphs)
			return -1;
		return m_offset+m_maxNbPeriphs;
	}
	
	public boolean managesPeriphWithPid(int pid) {
        // This guard is needed because an empty bus reports both start and end as -1, which would
        // otherwise make pid -1 match.
        if (0 == m_maxNbPeriphs)
            return false;
		return pid >= getStartPid() && pid <= getEndPid();
	}
	
	public int getbusId() {
		return getbusIdFromBusGid(getGId());
	}
	
	public static int getbusIdFromBusGid(int bgid) {
		// The bus id is the distance between the bus gid and its module gid, so a bus gid equals
		// its module gid plus the bus id.
		int mgid = IdConverter.getModuleGIdFromGId(bgid);
		return bgid-mgid;
	}

	
	@Override
	public boolean equals(Object obj) {
		// Compares the inherited state first, then the protocol, offset and count.
		if (! super.equals(obj))
			return false;
		if (! (obj instanceof BusConfig))
			return false;
		BusConfig other = (BusConfig)obj;
		
		if (m_protocol != other.m_protocol)
			return false;
		if (m_offset != other.m_offset)
			return false;
		if (m_maxNbPeriphs != other.m_maxNbPeriphs)
			return false;
		
		return true;
	}
	
	@Override
	public final BusConfig clone() {
		try {
			// Object.clone copies this class's own fields, which are ints and an enum constant, so
			// the copy shares no mutable state through them.
			return (BusConfig)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @return renvoie les informations clefs du bus : type de bus, offet et nb max de periphs.
	 */
	@Override
	public String toString() {
		return String.format("Bus id %d : protocol %s offset=%d, maxNbPeriphs=%d%n",
				getbusId(), String.valueOf(m_protocol), m_offset, m_maxNbPeriphs);
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(XNetObjectType.BusConfigType, getGId());
	}
	
	/**
	 * Permet d'ajouter a la config module/mgid les configurations de bus RS485-1/2, si elles ne sont déjà présentes
	 * @param mgid le GId du module considéré
	 * @param mConf la configuration utilisée pour le moment
	 * @param posteType le type de poste
	 */
	public static void checkAddBusConfigs (int mgid, ModuleConfig mConf, int posteType) {
		// The VDUCEVO test comes first, so a post type matching it gets both RS485 buses. Entries
		// already present are kept as they are, and only missing ones are created from their gid.
		if (Module.isVDUCEVO(posteType)) {
			BusConfig bc = mConf.getBusConfig(IdConverter.BUS_ID_RS1);
			if (null == bc) {
				int rs1Gid = IdConverter.getBusRS1Gid(mgid);
				mConf.addBusConfig(new BusConfig(rs1Gid));
			}
			bc = mConf.getBusConfig(IdConverter.BUS_ID_RS2);
			if (null == bc) {
				int rs2Gid = IdConverter.getBusRS2Gid(mgid);
				mConf.addBusConfig(new BusConfig(rs2Gid));
			}
		}
		else if (IdConverter.isXellip2(posteType)) {
			BusConfig bc = mConf.getBusConfig(IdConverter.BUS_ID_RS1);
			if (null == bc) {
				int rs1Gid = IdConverter.getBusRS1Gid(mgid);
				bc = new BusConfig(rs1Gid);
				mConf.addBusConfig(bc);
			}
		}
	}
	
	public boolean isBusAperio() {
		return BusProtocol.BUS_PROTOCOL_APERIO.equals(m_protocol);
	}
	
	public boolean isBusMaylis() {
	    return BusProtocol.BUS_PROTOCOL_MAYLIS.equals(m_protocol);
	}

	
}
