package com.lorvatix.xnet.model.material.externalvideos;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Class AssociatedEquipments.
 */
public class AssociatedEquipments extends XNetObject
{
	/** Serial UID. */
	private static final long serialVersionUID = 1L;

	/** The associated equipments. */
	private Collection<XObjectId> m_associatedEquipments;

	/**
	 * Instantiates a new associated equipments.
	 *
	 * @param gid the gid
	 */
	public AssociatedEquipments(int gid) {
		super(gid);
		
		// Stays null until set or until the first addEquipment call.
		m_associatedEquipments = null;
	}

	/**
	 * Gets the associated equipments.
	 *
	 * @return the associated equipments
	 */
	public Collection<XObjectId> getAssociatedEquipments()
	{
		return m_associatedEquipments;
	}

	/**
	 * Sets the associated equipments.
	 *
	 * @param associatedEquipments the new associated equipments
	 */
	public void setAssociatedEquipments( Collection<XObjectId> associatedEquipments )
	{
		// Keeps the caller's collection, so addEquipment later adds into it; an unmodifiable
		// collection here makes addEquipment throw.
		this.m_associatedEquipments = associatedEquipments;
	}

	@Override
	public XObjectId getXObjectId()
	{
		return new XObjectId( XNetObjectType.AssociatedEquipments, getId() );
	}
	
	/**
	 * Adds the equipment.
	 *
	 * @param xid the xid
	 */
	public void addEquipment(XObjectId xid)
	{
		// Check init the collection if necessary
		if ( null == m_associatedEquipments )
			m_associatedEquipments = new ArrayList<XObjectId>();
		
		// Duplicates are kept, so the same id added twice counts twice in getNbEquipments.
		m_associatedEquipments.add( xid );
	}
	
	/**
	 * Gets the nb equipments.
	 *
	 * @return the nb equipments
	 */
	public int getNbEquipments()
	{
		// A null collection counts as 0 equipments.
		return ( null != m_associatedEquipments ? m_associatedEquipments.size() : 0 );
	}
}
