package com.lorvatix.xnet.model.parameters;

import java.util.HashMap;
import java.util.Map;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.material.PhysicalInterface;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Describes one peripheral model of the catalogue (hard, soft, Maylis, Aperio, Effia or VDIP2
 * periph types), and classifies a periph type id into its family.
 */
public class PeriphType implements IElementWithId, Cloneable
{
	/**
	 * VDIP peripherals (RS485 buses of the module) use the "VDIP data" type range of IdConverter,
	 * 1 to 99. Type 0 is the local peripheral.
	 */
	public final static int VDIP_PERIPH_TYPE_STARTID = IdConverter.MODULE_TYPE_VDIP_DATA_STARTID;
	public final static int VDIP_PERIPH_TYPE_ENDID = IdConverter.MODULE_TYPE_VDIP_DATA_ENDID;

	/**
	 * PMA peripherals are the VDIP bus hardware (ReaderType keeps a VDLECT and a PMA minimum
	 * version side by side), so they share the VDIP type range.
	 */
	public final static int PMA_PERIPH_TYPE_STARTID = VDIP_PERIPH_TYPE_STARTID;
	public final static int PMA_PERIPH_TYPE_ENDID = VDIP_PERIPH_TYPE_ENDID;

	/**
	 * Aperio lock and Effia reader types have their own blocks, outside every range that
	 * IdConverter gives to modules, postes and Maylis periphs (3000 to 3499 is free).
	 */
	public final static int APERIO_LOCK_TYPE_STARTID = 3000;
	public final static int APERIO_LOCK_TYPE_ENDID = 3099;
	public final static int EFFIA_READER_TYPE_STARTID = 3100;
	public final static int EFFIA_READER_TYPE_ENDID = 3199;

	private int m_id = 0;
	private String m_label = null;

	public PeriphType(int id, String label)
	{
		m_id = id;
		m_label = label;
	}

	@Override
	public int getId()
	{
		return m_id;
	}

	public String getLabel()
	{
		return m_label;
	}

	/**
	 * Limite l'attribut label à une taille spécifiée.
	 */
	public void limitLabelToSize(int size)
	{
		if (null == m_label)
			return;
		if (m_label.length() <= size)
			return;
		m_label = m_label.substring(0, size);
	}

	public static boolean isVDIPPeriphType(int type)
	{
		return (VDIP_PERIPH_TYPE_STARTID <= type) && (type <= VDIP_PERIPH_TYPE_ENDID);
	}

	public static boolean isPMAPeriphType(int type)
	{
		return (PMA_PERIPH_TYPE_STARTID <= type) && (type <= PMA_PERIPH_TYPE_ENDID);
	}

	public static boolean isMaylisEquipment(int type)
	{
		return IdConverter.isMaylisPeriphType(type);
	}

	public static boolean isAperioLock(int type)
	{
		return (APERIO_LOCK_TYPE_STARTID <= type) && (type <= APERIO_LOCK_TYPE_ENDID);
	}

	public static boolean isEffiaReader(int type)
	{
		return (EFFIA_READER_TYPE_STARTID <= type) && (type <= EFFIA_READER_TYPE_ENDID);
	}

	/**
	 * Copies a map of interfaces keyed by id: same keys, each interface cloned.
	 */
	public static Map<Integer, PhysicalInterface> clonePhysicalInterfacesMap(Map<Integer, PhysicalInterface> orig) throws CloneNotSupportedException
	{
		if (null == orig)
			return null;
		Map<Integer, PhysicalInterface> res = new HashMap<Integer, PhysicalInterface>();
		for (Map.Entry<Integer, PhysicalInterface> e : orig.entrySet())
		{
			PhysicalInterface intf = e.getValue();
			res.put(e.getKey(), (null != intf) ? intf.clone() : null);
		}
		return res;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof PeriphType))
			return false;
		PeriphType other = (PeriphType) obj;

		if (other.m_id != m_id)
			return false;
		if (!EqualHelp.areEquals(m_label, other.m_label))
			return false;

		return true;
	}

	/**
	 * Consistent with equals(), which requires matching ids.
	 */
	@Override
	public int hashCode()
	{
		return m_id;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");

		sb.append("Periph type :").append(nl);
		sb.append("\tId = ").append(m_id).append(nl);
		sb.append("\tLabel = ").append(m_label).append(nl);

		return sb.toString();
	}

	@Override
	public PeriphType clone() throws CloneNotSupportedException
	{
		return (PeriphType) super.clone();
	}
}
