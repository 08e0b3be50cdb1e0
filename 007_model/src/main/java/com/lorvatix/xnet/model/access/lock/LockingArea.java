package com.lorvatix.xnet.model.access.lock;

import com.lorvatix.xnet.model.IElementWithId;
import com.lorvatix.xnet.model.enums.InputState;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Locking area object.<br>
 */
public class LockingArea implements IElementWithId, Cloneable
{
    /**
     * Corresponds to lock Id.
     */
    private int m_id = 0;

    /**
     * Readers gids associated to the lock.<br>
     */
    private Collection<Integer> m_readers = null;

    /**
     * Gid of internal 'locking flags'.
     */
    private int m_lockFlagGid = 0;

    /**
     * State of the locking flag.
     */
    private InputState m_lockFlagState = null;

    /**
     * Intrusion zone id.<br>
     * If not 0, this lock is part of the specified zone.
     */
    private int m_zid = 0;

    /**
     * Constructor for new lock.
     * 
     * @param id
     *            - Lock Id.
     * @param readers
     *            - Associated readers Ids list.
     */
    public LockingArea(int id, Collection<Integer> readers)
    {
        this.m_id = id;
        // A null or empty readers argument leaves m_readers null, so getReaders returns null in
        // both cases, never an empty collection. Duplicate reader ids collapse in the copied set.
        if ((null != readers) && (false == readers.isEmpty()))
        {
            // Do not keep the instance given as argument as is - this lower
            // risks of object sharing.
            this.m_readers = new HashSet<Integer>(readers);
        }
    }

    /**
     * This returns the held collection itself, so changes made through it alter this area.
     */
    public Collection<Integer> getReaders()
    {
        return this.m_readers;
    }

    /**
     * Id, same as the lock ID.
     * 
     * @return Id, same as the lock ID.
     */
    @Override
    public int getId()
    {
        return this.m_id;
    }

    public int getZid()
    {
        return this.m_zid;
    }

    public void setZid(int id)
    {
        this.m_zid = id;
    }

    /**
     * Gid for flag when user is locked.
     * 
     * @return Gid for flag when user is locked.
     */
    public int getLockFlagGid()
    {
        return this.m_lockFlagGid;
    }

    public void setLockFlagGid(int gid)
    {
        this.m_lockFlagGid = gid;
    }

    public InputState getLockFlagState()
    {
        return this.m_lockFlagState;
    }

    public void setLockFlagState(InputState state)
    {
        this.m_lockFlagState = state;
    }

    @Override
    public int hashCode()
    {
        // Only the id is hashed. equals also requires equal ids, so equal areas always hash alike.
        return this.m_id;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        final String nl = System.getProperty("line.separator");
        sb.append("LockingArea :").append(nl);
        sb.append("\tId = ").append(this.m_id).append(nl);
        sb.append("\tReaders = ").append(this.m_readers).append(nl);
        // A zone id of 0 means the lock belongs to no zone, so the line is skipped.
        if (0 != this.m_zid)
        {
            sb.append("\tIntrusion zone Id: ").append(this.m_zid).append(nl);
        }
        if (0 != this.m_lockFlagGid)
        {
            // String.valueOf prints "null" when a gid was set but no state was.
            sb.append(String.format("\tCondition flag gid %d with state %s",
                    this.m_lockFlagGid, String.valueOf(this.m_lockFlagState))).append(nl);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        if ((obj instanceof LockingArea) == false)
        {
            return false;
        }

        LockingArea peer = (LockingArea) obj;

        if (this.m_id != peer.m_id)
        {
            return false;
        }
        if (EqualHelp.areEquals(this.m_readers, peer.m_readers) == false)
        {
            return false;
        }
        if (this.m_zid != peer.m_zid)
        {
            return false;
        }
        if (this.m_lockFlagGid != peer.m_lockFlagGid)
        {
            return false;
        }
        if (this.m_lockFlagState != peer.m_lockFlagState)
        {
            return false;
        }

        // Everything is ok!
        return true;
    }

    @Override
    public final LockingArea clone() throws CloneNotSupportedException
    {
        final LockingArea myClone = (LockingArea) super.clone();
        // The clone gets its own list of readers, so adding to or removing from one side leaves
        // the other untouched. The Integer elements are immutable and shared. A null readers field
        // stays null.
        if (null != this.m_readers)
        {
            final Collection<Integer> clonedReaders = new ArrayList<Integer>();
            clonedReaders.addAll(this.m_readers);
            myClone.m_readers = clonedReaders;
        }
        return myClone;
    }

}// ~ End class LockingArea
