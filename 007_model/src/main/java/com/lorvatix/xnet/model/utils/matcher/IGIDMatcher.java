package com.lorvatix.xnet.model.utils.matcher;

/**
 * Determines if a given gid should be included in an operation or not.
 * 
 * Can generally be used for matching gids against some criteria...
 */
public interface IGIDMatcher {

    /**
     * Returns true when the gid passes this matcher's criteria.
     */
    public boolean match(int gid);
}
