package com.lorvatix.xnet.model.utils.filter;

/**
 * base class of the object filters
 * 
 */
public abstract class ObjectsFilter {

}
