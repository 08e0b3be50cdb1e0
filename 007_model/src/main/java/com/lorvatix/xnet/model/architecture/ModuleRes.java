package com.lorvatix.xnet.model.architecture;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class with Modules resources
 */
public final class ModuleRes implements Cloneable
{
    /**
     * The m_Id of the module.
     */
    private int m_Id = 0;

    /**
     * Module's label
     */
    private String m_label = null;

    /**
     * The host address of the module
     */
    private String m_hostaddr = null;
    
    /**
     * The local address of the module
     */
    private String m_localAddress = null;
    
    /**
     * The peripherals resources
     */
    private Map<Integer, PeriphRes> m_periphRes = new HashMap<Integer, PeriphRes>();
       
    /**
     * The domain Id
     */
    private int m_domainId = 0;

    /**
     * Types of the module
     */
    private int m_moduleType = 0;

    /**
     * All other fields start empty: no label, no addresses, no peripherals, domain 0 and type 0.
     */
    public ModuleRes(int mid) {
        this.m_Id = mid;
    }

    /**
     * Gets the resources of module with the label and host address
     * @param mid
     * @param label
     * @param ha
     */
    public ModuleRes(int mid, String label, String ha) {
    	this(mid);
        setLabel(label);
        setHostAddr(ha);
    }

    /**
     * Sets the Host Address of the module
     * 
     * @param ha the Host Address of the module
     */
    public void setHostAddr(String ha) {
        this.m_hostaddr = ha;
    }   

    /**
     * Gets the Host Address of the module
     * 
     * @return - the Host Address of the module
     */
    public String getHostAddr() {
        return m_hostaddr;
    }
    
    /**
     * 
     * @return the local address
     */
    public String getLocalAddress() {
        return m_localAddress;
    }
    
    /**
     * Set the local address of this module res
     * @param address
     */
    public void setLocalAddress(String address){
        // What gets stored is the return value of StringHelper.checkNotEmpty, not necessarily the
        // argument. Architecture.adaptForEquipment copies this value over the host address only
        // when it is non-null.
        m_localAddress = StringHelper.checkNotEmpty(address);
    }
    
    /**
     * Gets the id of the module
     * 
     * @return the id of the module
     */
    public int getMId() {
        return m_Id;
    }

    /**
     * Gets the domain ID
     * 
     * @return The domain ID
     */
    public int getDomainId() {
        return m_domainId;
    }   
    /**
     * Sets the domain ID of the module
     * @param domain - the domain ID
     */
    public void setDomainId(int domain) {
        m_domainId = domain;
    }

    /**
     * Adds periphRes
     * If an existing periph res id is already registered in this module, it will be replaced
     *
     * @param pres
     */
    public void addPeriphRes(PeriphRes pres) {
        if (pres != null) {
        	// Peripherals are keyed by pid. A second PeriphRes with the same pid replaces the
        	// first even if its type differs. A null argument is ignored.
        	m_periphRes.put(pres.getPId(), pres);
        }
    }

    /**
     * Removes a periphRes
     * @param pid - The id of the peripheral resource to remove
     */
    public void removePres(int pid) {
    	// Removing a pid that is not present does nothing.
    	m_periphRes.remove(pid);
    }

    /**
     * Gets periphRes
     *
     * @return the periphesResources
     */
    public Collection<PeriphRes> getPeriphRes() {
        // Returns a live view of the map values; removals through it affect this module.
        return m_periphRes.values();
    }

    /**
     * Sets the module Peripheral Resources
     * @param res
     */
    public void setPeriphRes(Collection<PeriphRes> res) {
        // Unlike Architecture.setMRes, this replaces all peripherals rather than merging. A null
        // collection leaves none, and a null element throws NullPointerException.
        if (res != null) {
            res = new ArrayList<PeriphRes>(res);
        }
        m_periphRes.clear();
        if (res != null) {
            for (PeriphRes pRes : res) {
              m_periphRes.put(pRes.getPId(), pRes);
            }
        }
    }

    public int getModuleType() {
        return m_moduleType;
    }

    public void setModuleType(int type) {
        this.m_moduleType = type;
    }

    /**
     * Gets the module label
     * @return the label
     */
    public String getLabel() {
        return m_label;
    }
    
    /**
     * Sets the module label
     *
     * @param l - the label to set
     */
    public void setLabel(String l) {
        m_label = l;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("ModuleRes object:").append(nl);
        sb.append("\tmId = ").append(m_Id).append(nl);
        sb.append("\tlabel = ").append(m_label).append(nl);
        sb.append("\tHost addr = ").append(m_hostaddr).append(nl);
        if (null != m_localAddress) {
        	sb.append("\tLocal addr = ").append(m_localAddress).append(nl);
        }
        sb.append("\tDomainId: ").append(m_domainId);
        sb.append("\tModule type: ").append(m_moduleType);
        if (m_periphRes.size() > 0) {
            sb.append("\tPeriphRes : ").append(nl);
            for (Iterator<PeriphRes> iter = m_periphRes.values().iterator(); iter.hasNext();) {
                PeriphRes pRes = iter.next();
                sb.append("\t\t").append(pRes).append(nl);
            }
        }
        return sb.toString();
    }

    /**
     * Compare the basic data without the periph description
     * @param obj
     * @return true if the basic data are equal
     */
    public boolean equalsBasic(Object obj){
    	// Compares id, label, host address, domain and type only. The local address and
    	// peripherals are ignored.
    	if (obj == this) {
    		return true;
    	}
    	if (!(obj instanceof ModuleRes)) {
    		return false;
    	}
    	final ModuleRes other = (ModuleRes) obj;
    	if (this.m_Id != other.m_Id) {
    		return false;
    	}
    	if (!EqualHelp.areEquals(this.m_label, other.m_label)) {
    		return false;
    	}
    	if (!EqualHelp.areEquals(this.m_hostaddr, other.m_hostaddr)) {
    		return false;
    	}
    	if (this.m_domainId != other.m_domainId) {
    		return false;
    	}
    	if (this.m_moduleType != other.m_moduleType) {
    		return false;
    	}
    	return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // equalsBasic has already rejected anything that is not a ModuleRes, so the cast below
        // cannot fail.
        if (!equalsBasic(obj)) {
            return false;
        }
        if (!(obj instanceof ModuleRes)) {
            return false;
        }
        final ModuleRes other = (ModuleRes) obj;
        if (!EqualHelp.areEquals(this.m_periphRes, other.m_periphRes)) {
        	return false;
        }
        return true;
    }
            
	@Override
	public ModuleRes clone() throws CloneNotSupportedException {
		final ModuleRes newMres = (ModuleRes) super.clone();

		// Clone the peripheral ressources
		if (m_periphRes != null) {
			// A new map is needed before adding. Otherwise the clones would go into the map still
			// shared with the original after super.clone.
			newMres.m_periphRes = new HashMap<Integer, PeriphRes>();
			final Collection<PeriphRes> presColl = m_periphRes.values();
			for (PeriphRes pres : presColl) {
				newMres.addPeriphRes(pres.clone());
			}
		}
		return newMres;
	}

    @Override
    public int hashCode() {
        // Hashing on the id alone is consistent with equals and equalsBasic, which both require
        // equal ids.
        return m_Id;
    }
}
