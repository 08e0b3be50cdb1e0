package com.lorvatix.xml.xmlhandler;

import com.lorvatix.xml.xmlhandler.mapping.Alias;
import com.lorvatix.xml.xmlhandler.mapping.Binding;
import com.lorvatix.xml.xmlhandler.mapping.Cardinality;
import com.lorvatix.xml.xmlhandler.mapping.DataMapping;
import com.lorvatix.xml.xmlhandler.mapping.IMapping;
import com.lorvatix.xml.xmlhandler.mapping.ObjectMapping;
import com.lorvatix.xml.xmlhandler.mapping.ValueObject;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * A mappingXMLFactory takes a xml structure mapping input, parses the mapping and builds element handlers
 * correspondingly, thus fulfilling its role of XMLFactory.
 */

public class MappingXMLFactory extends XMLFactory {

	// logger
	private static final Logger log = LogManager.getLogger(MappingXMLFactory.class);

	/**
	 * XMLReaderFactory loads this class by name. If Xerces is not on the classpath,
	 * createXMLReader throws, and loadMapping only logs the failure.
	 */
	protected static final String XERCES_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

	/**
	 * The Binding built from the mapping InputStream the component was initialized with.
	 */
	private Binding m_binding = null;

	/**
	 * Only the presence of a key is checked in getElementHandler, and a hit always builds a
	 * SimpleTypeHandler. The stored handler class is never instantiated. Keys are wrapper classes,
	 * so a Class for a primitive does not match.
	 */
	private static Map<Class<?>, Class<?>> s_elementClassToHandlerClass = null;

	static {
		// Add simple objs handled by 'standard' SimpleTypeHandler
		s_elementClassToHandlerClass = new HashMap<>();
		s_elementClassToHandlerClass.put(String.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Date.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Integer.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Boolean.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Double.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Long.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Float.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Short.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
		s_elementClassToHandlerClass.put(Character.class, com.lorvatix.xml.xmlhandler.SimpleTypeHandler.class);
	}

	/**
	 * This MappingXMLFactory protocolVersion.
	 */
	private String m_protocolVersion = super.getProtocolVersion();

	/**
	 * No Arg constructor.
	 */
	public MappingXMLFactory() {
	}

	/**
	 * The field initializer runs first and stores the inherited version; this assignment then
	 * replaces it.
	 */
	public MappingXMLFactory(String protocolVersion) {
		m_protocolVersion = protocolVersion;
	}

	/**
	 * Load a mapping file and instantiates the associated Binding. If all goes well it builds the Binding and
	 * the XML is fully usable. If the File is null or not found an exception will be thrown and Binding will not be
	 * built.
	 */
	public void loadMapping(String mappingFile) throws FileNotFoundException {
		// Rejects null up front so the caller gets an IllegalArgumentException instead of a
		// failure inside FileInputStream.
		if (mappingFile == null) {
			throw new IllegalArgumentException("Given File name is null.");
		}

		// The stream is handed to loadMapping(InputStream), and this method does not close it.
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(mappingFile));
		loadMapping(in);
	}

	/**
	 * Load a mapping input stream and instantiates the associated Binding. If all goes well it builds the Binding.
	 */
	public void loadMapping(InputStream in) {

		// Order matters. XMLManager resolves the tags of the mapping document through this
		// factory's getElementHandler, which reads m_binding. So the bootstrap binding must be in
		// m_binding before parsing starts.
		try {
			Binding initial = buildConfigBinding();
			m_binding = initial;

			// Create a Parser using xerces
			XMLReader parser = XMLReaderFactory.createXMLReader(MappingXMLFactory.XERCES_PARSER_NAME);
			// Do not resolve external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// External general and parameter entities are switched off, so the mapping document
			// cannot pull in outside content through entities.
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			// Create an manager.
			// The Manager is configured with using an initial set of mapping.
			XMLManager mgr = new XMLManager(parser, this);
			// The root element of the mapping document must map to Binding, or the cast throws and
			// is handled by the catch below.
			Binding b = (Binding) mgr.xmlToObject(in, new HashMap<>());
			// The parsed binding replaces the bootstrap one only when parsing fully succeeds.
			m_binding = b;
		} catch (Exception e) {
			// No exception reaches the caller. After a parse failure, m_binding is left as the
			// bootstrap config binding, not the binding held before the call.
			log.error("Failed to read mapping input stream", e);
		}
	}

