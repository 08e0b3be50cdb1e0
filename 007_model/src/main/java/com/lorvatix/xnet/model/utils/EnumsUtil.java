/*
 * Collects the BasicEnum constants that a class exposes as public fields and finds one by its
 * string form; getValueFromString scans the list built by getBasicEnumStaticFields and returns the
 * first match.
 */
package com.lorvatix.xnet.model.utils;

import com.lorvatix.xnet.model.XNetObject;
import com.lorvatix.xnet.model.enums.BasicEnum;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class EnumsUtil {

    @SuppressWarnings("unchecked")
    public static <T extends BasicEnum> Collection<T> getBasicEnumStaticFields(Class<? extends T> c) {
        Collection<T> res = new ArrayList<T>();
        if (c == null) {
            return res;
        }
        
        // getFields returns only public fields, inherited ones included.
        Field[] fields = c.getFields();
        for (int i=0; i<fields.length; i++) {
            Field f = fields[i];
            try {
                // A null receiver reads a static field's value. Values that aren't a BasicEnum are
                // skipped, and a failing read is logged and the field skipped.
                Object o = f.get(null);                
                if (o instanceof BasicEnum) {
                    res.add((T)o);
                }
            } catch (IllegalArgumentException e) {
                XNetObject.log.error("Exception:", e);
            } catch (IllegalAccessException e) {
                XNetObject.log.error("Exception:", e);
            }
        }
        return res;
    }
    
    
    public static <T extends BasicEnum> T getValueFromString(Class<T> c, String valStr) {
        // Stays null when c is null or when no constant's toString equals valStr.
        T res = null;
        Collection<T> enums = getBasicEnumStaticFields(c);
        if (enums != null) {
            for (T be:enums) {
                if (be.toString().equals(valStr)) {
                    res = be;
                    break;
                }
            }
        }
        return res;
    }
}
