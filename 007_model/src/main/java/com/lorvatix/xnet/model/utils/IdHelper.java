/*
 * Finds the lowest unused id in an ascending id list, and remaps ids through a lookup table.
 */
package com.lorvatix.xnet.model.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class IdHelper {
	
	/**
	 * 
	 * @param orderedIds Every next number of the ids must be greater than the previous number
	 */
	@SuppressWarnings("boxing")
	public static int getNextFreeId(Collection<Integer> orderedIds) {
		int foundId = 0;
		
		int lastUsedId = 0;
		for (Integer id:orderedIds) {		
			// Once a gap appears, lastUsedId stops advancing, so the first gap wins. For 1,2,4,5
			// it stays 2 and 3 is returned; with no gap, or an empty list, the result is one past
			// the last id.
			if (id - lastUsedId > 1) {
				foundId = lastUsedId + 1;
			}
			else {
				lastUsedId = id;
			}			
		}		
		if (0==foundId) {
			foundId = lastUsedId + 1;
		}		
		
		return foundId;
	}
	
	@SuppressWarnings("boxing")
	public static int getNextFreeIdFrom(Collection<Integer> orderedIds, int start) {
		int foundId = 0;
		
		// Ids below start never change lastUsedId. With start 10 and ids 3,10,11,13 the result is
		// 12.
		int lastUsedId = start-1;
		for (Integer id:orderedIds) {		
			if (id - lastUsedId > 1) {
				foundId = lastUsedId + 1;
			}
			else if (id > lastUsedId) {
				lastUsedId = id;
			}			
		}		
		if (0==foundId) {
			foundId = lastUsedId + 1;
		}		
		
		return foundId;
	}

    public static List<Integer> convertIds(List<Integer> oldIds, Map<Integer,Integer> idsMap) {
        List<Integer> newIds = null;        
        // Returns null if either argument is null. Ids with no mapping are dropped, and the rest
        // keep their order.
        if (null != oldIds && null != idsMap) {
            newIds = new ArrayList<Integer>();
            for (Integer oldId:oldIds) {                
                Integer newId = idsMap.get(oldId);                
                 if (null != newId) {
                     newIds.add(newId);       
                 }
                
            }            
        }
        return newIds;
    }	
}
