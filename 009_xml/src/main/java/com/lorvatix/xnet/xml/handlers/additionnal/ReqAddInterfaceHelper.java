/*
 * Adds no behaviour of its own; everything comes from ITypeHelper.
 */
package com.lorvatix.xnet.xml.handlers.additionnal;

import com.lorvatix.xnet.xml.handlers.behaviour.ITypeHelper;

public class ReqAddInterfaceHelper extends ITypeHelper {

}
