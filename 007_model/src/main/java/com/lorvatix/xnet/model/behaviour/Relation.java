/*
 * Models one relation: a trigger paired with a list of actions, plus an optional association, a
 * macro-relation id, a template-relation id and two flags that can also be read and written as 0/1
 * integers. The trigger holds either scheduled programs or advanced events. isValid checks that
 * the trigger and the actions are filled in enough to use. clone makes a deep copy of the trigger,
 * actions and association, and convertRelation relies on it to rewrite gids and profile ids on the
 * copy without touching the source. Static helpers scan a collection of relations for the event or
 * action classes tied to a given object, and instance helpers gather audio resources, remap or
 * strip actions, and collect remote mids from the trigger.
 */
package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.actions.AFChgState;
import com.lorvatix.xnet.model.actions.AMLoadProfile;
import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.resources.IResourceContainer;
import com.lorvatix.xnet.model.resources.ResourceContainer;
import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;



public class Relation extends XNetObjectWithLabel implements Cloneable, IResourceContainer, Serializable
{
    private static final long serialVersionUID = 1L;
 
	/**
	 * Null until set by the four-argument constructor or setTrigger; isValid rejects a relation
	 * whose trigger is null.
	 */
	private Trigger m_trigger = null;                                       
	/**
	 * Stored by reference in the constructor and setActions, so the caller's list is shared;
	 * convertAFChgStates and removeElements change it in place.
	 */
	private List<XAction> m_actions = null;                                 
    private RelAssoc m_assoc = null;
    /**
     * Zero means the relation belongs to no macro relation; toString prints it only when non-zero.
     */
    private int m_macroRelationId = 0;
    
    /**
     * Applied by setLabel to every label set on a relation; the shorter equipment limit below is
     * applied separately through Relations.limitLabelsSize.
     */
    public static final int SERVEUR_RELATION_LABEL_MAXLENGTH = 100;
    
    public static final int EQUIPMENTS_RELATION_LABEL_MAXLENGTH = 30;
                                                                                   
    
    /**
     * Kept as a boolean but exchanged as 0/1 through the AsInt accessors.
     */
    private boolean m_noRattrapage = false;                                 
    
    
    private boolean m_interEquipment = false;                               
    
    /**
     * Zero means no template; like the macro id, it is printed only when non-zero.
     */
    private int m_templateRelationId = 0;
    
    /**
     * The label is trimmed before setLabel, so the length limit counts only the trimmed text; a
     * null label skips setLabel and leaves the label unset.
     */
    public Relation(int id, String label)
    {
        super(id);                                                          
        
        if (null != label)                                                  
        {
            setLabel(label.trim());
        }
    }
    
    @Override
    public void setLabel(String label)
    {
    	// The null check below allows checkNotEmpty to hand back null, which is then stored as is.
    	String relLabel = StringHelper.checkNotEmpty(label);
                                                              
    	if (null != relLabel &&
    		relLabel.length() > SERVEUR_RELATION_LABEL_MAXLENGTH)
    	{
    		// For example, a 130-character label keeps its first 100 characters.
    		relLabel = relLabel.substring(0, SERVEUR_RELATION_LABEL_MAXLENGTH);
    	}
    	
        super.setLabel(relLabel);
    }
    
    
    /**
     * Unlike the two-argument constructor, this one hands the label to the superclass constructor
     * without trimming it, and stores the trigger and action list by reference.
     */
    public Relation(int id, String label, Trigger trigger, List<XAction> actions)
    {
        super(id, label);
        
        m_trigger = trigger;
    	m_actions = actions;
    }
    
    
    public List<XAction> getActions()
    {
        return m_actions;
    }
    
    
    public Trigger getTrigger()
    {
        return m_trigger;
    }
    
    
    public void setActions(List<XAction> list)
    {
    	m_actions = list;
    }
    
    
    public void setTrigger(Trigger trigger)
    {
    	m_trigger = trigger;
    }
    
    
    public RelAssoc getAssoc()
    {
        return m_assoc;
    }
    
    
    public void setAssoc(RelAssoc assoc)
    {
        m_assoc = assoc;
    }
    
    
    public int getMacroRelationId()
    {
        return m_macroRelationId;
    }
    
    
    public void setMacroRelationId(int relationId)
    {
        m_macroRelationId = relationId;
    }
    
