/*
 * Reflection helpers for the XML mapping: they resolve type names to classes, read public static
 * fields, build bean accessor names from tags and turn element text into typed values.
 * getClassForName is the base the other helpers rest on. It maps the nine primitive keywords to
 * primitive or wrapper classes and caches every other resolved class by name in a shared
 * synchronized map. convertObjectToClass first tries direct parsing for int and long, then a
 * static valueOf, then a constructor that takes the value's own class.
 */
package com.lorvatix.xml.xmlhandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObjectUtils
{
    private static final Logger log = LogManager.getLogger(ObjectUtils.class);
    /**
     * Holds names resolved through Class.forName. Only successes are stored, so an unknown name is
     * looked up again on every call.
     */
    private static Map<String, Class<?>> s_mapNameToclass = Collections.synchronizedMap(new HashMap<String, Class<?>>());
    
    
    /**
     * Returns null for a null or unknown name. The toObject flag only affects the nine keywords:
     * "int" gives Integer.class when true and int.class when false. A full name such as
     * "java.lang.Integer" resolves the same way either way.
     */
    public static Class<?> getClassForName(final String name, final boolean toObject){
        Class<?> clazz = null;

        if(null != name){
            if("int".equals(name)){
                clazz = (toObject ? Integer.class : int.class);
            }else if("byte".equals(name)){
                clazz = (toObject ? Byte.class : byte.class);
            }else if("short".equals(name)){
                clazz = (toObject ? Short.class : short.class);
            }else if("long".equals(name)){
                clazz = (toObject ? Long.class : long.class);
            }else if("char".equals(name)){
                clazz = (toObject ? Character.class : char.class);
            }else if("float".equals(name)){
                clazz = (toObject ? Float.class : float.class);
            }else if("double".equals(name)){
                clazz = (toObject ? Double.class : double.class);
            }else if("boolean".equals(name)){
                clazz = (toObject ? Boolean.class : boolean.class);
            }else if("void".equals(name)){
                clazz = (toObject ? Void.class : void.class);
            }else{
                try{
                    clazz = s_mapNameToclass.get(name);
                    if(null == clazz){
                        clazz = Class.forName(name);
                        if(null != clazz){
                            s_mapNameToclass.put(name, clazz);
                        }
                    }
                }catch (ClassNotFoundException e){
                    // Do nothing
                }
            }
        }
        return clazz;
    }

    
    /**
     * True for the nine keywords, void included, and for the full names of the eight wrappers,
     * String and java.util.Date. For example, "int" and "java.lang.Integer" pass, but
     * "java.math.BigDecimal" does not.
     */
    public static boolean isClassNameStandardType(final String name){
        // Passing false is what makes keywords count. With true, "int" would resolve to
        // Integer.class, which is not primitive, and "int" matches none of the full names below.
        final Class<?> c = getClassForName(name, false);
        if (c != null && c.isPrimitive()) return true;
        if(name.equals(Byte.class.getName())) return true;
        if(name.equals(Short.class.getName())) return true;
        if(name.equals(Integer.class.getName())) return true;
        if(name.equals(Long.class.getName())) return true;
        if(name.equals(Character.class.getName())) return true;
        if(name.equals(Float.class.getName())) return true;
        if(name.equals(Double.class.getName())) return true;
        if(name.equals(Boolean.class.getName())) return true;
        if(name.equals(String.class.getName())) return true;
        if(name.equals(Date.class.getName())) return true;
        return false;
    }
    
    
    /**
     * getField also finds public fields inherited from supertypes. Any failure, such as an unknown
     * class name, a missing or non-public field, or an instance field, is logged at info and
     * yields null.
     */
    public static Object getStaticField(final String className, final String field){
        Object res = null;
        try {
            final Class<?> c = getClassForName(className, true);
            final Field f = c.getField(field);
            res = f.get(null);
        }
        catch (Exception e) {
            ObjectUtils.log.info("Failed to get static field " + field + " from class : " + className);
            if(ObjectUtils.log.isDebugEnabled()) {
                e.printStackTrace();
            }
        }
        return res;
    }
    
    
    /**
     * Only the first character is capitalized, and "s" is appended for collections: "toto" with
     * true gives "setTotos", "address" with false gives "setAddress". An empty tag makes substring
     * throw StringIndexOutOfBoundsException.
     */
    public static String getBeanSetMethodName(final String tag, final boolean isCollection){
        final StringBuilder sb = new StringBuilder();
        sb.append("set").append(tag.substring(0, 1).toUpperCase()).append(tag.substring(1));
        if(isCollection) sb.append("s");
        return sb.toString();
    }
    
    
    /**
     * Follows the same rule with a "get" prefix, so "item" with true gives "getItems".
     */
    public static String getBeanGetMethodName(final String tag, final boolean isCollection){
        final StringBuilder sb = new StringBuilder();
        sb.append("get").append(tag.substring(0, 1).toUpperCase()).append(tag.substring(1));
        if(isCollection) sb.append("s");
        return sb.toString();
    }

    
    /**
     * Returns the input unchanged when it or the class name is null, and returns a String input
     * directly for a String target. Int and long targets, by keyword or wrapper name, parse the
     * text; anything else, and numbers that fail to parse, go through reflection. If every attempt
     * fails the result is null: "abc" to "int" fails parseInt, then Integer.valueOf(String) and
     * new Integer(String) both throw.
     */
    public static Object convertObjectToClass(final Object o, final String className){
        if(o==null || className==null) return o;
        
        if(className.equals(String.class.getName())){
            if (o instanceof String){
                return o;
            }
        }
        
        // If parsing fails, the same text falls through to the reflective path below.
        if("int".equals(className) || Integer.class.getName().equals(className)){
            try{
                return Integer.parseInt((String)o);
            }catch(NumberFormatException ignored){
               // can happen if we cannot convert the string
           }
        }
        
        if("long".equals(className) || Long.class.getName().equals(className)){
            try{
                return Long.parseLong((String)o);
            }catch(NumberFormatException ignored){
               // can happen if we cannot convert the string
            }
        }
        
        Object res = null; 
        try{
            final Class<?> valClass = getClassForName(className, true);
            // getMethod and getDeclaredConstructor match this exact runtime class, so a method
            // declared only for a supertype such as Object is not found.
            final Class<?>[] cstrClasses = { o.getClass() };
            try{
                final Method mth = valClass.getMethod("valueOf", cstrClasses);
                res = mth.invoke(null, new Object[]{o});
            }catch(Exception ignored){
                try{
                    final Constructor<?> cstr = valClass.getDeclaredConstructor(cstrClasses);
                    final Object[] cstrParams = { o };
                    res = cstr.newInstance(cstrParams);
                }catch(Exception ignored2){
                    // Conversion failed, null is returned
                }
            }
        }catch(Exception e){
            if(ObjectUtils.log.isDebugEnabled()) {
                e.printStackTrace();
            }
        }
        return res;
    }

    
    /**
     * Prints "set method name = setTotos", then "int".
     */
    public static void main(final String[] args) {
        final String data = "toto";
        System.out.println("set method name = " + getBeanSetMethodName(data, true));
        System.out.println(int.class.getName());
    }
}