	@Override
	protected XMLWriter doGetXMLWriter(String tag) {
		// Writing by tag reuses the same handler lookup as reading.
		return getElementHandler(tag);
	}

	@Override
	protected XMLWriter doGetXMLWriter(Class<?> c) {

		// loadMapping must have run first; m_binding is null until then and this call would throw.
		ObjectMapping om = m_binding.getMapping(c);
		if (om != null) {
			return doGetXMLWriter(om.getTag());
		}
		return null;
	}

	/**
	 * Given a Tag find and instantiate its associated element handler.
	 */
	@Override
	public ElementHandler getElementHandler(String tag) {
		// Get the associated object mapping.
		String itag = tag.intern();
		// A tag absent from the binding yields null, not an exception.
		ObjectMapping om = m_binding.getMapping(itag);
		if (om == null) {
			// om not found
			return null;
		}
		// A specific handler class that cannot be loaded makes this return null with no fallback.
		// A handler whose constructor fails returns null from instantiateElementHandler, and
		// lookup falls through to the generic handlers below.
		try {
			// Try to instantiate the specific handler.
			ElementHandler em = getSpecificHandlerInstance(om);
			if (em != null) {
				// We have a specific handler and it was successfully
				// instantiated. We return it.
				return em;
			}
		} catch (Exception e) {
			log.error("Failed to load specific handler for tag : " + tag, e);
			return null;
		}

		// We don't have a specific handler. Therefore we need to try and use the
		// generic MappingHandler

		// A Mapping handler can be used if we are dealing with a typeless object
		// (ie. class is null) or if we have a class and then this class isn't a
		// standard Java class
		Collection<IMapping> dmgs = om.getMappings();
		// Any child mapping selects MappingHandler, whatever the class.
		if ((dmgs != null) && (dmgs.size() > 0)) {
			return new MappingHandler(om);
		}

		String className = om.getClassName();
		// A class outside the standard types also gets MappingHandler even with no child mappings.
		if (className != null && !ObjectUtils.isClassNameStandardType(className)) {
			return new MappingHandler(om);
		}

		// at this stage the om is a simple value type. Let's find the os.

		// default class name if we are dealing only with attributes not children
		// elements (<Tag FOO="Bar"/> vs <Tag><QUERY/></Tag>)
		Class<?> objClass = className == null ? String.class : ObjectUtils.getClassForName(className, true);
		// An unresolved class name yields no handler. When className was null, objClass is String,
		// and the next step rewrites the mapping's class name to java.lang.String. That change
		// stays in the shared binding for later lookups.
		if (objClass == null) {
			return null;
		}
		// change the classname to something either a mapping governed setter will
		// accept or else known by the SimpleTypeHandler (e.g. instead of "class
		// java.lang.String" we need "java.lang.String". Then we will be able to
		// locate
		// the simpletypehandler) associated to a class.
		om.setClassName(objClass.getName());

		// Find the associated handler class.
		Class<?> handlerClass = s_elementClassToHandlerClass.get(objClass);

		// For example, a mapping whose class resolves to Integer reaches this point and gets a
		// SimpleTypeHandler.
		if (handlerClass != null) {
			return new SimpleTypeHandler(om);
		}

		// No handler is known for this class.
		log.error("Failed to find elementHandler for tag {}. If dealing with a simple type, check the s_elementClassToHandlerClass above.", tag);
		// Reached for a standard type that has no entry in s_elementClassToHandlerClass.
		return null;
	}

	/**
	 * Getter method for binding.
	 */
	public Binding getBinding() {
		// Null before any loadMapping call; after a failed load it is the bootstrap binding.
		return m_binding;
	}

	/**
	 * If the given OM has a specific handler then just instantiate it.
	 */
	private ElementHandler getSpecificHandlerInstance(ObjectMapping om) throws Exception {
		// No specific handler configured means the caller falls back to generic handling.
		String specificHandler = om.getSpecificHandlerClass();
		if (specificHandler == null) {
			return null;
		}
		// ClassNotFoundException propagates to getElementHandler, which returns null for the tag.
		Class<?> c = Class.forName(specificHandler);

		return instantiateElementHandler(c, om);
	}