    public boolean getNoRattrapage()
    {
        return m_noRattrapage;
    }
    
    public void setNoRattrapage(boolean b)
    {
        m_noRattrapage = b;
    }
    
    /**
     * Integer form for storage: 1 when set, 0 otherwise.
     */
    public int getNoRattrapageAsInt()
    {
        return (m_noRattrapage ? 1 : 0);
    }
    
    /**
     * Any non-zero value, such as 2 or -1, sets the flag.
     */
    public void setNoRattrapageAsInt(int b)
    {
        m_noRattrapage = (b != 0);
    }
    
    public boolean getInterEquipments()
    {
        return m_interEquipment;
    }
    
    public void setInterEquipments(boolean b)
    {
        m_interEquipment = b;
    }
    
    public int getInterEquipmentsAsInt()
    {
        return (m_interEquipment ? 1 : 0);
    }
    
    public void setInterEquipmentsAsInt(int b)
    {
        m_interEquipment = (b != 0);
    }
    
    
    public int getTemplateRelationId()
    {
		return m_templateRelationId;
	}

	public void setTemplateRelationId(int m_templateRelationId)
	{
		this.m_templateRelationId = m_templateRelationId;
	}
    
    /**
     * Produces a multi-line dump using the platform line separator. The association, macro id,
     * flag, comment, inter-equipment flag and template id appear only when set, so a missing line
     * means the default value.
     */
    public String toString()
    {
    	StringBuilder sb = new StringBuilder();
    	String nl = System.getProperty("line.separator");
    	sb.append("Relation object :").append(nl);
    	sb.append("\tId = ").append(getId()).append(nl);                      
        sb.append("\tLabel: ").append(getLabel()).append(nl);
    	sb.append("\tTrigger: ").append(nl).append(m_trigger).append(nl);
    	sb.append("\tActions: ").append(nl).append(m_actions).append(nl);
    	if (m_assoc != null)
    	    sb.append("\t").append(m_assoc).append(nl);
    	
        if (0 != m_macroRelationId)
        {
            sb.append("relation belongs to relation ")
                            .append(m_macroRelationId).append(nl);
        }
        
        if (m_noRattrapage)
        {
            sb.append("\tIgnore rattrapage").append(nl);
        }
        
        String comment = getComment();
        if (comment != null)
        {
            sb.append("\tComment: \"").append(comment)
                                    .append("\"").append(nl);
        }
        
        if (m_interEquipment)
        {
            sb.append("\tInter equipements.").append(nl);
        }
        
        if (0 != m_templateRelationId)
        {
            sb.append("\tTemplate rel id: ").append(m_templateRelationId).append(nl);
        }
        
        return sb.toString();
    }

    /**
     * Checks the superclass state first, then the trigger, actions and association through
     * EqualHelp, then the ids and flags, and returns false at the first difference.
     */
    @Override
    public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		
		if (obj == null || !(obj instanceof Relation))
		{
			return false;
		}
		
		if (!super.equals(obj))                                             
		{
		    return false;
		}
		
		Relation other = (Relation)obj;
		
		if (!EqualHelp.areEquals(m_trigger, other.m_trigger))
		{
		    return false;
		}
		
        if (!EqualHelp.areEquals(m_actions, other.m_actions))
        {
            return false;
        }
        
        if (!EqualHelp.areEquals(m_assoc, other.m_assoc))
        {
            return false;
        }
        
        if (m_macroRelationId != other.m_macroRelationId)
        {
            return false;
        }
        
        if (m_noRattrapage != other.m_noRattrapage)
        {
            return false;
        }
        
        if (m_interEquipment != other.m_interEquipment)                     
        {
            return false;
        }
        
        if (m_templateRelationId != other.m_templateRelationId)
        {
            return false;
        }
        
