/*
 * Holds the state of one reader: its block state, two collections of blocked badge strings and a
 * locked flag. addStateEvents turns the block state and the lock flag into event reports. The
 * badge collections are only stored and returned.
 */
package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.enums.BlockState;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.ERBdgLock;
import com.lorvatix.xnet.model.events.ERChgBlock;
import com.lorvatix.xnet.model.events.XEventReport;

import java.util.Collection;
import java.util.Date;

/**
 * XReaderState
 * Collect state data for a Reader.
 */
public class XReaderState extends XNetMaterialState {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at BlockStateU, so a reader that was never updated still reports that value through
     * ERChgBlock.
     */
    private BlockState m_blockState = BlockState.BlockStateU;

    /**
     * Both badge collections are null until set, and the setters keep the caller's collection
     * itself, so later changes the caller makes show through the getters.
     */
    private Collection<String> m_blockedBadges;

    private Collection<String> m_blockedBadgesAPB;

    private boolean m_locked = false;

    public XReaderState(int gid, String label) {
        super(gid, label, XNetObjectType.ReaderType);
    }

    /**
     * @return Collection of the blocked badges
     */
    public Collection<String> getBlockedBadges() {
        return m_blockedBadges;
    }

    public Collection<String> getBlockedBadgesAPB() {
        return m_blockedBadgesAPB;
    }

    /**
     * @param badges Collection of the blocked badges
     */
    public void setBlockedBadges(Collection<String> badges) {
        m_blockedBadges = badges;
    }

    public void setBlockedBadgesAPB(Collection<String> badges) {
        m_blockedBadgesAPB = badges;
    }

    public BlockState getBlockState() {
        return m_blockState;
    }

    public void setBlockState(BlockState blockState) {
        this.m_blockState = blockState;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public void setLocked(boolean locked) {
        this.m_locked = locked;
    }

    @Override
    public void addStateEvents(Collection<XEventReport> events, Date d) {
        if (events == null) {
            return;
        }
        if (getError() != StateError.NotVisible) {
            if (d == null) {
                d = new Date();
            }
            // The block report is sent for every visible reader. The lock report below is added
            // only when the locked flag is true, so an unlocked reader yields a single report.
            events.add(new XEventReport(new ERChgBlock(getId(), m_blockState), d));
            if (m_locked) {
                events.add(new XEventReport(new ERBdgLock(getId(), null, 0, 0, ERBdgLock.LockInfo.Locked, false, false), d));
            }
        }
    }

}
