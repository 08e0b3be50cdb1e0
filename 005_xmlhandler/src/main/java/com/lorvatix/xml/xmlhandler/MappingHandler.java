package com.lorvatix.xml.xmlhandler;

import com.lorvatix.xml.xmlhandler.mapping.Binding;
import com.lorvatix.xml.xmlhandler.mapping.Cardinality;
import com.lorvatix.xml.xmlhandler.mapping.DataMapping;
import com.lorvatix.xml.xmlhandler.mapping.IMapping;
import com.lorvatix.xml.xmlhandler.mapping.IMappingsContainer;
import com.lorvatix.xml.xmlhandler.mapping.MappingKey;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler used to map elements to objects based on simple mappings
 */
public class MappingHandler extends ElementHandler
{

	private static final Logger log = LogManager.getLogger(MappingHandler.class);

	private static final String nl = System.getProperty("line.separator");

	// ElementData used to build the object when the end element is met
	private ElementData m_data = new ElementData();

	// Resulting Object of this handler
	// After doEndElement(), this attribute can be null.
	// It means that content of this handler must be added to parent
	// Handler, not spcific object represents this element
	private Object m_object = null;

	// Execution context
	private IElementCtx m_ctx = new IElementCtxImpl(this);

	private IMapperHelper m_helper = null;

	/**
	 * The helper class needs a public no-arg constructor. Any instantiation failure aborts handler
	 * creation with a RuntimeException.
	 */
	protected MappingHandler(ObjectMapping om)
	{
		super(om);
		String helperClass = om.getHandlerHelperClass();
		if (helperClass != null){
			try{
				Class<?> c = Class.forName(helperClass);
				m_helper = (IMapperHelper) c.newInstance();
			}catch(Exception e){
				log.error("Exception:",e);
				throw new RuntimeException("Failed to instantiate class " + helperClass);
			}

		}
	}

	public void doStartElement() throws SAXException{
		Map<String, Object> attrs = getAttributes();
		// Only with a helper are attribute values cast to String and deserialised. Without one,
		// the map is kept as it is.
		if (attrs != null && m_helper != null){
			Map<String, Object> newAttributes = new HashMap<String, Object>();
			Collection<Map.Entry<String, Object>> keys = attrs.entrySet();
			for (Map.Entry<String, Object> entry : keys){
				String k = entry.getKey();
				String attr = (String) entry.getValue();
				Object deserAttr = m_helper.deSerialise(m_ctx, k, attr);
				// Attributes the helper deserialises to null are removed from the element data.
				if (deserAttr != null){
					newAttributes.put(k, deserAttr);
				}
			}
			m_data.setAttributes(newAttributes);
		}else{
			m_data.setAttributes(attrs);
		}

		// Invoke doStartElement on IMapperHelper
		if (m_helper != null)
		{
			m_helper.doStartElement(m_ctx);
		}
	}

	public Object getObject(){
		return m_object;
	}

	public void doWriteElement(Object o, XMLContentHandler ch) throws XWriterException{

		if (m_helper != null)
		{
			// Give hand to the helper implementation.
			m_helper.doWriteElement(m_ctx, o, ch);
		}
		else
		{
			defaultDoWriteElement(o, ch);
		}
	}

	private void defaultDoWriteElement(Object o, XMLContentHandler ch) throws XWriterException
	{

		ObjectMapping om = getObjectMapping();
		// Build the attributes
		// Note : we can encounter some Optional DMs, that are not attributes.
		// These mappings have no value and will be ignored in the element content.
		// They give the count of subelements, as specified in the XSD (allow minoccurs=0)
		Attributes attributes = buildAttrs(om, o, new MyAttributes());
		String tag = getSupportedTag();

		// This must precede writeStartElement so the content handler can drop the element if
		// nothing follows.
		if (om.ignoreWriteIfEmpty())
		{
			ch.setIgnoreWriteIfNextIsEmpty(tag);
		}
		writeStartElement(ch, tag, attributes);
		writeInternalMappings(ch, o, om);
		writeEndElement(ch, tag);
	}

