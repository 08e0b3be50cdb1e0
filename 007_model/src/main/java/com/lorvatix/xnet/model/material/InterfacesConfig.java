package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.utils.filter.GIDComparator;
import com.lorvatix.xnet.model.utils.transformer.IStringTransformer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

/**
 * Holds the physical interfaces of one peripheral, keyed by each interface's getId(). Interfaces
 * are shared by reference except through clone and duplicate.
 */
public class InterfacesConfig implements Cloneable {

    /**
     * Map of PhysicalInterfaces identified by their GId.
     */
    private Map<Integer, PhysicalInterface> m_interfaces = new HashMap<Integer, PhysicalInterface>();

    /**
     * Default ctor.
     */
    public InterfacesConfig() {

    }

    /**
     * Getter for the m_interfaces field.
     * 
     * @return m_interfaces from this peripheral
     */
    public Collection<PhysicalInterface> getInterfaces() {

        // Returns a fresh set sorted by GIDComparator. Changing the set does not touch the map,
        // though the interfaces themselves are shared.
        Collection<PhysicalInterface> result = new TreeSet<PhysicalInterface>(new GIDComparator());
        result.addAll(m_interfaces.values());
        return result;
    }

    public <T extends PhysicalInterface> Collection<T> getInterfacesOfClass(Class<T> c) {

        Collection<T> phys = null;

        for (PhysicalInterface phy : m_interfaces.values()) {

            // Exact class match, so subclasses of c are not included. The result stays null, not
            // empty, when nothing matches.
            if (phy.getClass().equals(c)) {

                if (null == phys) {
                    phys = new TreeSet<T>(new GIDComparator());
                }
                @SuppressWarnings("unchecked") T objT = (T) phy;
                phys.add(objT);
            }
        }

        return phys;
    }

    public <T extends PhysicalInterface> Map<Integer, T> getMappedInterfacesOfClass(Class<T> c) {

        Map<Integer, T> resultMap = null;

        for (PhysicalInterface phy : m_interfaces.values()) {

            // Same exact-class rule and null result as getInterfacesOfClass; here entries are
            // keyed by getGId().
            if (phy.getClass().equals(c)) {

                if (null == resultMap) {
                    resultMap = new HashMap<Integer, T>();
                }
                @SuppressWarnings("unchecked") T objT = (T) phy;
                resultMap.put(objT.getGId(), objT);
            }
        }

        return resultMap;
    }

    /**
     * Setter for the m_interfaces field.
     * 
     * @param intfs
     *            The interfaces to set
     */
    public void setInterfaces(Collection<PhysicalInterface> intfs) {

        // Clearing comes first, so a null or empty argument leaves the config empty. When two
        // interfaces share an id, the later one replaces the earlier.
        m_interfaces.clear();

        if (intfs == null || intfs.isEmpty()) {
            return;
        }

        for (PhysicalInterface intf : intfs) {
            this.m_interfaces.put(Integer.valueOf(intf.getId()), intf);
        }

    }

    /**
     * Adds a new interface to the collection of interfaces.
     * 
     * @param pi
     *            New PhysicalInterface
     */
    public void addInterface(PhysicalInterface pi) {

        // Null is ignored; an interface whose id is already present replaces the stored one.
        if (pi != null) {
            m_interfaces.put(Integer.valueOf(pi.getId()), pi);
        }
    }

    /**
     * Removes an interface from the collection of interfaces.
     * 
     * @param gid
     *            GId of the interface to remove
     */
    public void removeInterface(int gid) {
        m_interfaces.remove(Integer.valueOf(gid));
    }

    /**
     * Retrieves a specific interface from its GId.
     * 
     * @param gid
     *            Specified interface
     * @return the interface
     */
    public PhysicalInterface getInterface(int gid) {
        return m_interfaces.get(Integer.valueOf(gid));
    }

