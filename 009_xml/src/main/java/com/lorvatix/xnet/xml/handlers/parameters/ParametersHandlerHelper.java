/*
 * Adjusts values just before they are serialised to XML, choosing what to do from the element's
 * tag name. For interface-count tags, a count of zero becomes null. For per-type tags such as
 * Reader, Input or Output, a mixed collection of physical interfaces is narrowed to the objects
 * whose exact class matches that tag, sorted with GIDComparator. Any other tag gets parentVal back
 * unchanged.
 */
package com.lorvatix.xnet.xml.handlers.parameters;

import com.lorvatix.xml.xmlhandler.IElementCtx;
import com.lorvatix.xml.xmlhandler.IMapperHelperBase;
import com.lorvatix.xml.xmlhandler.XWriterException;
import com.lorvatix.xnet.model.material.Audio;
import com.lorvatix.xnet.model.material.Display;
import com.lorvatix.xnet.model.material.Input;
import com.lorvatix.xnet.model.material.Keyboard;
import com.lorvatix.xnet.model.material.Output;
import com.lorvatix.xnet.model.material.PhysicalInterface;
import com.lorvatix.xnet.model.material.Reader;
import com.lorvatix.xnet.model.material.Serial;
import com.lorvatix.xnet.model.material.SoftInterface;
import com.lorvatix.xnet.model.material.TelLine;
import com.lorvatix.xnet.model.material.Video;
import com.lorvatix.xnet.model.utils.filter.GIDComparator;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Will filter the physical MI to limit their number in the output configuration
 * 
 */
public class ParametersHandlerHelper extends IMapperHelperBase
{

	/**
	 * parentVal is cast to match the tag: an Integer for the count tags and a Collection of
	 * PhysicalInterface for the type tags, so a value of any other type throws ClassCastException.
	 */
	public Object serialise(IElementCtx ctx, String tagName, Object parentVal)
			throws XWriterException
	{
		Object res = parentVal;
		
		// Interning lets the chain below compare with == against string literals, which Java also
		// interns; without it, an equal but distinct String would match no branch and be returned
		// unchanged.
		tagName = tagName.intern();
		if (tagName == "RIntf" || tagName == "IIntf" || tagName == "ImpIIntf" || tagName == "OIntf" || tagName == "AIntf" || tagName == "VIntf" || tagName == "TIntf" || tagName == "SIntf" || tagName == "YIntf" || tagName == "DIntf" || tagName == "KIntf")
		{
			Integer nbintf = (Integer)parentVal;
			// A null count stays null and any non-zero count is returned as is; only zero is
			// replaced by null.
			if (nbintf != null && nbintf == 0)
			{
				res = null;
			}
		}
		else if (tagName == "Reader")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Reader.class);
		}
		else if (tagName == "Input")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Input.class);
		}
		else if (tagName == "Output")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Output.class);
		}
		else if (tagName == "Audio")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Audio.class);
		}
		else if (tagName == "Video")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Video.class);
		}
		else if (tagName == "Linephone")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, TelLine.class);
		}
		else if (tagName == "SoftInterface")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, SoftInterface.class);
		}
		else if (tagName == "Serial")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Serial.class);
		}
		else if (tagName == "Display")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Display.class);
		}
		else if (tagName == "Keyboard")
		{
			@SuppressWarnings("unchecked")
			Collection<PhysicalInterface> intfs = (Collection<PhysicalInterface>) parentVal;
			res = filterObjects(intfs, Keyboard.class);
		}

		return res;
	}

	/**
	 * Builds a new set and leaves phys untouched; a null or empty input yields an empty set, never
	 * null.
	 */
	private static Collection<PhysicalInterface> filterObjects(
			Collection<PhysicalInterface>  phys, Class<? extends PhysicalInterface> type)
	{
		// If GIDComparator ranks two interfaces as equal, the TreeSet keeps only the first one
		// met.
		Collection<PhysicalInterface> result = new TreeSet<PhysicalInterface>(new GIDComparator());

		if (phys != null && phys.size() > 0)
		{
			Iterator<PhysicalInterface> iter = phys.iterator();
			while (iter.hasNext())
			{
				PhysicalInterface obj = iter.next();

				// This is exact class equality, not instanceof, so a subclass of the requested
				// type is dropped. For example, two Reader objects and one Input filtered by
				// Reader give a set of the two Readers.
				if (obj.getClass().equals(type))
				{
					result.add(obj);
				}
			}
		}

		return result;
	}

}