	private Attributes buildAttrs(	IMappingsContainer c,
									Object o,
									Attributes attrs) throws XWriterException
	{
		if (c == null){
			return null;
		}

		// attrs must be a MyAttributes, since recursion passes the same instance so that all
		// nested attributes land in one set.
		MyAttributes mattrs = (MyAttributes) attrs;

		Collection<IMapping> dms = c.getMappings();

		if (dms != null && dms.size() > 0)
		{
			for (IMapping m : dms)
			{
				if (m instanceof DataMapping){
					DataMapping dm = (DataMapping) m;
					if (dm.isAttribute()){
						String value = getAttributeValue(o, dm);

						// A null from the getter or from the value list counts as absent. That is
						// fatal only for cardinality One.
						if (value == null)
						{
							// Attribute might be set to null by helper to say that this is
							// not an attribute
							if (Cardinality.One.equals(dm.getCard()))
							{
								StringBuilder sb = new StringBuilder();
								sb.append("Element ").append(getSupportedTag());
								sb.append(" : Mandatory attribute \"").append(dm.getTag()).append("\" is null.");
								throw new XWriterException(sb.toString());
							}
							// On optional attributes, just ignore if value is null
							continue;
						}
						if (Cardinality.Optional.equals(dm.getCard()))
						{
							Object defaultVal = dm.getDefaultVal();
							if (null != defaultVal)
							{
								// Optional attributes equal to their default are left out of the
								// output, and the match ignores case. With a default of true, a
								// value of "TRUE" or "true" is omitted, while "false" is written.
								if (!defaultVal.toString().equalsIgnoreCase(value))
								{
									mattrs.addAttribute(dm.getTag(), value);
								}
							}
							else
							{
								mattrs.addAttribute(dm.getTag(), value);
							}
						}
						else
						{
							mattrs.addAttribute(dm.getTag(), value);
						}
					}
				}else if (m instanceof IMappingsContainer){
					// IMappingsContainer will be either ObjectMapping or
					// ObjectsMapping
					IMappingsContainer contInt = (IMappingsContainer) m;
					// Anonymous structure. Object container has its own getter.
					// Step in. Otherwise, it is ObjectsMapping =>
					// object is the same.
					Object data = (contInt.isAnonymous() ? getDataFromObject(o, m) : o);
					// Attributes of nested containers are flattened onto this element's start tag.
					// Only anonymous containers read through their own getter.
					buildAttrs(contInt, data, mattrs);
				}

			}
		}
		return mattrs;
	}

	private void writeInternalMappings(XMLContentHandler ch, Object o, IMappingsContainer c) throws XWriterException
	{

		if (c == null){
			return;
		}

		Collection<IMapping> dms = c.getMappings();

		if (dms != null && dms.size() > 0)
		{
			for (IMapping m : dms)
			{
				if (m instanceof DataMapping){

					DataMapping dm = (DataMapping) m;
					if (!dm.isAttribute())
					{
						writeElement(ch, o, dm);
					}
				}
				else
				{
					// IMappingsContainer will be either ObjectMapping or
					// ObjectsMapping
					IMappingsContainer contInt = (IMappingsContainer) m;
					String tag = m.getTag();
					boolean isAnonymousStruct = contInt.isAnonymous();
					if (isAnonymousStruct)
					{
						// Anonymous structure. Object container has its own
						// getter.
						// Step in.
						Object data = getDataFromObject(o, m);
						writeInternalMappings(ch, data, contInt);
					}
					else
					{

						// This must be called before the wrapper start tag is written, as in
						// defaultDoWriteElement.
						if (contInt.ignoreWriteIfEmpty())
						{
							ch.setIgnoreWriteIfNextIsEmpty(tag);
						}

						// A non-anonymous container writes a wrapper element, but its children are
						// read from the same object.
						writeStartElement(ch, tag, null);
						writeInternalMappings(ch, o, contInt);
						writeEndElement(ch, tag);
					}
				}

			}
		}
	}

	public void doEndElement() throws SAXException{

		if (m_helper != null)
		{

			// Let the helper deserialise the values of the child elements
			ObjectMapping om = getObjectMapping();
			Collection<IMapping> dms = om.getMappings();
			if (dms != null && dms.size() > 0)
			{
				for (IMapping m : dms){
					String tag = m.getTag();

					if (null != tag && m instanceof DataMapping)
					{
						DataMapping dm = (DataMapping) m;
						if (!dm.isAttribute())
						{
							Map<String, Object> elements = m_data.getElements();

							if (elements != null)
							{
								Object data = elements.get(tag);
								// The helper's result replaces the raw child value, even when it
								// is null.
								Object deSerialisedData = m_helper.deSerialise(m_ctx, tag, data);
								elements.put(tag, deSerialisedData);
							}
						}
					}
				}
			}
			// With a helper, the default object building runs only if the helper calls
			// defaultDoEndElement through the context.
			m_object = m_helper.doEndElement(m_ctx);
		}
		else
		{

			defaultDoEndElement();
		}

	}