    /**
     * Duplicates the interface configuration for a new peripheral. The function returns a new configuration holding
     * duplicates of the interfaces.
     * 
     * @param newGId
     *            the new peripheral's gid
     * @return the duplicated configuration
     */
    public InterfacesConfig duplicate(int newGId, IStringTransformer ist) {

        InterfacesConfig pc = new InterfacesConfig();

        // verifie que la collection n'est pas vide
        if (m_interfaces.isEmpty() == false) {
            // M et P Id de la GID de la nouvelle periph
            int mid = IdConverter.getMIdFromGId(newGId);
            int pid = IdConverter.getPIdFromGId(newGId);

            Collection<PhysicalInterface> intfs = m_interfaces.values();
            Collection<PhysicalInterface> newIntfs = new HashSet<PhysicalInterface>();
            for (PhysicalInterface ph : intfs) {
                // Each copy keeps its own interface id (IId) but takes the M and P ids of the new
                // peripheral.
                int newGid = IdConverter.getGlobalId(mid, pid, ph.getIId());
                newIntfs.add(ph.duplicate(newGid, ph.getLabel(), ist));
            }

            pc.setInterfaces(newIntfs);
        }
        return pc;
    }

    /**
     * Methode qui change le peripheral GId pour tous les interfaces contenues dans la m_intefaces. La collection de
     * PhysicalInterface est modifie directement.
     * 
     * @param newGId
     *            le nouveau GId de peripheral
     */
    public void changePeriphGId(int newGId) {

        if (m_interfaces.isEmpty() == false) {
            Map<Integer, PhysicalInterface> modifiedInterfaces = new HashMap<Integer, PhysicalInterface>();

            Collection<PhysicalInterface> values = m_interfaces.values();
            for (PhysicalInterface pi : values) {
                // Ids change with the peripheral GId, so the map is rebuilt under the new keys.
                // Keeping the old map would leave entries under the old keys, and getInterface
                // would miss them. The interfaces are updated in place.
                pi.setPeriphGId(newGId);
                modifiedInterfaces.put(Integer.valueOf(pi.getId()), pi);
            }
            m_interfaces = modifiedInterfaces;
        }
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        String nl = System.getProperty("line.separator");
        sb.append("InterfacesConfig object:").append(nl);
        sb.append("\tInterfaces : ").append(m_interfaces).append(nl);
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InterfacesConfig)) {
            return false;
        }
        InterfacesConfig other = (InterfacesConfig) obj;
        if (!this.m_interfaces.equals(other.m_interfaces)) {
            return false;
        }
        return true;
    }

    @Override
    public final InterfacesConfig clone() throws CloneNotSupportedException {

        InterfacesConfig clone = (InterfacesConfig) super.clone();
        // the clone gets its own map so the original is left untouched
        clone.m_interfaces = new HashMap<Integer, PhysicalInterface>();

        for (PhysicalInterface ph : m_interfaces.values()) {

            // Each interface is cloned and re-keyed by its id, so the copy shares no interface
            // with the original.
            clone.addInterface(ph.clone());
        }

        return clone;
    }

    public void clear() {

        m_interfaces.clear();
    }

    @Override
    public int hashCode() {

        // A constant hash stays consistent with equals, which compares the maps.
        return 10;
    }

    public void resetAudioHeadSetConfig() {

        if (null != m_interfaces) {

            for (PhysicalInterface phys : m_interfaces.values()) {

                // Every Audio interface gets a null headset config; other interfaces are left as
                // they are.
                if (phys instanceof Audio) {

                    ((Audio) phys).setHeadSetConfig(null);
                }
            }
        }
    }

    public void resetCounterAllowNegative() {

        for (PhysicalInterface intf : m_interfaces.values()) {

            // Both Input and SoftInterface carry an allowNegative flag, and both are reset to
            // false.
            if (intf instanceof Input) {

                Input i = (Input) intf;
                i.setAllowNegative(false);

            } else if (intf instanceof SoftInterface) {

                SoftInterface i = (SoftInterface) intf;
                i.setAllowNegative(false);
            }
        }
    }

    public void limitLabels(int size) {

        if (null != m_interfaces) {

            for (PhysicalInterface phy : m_interfaces.values()) {

                phy.limitLabelToSize(size);
            }
        }
    }
}
