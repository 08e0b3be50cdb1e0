/*
 * A labelled macro relation that holds an optional list of relations and is identified as a
 * MacroRelationType object. The list stays null until setRelations is called, and clone, equals
 * and toString each handle that null case. Clone copies the list and clones each relation, so the
 * copy can be edited apart from the original.
 */
package com.lorvatix.xnet.model.behaviour.macrorelation;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled macro relation holding a list of relations.
 */
public final class MacroRelation extends XNetObjectWithLabel {

    /**
     * For serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until setRelations is called. The caller's list is stored by reference, so later
     * changes the caller makes to it show up here.
     */
    private List<Relation> m_relations = null;

    public MacroRelation(int id, String label) {
        super(id, label);
    }

    @Override
    public MacroRelation clone() throws CloneNotSupportedException {
        MacroRelation clone = (MacroRelation)super.clone();
        // deep copy of the relations
        if (null != m_relations) {
            // A fresh list of per-relation clones replaces whatever the superclass copy holds in
            // this field; otherwise both objects could share one list.
            List<Relation> clonedRels = new ArrayList<Relation>();
            for (Relation relation : m_relations) {
                clonedRels.add(relation.clone());
            }
            clone.m_relations = clonedRels;
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof MacroRelation)) return false;
        MacroRelation other = (MacroRelation)obj;
        if (!EqualHelp.areEquals(m_relations, other.m_relations))
            return false;
        return true;
    }

    @Override
    public String toString() {
        String nl = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append("Macro relation \"").append(getLabel()).append("\" (").append(getId()).append(")").append(nl);
        // With no list, the relations header and lines are left out; an empty list still prints
        // the header.
        if (null != m_relations) {
            sb.append("\tRelationss:").append(nl);
            for (Relation r : m_relations) {
                sb.append(r).append(nl);
            }
        }
        String comment = getComment();
        // The comment line is only written when getComment returns a non-null value.
        if (comment != null) {
            sb.append("\tComment: \"").append(comment).append("\"");
            sb.append(nl);
        }
        return sb.toString();
    }

    public List<Relation> getRelations() {
        // Returns the live list or null, not a copy; changing it changes this relation.
        return m_relations;
    }

    public void setRelations(List<Relation> relations) {
        m_relations = relations;
    }

    @Override
    public XObjectId getXObjectId() {
        return new XObjectId(XNetObjectType.MacroRelationType, getId());
    }

}
