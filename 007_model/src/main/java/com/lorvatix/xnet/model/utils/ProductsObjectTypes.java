/*
 * Keeps a set of object types for each product type and offers filters that prune this mapping.
 * The private getTypes creates the map lazily, so the methods that only read or prune check for a
 * null map first. The public getTypes returns the stored set itself, so changes made through it
 * show up in the mapping.
 */
package com.lorvatix.xnet.model.utils;

import com.lorvatix.xnet.model.enums.ProductType;
import com.lorvatix.xnet.model.enums.XNetObjectType;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

public class ProductsObjectTypes {

    /**
     * Null until the first getTypes call. Each value is a HashSet, so adding the same object type
     * twice keeps one copy.
     */
    private Map<ProductType, Collection<XNetObjectType>> m_pots = null;
    
    
    // Constructors
    public ProductsObjectTypes() {  
    }
    
    // Methods    
    public void addType(ProductType pt, XNetObjectType type) {
        // Creates the product type's entry if it is absent.
        Collection<XNetObjectType> types = getTypes(pt, true);
        types.add(type);
    }
    
    public void addAllTypes(ProductType pt, Collection<XNetObjectType> t) {
        // An empty t still leaves an entry with no types, and nbProductTypes counts that entry.
        Collection<XNetObjectType> types = getTypes(pt, true);
        types.addAll(t);
    }
    
    public Collection<XNetObjectType> getTypes(ProductType pt) {
        // Returns null when pt has no entry, and still creates the empty map as a side effect.
        return getTypes(pt, false);
    }
    
    /**
     * Only keep product types that have at least one of the given object types
     */
    public void filterProductTypes(Collection<XNetObjectType> types) {        
        if (null == m_pots) {
            return;
        }
        // Iterator.remove is needed because removing from the map while iterating its entry set
        // would otherwise throw ConcurrentModificationException.
        Iterator<Map.Entry<ProductType, Collection<XNetObjectType>>> iter = m_pots.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ProductType, Collection<XNetObjectType>> entry = iter.next();
            Collection<XNetObjectType> cfgTypes = entry.getValue();
            // Drops an entry when none of its types is in types; an entry holding only X is
            // removed when types holds only Y.
            if (!checkGotOneOfSelectableTypes(cfgTypes, types)) {
                iter.remove();
            }
        }               
    }
    
    public int nbProductTypes() {
        if (null == m_pots) {
            return 0;
        }        
        return m_pots.size();           
    }
    
    public Collection<ProductType> getOrderedProductTypes() {
        if (null == m_pots) {
            // Returns null, not an empty collection, when nothing was ever added.
            return null;
        }
        // A TreeSet returns the product types in their natural order, without duplicates.
        Collection<ProductType> ptypes = new TreeSet<ProductType>();        
        ptypes.addAll(m_pots.keySet());
        return ptypes;
    }
    
    public void removeAllButProductType(ProductType pt) {
        if (null == m_pots || null == pt) {
            return;                
        }
        Iterator<Map.Entry<ProductType, Collection<XNetObjectType>>> iter = m_pots.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ProductType, Collection<XNetObjectType>> entry = iter.next();
            // If pt has no entry, the map ends up empty.
            if (!pt.equals(entry.getKey())) {
                iter.remove();
            }
        }        
    }
    
    public void removeObjectType(XNetObjectType xot) {
        if (null == m_pots || null == xot) {
            return;
        }
        Iterator<Map.Entry<ProductType, Collection<XNetObjectType>>> iter = m_pots.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<ProductType, Collection<XNetObjectType>> entry = iter.next();
            Collection<XNetObjectType> xots = entry.getValue();
            xots.remove(xot);
            // A product type left with no object types is dropped entirely.
            if (xots.isEmpty()) {
                iter.remove();
            }
        }
    }
    
    /**
     * @return true if at least one product type has one of the given object types
     */
    public boolean checkGotProductTypeWithTypes(Collection<XNetObjectType> types) {
        if (null == m_pots) {
            return false;
        }        
        for (Collection<XNetObjectType> typeCol : m_pots.values()) {
            for (XNetObjectType t : types) {
                // Returns on the first product type that holds any of types, and returns false if
                // types is empty.
                if (typeCol.contains(t)) {
                    return true;
                }
            }
        }
        return false;        
    }   
    
    private void checkPotsNotNull() {
        if (null == m_pots) {
            m_pots = new HashMap<ProductType, Collection<XNetObjectType>>();
        }
    }
    
    private Collection<XNetObjectType> getTypes(ProductType pt, boolean notNull) {
        checkPotsNotNull();        
        Collection<XNetObjectType> types = m_pots.get(pt);
        // With notNull false, a missing entry yields null rather than a new set.
        if (null == types && notNull) {
            types = new HashSet<XNetObjectType>();            
            m_pots.put(pt, types);
        }        
        return types;
    }
    
    private static boolean checkGotOneOfSelectableTypes(Collection<XNetObjectType> types,
                                                        Collection<XNetObjectType> selectableTypes) {
        for (XNetObjectType t : selectableTypes) {                
            if (types.contains(t)) {
                return true;
            }
        }
        return false;
    }
}
