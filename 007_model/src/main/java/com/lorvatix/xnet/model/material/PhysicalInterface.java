/*
 * Base for peripheral interfaces whose gid packs a module id, a peripheral id and an interface id,
 * split and rebuilt through IdConverter. setPeriphGId keeps the interface id while taking the
 * module and peripheral parts from another gid. duplicate checks the gid, optionally transforms
 * the label, then delegates to doDuplicate, which subclasses may override (Serial builds a new
 * object). checkLabel swaps a default label for a generated one.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IDuplicable;
import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.InvalidGIdException;
import com.lorvatix.xnet.model.locale.ILocaliser;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

/**
 * Physical interface configuration. IID equipment configuration.
 * 
 */

public abstract class PhysicalInterface extends XNetMaterialElement implements IDuplicable {

	private static final long serialVersionUID = 1L;


	/**
	 * Creates a physical interface.
	 */
	protected PhysicalInterface(int gid, String label) {
		super(gid, label);
	}

	/**
	 * Gets physical interface IID.
	 * @return
	 */
	public int getIId()  {
		return IdConverter.getIIdFromGId(getId());
	}
	
	
	public int getPeriphGId()  {
		return IdConverter.getPeriphGIdFromGId(getId());
	}
	

	public void setPeriphGId(final int gid)  {
		final int mid = IdConverter.getMIdFromGId(gid);
		final int pid = IdConverter.getPIdFromGId(gid);
		// Example: an interface with iid 3 moved onto the gid of peripheral P in module M gets the
		// gid built from (M, P, 3).
		final int iid = getIId();
		setId( IdConverter.getGlobalId(mid, pid, iid) );
	}


	
	/**
	 * Duplication of this object.
	 * @param newGId
	 * @param newLabel
	 * @return
	 */
	@Override
	public final PhysicalInterface duplicate (final int newGId, final String newLabel) {
		return duplicate(newGId,newLabel,null);
	}

	
	/**
	 * Duplication of this object.
	 * @param newGId
	 * @param newLabel
	 * @return
	 */
	@Override
	public final PhysicalInterface duplicate (final int newGId, final String newLabel, IStringTransformer ist) {
		// The gid is checked before the transformer runs, so an invalid gid never reaches it.
		if (!IdConverter.isInterfaceGId(newGId))
			throw new InvalidGIdException(newGId);
		String finalLabel = newLabel;
		if ( null != ist ) {
			finalLabel = ist.transform(finalLabel);
		}
		return doDuplicate(newGId, finalLabel);
	}
	

	/**
	 * Copy of this object under the new gid and label; subclasses override it to re-derive what
	 * depends on the gid.
	 */
	protected PhysicalInterface doDuplicate(final int newGId, final String newLabel) {
		PhysicalInterface dup = null;
		try {
			// Referenced objects stay shared with the source; if clone throws, null is returned.
			dup = clone(); // shallow copy
			dup.setLabel(newLabel);
			dup.setId(newGId);
		} catch (CloneNotSupportedException e) {
		}
		return dup;
	}
	

	@Override
	public PhysicalInterface clone() throws CloneNotSupportedException {
		return (PhysicalInterface) super.clone();
	}
	
	
	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj) && (obj instanceof PhysicalInterface);
	}
	
	
	public void checkLabel(final int moduleType, final String equipmentLabel, final String periphLabel, ILocaliser localiser ) {
		
		final String localLabel = getLabel();
		final boolean localPeriphInterface = (IdConverter.getPIdFromGId(getGId()) == IdConverter.LOCAL_PERIPH_PID);
		
		// Only default labels are replaced; user-set labels are kept as is.
		if ( IdConverter.isDefaultLabel(localLabel, getXObjectId()) )  {
			String newLabel = null;
			
			if ( localPeriphInterface ) {	
				newLabel = LocalConfigHelper.getInterfaceLabel(getIId(), 0, equipmentLabel, localiser, null);
			} else if ( ! localPeriphInterface && (IdConverter.equipmentSupportsMaylisPosts(moduleType)) )  {
				// For non-local peripherals on modules supporting MAYLIS posts, the label becomes
				// "localised default-peripheral label", then passes the size check; other cases
				// leave newLabel null.
				newLabel = String.format("%s-%s", localiser.getLocalised(localLabel), periphLabel);
				newLabel = MaterialConfigHelper.checkPeriphInterfaceGeneratedLabelSize(newLabel);
			}
			
			if ( null != newLabel ) {
				setLabel(newLabel);
			}
		}
	}
}
