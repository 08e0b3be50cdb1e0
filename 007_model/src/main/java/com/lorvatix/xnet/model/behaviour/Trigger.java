package com.lorvatix.xnet.model.behaviour;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.TriggerType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;
import com.lorvatix.xnet.model.utils.matcher.IGIDMatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * This class represent a trigger. It is either a schedule trigger holding scheduled programmes, or a
 * logic trigger holding advanced events.
 */
public class Trigger implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The type follows the last setter or add called. Neither setter clears the other list, so
	 * both lists can be non-null; toString shows only the one matching the type.
	 */
	private TriggerType		m_triggerType 	 = null;
    private List<AdvEventInterface> m_advEvents 	 = null;
    private List<ScheduledProg> m_scheduledProgs = null;

    /**
     * Get the scheduled programme list.
     *
     * @return Returns the scheduledProgs.
     */
    public List<ScheduledProg> getScheduledProgs() {
        return m_scheduledProgs;
    }

	/**Get the list of advanced events of this trigger.
	 * @return AdvEventInterface list
	 */
	public List<AdvEventInterface> getAdvEvents() {
		return m_advEvents;
	}

	/**
	 * Get the TriggerType.
	 *
	 * @return the trigger type
	 */
	public TriggerType getTriggerType(){
		return m_triggerType;
	}

 	/**
 	 * Set the list of ScheduledProg associate to this trigger.
 	 * The side effect of this method is to set the type of the Trigger to {@link TriggerType#ScheduleTrigger}
 	 * The scheduled programme are stored in the prioriy order. The first prog in the list is the one that have the
 	 * highest proprity.
	 *
	 * @param scheduled the scheduledProgs to set.
	 */
	public void setScheduledProgs(List<ScheduledProg> scheduled) {
        // The list is copied in order, which keeps the priority order. A null argument makes
        // addAll throw a NullPointerException. The advanced events are left as they were.
        m_scheduledProgs = new ArrayList<ScheduledProg> ();
        m_scheduledProgs.addAll(scheduled);
        m_triggerType = TriggerType.ScheduleTrigger;
    }

	/**
	 * Set the advanced events of this trigger.
 	 * The side effect of this method is to set the type of the Trigger to {@link TriggerType#LogicTrigger}
	 *
	 * @param advEvents Collection of advanced events
	 */
	public void setAdvEvents(Collection<AdvEventInterface> advEvents) {
		m_triggerType = TriggerType.LogicTrigger;

		// A null argument still yields an empty list and a LogicTrigger type.
		m_advEvents = new ArrayList<AdvEventInterface>();
		if(null != advEvents) {
			m_advEvents.addAll(advEvents);
		}
	}

	/**
	 * Add a LogicAdvEvent that will trigger the trigger.
	 * The side effect of this method is to set the type of the Trigger to {@link TriggerType#LogicTrigger}
	 *
	 * @param logAdv, a LogicAdvEvent.
	 */
	public void addLogAdvEvent(LogicAdvEvent logAdv) {
		// A null event is ignored and leaves the type unchanged.
		if(null == logAdv) {
			return;
		}
		m_triggerType = TriggerType.LogicTrigger;

		if(null == m_advEvents) {
			m_advEvents = new ArrayList<AdvEventInterface>();
		}
		m_advEvents.add(logAdv);
	}

    /**
     * Get a string representation of this class.
     *
     * @return Returns the string representation.
     */
    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
        String nl        = System.getProperty("line.separator");
        sb.append("Trigger object :").append(nl);
        sb.append("\tType = ").append(this.getTriggerType()).append(nl);

        if(m_triggerType == TriggerType.ScheduleTrigger) {
	        sb.append("\tScheduled Progs : ").append(nl).append(m_scheduledProgs).append(nl);
        }
        else if(m_triggerType == TriggerType.LogicTrigger) {
			sb.append("\tLogic events : ").append(nl).append(m_advEvents).append(nl);
        }
        return sb.toString();
    }

	/**
	 * Test if this object is equal to the other one.
	 *
	 * @param obj the other Object
	 *
	 * @return true if this object is equal to the other one. false other wise.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof Trigger)) {
			return false;
		}

		Trigger otherTrigger = (Trigger) obj;

		if(otherTrigger.m_triggerType != m_triggerType) {
			return false;
		}

		if(!EqualHelp.areEquals(m_scheduledProgs, otherTrigger.m_scheduledProgs)) {
			return false;
		}

		if(!EqualHelp.areEquals(m_advEvents, otherTrigger.m_advEvents)) {
			return false;
		}

		return true;
	}

	/**
	 * Create a copy of this object
	 *
	 * @return a copy of this object
	 */
	@Override
	public final Trigger clone() throws CloneNotSupportedException {
		// The lists are rebuilt and each element replaced by its clone, so the copy shares no list
		// with this trigger. A null element would throw here.
		Trigger t = (Trigger) super.clone();

		t.m_triggerType     = m_triggerType;

		if(m_advEvents != null) {
			List<AdvEventInterface> advs = new ArrayList<AdvEventInterface>();
			for(AdvEventInterface adv : m_advEvents) {
				advs.add(adv.clone());
			}
			t.m_advEvents = advs;
		}

		if(m_scheduledProgs != null) {
			List<ScheduledProg> scheds = new ArrayList<ScheduledProg>();
			for(ScheduledProg prog : m_scheduledProgs) {
				scheds.add(prog.clone());
			}
			t.m_scheduledProgs = scheds;
		}

		return t;
	}

	/**
	 * Get the used XObjectIds list by the interface.
	 * @return the used XObjectIds
	 */
	public Collection<XObjectId> getUsedXObjectIds() {
		// Ids go into a set, so one shared by several events appears once. Only logic and numeric
		// advanced events contribute; scheduled programmes and other event types add nothing.
		Collection<XObjectId> usedXids = new HashSet<XObjectId>();
		if( null != m_advEvents ){
			for(AdvEventInterface aei : m_advEvents) {
				if(aei instanceof LogicAdvEvent){
					LogicAdvEvent lae = (LogicAdvEvent)aei;
					LogicCondition logCond = lae.getLogicCondition();

					LogicEvent le = logCond.getLogicEvent();
					usedXids.add(le.getEvent().getXObjectId());

					List<LogicOperation> ops = logCond.getLogicOperations();

					if(null != ops) {
						for(LogicOperation logop : ops) {
							usedXids.add(logop.getLogicEvent().getEvent().getXObjectId());
						}
					}
				}
				else if(aei instanceof NumericAdvEvent) {
					NumericAdvEvent nae = (NumericAdvEvent)aei;
					NumericCondition numCond = nae.getCondition();
					NumericExpression numExp = numCond.getNumericExpression();
					usedXids.add(numExp.getEvent().getXObjectId());
					List<NumericOperation> numOps = numExp.getNumOperations();
					if(null != numOps) {
						for (NumericOperation numOp : numOps) {
							usedXids.add(numOp.getEvent().getXObjectId());
						}
					}
				}
			}
		}

		return usedXids;
	}

	/**
	 * Return  a new Trigger, subList of this, containing only the converted elements
	 * @param xidToNewXids the id conversion tab.
	 * @return a new Trigger
	 */
	public Trigger convertElements(Map<XObjectId,Collection<XObjectId>> xidToNewXids) {
		Trigger newTrig = null;

		// Scheduled programmes reference no object ids, so a schedule trigger is copied whole. If
		// cloning fails the error is logged and null is returned.
		if(TriggerType.ScheduleTrigger.equals(m_triggerType)) {
			try {
				newTrig = clone();
			}
			catch (CloneNotSupportedException e)
			{
				XNetObject.log.error("Exception:",e);
			}
		}
		else{
			// Any other type, null included, lands here. With no advanced events the result is
			// null. Events whose conversion returns null are dropped, so the new trigger may hold
			// an empty list; it is always a LogicTrigger.
			if(null != m_advEvents){
				List<AdvEventInterface> newAdvConds = new ArrayList<AdvEventInterface>();
				for(AdvEventInterface aei : m_advEvents){
					AdvEventInterface newAei = aei.convertElements(xidToNewXids);
					if(null != newAei)
						newAdvConds.add(newAei);
				}

				newTrig  = new Trigger();
				newTrig.setAdvEvents(newAdvConds);

			}
		}

		return newTrig;
	}
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
  */
  @Override