	/**
	 * Instantiate the given element handler class instance.
	 */
	private ElementHandler instantiateElementHandler(Class<?> c, ObjectMapping om) {
		// Create the array defining the parameters that our handler constructor
		// takes.
		Class<?>[] cstrParams = { ObjectMapping.class };

		try {
			// The handler must declare a constructor taking exactly one ObjectMapping. A
			// non-public one is found, but newInstance fails on it because accessibility is not
			// changed, and null is returned.
			Constructor<?> cstr = c.getDeclaredConstructor(cstrParams);

			// Create an instance of the handler.
			Object[] params = { om };
			return (ElementHandler) cstr.newInstance(params);
		} catch (Exception e) {
			log.error("Failed to instantiate handler of class  : " + c.getName(), e);
			return null;
		}
	}

	/**
	 * Build the binding to use for mapping the configuration xml document out of mapping config xml string.
	 */
	private Binding buildConfigBinding() throws Exception {

		// Generic mapping usable as 'collectionName' by most mappings
		// DataMapping can be assigned a mapping that will be used as 'collection name'. This way a generic handler will
		// know to which collection its parsed data should be added.
		final String IMappingsCollName = "IMappings";

		// <Value val="Impl" sFieldName="FORGIEN_KEY_FIELD" />
		ObjectMapping omValue = new ObjectMapping("Value");
		// Built from two attributes. For example, <Value val="OPT" sFieldName="Optional"/> gives
		// new ValueObject("OPT", "Optional").
		omValue.setClassName(ValueObject.class.getName());

		List<IMapping> dms = new ArrayList<IMapping>();
		// First parameter of contructor
		DataMapping valDm = new DataMapping("val");
		valDm.isAttribute(true);
		// Position 0 in the ValueObject constructor; sFieldName below fills position 1.
		valDm.setConstructorParamNumber(0);
		dms.add(valDm);

		// Second parameter of constructor
		DataMapping fieldNameDm = new DataMapping("sFieldName");
		fieldNameDm.isAttribute(true);
		fieldNameDm.setConstructorParamNumber(1);
		dms.add(fieldNameDm);

		omValue.setMappings(dms);

		// om DataMapping has as a class DataMapping (cyclic)
		// DataMapping has as childs : Value
		ObjectMapping omDataMapping = new ObjectMapping("DataMapping");
		omDataMapping.setClassName(DataMapping.class.getName());

		List<IMapping> dmsDataMapping = new ArrayList<IMapping>();

		// <DataMapping tag="TAG" type="String" card="" class="STRING" getMethodName="getName"/>

		DataMapping tagDm = new DataMapping("tag");
		tagDm.isAttribute(true);
		// The tag attribute is passed to the DataMapping constructor rather than set through a
		// setter.
		tagDm.setConstructorParamNumber(0);
		tagDm.setDefaultVal(null);
		tagDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(tagDm);

		DataMapping typeDm = new DataMapping("type");
		typeDm.isAttribute(true);
		typeDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(typeDm);

		DataMapping classDm = new DataMapping("class");
		classDm.isAttribute(true);
		classDm.setCard(Cardinality.Optional);
		// The attribute named class is routed explicitly to setClassName.
		classDm.setSetMethodName("setClassName");
		dmsDataMapping.add(classDm);

		DataMapping getMethodNameDm = new DataMapping("getMethodName");
		getMethodNameDm.isAttribute(true);
		getMethodNameDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(getMethodNameDm);

		// The card string is mapped to the Cardinality enum through Value mappings.
		DataMapping CardinalityDm = new DataMapping("card");
		CardinalityDm.isAttribute(true);
		CardinalityDm.setCard(Cardinality.Optional);
		CardinalityDm.setClassName(Cardinality.class.getName());

		Collection<ValueObject> cardDmValues = new ArrayList<ValueObject>();
		// These pairs translate the card attribute text into Cardinality constants. For example,
		// card="MLTP" becomes OneToMany and card="OPTMLTP" becomes NoneToMany.
		cardDmValues.add(new ValueObject("MDT", "One"));
		cardDmValues.add(new ValueObject("OPT", "Optional"));
		cardDmValues.add(new ValueObject("MLTP", "OneToMany"));
		cardDmValues.add(new ValueObject("OPTMLTP", "NoneToMany"));

		CardinalityDm.setValues(cardDmValues);

		dmsDataMapping.add(CardinalityDm);

		DataMapping collNameDm = new DataMapping("collName");
		collNameDm.isAttribute(true);
		collNameDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(collNameDm);

		DataMapping setMethodNameDm = new DataMapping("setMethodName");
		setMethodNameDm.isAttribute(true);
		setMethodNameDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(setMethodNameDm);

		DataMapping CstrParamNumDm = new DataMapping("CstrParamNum");
		CstrParamNumDm.isAttribute(true);
		// Integer.TYPE.getName() is "int", so the attribute value is converted to a primitive int
		// for setConstructorParamNumber.
		CstrParamNumDm.setClassName(Integer.TYPE.getName());
		CstrParamNumDm.setCard(Cardinality.Optional);
		CstrParamNumDm.setSetMethodName("setConstructorParamNumber");
		dmsDataMapping.add(CstrParamNumDm);

		DataMapping infLimitDm = new DataMapping("infLimit");
		infLimitDm.isAttribute(true);
		infLimitDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(infLimitDm);

		DataMapping supLimitDm = new DataMapping("supLimit");
		supLimitDm.isAttribute(true);
		supLimitDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(supLimitDm);

		DataMapping defaultValDm = new DataMapping("defaultVal");
		defaultValDm.isAttribute(true);
		defaultValDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(defaultValDm);

		DataMapping fieldNameMapDm = new DataMapping("fieldName");
		fieldNameMapDm.isAttribute(true);
		fieldNameMapDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(fieldNameMapDm);

		DataMapping serialiserDm = new DataMapping("serialiser");
		serialiserDm.isAttribute(true);
		serialiserDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(serialiserDm);

		DataMapping deserialiserDm = new DataMapping("deserialiser");
		deserialiserDm.isAttribute(true);
		deserialiserDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(deserialiserDm);

		DataMapping valueDm = new DataMapping("Value");
		// Value is a child element, not an attribute. Zero or more are collected and passed to
		// setValues.
		valueDm.setCard(Cardinality.NoneToMany);
		valueDm.setSetMethodName("setValues");
		dmsDataMapping.add(valueDm);

		// Boolean attribute, Y/N mapped through Value mappings.
		DataMapping ignoreSetDm = new DataMapping("ignoreSet");
		ignoreSetDm.isAttribute(true);
		ignoreSetDm.setCard(Cardinality.Optional);
		// Boolean.TYPE.getName() is "boolean". Y and N are translated to TRUE and FALSE through
		// the Value entries below.
		ignoreSetDm.setClassName(Boolean.TYPE.getName());

		Collection<ValueObject> ignoreSetDmValues = new ArrayList<ValueObject>();
		ignoreSetDmValues.add(new ValueObject("Y", "TRUE"));
		ignoreSetDmValues.add(new ValueObject("N", "FALSE"));

		ignoreSetDm.setValues(ignoreSetDmValues);
		ignoreSetDm.setSetMethodName("setIgnoreSet");
		dmsDataMapping.add(ignoreSetDm);

		DataMapping derivedFromDm = new DataMapping("derivedFrom");
		derivedFromDm.isAttribute(true);
		derivedFromDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(derivedFromDm);

		DataMapping compatibilityValDm = new DataMapping("compatModeVal");
		compatibilityValDm.isAttribute(true);
		compatibilityValDm.setCard(Cardinality.Optional);
		dmsDataMapping.add(compatibilityValDm);

		omDataMapping.setMappings(dmsDataMapping);

		// cyclic
		// <Structure tag="" class="" getMethodName="" setMethodName=""/>
		ObjectMapping omStructure = new ObjectMapping("Structure");
		omStructure.setClassName(ObjectMapping.class.getName());

		List<IMapping> dmsStructure = new ArrayList<IMapping>();

		DataMapping tagStrDm = new DataMapping("tag");
		tagStrDm.isAttribute(true);
		tagStrDm.setCard(Cardinality.Optional);
		tagStrDm.setConstructorParamNumber(0);
		dmsStructure.add(tagStrDm);

		DataMapping classStrDm = new DataMapping("class");
		classStrDm.isAttribute(true);
		classStrDm.setCard(Cardinality.Optional);
		classStrDm.setSetMethodName("setClassName");
		dmsStructure.add(classStrDm);

		DataMapping getMethodNameStrDm = new DataMapping("getMethodName");
		getMethodNameStrDm.isAttribute(true);
		getMethodNameStrDm.setCard(Cardinality.Optional);
		dmsStructure.add(getMethodNameStrDm);

		DataMapping setMethodNameStrDm = new DataMapping("setMethodName");
		setMethodNameStrDm.isAttribute(true);
		setMethodNameStrDm.setCard(Cardinality.Optional);
		dmsStructure.add(setMethodNameStrDm);

		DataMapping CstrParamNumStrDm = new DataMapping("CstrParamNum");
		CstrParamNumStrDm.isAttribute(true);
		CstrParamNumStrDm.setClassName(Integer.TYPE.getName());
		CstrParamNumStrDm.setCard(Cardinality.Optional);
		CstrParamNumStrDm.setSetMethodName("setConstructorParamNumber");
		dmsStructure.add(CstrParamNumStrDm);

		DataMapping ignoreSetStrDm = new DataMapping("ignoreSet");
		ignoreSetStrDm.isAttribute(true);
		ignoreSetStrDm.setCard(Cardinality.Optional);
		ignoreSetStrDm.setClassName(Boolean.TYPE.getName());

		Collection<ValueObject> ignoreSetStrDmValues = new ArrayList<ValueObject>();
		ignoreSetStrDmValues.add(new ValueObject("Y", "TRUE"));
		ignoreSetStrDmValues.add(new ValueObject("N", "FALSE"));

		ignoreSetStrDm.setValues(ignoreSetStrDmValues);
		dmsStructure.add(ignoreSetStrDm);

		// cyclic
		// DataMapping can be child of DataMapping => needs to be added in collection IMappings identified by DataMapping
		// setMethodName "setMappings"
		DataMapping DataMappingStrDm = new DataMapping("DataMapping");
		// DataMapping and Structure children share the IMappings collection. Both land in one
		// java.util.List in document order, handed once to setMappings.
		DataMappingStrDm.setCard(Cardinality.NoneToMany);
		DataMappingStrDm.setCollName(IMappingsCollName);
		DataMappingStrDm.setClassName("java.util.List");
		DataMappingStrDm.setSetMethodName("setMappings");
		dmsStructure.add(DataMappingStrDm);

		// Same for Structure
		DataMapping StructureStrDm = new DataMapping("Structure");
		StructureStrDm.setCard(Cardinality.NoneToMany);
		StructureStrDm.setCollName(IMappingsCollName);
		StructureStrDm.setClassName("java.util.List");
		StructureStrDm.setSetMethodName("setMappings");
		dmsStructure.add(StructureStrDm);
		
		DataMapping ignoreWriteIfEmptyStrDm = new DataMapping("ignoreWriteIfEmpty");
		ignoreWriteIfEmptyStrDm.isAttribute(true);
		ignoreWriteIfEmptyStrDm.setCard(Cardinality.Optional);
		ignoreWriteIfEmptyStrDm.setClassName(Boolean.TYPE.getName());

		Collection<ValueObject> ignoreWriteIfEmptyStrDmValues = new ArrayList<ValueObject>();
		ignoreWriteIfEmptyStrDmValues.add(new ValueObject("Y", "TRUE"));
		ignoreWriteIfEmptyStrDmValues.add(new ValueObject("N", "FALSE"));

		ignoreWriteIfEmptyStrDm.setValues(ignoreWriteIfEmptyStrDmValues);
		dmsStructure.add(ignoreWriteIfEmptyStrDm);

		omStructure.setMappings(dmsStructure);

		// <ObjectMapping tag="ObjectMapping" class="ObjectMapping" pattern="" handler="" mapHelper="">
		ObjectMapping omObjectMapping = new ObjectMapping("ObjectMapping");
		omObjectMapping.setClassName(ObjectMapping.class.getName());

		List<IMapping> omsDataMapping = new ArrayList<IMapping>();

		DataMapping tagOmDm = new DataMapping("tag");
		tagOmDm.isAttribute(true);
		tagOmDm.setConstructorParamNumber(0);
		omsDataMapping.add(tagOmDm);

		DataMapping classOmDm = new DataMapping("class");
		classOmDm.isAttribute(true);
		classOmDm.setCard(Cardinality.Optional);
		classOmDm.setSetMethodName("setClassName");
		omsDataMapping.add(classOmDm);

		DataMapping patternOmDm = new DataMapping("pattern");
		patternOmDm.isAttribute(true);
		patternOmDm.setCard(Cardinality.Optional);
		omsDataMapping.add(patternOmDm);

		DataMapping handlerOmDm = new DataMapping("handler");
		handlerOmDm.isAttribute(true);
		handlerOmDm.setCard(Cardinality.Optional);
		handlerOmDm.setSetMethodName("setSpecificHandlerClass");
		omsDataMapping.add(handlerOmDm);

		DataMapping mapHelperOmDm = new DataMapping("mapHelper");
		mapHelperOmDm.isAttribute(true);
		mapHelperOmDm.setCard(Cardinality.Optional);
		mapHelperOmDm.setSetMethodName("setHandlerHelperClass");
		omsDataMapping.add(mapHelperOmDm);

		// cyclic
		// <DataMapping collName="" class="" setMethodName="setMappings"/>
		DataMapping DataMappingOmDm = new DataMapping("DataMapping");
		DataMappingOmDm.setCard(Cardinality.NoneToMany);
		DataMappingOmDm.setCollName(IMappingsCollName);
		DataMappingOmDm.setClassName("java.util.List");
		DataMappingOmDm.setSetMethodName("setMappings");
		omsDataMapping.add(DataMappingOmDm);

		// Same for Structure
		DataMapping StructureOmDm = new DataMapping("Structure");
		StructureOmDm.setCard(Cardinality.NoneToMany);
		StructureOmDm.setCollName(IMappingsCollName);
		StructureOmDm.setClassName("java.util.List");
		StructureOmDm.setSetMethodName("setMappings");
		omsDataMapping.add(StructureOmDm);

		omObjectMapping.setMappings(omsDataMapping);

		// <Alias tag="" finalTag=""/>
		// An alias maps a tag onto an already mapped finalTag:
		// eg: <Alias tag="ADDRESS_LINE" finalTag="Address/Line1">
		ObjectMapping omAlias = new ObjectMapping("Alias");
		omAlias.setClassName(Alias.class.getName());

		List<IMapping> aliasDms = new ArrayList<IMapping>();
		DataMapping tagAliasDm = new DataMapping("tag");
		tagAliasDm.isAttribute(true);
		tagAliasDm.setConstructorParamNumber(0);
		aliasDms.add(tagAliasDm);

		DataMapping finalTagAliasDm = new DataMapping("finalTag");
		finalTagAliasDm.isAttribute(true);
		finalTagAliasDm.setConstructorParamNumber(1);
		aliasDms.add(finalTagAliasDm);

		omAlias.setMappings(aliasDms);

		// <Binding>
		ObjectMapping omBinding = new ObjectMapping("Binding");
		omBinding.setClassName(Binding.class.getName());

		List<IMapping> omBindingDms = new ArrayList<IMapping>();
		DataMapping ObjectMappingOmDm = new DataMapping("ObjectMapping");
		// At least one ObjectMapping is required. The ObjectMappings and Aliases fill constructor
		// positions 0 and 1 of Binding.
		ObjectMappingOmDm.setCard(Cardinality.OneToMany);
		ObjectMappingOmDm.setConstructorParamNumber(0);
		omBindingDms.add(ObjectMappingOmDm);

		DataMapping AliasOmDm = new DataMapping("Alias");
		AliasOmDm.setCard(Cardinality.NoneToMany);
		AliasOmDm.setConstructorParamNumber(1);
		omBindingDms.add(AliasOmDm);

		omBinding.setMappings(omBindingDms);

		// Binding of all config mappings
		Collection<IMapping> mappings = new ArrayList<IMapping>();
		// Every tag of the mapping language must be listed here; a tag left out gets no handler
		// while a mapping file is parsed.
		mappings.add(omValue);
		mappings.add(omDataMapping);
		mappings.add(omStructure);
		mappings.add(omObjectMapping);
		mappings.add(omAlias);
		mappings.add(omBinding);

		// The bootstrap binding has no aliases.
		return new Binding(mappings, null);
	}

	@Override
	public String getProtocolVersion() {
		// Holds either the inherited version or the one given to the constructor.
		return m_protocolVersion;
	}
}
