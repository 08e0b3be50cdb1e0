/*
 * Holds a lift setting made of a collection of input ids and one output id, with equality over
 * both fields and a clone that copies the id collection into a new list.
 */
package com.lorvatix.xnet.model.parameters;

import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;

public class LiftParam implements Cloneable {

    public Collection<Integer> getInputIds() {
        return m_inputIds;
    }

    public void setInputIds(final Collection<Integer> ids) {
        // The caller's collection is stored by reference, so later changes to it show through this
        // object.
        m_inputIds = ids;
    }

    public int getOutputId() {
        return m_outputId;
    }

    public void setOutputId(final int o) {
        m_outputId = o;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("Lift param :").append(nl);
        // A null collection prints no ids; otherwise each id follows a space on the line after the
        // header.
        if (null != m_inputIds) {
            for (Integer id : m_inputIds) {
                sb.append(" ").append(id);
            }
        }
        // An output id of 0 is taken as unset and left out of the text.
        if (0 != m_outputId) {
            sb.append("Output Id: ").append(m_outputId);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiftParam)) {
            return false;
        }
        final LiftParam other = (LiftParam) obj;
        if (!EqualHelp.areEquals(m_inputIds, other.m_inputIds)) {
            return false;
        }
        if (m_outputId != other.m_outputId) {
            return false;
        }
        return true;
    }

    /**
     * The cloning method.
     */
    @Override
    protected LiftParam clone() throws CloneNotSupportedException {
        final LiftParam clone = (LiftParam) super.clone();
        // The ids go into a new ArrayList so the clone's list can change on its own; Integer
        // values are immutable and can be shared, and a null list stays null in the clone.
        if (null != m_inputIds) {
            final Collection<Integer> clonedInputIds = new ArrayList<>();
            for (Integer bpid : m_inputIds) {
                clonedInputIds.add(bpid);
            }
            clone.m_inputIds = clonedInputIds;
        }
        return clone;
    }

    @Override
    public int hashCode() {
        // With assertions enabled this throws an AssertionError; otherwise every instance hashes
        // to 42, which keeps the contract with equals but puts all instances in one bucket.
        assert false : "hashCode not designed";
        return 42;
    }

    private Collection<Integer> m_inputIds = null;

    private int m_outputId = 0;
}