	private void defaultDoEndElement() throws SAXException
	{
		// Build the object will all the mapping info
		ObjectMapping om = getObjectMapping();

		// Since className is null, we take the element data as the mapped
		// object.
		if (om.getClassName() == null)
		{
			// The raw ElementData itself becomes the mapped object, so parents receive attribute
			// and element maps.
			m_object = m_data;
			return;
		}
		m_object = buildObject(om, m_data, m_helper, getXMLFactory(), m_ctx);
	}

	private static Object buildObject(	IMappingsContainer cont,
										ElementData d,
										IMapperHelper h,
										XMLFactory xf,
										IElementCtx ictx) throws SAXException{

		if (cont == null){
			throw new IllegalArgumentException("IMappingsContainer should not be null");
		}

		if (d == null){
			throw new IllegalArgumentException("ElementData should not be null");
		}

		Object res = buildObjectInstance(cont, d, h, xf, ictx);

		// Set the data of the anonymous mappings that are not constructor params
		List<IMappingsContainer> anonymousMappings = cont.getNonCstrAnonymousMappings();
		// Anonymous mappings are applied before the remaining setters and with no source path.
		if (null != anonymousMappings)
		{
			for (IMappingsContainer impg : anonymousMappings)
			{
				setDataInObject(cont.getTag(), res, impg, null, d, h, xf, ictx);
			}
		}
		// Set the remaining mappings that are not constructor params
		// in the new object

		Collection<MappingKey> nonCstrParams = cont.getNonCstrParamMappings();

		if (nonCstrParams != null){
			for (MappingKey dmSrc : nonCstrParams){
				IMapping im = dmSrc.getMapping();
				setDataInObject(cont.getTag(), res, im, dmSrc.getSrcPath(), d, h, xf, ictx);
			}
		}
		return res;
	}

	private static void setDataInObject(String tag,
										Object res,
										IMapping im,
										List<String> srcPath,
										ElementData d,
										IMapperHelper h,
										XMLFactory xf,
										IElementCtx ictx) throws SAXException
	{
		if (im == null)
		{
			return;
		}

		Object val = getObjectForMapping(im, srcPath, d, h, xf, ictx);

		// Under compat mode an invalid value is tolerated here. A null value is then skipped
		// below, so no setter is called.
		if (!checkDataValue(im, val))
		{
			String compatMode = ictx.getParameter("XMLHandlingCompatMode");
			if (null == compatMode)
			{
				throw new SAXException(new XInvalidMessageFormatException(tag, "Mapping "
																				+ im.getTag()
																				+ " can not have the value "
																				+ val));
			}
		}

		if (val != null)
		{

			// When the target object is itself a Collection, values are appended to it rather than
			// set through a bean setter.
			if (res instanceof Collection)
			{
				// we dont want to apply set method on this data
				Collection<Object> col = (Collection<Object>) res;
				col.add(val);
				return;
			}
			else
			{
				String fieldName = im.getFieldName();

				// Use the cached set method if any
				Method m = im.getSetMethod();
				// The setter is resolved once per mapping and then cached. All objects built from
				// the same mapping are assumed to share one class and setter signature.
				if (m == null)
				{
					String setMethodName = im.getSetMethodName();
					if (setMethodName == null)
					{
						boolean isCollection = false;
						if (im instanceof DataMapping)
						{
							Cardinality card = ((DataMapping) im).getCard();
							isCollection = (card == Cardinality.NoneToMany || card == Cardinality.OneToMany);
						}
						if (fieldName != null)
						{
							setMethodName = ObjectUtils.getBeanSetMethodName(fieldName, isCollection);
						}
						else
						{
							setMethodName = ObjectUtils.getBeanSetMethodName(im.getTag(), isCollection);
						}

						log.trace("setMethodName = {}, fieldname = {}", setMethodName, fieldName);
					}
					Class<?> paramClass = null;
					try
					{
						paramClass = getParameterClass(im, val, xf);
						// getMethod needs an exact parameter type match. A value of class Integer
						// will not find setX(int), and a Collection-typed mapping needs a setter
						// declared with Collection.
						m = res.getClass().getMethod(setMethodName, paramClass);
						im.setSetMethod(m);
					}
					catch (Exception e)
					{
						log.error("Exception:",e);
						StringBuilder sb = new StringBuilder();
						sb.append("Could not find method ").append(setMethodName);
						sb.append(" with param class ");
						sb.append(paramClass != null ? paramClass.getName() : null).append("\r\n");
						throw new SAXException(new XInvalidMessageFormatException(tag, sb.toString()));
					}
				}
				try
				{
					m.invoke(res, val);
				}
				catch (Exception e)
				{
					log.error("Exception:",e);
					throw new SAXException(new XInvalidMessageFormatException(tag, "Failed to invoke method " + m));
				}
			}
		}
	}

