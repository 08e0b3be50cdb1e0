package com.lorvatix.xnet.model.utils.matcher;

import com.lorvatix.xnet.model.IdConverter;

/**
 * Matches gids which belong to the equipment that is represented
 * by a given mid
 * 
 */
public class EquipmentGIDMatcher implements IGIDMatcher {

    private int m_mid = 0;
    
    /**
     * CTor
     * @param mid mid of the equipment that gids we're interested in should belong
     */
    public EquipmentGIDMatcher(int mid) {
        m_mid  = mid;
    }
    
    /* (non-Javadoc)
     * @see com.lorvatix.xnet.model.utils.matcher.IGIDMatcher#match(int)
     */
    @Override
    public boolean match(int gid) {
        // True only when the mid taken from the gid equals the one given at construction.
        return m_mid == IdConverter.getMIdFromGId(gid);
    }

}
