/*
 * A labelled interface entry of a macro relation model, typed by an XNetObjectType. Its object id
 * joins that type with the id it inherits. Equality adds the type to the superclass comparison.
 * Clone returns the superclass copy cast to this class.
 */
package com.lorvatix.xnet.model.behaviour.macrorelation;

import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

/**
 * Define an interface that belong to a macro relation model.
 */
public final class InterfaceType extends XNetObjectWithLabel implements Cloneable {

    /**
     * For serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * May be null if the constructor gets null; toString then prints "null" and getXObjectId
     * passes it on as is.
     */
    private XNetObjectType m_type = null;

    public InterfaceType(int id, String label, XNetObjectType t) {
        super(id);
        setLabel(label);
        setType(t);
    }

    public XNetObjectType getType() {
        return m_type;
    }

    public void setType(XNetObjectType t) {
        this.m_type = t;
    }

    @Override
    public InterfaceType clone() throws CloneNotSupportedException {
        return (InterfaceType)super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof InterfaceType)) return false;
        InterfaceType otherInterfaceType = (InterfaceType)obj;
        if (!EqualHelp.areEquals(m_type, otherInterfaceType.m_type)) return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For label "in", id 3 and type T this gives: Intf type "in" (3-T).
        sb.append("Intf type \"").append(getLabel()).append("\" (").
           append(getId()).append("-").append(m_type).append(")");
        return sb.toString();
    }

    @Override
    public XObjectId getXObjectId() {
        // The stored type is used rather than a fixed one, so two interfaces with the same id but
        // different types get different object ids.
        return new XObjectId(m_type, getId());
    }

}
