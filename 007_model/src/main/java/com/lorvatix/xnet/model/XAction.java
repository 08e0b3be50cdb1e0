package com.lorvatix.xnet.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * The object to describe a generic Action.
 * 
 */
public abstract class XAction extends XNetMaterialObject implements Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * @param gid of this object. Can be {@link Constants#INVALID_GID}
     */
    protected XAction(int gid)
    {
        super(gid);
    }

    @Override
    public void setId(int i)
    {
        super.setId(i);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public XAction clone() throws CloneNotSupportedException
    {
        return (XAction) super.clone();
    }

    /**
     * build the reverted action from the given one
     * @param includeTiming if we have to include the timing information
     * @return the reverted action
     */
    public XAction revert(boolean includeTiming)
    {
        // Returns this same instance and ignores includeTiming, so changes to the result change
        // this action.
        return this;
    }

    /**
     * convert the modules gids
     * returns null when the element has no match in the given map.
     * When we have more than one corresponding element we will return the collection of
     * all the new actions.
     * 
     * @param xidToNewXids the map of all the old-to-new xids of all the modules of the old/new group to replicate.
     * @return the collection of all the new events or null
     */
    public Collection<XAction> convertElements(Map<XObjectId, Collection<XObjectId>> xidToNewXids)
    {
        Collection<XAction> result = null;

        //find corresponding xid
        Set<XObjectId> xidKeys = xidToNewXids.keySet();
        // The key is located through XObjectId.findMatch, and the map is then read with the key it
        // returns.
        XObjectId matchXid = XObjectId.findMatch(getXObjectId(), xidKeys);
        if (null != matchXid)
        {
            Collection<XObjectId> newXids = xidToNewXids.get(matchXid);
            if (null != newXids)
            {
                for (XObjectId newXid : newXids)
                {
                    try
                    {
                        // One clone per new xid, each given that xid's id; a match mapped to three
                        // xids yields three actions. A failed clone is logged and that xid is
                        // skipped.
                        XAction newEvt = this.clone();
                        newEvt.setId(newXid.getId());
                        if (null == result)
                        {
                            result = new ArrayList<XAction>();
                        }
                        result.add(newEvt);
                    }
                    catch (CloneNotSupportedException e)
                    {
                        XNetObject.log.error("Exception:", e);
                    }
                }
            }
        }

        // Null, not an empty collection, when nothing matches, the entry is null or empty, or
        // every clone fails.
        return result;
    }

    /**
     * add the list of the audio filenames in this object
     * 
     * @param audioFilenames the collection to initialize with the audio filenames
     */
    public void addAudioFileNames(Collection<String> audioFilenames)
    {
        //the implementation will be done in necessary classes
    }
}
