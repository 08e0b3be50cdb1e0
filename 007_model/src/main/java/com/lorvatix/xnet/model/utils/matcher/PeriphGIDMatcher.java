package com.lorvatix.xnet.model.utils.matcher;

import com.lorvatix.xnet.model.IdConverter;

/**
 * Matches gids which belong to a given periph
 * 
 */
public class PeriphGIDMatcher implements IGIDMatcher {

    private int m_pgid = 0;
    
    /**
     * CTor
     * @param pgid periph gid that gids should belong to
     */
    public PeriphGIDMatcher(int pgid) {
        // Assigned before the check so the error message can report the rejected value.
        m_pgid = pgid;
        if (false == IdConverter.isPeriphGId(m_pgid)) {
            // Fails at construction, so an instance always holds a periph gid.
            throw new RuntimeException(String.format("Invalid gid %d - must be periph gid!", 
                    m_pgid));
        }
    }
    
    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.utils.matcher.IGIDMatcher#match(int)
     */
    @Override
    public boolean match(int gid) {
        // True when the gid's periph gid is the one held, so the periph gid matches itself.
        return m_pgid == IdConverter.getPeriphGIdFromGId(gid);
    }
}
