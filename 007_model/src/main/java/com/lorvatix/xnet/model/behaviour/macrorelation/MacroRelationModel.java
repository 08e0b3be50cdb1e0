/*
 * A labelled macro relation model that keeps its interface types and relations in maps keyed by
 * their ids. Single items are looked up, put or removed by id. The bulk setters replace the whole
 * content, and setRelations renumbers relations whose id is 0 or already taken. Clone rebuilds
 * both maps from cloned items; equality compares id, label and both maps, and the hash is the id
 * alone.
 */
package com.lorvatix.xnet.model.behaviour.macrorelation;

import com.lorvatix.xnet.model.IXNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MacroRelationModel implements Cloneable, IXNetObjectWithLabel{

    private int m_id = 0;
    private String m_label = null;
    /**
     * A put with an existing id replaces the earlier interface.
     */
    private Map<Integer, InterfaceType> m_interfaces = null;
    private Map<Integer, Relation> m_relations = null;

    public MacroRelationModel(int id, String label) {
        m_interfaces = new HashMap<Integer, InterfaceType>();
        m_relations = new HashMap<Integer, Relation>();
        m_id = id;
        m_label = label;
    }

    @Override
    public String getLabel() {
        return m_label;
    }

    public void setLabel(String l) {
        m_label = l;
    }

    public Collection<InterfaceType> getInterfaces() {
        // A live view backed by the map, not a copy.
        return m_interfaces.values();
    }

    public void setInterfaces(Collection<InterfaceType> interfaces) {
        // The copy protects against the caller passing this model's own values view, which clear()
        // would empty before the loop.
        if (null != interfaces) interfaces = new ArrayList<InterfaceType>(interfaces);
        m_interfaces.clear();
        if (null == interfaces) return;
        for (InterfaceType interf : interfaces) {
            // When ids repeat, the last interface wins; unlike setRelations, interfaces are not
            // renumbered.
            m_interfaces.put(interf.getId(), interf);
        }
    }

    public Collection<Relation> getRelations() {
        return m_relations.values();
    }

    public void setRelations(Collection<Relation> relations) {
        if (null != relations) relations = new ArrayList<Relation>(relations);
        m_relations.clear();
        if (null == relations) return;
        for (Relation r : relations) {
            // relations with no id or a duplicate id get the first free id
            int rId = r.getId();
            // Example: relations with ids 0, 2, 2 in that order. The first gets 1. The second
            // keeps 2. For the third, 2 is taken, so the scan tries 1 and 2 (both taken) and sets
            // it to 3. The passed Relation objects are changed in place.
            if (0 == rId || m_relations.containsKey(rId)) {
                rId = 1;
                while (m_relations.containsKey(rId)) rId++;
                r.setId(rId);
            }
            // Reads the id again because setId may just have changed it.
            m_relations.put(r.getId(), r);
        }
    }

    public void setId(int id) {
        m_id = id;
    }

    @Override
    public int getId() {
        return m_id;
    }

    public InterfaceType getInterface(int id) {
        return m_interfaces.get(id);
    }

    public void setInterface(InterfaceType t) {
        if (null == t) return;
        m_interfaces.put(t.getId(), t);
    }

    public void removeInteface(int id) {
        m_interfaces.remove(id);
    }

    public Relation getRelation(int id) {
        return m_relations.get(id);
    }

    public void setRelation(Relation r) {
        if (null == r) return;
        // Unlike setRelations, there is no renumbering: an id of 0 or an existing id is stored as
        // is and replaces any entry with that id.
        m_relations.put(r.getId(), r);
    }

    public void removeRelation(int id) {
        m_relations.remove(id);
    }

    @Override
    public MacroRelationModel clone() throws CloneNotSupportedException {
        MacroRelationModel clone = (MacroRelationModel)super.clone();
        // Fresh maps are needed because the superclass copy would still refer to this model's
        // maps.
        clone.m_interfaces = new HashMap<Integer, InterfaceType>();
        clone.m_relations = new HashMap<Integer, Relation>();
        Collection<InterfaceType> intfTypes = m_interfaces.values();
        for (InterfaceType intf: intfTypes) {
            // Going through setInterface keys each clone by its own id.
            clone.setInterface(intf.clone());
        }
        Collection<Relation> rels = m_relations.values();
        for (Relation r: rels) {
            clone.setRelation(r.clone());
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MacroRelationModel)) return false;
        MacroRelationModel otherMacroRelation = (MacroRelationModel)obj;
        if (m_id != otherMacroRelation.m_id) return false;
        if (!EqualHelp.areEquals(m_label, otherMacroRelation.m_label)) return false;
        if (!EqualHelp.areEquals(m_interfaces, otherMacroRelation.m_interfaces))return false;
        if (!EqualHelp.areEquals(m_relations, otherMacroRelation.m_relations))return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equal models share the id, so hashing on it alone stays consistent with equals.
        return m_id;
    }

    @Override
    public String toString() {
        String nl = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append("Macro relation \"").append(m_label).append("\" (").append(m_id).append(")").append(nl);
        sb.append("\tInterface types:").append(nl);
        for (InterfaceType intf : m_interfaces.values()) {
            sb.append(intf.toString()).append(nl);
        }
        sb.append("\tRelations:").append(nl);
        for (Relation rel: m_relations.values()) {
            sb.append(rel.toString()).append(nl);
        }
        return sb.toString();
    }

    @Override
    public String getListSelectionDisplayLabel() {
        // Selection lists show the plain label.
        return getLabel();
    }

    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.MacroRelationModelType, m_id);
    }
}