	public final void handleChildElement(String tagname, ElementHandler o)
			throws SAXException{

		ObjectMapping om = getObjectMapping();

		IMapping m = om.getMapping(tagname);
		// m may be none, ObjectMapping, or DataMapping
		// Note : we can encounter some Optional tag, that are not represented
		// by an IMapping element.
		// These mappings have no value and will be ignored.
		// They give the count of subelements, as specified in the XSD (allow
		// minoccurs=0)
		String key = tagname;

		Collection<DataMapping> deriveds = om.getDerivedFrom();

		Object data = o.getObject();

		if (m == null)
		{
			// An unmapped child is dropped when the element declares no derived mappings.
			if (deriveds == null || deriveds.size() == 0)
			{
				return;
			}

			if (data == null)
			{
				// nothing to do...
				return;
			}

			// The first derived mapping whose class accepts the child object wins, so declaration
			// order matters.
			for (DataMapping mapping : deriveds)
			{
				Class<?> c = mapping.getDerivedFromClass();
				if (c.isInstance(data))
				{
					m = mapping;
					// Used to index the attributes in m_data
					key = m.getTag();
					break;
				}
			}
		}

		Map<String, Object> elements = m_data.getElements();
		if (elements == null)
		{
			elements = new HashMap<String, Object>();
			m_data.setElements(elements);
		}

		if (m instanceof DataMapping)
		{
			DataMapping dm = (DataMapping) m;

			// Repeated children accumulate in one list under the collection name, or under the key
			// otherwise. For example, three <item> children produce a list of size 3.
			if (dm.getCard() == Cardinality.NoneToMany || dm.getCard() == Cardinality.OneToMany)
			{
				// Special case for multiple values...
				// Data values are added to a Collection
				String collName = dm.getCollName();
				if (collName != null)
				{
					key = collName;
				}
				// Might already have filled the collection
				Collection<Object> col = (Collection<Object>) elements.get(key);

				// The first occurrence creates the list, and later occurrences append to the list
				// already stored.
				if (col == null)
				{
					col = new ArrayList<Object>();
				}
				col.add(data);
				data = col;

			}
		}

		// If no derived mapping matched, the child is still stored under its own tag name.
		elements.put(key, data);

	}