        return true;
	}
    
    
    @Override
    public final Relation clone()
            throws CloneNotSupportedException
    {
        // Because the trigger, action list and association fields are private to this class, the
        // copy from super.clone still shares them with this object, so each is replaced below by a
        // clone.
        Relation r = (Relation)super.clone();
    
        r.m_trigger = (m_trigger != null ? m_trigger.clone() : null);
    
        // A null action list stays null in the copy; otherwise a new ArrayList holds a clone of
        // each action, so convertRelation can rewrite actions without changing the original
        // relation.
        if (m_actions != null)
        {
            List<XAction> acts = new ArrayList<XAction>();
            for (XAction act : m_actions)
            {
                acts.add(act.clone());                                      
            }
            r.m_actions = acts;
        }
    
        if (m_assoc !=  null)
        {
            r.m_assoc = m_assoc.clone();
        }
    
        return r;
    }


    /**
     * Returns true only for a non-null relation that has a trigger and at least one action. A
     * schedule trigger needs one or more scheduled programs. Any other trigger type needs one or
     * more advanced events, each either a logic event whose condition has a logic event, or a
     * numeric event whose condition has a comparison type and an expression with an event.
     */
    public static boolean isValid(Relation r)
    {
        if (null == r)
        {
            return false;
        }
        Trigger t = r.getTrigger();
        if (null == t)
        {
            return false;
        }
        
        TriggerType type = t.getTriggerType();
    
        if (TriggerType.ScheduleTrigger.equals(type))
        {
            List<ScheduledProg> progs = t.getScheduledProgs();
            if (null == progs || progs.isEmpty())
            {
                return false;
            }
        }
        else
        {
            List<AdvEventInterface> aebs = t.getAdvEvents();
            if (null == aebs || aebs.isEmpty())
            {
                return false;
            }
            
            // Every advanced event must pass, and the first incomplete one rejects the whole
            // relation.
            for (AdvEventInterface aei : aebs)
            {
                if (aei instanceof LogicAdvEvent)
                {
                    LogicAdvEvent lae = (LogicAdvEvent)aei;
                    LogicCondition logCond = lae.getLogicCondition();
                    if (null == logCond)
                    {
                        return false;
                    }
                    
                    if (null == logCond.getLogicEvent())
                    {
                        return false;
                    }
                }
                else if (aei instanceof NumericAdvEvent)
                {
                    NumericAdvEvent nae = (NumericAdvEvent)aei;
                    NumericCondition numCond = nae.getCondition();

                    if (null == numCond)
                    {
                        return false;
                    }
                    
                    NumericExpression numExp = numCond.getNumericExpression();
                    if (null == numExp)
                    {
                        return false;
                    }
                    
                    XEvent evt = numExp.getEvent();
                    if (null == evt)
                    {
                        return false;
                    }

                    if (null == numCond.getCompType()) 
                    {
                        return false;
                    }
                }
                else
                {
                    // An advanced event of any other class makes the relation invalid rather than
                    // being skipped.
                    return false;
                }
            }
        }
        
        // Checked after the trigger, so an empty action list fails even when the trigger is
        // complete.
        List<XAction> acts = r.getActions();
        if (null == acts || 0 == acts.size())
        {
            return false;
        }
        
        return true;
    }


    public boolean isValid()
    {
        return isValid(this);
    }
    
    /**
     * Identity of this relation as a RelationType object id built from its numeric id.
     */
    public XObjectId getXObjectId()
    {
        return new XObjectId(XNetObjectType.RelationType, getId());
    }
    
    
    /**
     * Collects, across relations with a logic trigger, the event classes each advanced event
     * reports for the given interface; relations with a null or non-logic trigger add nothing.
     * Returns null for a null input or when nothing is found, never an empty set.
     */
    public static Collection<Class<? extends XEvent>> getEventUsedByInterface(
                    Collection<Relation> rels,
                    XObjectId intfXid)
    {
        if (null == rels)
        {
            return null;
        }
        
        Collection<Class<? extends XEvent>> result = new HashSet<Class<? extends XEvent>>();
        for (Relation r : rels)
        {
            Trigger t = r.getTrigger();
            
            if (null != t && TriggerType.LogicTrigger.equals(t.getTriggerType()))
            {
                List<AdvEventInterface> advEvents = t.getAdvEvents();
                if (null != advEvents)
                {
                    for (AdvEventInterface advEi : advEvents)
                    {
                        // Every event adds into the one shared set, so a class reported by several
                        // relations appears once.
                        advEi.getEventsUsedByInterface(result, intfXid);
                    }
                }
            }
        }
        
        return (0 != result.size()) ? result : null;
    }
    
    
    /**
     * Collects the classes of actions whose object id matches xid, across every relation. The set
     * is created on the first match, so the result is null both for a null input and when no
     * action matches.
     */
    public static Collection<Class<? extends XAction>> getActionsUsedByInterface(
            Collection<Relation> rels,
            XObjectId xid)
    {
        if (null == rels)
        {
            return null;
        }
        
        Collection<Class<? extends XAction>> result = null;
        
        for (Relation r : rels)
        {
            List<XAction> acts = r.getActions();
            if (null != acts)
            {
                for (XAction act : acts)
                {
                    if (act.getXObjectId().match(xid))
                    {
                        if (null == result)
                        {
                            result = new HashSet<Class<? extends XAction>>();
                        }
                        result.add(act.getClass());
                    }
                }
            }
        }
        
        return result;
    }


    /**
     * Works on a deep clone, so oldRel is left unchanged. Each action is moved from oldGid to
     * newModGid. When phpIdsMap is given, each AMLoadProfile gets the value found in the map under
     * its profile id, or null when the map has no such key. A logic trigger and the association
     * are then converted the same way. If cloning throws, the error is logged and null is
     * returned.
     */
    public static Relation convertRelation(Relation oldRel, int oldGid, int newModGid, Map<Integer, Integer> phpIdsMap)
    {
        Relation newRel = null;
        
        try
        {
            newRel = oldRel.clone();

            List<XAction> acts = newRel.getActions();
            
            if (null != acts && !acts.isEmpty())
            {
                for (XAction act : acts)
                {
                    act.changeModuleGid(oldGid, newModGid);
                    
                    if (null != phpIdsMap)
                    {
                        if (act instanceof AMLoadProfile)
                        {
                            AMLoadProfile alp = (AMLoadProfile)act;
                            Integer newProfileId = phpIdsMap.get(alp.getProfileId());
                            alp.setProfileId(newProfileId);
                        }
                    }
                }
            }
    
            
            Trigger t = newRel.getTrigger();
            TriggerType tp = t.getTriggerType();
            // Only logic triggers are converted; other trigger types keep their contents.
            if (tp == TriggerType.LogicTrigger)
            {
                t.convertLogicTrigger(oldGid, newModGid);
            }
            newRel.setTrigger(t);
            
            
            RelAssoc ras = newRel.getAssoc();
            
            if (ras != null)
            {
                convertRelAssoc(ras, oldGid, newModGid);
            }
            
        }
        catch (CloneNotSupportedException e)
        {
            log.error("Exception:", e);
        }

        return newRel;
    }
    
    /**
     * Same conversion without remapping profile ids.
     */
    public static Relation convertRelation(Relation oldRel, int oldGid,
                                                            int newModGid)
    {
        return convertRelation(oldRel, oldGid, newModGid, null);
    }
    
    /**
     * Rewrites the association's gid only when its module gid equals oldGid. The new gid takes its
     * module part from newModGid and keeps the parts read by getPIdFromGId and getIIdFromGId from
     * the old gid. An association in another module is left unchanged.
     */
    private static void convertRelAssoc(RelAssoc ras, int oldGid, int newModGid)
    {
        int oldRasModGid;
        int gid = ras.getGId();
        
        oldRasModGid = IdConverter.getModuleGIdFromGId(gid);

        if (oldRasModGid == oldGid)
        {
            int newRasGid = IdConverter.getGlobalId(
                    IdConverter.getMIdFromGId(newModGid),
                    IdConverter.getPIdFromGId(gid),
                    IdConverter.getIIdFromGId(gid));
            ras.setGId(newRasGid);
        }
    }
    
    
    /**
     * Every action adds its audio file names into one set, so a file used by several actions
     * appears once. Returns null rather than an empty map when no action names a file, otherwise a
     * map with a single FILES_AUDIO entry.
     */
    public Map<ResourceContainer.FilesType, Collection<String>> getResources()
    {
        Collection<String> audioFilenames = new HashSet<String>();
        
        if (null != m_actions)
        {
            for (XAction act : m_actions)
            {
                act.addAudioFileNames(audioFilenames);
            }
        }

        if (0 == audioFilenames.size())
        {
            return null;
        }

        Map<ResourceContainer.FilesType, Collection<String>> res =
                            new HashMap<ResourceContainer.FilesType, Collection<String>>();

        res.put(ResourceContainer.FilesType.FILES_AUDIO, audioFilenames);

        return res;
    }
    
    /**
     * Renumbers AFChgState actions whose id is a key in the map and leaves other ids as they are;
     * a null or empty map does nothing. For example, with the map {5→12}, an AFChgState with id 5
     * becomes 12 and one with id 7 stays 7.
     */
    public void convertAFChgStates(Map<Integer,Integer> mapOldMFIdsToNewMFIds)
    {
        if (null == mapOldMFIdsToNewMFIds || mapOldMFIdsToNewMFIds.isEmpty())
        {   
            return;
        }
        
        if (null != m_actions && !m_actions.isEmpty())
        {
            for (XAction act : m_actions)
            {   
                if (act instanceof AFChgState)
                {
                    AFChgState afcs = (AFChgState)act;
                    Integer newId = mapOldMFIdsToNewMFIds.get(afcs.getId());
                    if (null != newId)
                    {
                        afcs.setId(newId);
                    }
                }
            }
        }
    }
    
    
    /**
     * True only when an association exists and its type is exactly the string SchedRel.
     */
    public boolean isMacroFunctionScheduleRelation()
    {
        if (m_assoc != null)
        {
            String type = m_assoc.getType();
            if ("SchedRel".equals(type))
            {
                return true;
            }
        }

        return false;
    }
    
    
    /**
     * True only when an association exists and its type is null; having no association, or any
     * non-null type, gives false.
     */
    public boolean isDtmfRelation()
    {
        boolean result = false;
        
        if (m_assoc != null)
        {
            String type = m_assoc.getType();
            if (null == type)
            {
                result = true;
            }
        }
        
        return result;
    }
    
    
    
    /**
     * Lets the trigger drop its own matching elements, then removes in place each action whose gid
     * the matcher accepts. The iterator is used so the list can be changed while walking it. This
     * can leave the list empty, after which isValid returns false.
     */
    public void removeElements(IGIDMatcher m)
	{
    	if (null != m_trigger)
    	{
    		m_trigger.removeElements(m);
    	}
    	
    	if (null != m_actions)
    	{
    		Iterator<XAction> iter = m_actions.iterator();
    		while (iter.hasNext())
    		{
    			XAction act = iter.next();
    			if (m.match(act.getGId()))
    			{
    				iter.remove();
    			}
    		}
    	}
	}
    
    /**
     * Collects the module object id of each action into a HashSet. Returns null when there is no
     * action list and an empty set when the list is empty.
     */
    public Collection<XObjectId> getEquipmentsUsedInActions()
	{
    	Collection<XObjectId> xids = null;
    	
    	if (null != m_actions)
    	{
    		xids = new HashSet<XObjectId>();
    		for (XAction act : m_actions)
    		{
    			xids.add(XObjectId.getModuleXObjectId(act.getModuleGId()));
    		}
    	}
    	
    	return xids;
	}
    
    
    
    /**
     * Passes the caller's collection through the trigger, which returns the collection to carry
     * on; with no trigger the input comes back unchanged, possibly null.
     * Relations.getEventsRemoteMids chains these calls across all relations.
     */
    public Collection<Integer> getEventsRemoteMids(int mid,
            Collection<Integer> remMids)
    {
        Collection<Integer> finalremMids = remMids;
        
        if (null != m_trigger)
        {
            finalremMids = m_trigger.getEventsRemoteMids(mid, finalremMids);
        }
        
        return finalremMids;
    }
}
