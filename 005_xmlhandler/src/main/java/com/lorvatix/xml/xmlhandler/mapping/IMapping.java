package com.lorvatix.xml.xmlhandler.mapping;

import java.lang.reflect.Method;

/**
 * Interface of a mapping object, ie a mapping referenced in a binding
 **/
public interface IMapping
{

    /**
     * Get xml tag 
     * @return the xml tag mapped to the object
     */
    public String getTag();

    /**
     * Getter for className
     * @return class name of mapped object 
     */
    public String getClassName();

    /**
     *  
     * @return constructor Param Number property ( index of constructor parameter to give object)
     */
    public int getConstructorParamNumber();

    /**
     * getter for the set
     * @return setter name to call to affect the object on a parent object
     */
    public String getSetMethodName();

    /**
     * getter for get method name
     * @return get method name
     */
    public String getGetMethodName();

    /**
     * getter for the cardinality
     * @return cardinality
     */
    public Cardinality getCard();
    
    /**
     * Do not affect this value to parent!
     * @return
     * 		true if the value should not be affected. 
     */
    public boolean ignoreSet();
    
    /** Get Field Name */
    public String getFieldName();

    /** Get the Set Method */
    public Method getSetMethod();
    
    /** Get the Get Method */
    public Method getGetMethod();
    
    /** Set the set method 
     * @param m The method to set */
    public void setSetMethod(Method m);
    
    /** Set the get method 
     * @param m The method to set */
    public void setGetMethod(Method m);
}