	@SuppressWarnings("deprecation")
	private static Object buildObjectInstance(IMappingsContainer m,
												ElementData d,
												IMapperHelper h,
												XMLFactory xf,
												IElementCtx ictx) throws SAXException{
		Object res = null;

		// Build the object instance
		String className = m.getClassName();

		Class<?>[] cstrClasses = new Class[0];
		Object[] cstrParamValues = new Object[0];

		try{
			log.debug("building object {}", className);
			// Any failure other than SAXException is logged and rethrown as a SAXException.
			Class<?> objClass = Class.forName(className);

			// If we have parameter to call the constructor
			// we use them
			List<MappingKey> cstrParams = m.getCstrParamMappings();

			if (cstrParams != null && cstrParams.size() > 0)
			{
				// Get/build Constructor
				// Try to use the Constructor that was cached during a previous
				// execution
				Constructor<?> cstr = m.getConstructor();
				// No cached constructor available. Build it now.
				boolean needConstructor = (cstr == null);

				if (needConstructor){
					cstrClasses = new Class[cstrParams.size()];
				}
				// The values are rebuilt on every call, even when the constructor is already
				// cached.
				cstrParamValues = new Object[cstrParams.size()];
				for (int i = 0; i < cstrParams.size(); i++)
				{
					MappingKey dmSrc = cstrParams.get(i);
					IMapping im = dmSrc.getMapping();

					if (im == null)
					{
						throw new SAXException("Failed to get Mapping " + dmSrc);
					}

					// Get data from the element data
					Object value = getObjectForMapping(im, dmSrc.getSrcPath(), d, h, xf, ictx);
					// Fallback order for a missing constructor value: first the mapping's own
					// default, then the helper's default, and only then the validity check.
					if ((value == null) && (im instanceof DataMapping))
					{
						value = ((DataMapping) im).getDefaultVal();
					}

					if (value == null && h != null)
					{
						value = h.getDefaultValue(ictx, im.getTag());
					}

					// When the XMLHandlingCompatMode parameter has any non-null value, a value
					// that fails the check is passed to the constructor anyway.
					if (!checkDataValue(im, value))
					{
						String compatMode = ictx.getParameter("XMLHandlingCompatMode");
						if (null == compatMode)
						{
							throw new SAXException(new XInvalidMessageFormatException(m.getTag(),
																								"DMSrc =  "
																									+ dmSrc
																									+ ", Mapping = "
																									+ im
																									+ " does not fit the value "
																									+ value));
						}
					}

					// The arrays are filled by each mapping's constructor parameter number, not by
					// loop order. The numbers must therefore be distinct and lie between 0 and
					// cstrParams.size() - 1, or a slot stays null or the index overflows.
					if (needConstructor){
						// Now get the Class of the constructor parameter
						cstrClasses[im.getConstructorParamNumber()] = getParameterClass(im, value, xf);
					}

					// Transformed Data is Ok. Set the value
					cstrParamValues[im.getConstructorParamNumber()] = value;
				}

				// At this stage, we have clean values for cstr. Invoke.
				if (needConstructor)
				{
					// The constructor is looked up once, from the classes of the first values
					// built, and is cached in the mapping. Every later instance built from this
					// mapping reuses it, whatever the runtime classes of its values are.
					cstr = objClass.getDeclaredConstructor(cstrClasses);
					m.setConstructor(cstr);
				}

				res = cstr.newInstance(cstrParamValues);

			}
			else
			{
				// just instanciate the object with its default constructor
				res = objClass.newInstance();
			}

		}
		catch (SAXException sex)
		{
			// Has been thrown just before. Throw it again
			throw sex;
		}
		catch (Exception ex)
		{
			// Such exception will show up sooner or later,
			// so we log the constructor details here.
			log.error("Failed to map object : " + className, ex);

			// The parameter classes and values gathered so far are logged to help trace the
			// failing mapping.
			StringBuilder sbParams = new StringBuilder();
			sbParams.append("Cstr param names = ");
			for (int i = 0; i < cstrClasses.length; i++)
			{
				sbParams.append(cstrClasses[i] != null ? cstrClasses[i].getName() : null).append(",").append(nl);
			}
			log.error(sbParams.toString());

			StringBuilder sbVal = new StringBuilder();
			sbVal.append("Cstr param values = ");
			for (int i = 0; i < cstrParamValues.length; i++)
			{
				sbVal.append(cstrParamValues[i]).append(",").append(nl);
			}
			log.error(sbVal.toString());
			throw new SAXException("Failed to map object : " + className, ex);

		}

		return res;
	}


	private static Class<?> getParameterClass(IMapping dm, Object val,
			XMLFactory xf) {
		Class<?> paramClass;
        if(dm.getClassName()!=null){
            paramClass = ObjectUtils.getClassForName(dm.getClassName(), false);
        }
        else{
            // Multi-valued cardinalities always resolve to Collection.class, so the matching
            // setter or constructor must take Collection itself, not List.
            if ((val instanceof Collection) || (dm.getCard() == Cardinality.NoneToMany || dm.getCard() == Cardinality.OneToMany)){
                paramClass = Collection.class;
            }
            else{
    			if (val != null) {
    				paramClass = val.getClass();
    			} else {
    				// With no value and no class name, the parameter type falls back to String. A
    				// top-level object mapping bound to the same tag overrides it.
    				paramClass = String.class;
    				// This branch requires the factory to be a MappingXMLFactory. Any other
    				// factory causes a ClassCastException.
    				MappingXMLFactory mxf = (MappingXMLFactory) xf;
					Binding bd = mxf.getBinding();
					ObjectMapping om = bd.getMapping(dm.getTag());
					if (om != null && om.getClassName() != null) {
						paramClass = ObjectUtils.getClassForName(om.getClassName(), false);
					}
    			}
    		}
        }
        return paramClass;
    }

	private static Object getObjectForMapping(	IMapping im,
												List<String> srcPath,
												ElementData d,
												IMapperHelper h,
												XMLFactory xf,
												IElementCtx ictx) throws SAXException
	{
		Object res = null;

		if (im == null)
		{
			return null;
		}

		if (im instanceof DataMapping){

			res = getDataValue((DataMapping) im, srcPath, d, h, ictx);

		}else if (im instanceof ObjectMapping){
			res = buildObject((ObjectMapping) im, getElementData(d, srcPath), h, xf, ictx);
		}

		return res;
	}

