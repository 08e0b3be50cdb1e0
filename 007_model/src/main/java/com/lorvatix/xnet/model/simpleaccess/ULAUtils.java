/*
 * Static helpers that pick which posts support user local access and map module states to their
 * object ids. A post type supports it when its functionalities carry a user local access config.
 * The filters then keep the module states flagged for the first or the second kind of access.
 */
package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteFunctionnalities;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.states.XModuleState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * UserLocalAccess utility methods.
 */
public final class ULAUtils {
    private ULAUtils() {};

    /**
     * First collects the ids of post types that have a user local access config, then keeps the
     * states flagged isXellip1 whose configured material type is among those ids. The result is
     * null when xmss is empty, and a list that may be empty otherwise.
     */
    public static Collection<XObjectId> filterSimpleAccessPosts(Parameters params, Collection<? extends XModuleState> xmss) {
        Collection<XObjectId> result = null;

        Collection<Integer> ptsWithSimpleAccess = new HashSet<>();
        Collection<PosteType> pts = params.getPosteTypes();
        for (PosteType pt : pts) {
            PosteFunctionnalities ptf = pt.getFunctionnalities();
            if (null != ptf) {
                if (null != ptf.getUserLocalAccessConfig()) {
                    ptsWithSimpleAccess.add(pt.getId());
                }
            }

        }

        for (XModuleState xms : xmss) {
            if (null == result) {
                result = new ArrayList<>();
            }
            if (xms.isXellip1()) {
                if (ptsWithSimpleAccess.contains(xms.getConfiguredMaterialType())) {
                    result.add(xms.getXObjectId());
                }
            }
        }
        return result;
    }
    
    /**
     * Returns false when the post type is unknown or has no functionalities, so callers need no
     * null checks of their own.
     */
    public static boolean postSupportsSimpleAccess(Parameters params, int posteType) {
        PosteType pt = params.getPosteType(posteType);
        if (null == pt) {
            return false;
        }
        PosteFunctionnalities pfuncs = pt.getFunctionnalities();
        if (null == pfuncs) {
            return false;
        }
        return null != pfuncs.getUserLocalAccessConfig();
    }
    
    /**
     * Keeps every state flagged isXellip2 without looking at post types. Like
     * filterSimpleAccessPosts, it returns null only for an empty input.
     */
    public static Collection<XObjectId> filterFullAccessPosts(Collection<XModuleState> xmss) {
        Collection<XObjectId> result = null;
        for (XModuleState xms : xmss) {
            if (null == result) {
                result = new ArrayList<>();
            }
            if (xms.isXellip2()) {
                result.add(xms.getXObjectId());
            }
        }        
        return result;
    }
}
