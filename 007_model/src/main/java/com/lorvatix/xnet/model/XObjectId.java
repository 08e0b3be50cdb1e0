package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.EnumsUtil;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.io.Serializable;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Classe representative des identifiants uniques des objets xnet avec le type et l'id
 *
 */
public class XObjectId implements Comparable<XObjectId>, Cloneable, Serializable
{
	private static final long serialVersionUID = -2778886877850027258L;
	private static final String s_delimiter = "_";
	
	private XNetObjectType m_type = null;
	private int m_id = 0;
	private String m_extraInfo = null;
	
	public XObjectId(XNetObjectType t, int id)
	{
		m_type = t;
		m_id = id;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	public XNetObjectType getType()
	{
		return m_type;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The extra info is left out. So parse(toString()) gives an equal xid only when the extra
		// info is null.
		sb.append(m_type).append(s_delimiter).append(m_id);
		return sb.toString();
	}
	
	/**
	 * @return information additionnelle
	 */
	public Object getExtraInfo()
	{
		return m_extraInfo;
	}
	
	/**
	 * @param info information additionnelle
	 */
	public void setExtraInfo(String info)
	{
		m_extraInfo = info;
	}

	
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		
		if (!(obj instanceof XObjectId))
		{
			return false;
		}
		
		XObjectId other = (XObjectId) obj;
		// object-type
		if (!EqualHelp.areEquals(m_type, other.m_type))
		{
			return false;
		}
		
		// id
		if (m_id != other.m_id)
		{
			return false;
		}

		if (!EqualHelp.areEquals(m_extraInfo, other.m_extraInfo)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode()
	{
		// The hash is the id alone. It stays consistent with equals, which also compares the type
		// and the extra info.
		return m_id;
	}
	
	/*
	 * parse la string au format Type_id et renvoie un id xnet valide ou null
	 * si valide, cela ne veut pas dire que l'objet existe forcement cependant 
	 */
	public static XObjectId parse(String str)
	{
		if ((null == str) || str.trim().isEmpty())
		{
			return null;
		}
		
		// StringTokenizer skips empty tokens, so "Type__12" still yields two tokens and parses.
		StringTokenizer strTok = new StringTokenizer(str, s_delimiter);
		if (2 != strTok.countTokens())
		{
			// erreur de format
			return null;
		}

		String type = strTok.nextToken();
		String id = strTok.nextToken();
		
		// validite du type
		XNetObjectType t = EnumsUtil.getValueFromString(XNetObjectType.class, type);
		if (null == t)
		{
			return null;
		}
		
		// validite de l'id
		int gid;
		try
		{
			// A leading sign is accepted. A value outside the int range gives null.
			gid = Integer.parseInt(id);
		}catch (NumberFormatException e)
		{
			return null;
		}
	
		return new XObjectId(t, gid);
	}
	
	/**
	 * @param id
	 * @return true si l'id est d'un type materiel
	 */
	public static boolean isMaterialXId(XObjectId id) {
		if (null == id) {
			return false;
		}

		XNetObjectType t = id.getType();
		return XNetObjectType.isMaterialType(t);
	}
	
	public static boolean isInterfaceXId(XObjectId id) {
		if (null == id) {
			return false;
		}
		return XNetObjectType.isInterfaceType(id.getType());
	}

	/**
	 * @param xid
	 * @param xidKeys
	 * @return la clé qui "matche" l'xid donné
	 */
	public static XObjectId findMatch(XObjectId xid, Set<XObjectId> xidKeys) {
		XObjectId result = null;
		// xid must be non-null. An exact key wins. The fallback runs only for InterfaceType or
		// KeyboardInterfaceType, and it returns the first interface key with the same id in set
		// iteration order.
		if (xidKeys.contains(xid)) {
			result = xid;
		} else {
			XNetObjectType requestedType = xid.getType();
			if (XNetObjectType.InterfaceType.equals(requestedType) || XNetObjectType.KeyboardInterfaceType.equals(requestedType)) {
				for (XObjectId objectId : xidKeys) {
					if (XObjectId.isInterfaceXId(objectId) && (objectId.getId() == xid.getId())) {
						result = objectId;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * @param other xid a comparer
	 * @return true si other est egal a this ou est une interface compatible de meme id
	 */
	public boolean match(XObjectId other) {
		if (null == other) {
			return false;
		}

		if (equals(other)) {
			return true;
		}

		// This matches in one direction only: an AccessKeyboard xid does not match a Keyboard one.
		if (XNetObjectType.KeyboardInterfaceType.equals(m_type) && XNetObjectType.AccessKeyboardInterfaceType.equals(other.m_type) && (m_id == other.m_id)) {
			return true;
		}

		// InterfaceType acts as a wildcard over all interface types with the same id. The reverse
		// is not true.
		if (XNetObjectType.InterfaceType.equals(m_type) && XObjectId.isInterfaceXId(other) && (m_id == other.m_id)) {
			return true;
		}

		return false;
	}

	/**
	 * @return l'xid du pere de l'objet represente par le xid this
	 * Attention ne prend pas niveau interface / cmn => on renverrait le clavier_xid du pere au lieu du client
	 */
	public XObjectId getParentXid() {
		XObjectId resultId = null;
		if (XNetObjectType.isMaterialType(m_type)) {
			int parentGid = IdConverter.getParentGId(m_id);
			resultId = new XObjectId(XNetObjectType.getMaterialTypeForGid(parentGid), parentGid);
		} else {
			// Non-material types all fall back to the network xid, which is the system xid with
			// gid 0.
			resultId = getNetworkXObjectId();
		}
		return resultId;
	}
	
	public static XObjectId getNetworkXObjectId() {
		return getSystemXObjectId(0);
	}
	
	public static XObjectId getSystemXObjectId(int gid) {
		return new XObjectId(XNetObjectType.SystemType, gid);
	}
	
	public static XObjectId getConfigXObjectId(int gid) {
		return new XObjectId(XNetObjectType.ConfigType, gid);
	}
	
	public boolean isMaterialXObjectid() {
		return XNetObjectType.isMaterialType(m_type);
	}
	
	public boolean isModuleXId() {
		// Both the type and the gid must be a module's.
		return (XNetObjectType.ModuleType.equals(m_type) && IdConverter.isModuleGId(m_id));
	}
	
	public static XObjectId getModuleXObjectId(int gid) {
		// The gid is reduced to its module gid, so any gid inside one module gives the same xid.
		return new XObjectId(XNetObjectType.ModuleType, IdConverter.getModuleGIdFromGId(gid));
	}
	
	public static XObjectId getPeriphXId(int gid) {
		return new XObjectId(XNetObjectType.PeriphType, IdConverter.getPeriphGIdFromGId(gid));
	}

	@Override
	public int compareTo(XObjectId o) {
		// The order is type name, then id. Extra info is ignored, so compareTo can return 0 while
		// equals is false. m_type must be non-null.
		if (!m_type.equals(o.m_type)) {
			return m_type.toString().compareTo(o.m_type.toString());
		}
		if (m_id != o.m_id) {
			return (m_id - o.m_id);
		}
		return 0;
	}
	
	@Override
	public XObjectId clone() {
		try {
			// A shallow copy is enough here: the enum, the int and the String are all immutable.
			return (XObjectId) super.clone();
		} catch (CloneNotSupportedException e) {
			XNetObject.log.error("Exception:", e);
			return null;
		}
	}
	
	public static String toReadableMaterialXid(XObjectId xid) {
		String res = null;
		if (null != xid) {
			// A null xid gives null.
			res = String.format("%s_%s", xid.getType(), IdConverter.getElementGIdAsString(xid.getId()));
		}
		return res;
	}
}