	private static Object getDataValue(	DataMapping dm,
										List<String> srcPath,
										ElementData d,
										IMapperHelper h,
										IElementCtx ictx) throws SAXException
	{
		Object res = null;
		try
		{
			String key = dm.getCollName();
			if (key == null)
			{
				key = dm.getTag();
			}

			Object val = null;
			d = getElementData(d, srcPath);
			if (d == null)
			{
				return null;
			}

			if (dm.isAttribute()){
				Map<String, Object> attrs = d.getAttributes();
				if (attrs != null){
					val = attrs.get(key);
				}
			}else{
				Map<String, Object> elems = d.getElements();
				if (elems != null){
					val = elems.get(key);
				}
			}

			if (val == null){
				// Take care, users who want to know if the boolean is null or
				// false should declare the type as Object !!!
				String dmClass = dm.getClassName();
				// A missing value for a Boolean-typed mapping becomes FALSE, so absent and false
				// cannot be told apart.
				if (dmClass != null)
				{
					Class<?> c = ObjectUtils.getClassForName(dmClass, true);
					if (c.equals(Boolean.class))
					{
						res = Boolean.FALSE;
					}
				}
			}

			if (val != null){
				res = val;
				// Collections gathered from repeated child elements are passed on as they are,
				// with no deserialiser or class conversion.
				if (!(val instanceof Collection)){
					if (dm.getDeserialiser() != null){
						res = deserialise(dm, val, d);
					}
					else if (dm.getClassName() != null){
						res = mapAttributeValueToObject(dm, val, ictx);
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			// Conversion failures are only logged, and the method then returns whatever res holds,
			// which may be null.
			log.error("DM Tag = " + dm.getTag() + " : Exception: ", e);

		}

		return res;
	}

	private static ElementData getElementData(ElementData d, List<String> srcPath)
	{

		if (d == null){
			return null;
		}

		if (srcPath != null && srcPath.size() > 0)
		{
			Map<String, Object> elements = d.getElements();
			for (int i = 0; i < srcPath.size() && elements != null; i++){
				// Anonymous paths are not used for data mapping
				String tag = srcPath.get(i);
				// Anonymous containers do not add a nesting level in ElementData, so their path
				// segments are skipped.
				if (tag.startsWith("0_Ano"))
				{
					continue;
				}
				// If any segment along the path is missing, d becomes null, the loop stops and
				// null is returned.
				d = (ElementData) elements.get(tag);
				elements = (d != null ? d.getElements() : null);
			}
		}
		return d;
	}

	private static Object deserialise(DataMapping dm, Object val, ElementData d){
		try{
			// A fresh deserialiser instance is created for every value. It needs a public no-arg
			// constructor, and any failure yields null.
			Class<?> c = Class.forName(dm.getDeserialiser());
			Object o = c.newInstance();
			if (!(o instanceof IDeserialiser))
			{
				// Should Not Be Possible.
				return null;
			}
			// Calls the deserialise method
			return ((IDeserialiser) o).deserialise(val, d);
		}
		catch (Exception e)
		{
			log.error("Exception:",e);
		}

		// if something goes wrong, just return null
		return null;
	}

	private static Object mapAttributeValueToObject(DataMapping dm, Object attrVal, IElementCtx ictx){

		Object result = attrVal;

		// If DM has a list of value/object. Check if there is an association for
		// this Value. If so, let's use the associated Object
		if (dm.hasValues()){
			// With a value list, the raw value must be a String. An unmatched value gives null, or
			// the compat-mode value when compat mode is set.
			result = dm.getObjectForValue((String) attrVal);
			if (null == result)
			{
				// value missing in the Binding file.
				String compatMode = ictx.getParameter("XMLHandlingCompatMode");
				if (null != compatMode)
				{
					result = dm.getCompatModeVal();
				}
			}
		}else{

			if (attrVal instanceof String){
				result = ObjectUtils.convertObjectToClass(attrVal, dm.getClassName());
			}
		}

		return result;
	}

	private static boolean checkDataValue(IMapping im, Object value)
	{
		if (im instanceof DataMapping)
		{
			DataMapping dm = (DataMapping) im;
			Cardinality card = dm.getCard();

			// A null cardinality counts as mandatory. Only Optional and NoneToMany accept a null
			// value.
			if (card == null || card == Cardinality.One || card == Cardinality.OneToMany)
			{
				if (value == null)
				{
					return false;
				}
			}
		}
		else if (im instanceof ObjectMapping)
		{
			if (value == null)
			{
				return false;
			}
		}
		else
		{
			// Mappings that are neither DataMapping nor ObjectMapping never pass the check.
			return false;
		}

		return true;
	}

	private String getAttributeValue(Object o, DataMapping dm) throws XWriterException{

		Object data = getDataFromObject(o, dm);
		if (dm.hasValues())
		{
			// If there is a list of value/object associated, then
			// return the single non associated value (if any)
			return dm.getValueForObject(data);
		}
		else
		{
			if (data == null)
			{
				return null;
			}
			return String.valueOf(data);
		}
	}

	private Object getDataFromObject(Object o, IMapping dm) throws XWriterException{
		if (dm == null){
			return null;
		}

		Object res = null;

		Cardinality card = dm.getCard();
		boolean isCollection = (card == Cardinality.NoneToMany || card == Cardinality.OneToMany);

		// For a multi-valued mapping whose source is already a collection, the collection itself
		// is the data and no getter is called.
		if (isCollection && (o instanceof Collection))
		{
			// Special cas of mapping of collection of
			// object that are using generated classes
			// (due to pattern = BagList) in which case
			// the parent collection is not in the DM model
			// e.g. => setElementSet_(Collection<Element> elms) become
			// ===> setElement(<Element> elm)
			// where setElement is called multiple times.
			return o;
		}
		else
		{
			String fieldName = dm.getFieldName();

			Method m = dm.getGetMethod();

			if (m == null)
			{
				String getMethodName = dm.getGetMethodName();

				if (getMethodName == null)
				{
					if (fieldName != null)
					{
						getMethodName = ObjectUtils.getBeanGetMethodName(fieldName, isCollection);
					}
					else
					{
						getMethodName = ObjectUtils.getBeanGetMethodName(dm.getTag(), isCollection);
					}
				}

				try
				{
					m = o.getClass().getMethod(getMethodName);
					dm.setGetMethod(m);
				}
				catch (Exception e)
				{
					log.error("Object o = " + o);
					log.error("IMapping m = " + dm);
					log.error("Exception:",e);
					throw new XWriterException(String.format("Tag \"%s\": Could not find method \"%s\" in object \"%s\"", getObjectMapping().getTag(), getMethodName, o));
				}
			}

			try
			{
				res = m.invoke(o);
			}
			catch (Exception e)
			{
				log.error("Object o = " + o);
				log.error("IMapping m = " + dm);
				log.error("Exception:",e);
				throw new XWriterException(getObjectMapping().getTag() + " : Could not invoke method " + m + " : " + e);
			}
			// Every getter result passes through the helper's serialise, and the helper may
			// replace it, including with null.
			if (m_helper != null)
			{
				res = m_helper.serialise(m_ctx, dm.getTag(), res);
			}
			return res;
		}
	}

	private void writeElement(XMLContentHandler ch, Object o, DataMapping dm) throws XWriterException
	{

		XMLWriter w = null;
		boolean TagDerivedFromClass = false;
		boolean skipUnknown = isSkippingModeEnabled();
		String dmTag = dm.getTag();

		// Synthetic tag, only used to indicate that data is build from an object
		// contained in the parent object
		if (dmTag.startsWith("1_Derived_"))
		{
			TagDerivedFromClass = true;
		}
		else
		{
			// Get XMLWriter for corresponding tag
			log.debug("Writting element {}", dmTag);
			w = getXMLFactory().getXMLWriter(dmTag);

			if (w == null)
			{
				throw new XWriterException("Failed to find Writer for element "
											+ dmTag);
			}
		}

		// Get the data in the object (using attr name and type)
		Object data = getDataFromObject(o, dm);

		Cardinality c = dm.getCard();

		// Optional and NoneToMany elements with null data are skipped without output.
		if (data == null)
		{
			// Mandatory elements
			if (c == Cardinality.One || c == Cardinality.OneToMany)
			{
				throw new XWriterException(getObjectMapping().getTag()
											+ " : child "
											+ dmTag
											+ " is null.");
			}
			// Optional elements => Just ignore
			return;
		}

		// can be an object or a list
		if (!(c == Cardinality.NoneToMany || c == Cardinality.OneToMany))
		{

			if (TagDerivedFromClass)
			{
				// Get the real class and get proper XMLWriter
				Class<?> base = dm.getDerivedFromClass();
				if (!base.isInstance(data))
				{
					throw new XWriterException("Unexpected class ("
												+ data.getClass()
												+ "). Should be derived from "
												+ base.getName()
												+ "!!");
				}
				// For derived tags the writer is chosen by the runtime class. In skipping mode a
				// missing writer silently skips the element.
				w = getXMLFactory().getXMLWriter(data.getClass());

				// If the class is not supported, we just skip the element
				if ((w == null) && (!skipUnknown))
				{
					throw new XWriterException(String.format("Protocol: %s - Failed "
																+ "to find Writer for Class %s",
																getXMLFactory().getProtocolVersion(),
																data.getClass()));
				}
			}
			else if (dm.hasValues())
			{
				// If there is a list of value/object associated, then
				// return the single non associated value (if any)
				data = dm.getValueForObject(data);
			}

			// Default value management
			// Optional elements equal to their default value are not written,
			// only to avoid overloading the content.
			if ((Cardinality.Optional.equals(c)) && (null != data))
			{
				// Unlike attributes, this comparison uses equals, so it is case-sensitive and
				// type-sensitive.
				if (data.equals(dm.getDefaultVal()))
				{
					return;
				}
			}

			// dmTag could be "1_Derived_..." and w null here
			if (null != w)
			{
				w.writeElement(data, ch);
			}

		}
		else
		{
			// We have a collection...
			// Handle "MinOccurs" (-->Mandatory)
			Collection<?> coll = (Collection<?>) data;
			// OneToMany requires at least one item. An empty collection is rejected, while a null
			// one is rejected above.
			if ((c == Cardinality.OneToMany) && (coll.size() == 0))
			{
				throw new XWriterException("Element "
											+ getSupportedTag()
											+ " requires at least one element "
											+ dmTag);
			}

			Iterator<?> iter = coll.iterator();
			while (iter.hasNext())
			{
				Object val = iter.next();
				// The writer is chosen again for each item, so items of different classes can use
				// different writers.
				if (TagDerivedFromClass)
				{
					// Get the real class and get proper XMLWriter
					Class<?> base = dm.getDerivedFromClass();
					if (!base.isInstance(val))
					{
						throw new XWriterException("Unexpected class ("
													+ val.getClass()
													+ "). Should be derived from "
													+ base.getName()
													+ "!!");
					}
					// Overwrites
					w = getXMLFactory().getXMLWriter(val.getClass());
					// if no w is found, we throw an exception
					if ((w == null) && (!skipUnknown))
					{
						throw new XWriterException("Failed to find Writer for "
													+ "Class "
													+ val.getClass());
					}
				}
				else if (dm.hasValues())
				{
					// If there is a list of value/object associated, then
					// return the single non associated value (if any)
					val = dm.getValueForObject(val);
				}

				// dmTag could be "1_Derived_..." and w null here
				if (null != w)
				{
					w.writeElement(val, ch);
				}
			}

		}
	}

	/**
	 * Gives the helper read access to this handler's element data, mapping and factory, and lets
	 * it fall back to the default read and write behaviour.
	 */
	private static final class IElementCtxImpl implements IElementCtx
	{

		private MappingHandler m_mh = null;

		private IElementCtxImpl(MappingHandler mh)
		{
			m_mh = mh;
		}

		public Map<String, Object> getAttributes()
		{
			return m_mh.m_data.getAttributes();
		}

		public Map<String, Object> getElements()
		{
			return m_mh.m_data.getElements();
		}

		public String getAttributeFromParents(String attrtag, String parentTag, int level)
		{
			return m_mh.getAttributeFromParents(attrtag, parentTag, level);
		}

		public ObjectMapping getMapping()
		{
			return m_mh.getObjectMapping();
		}

		// Forwarding calls to XMLFactory
		public XMLWriter getXMLWriter(String tag)
		{
			return m_mh.getXMLFactory().getXMLWriter(tag);
		}

		public XMLWriter getXMLWriter(Class<?> c)
		{
			return m_mh.getXMLFactory().getXMLWriter(c);
		}

		public Object getResultObject()
		{
			return m_mh.getObject();
		}

		public void defaultDoWriteElement(Object o, XMLContentHandler ch) throws XWriterException
		{
			m_mh.defaultDoWriteElement(o, ch);
		}

		public void defaultDoEndElement() throws SAXException
		{
			m_mh.defaultDoEndElement();
		}


		public String getParameter(String name)
		{
			return m_mh.getParameter(name);
		}

		@Override
		public String getProtocolVersion()
		{
			return m_mh.getXMLFactory().getProtocolVersion();
		}
	}

}