public int hashCode() {
     // A constant hash stays consistent with equals whatever fields change.
     return 10;
  }

	
	/**
	 * to know if the Trigger  got a specific eventClass object, and return
	 * true if yes else return false
	 * @param eventClass
	 * @param gid
	 * @return boolean
	 * @see com.lorvatix.xnet.model.XEvent
	 */
	public boolean gotEvent(Class<? extends XEvent> eventClass , int gid) {
		
		// test if this is a LogicTrigger
		if (!TriggerType.LogicTrigger.equals(m_triggerType) ) 
			return false;
		if  (null == m_advEvents )
			return false;
		
		// Only logic advanced events are asked; numeric ones never make this true.
		for (AdvEventInterface advi :m_advEvents) {
			if ( advi instanceof LogicAdvEvent ){
				LogicAdvEvent logAdv = (LogicAdvEvent ) advi;
				if ( logAdv.gotEvent(eventClass,gid) ) 
					return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Update the Trigger by changing the module gid of its events
	 */
	public void convertLogicTrigger(int oldGid ,int newModGid){
		// Changes the events in place instead of building a new trigger. It reaches the same
		// events that getUsedXObjectIds collects.
		Collection<AdvEventInterface> logAdvs = getAdvEvents();
		if(null == logAdvs) {
			return;
		}
		for(AdvEventInterface base : logAdvs) {
			if(base instanceof LogicAdvEvent) {
				LogicAdvEvent logAdv = (LogicAdvEvent)base;
				LogicCondition logCond = logAdv.getLogicCondition();
				LogicEvent  logEv = logCond.getLogicEvent();
				logEv.getEvent().changeModuleGid(oldGid, newModGid);
				Collection<LogicOperation>logicOps =  logCond.getLogicOperations();
				if(logicOps != null){
					for(LogicOperation logOp : logicOps) {
						LogicEvent nlogEv = logOp.getLogicEvent();
						nlogEv.getEvent().changeModuleGid(oldGid, newModGid);
					}
				}
			}
			else if(base instanceof NumericAdvEvent) {
				NumericAdvEvent numAdv  = (NumericAdvEvent)base;
				NumericCondition numCond = numAdv.getCondition();
				NumericExpression numExp = numCond.getNumericExpression();
				XEvent ev = numExp.getEvent();
				ev.changeModuleGid(oldGid, newModGid);
				Collection<NumericOperation> operations = numExp.getNumOperations();
				if(operations != null ){
					for(NumericOperation  numOp : operations ){
						XEvent nev = numOp.getEvent();
						nev.changeModuleGid(oldGid, newModGid);
					}
				}
			}
		}
	}

	/**
	 * Remove the elements matched by the matcher from the advanced events.
	 */
	public boolean removeElements(IGIDMatcher matcher) {
		boolean modified = false;

		if(null != m_advEvents) {
			Iterator<AdvEventInterface> iter = m_advEvents.iterator();
			while(iter.hasNext()) {
				AdvEventInterface aei = iter.next();
				// An event is removed only when this call changed it and left it empty; one
				// already empty but unchanged stays.
				if(aei.removeElements(matcher)) {
					modified = true;
					if(aei.isEmpty()) {
						iter.remove();
					}
				}
			}

			// An emptied list becomes null, so convertElements later returns null for this
			// trigger. The trigger type is not changed.
			if(m_advEvents.isEmpty()) {
				m_advEvents = null;
			}
		}

		return modified;
	}

	/**
	 * Test if the trigger has neither advanced events nor scheduled programmes.
	 */
	public boolean isEmpty() {
		// The trigger type plays no part; only the two lists count.
		boolean empty = false;

		if((null == m_advEvents || m_advEvents.isEmpty()) && (null==m_scheduledProgs || m_scheduledProgs.isEmpty())) {
			empty = true;
		}

		return empty;
	}

	/**
	 * Gets the remote modules ids on which there is a bridge created by referencing an
	 * external event
	 *
	 * @param mid
	 *            , the local module id
	 * @param remMids
	 *            , the collection in which the remote IDs are added
	 *
	 * @return the resulted collection
	 */
    public Collection<Integer> getEventsRemoteMids(int mid,
            Collection<Integer> remMids) {
	    // Each event receives the collection the previous one returned, so the result may be a
	    // different collection from remMids. With no advanced events, remMids comes back as is.
	    Collection<Integer> finalremMids = remMids;
		if(null != m_advEvents) {
			for(AdvEventInterface aei : m_advEvents) {
				finalremMids = aei.getEventsRemoteMids(mid, finalremMids);
			}
		}
	    return finalremMids;
    }

}
