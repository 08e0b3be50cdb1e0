/*
 * Reconciles a module's configuration with the local interfaces its station type requires, and
 * builds a placeholder module state holding every local interface. buildCheckLocalPeriphConfig
 * resolves the PosteType and default configuration from Parameters. It then either removes the
 * module's local peripheral, or creates it if absent, adds each required interface through
 * checkAddInterfaceInPeriph and prunes those no longer required. checkAddInterfaceInPeriph
 * relabels an existing interface or clones a model found by findModele, applying option defaults
 * to new outputs. Labels come from getInterfaceLabel, which maps an interface id to a localisation
 * key through the static table, numbers it when several of a kind exist and truncates it through
 * MaterialConfigHelper.
 */
package com.lorvatix.xnet.model.material;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.locale.ILocaliser;
import com.lorvatix.xnet.model.parameters.DefaultConfiguration;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.SpecificInterfaces;
import com.lorvatix.xnet.model.states.XAudioState;
import com.lorvatix.xnet.model.states.XDisplayState;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XKeyboardState;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XOutputState;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.states.XReaderState;
import com.lorvatix.xnet.model.states.XVideoState;
import com.lorvatix.xnet.model.system.OptionConfigHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds only static methods; the only shared state is the label-key table, filled once in the
 * static initialiser and only read afterwards.
 */
public class LocalConfigHelper {
	private static final Logger log = LogManager.getLogger(LocalConfigHelper.class);

	/**
	 * Used unlocalised as the label of a newly created local peripheral, and as a localisation key
	 * for the peripheral of the placeholder module state.
	 */
	public final static String LOCAL_PERIPH_LABEL = "periph.local.label";
	
	/**
	 * Maps a local interface id to its localisation key; several ids share one key, so
	 * getInterfaceLabel tells them apart by the number it appends. An id absent from the table
	 * yields a null key.
	 */
	private static Map<Integer, String> s_iidToLabelKey = null;
	
	//cle de libelle par id d'interface locale
	static {
		s_iidToLabelKey = new HashMap<Integer, String>();
		s_iidToLabelKey.put(IdConverter.LOCAL_READER_IID, "standard.label.reader");
		s_iidToLabelKey.put(IdConverter.LOCAL_READER2_IID, "standard.label.reader");
		s_iidToLabelKey.put(IdConverter.LOCAL_INPUT_IID, "standard.label.input");
		s_iidToLabelKey.put(IdConverter.LOCAL_OUTPUT_IID, "standard.label.output");
		s_iidToLabelKey.put(IdConverter.LOCAL_AUDIO_IID, "standard.label.audio");
		s_iidToLabelKey.put(IdConverter.LOCAL_VIDEO_IID, "standard.label.video");
		s_iidToLabelKey.put(IdConverter.LOCAL_DISPLAY_IID, "standard.label.display");
		s_iidToLabelKey.put(IdConverter.LOCAL_KEYBOARD_IID, "standard.label.keyboard");
		s_iidToLabelKey.put(IdConverter.LOCAL_INPUT2_IID, "standard.label.input");
		s_iidToLabelKey.put(IdConverter.LOCAL_OUTPUT2_IID, "standard.label.output");
		s_iidToLabelKey.put(IdConverter.LOCAL_CONTACT_IID, "standard.label.contact");
		s_iidToLabelKey.put(IdConverter.LOCAL_INPUT3_IID, "standard.label.input");
		s_iidToLabelKey.put(IdConverter.LOCAL_INPUT4_IID, "standard.label.input");
		s_iidToLabelKey.put(IdConverter.LOCAL_INPUT5_IID, "standard.label.input");
		s_iidToLabelKey.put(IdConverter.LOCAL_INPUT6_IID, "standard.label.input");
	}
		
	/**
	 * Appended by MaterialConfigHelper.checkGeneratedLabelSize to a label cut short to fit its
	 * maximum length.
	 */
	public final static String NAME_TRUCATION_SUFFIX = "...)";
	/**
	 * Mutates and returns the same ModuleConfig. Throws IllegalArgumentException when the module
	 * type has no PosteType; a missing default configuration only logs an error and falls back to
	 * the X1 default. keepLabels decides whether a user-edited label on an existing interface
	 * survives; och may be null, in which case new outputs keep their model timings.
	 */
	public static ModuleConfig buildCheckLocalPeriphConfig(ModuleConfig mc, int moduleType, Parameters params, ILocaliser loc, boolean keepLabels, OptionConfigHolder och) {
		PosteType pt = params.getPosteType(moduleType);
		if (null == pt) {
			String errorMsg = String.format("Failed to find PosteType for type %d", moduleType);
			log.error(errorMsg);
			throw new IllegalArgumentException(errorMsg);
		}
		
		DefaultConfiguration defConf = params.getDefaultConfiguration(pt.getDefaultConfigId());
		if (null == defConf) {
			String errorMsg = String.format("Failed to find default configuration for equipement \"%s\" with conf id \"%d\" - using default!", moduleType, pt.getDefaultConfigId());
			log.error(errorMsg);
			defConf = params.getX1DefaultConfiguration();
		}
		// Fallback models: checkAddInterfaceInPeriph uses these only when the PosteType's own
		// default interfaces have no interface of the requested class.
		Collection<PhysicalInterface> defIntfs = defConf.getLocalInterfaces();
		
		SpecificInterfaces localIntfs = pt.getFinalSpecificInterfaces();
		// A null SpecificInterfaces, or one without interfaces, means the local peripheral must
		// go; the else branch removes it by the module's local peripheral id.
		boolean needLocalPeriph = (null != localIntfs) && (localIntfs.hasInterfaces());
		Module m = mc.getModule();
		int localPgid = m.getLocalPeriphGID();		
		if (needLocalPeriph) {			
			//si le module a besoin d'un interface locale et que ce desiderata est respecte, on verifie les interfaces locales
			//et on reconfigure celles-ci en fonction du module et des desiderata

			//Recup de la periph associee au lecteur local
			boolean newLocalPeriph = false;
			PeriphConfig localPeriph = mc.getPeriphConfig(localPgid);
			
			// When the module has no local peripheral yet, one is created and flagged new; it then
			// holds only the interfaces added below, so the pruning pass at the end is skipped for
			// it.
			if (null == localPeriph) {
				localPeriph = new PeriphConfig(new Periph(IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, 0), LOCAL_PERIPH_LABEL, 0));
				mc.addPeriph(localPeriph);
				newLocalPeriph = true;
			}
			
			//puis des interfaces locales
			int rgid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_READER_IID);
			// Each global id combines the module id, the local peripheral id and one interface id;
			// the same ids drive both the add calls and the pruning loop, so the two must stay in
			// step.
			int igid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT_IID);
			int i2gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT2_IID);
			int ogid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_OUTPUT_IID);
			int agid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_AUDIO_IID);
			int vgid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_VIDEO_IID);
			int dgid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_DISPLAY_IID);
			int kgid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_KEYBOARD_IID);
			int o2gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_OUTPUT2_IID);
			int cgid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_CONTACT_IID);
			int i3gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT3_IID);
			int i4gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT4_IID);
			int i5gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT5_IID);
			int i6gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT6_IID);
			int r2gid = IdConverter.getGlobalId(m.getModuleId(), IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_READER2_IID);
			
			// A single reader gets number 0, giving e.g. "Reader (Hall)" if the key localises to
			// "Reader" and the module label is "Hall"; two or more give "Reader1 (Hall)" and
			// "Reader2 (Hall)". Counts above two create no further readers.
			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.ReaderType)) {
				boolean multipleReaders = localIntfs.getInterfacesNumber(XNetObjectType.ReaderType) > 1;
				String label = getInterfaceLabel(IdConverter.LOCAL_READER_IID, multipleReaders ? 1 : 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Reader.class, rgid, label, pt, keepLabels, och);
				if (multipleReaders) {
					String r2label = getInterfaceLabel(IdConverter.LOCAL_READER2_IID, 2, m, loc);
					checkAddInterfaceInPeriph(localPeriph, defIntfs, Reader.class, r2gid, r2label, pt, keepLabels, och);
				}
			}
			
			//les interfaces impedant
			if (0 != localIntfs.getNbImpedantInputs()) {
				// Impedant inputs are only reported; no interface is created for them, and the
				// pruning loop keeps Input interfaces only at the non-impedant and contact ids.
				log.warn("local Impedant input not supported!!");
			}

			//les interfaces non impedant
			if (0 != localIntfs.getNbNonImpedantInputs()) {
				// Same numbering as readers, for up to six inputs: a count of 4 adds inputs 1 to 4
				// at igid through i4gid, and any count above six stops at the sixth.
				boolean multipleInputs = localIntfs.getNbNonImpedantInputs() > 1;
				String label = getInterfaceLabel(IdConverter.LOCAL_INPUT_IID, multipleInputs ? 1 : 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, igid, label, pt, keepLabels, och);
				if (multipleInputs) {
					String i2label = getInterfaceLabel(IdConverter.LOCAL_INPUT2_IID, 2, m, loc);
					checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, i2gid, i2label, pt, keepLabels, och);
					
					if (localIntfs.getNbNonImpedantInputs() > 2) {
						String i3label = getInterfaceLabel(IdConverter.LOCAL_INPUT3_IID, 3, m, loc);
						checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, i3gid, i3label, pt, keepLabels, och);	
					}
					
					if (localIntfs.getNbNonImpedantInputs() > 3) {
						String i4label = getInterfaceLabel(IdConverter.LOCAL_INPUT4_IID, 4, m, loc);
						checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, i4gid, i4label, pt, keepLabels, och);	
					}				
					
					if (localIntfs.getNbNonImpedantInputs() > 4) {
						String i5label = getInterfaceLabel(IdConverter.LOCAL_INPUT5_IID, 5, m, loc);
						checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, i5gid, i5label, pt, keepLabels, och);	
					}
					
					if (localIntfs.getNbNonImpedantInputs() > 5) {
						String i6label = getInterfaceLabel(IdConverter.LOCAL_INPUT6_IID, 6, m, loc);
						checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, i6gid, i6label, pt, keepLabels, och);	
					}
				}
			}

			// Outputs follow the reader scheme: one output is unnumbered, two or more give numbers
			// 1 and 2, and no third is created.
			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.OutputType)) {
				boolean multipleOutputs = localIntfs.getInterfacesNumber(XNetObjectType.OutputType) > 1;
				String label = getInterfaceLabel(IdConverter.LOCAL_OUTPUT_IID, multipleOutputs ? 1 : 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Output.class, ogid, label, pt, keepLabels, och);	
				if (multipleOutputs) {
					String o2label = getInterfaceLabel(IdConverter.LOCAL_OUTPUT2_IID, 2, m, loc);
					checkAddInterfaceInPeriph(localPeriph, defIntfs, Output.class, o2gid, o2label, pt, keepLabels, och);	
				}
			}

			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.AudioType)) {
				// The audio interface takes the module's own label as is, with no localised key,
				// number or truncation.
				String label = m.getLabel();
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Audio.class, agid, label, pt, keepLabels, och);
			}

			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.VideoType)) {
				String label = getInterfaceLabel(IdConverter.LOCAL_VIDEO_IID, 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Video.class, vgid, label, pt, keepLabels, och);	
			}

			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.DisplayInterfaceType)) {
				String label = getInterfaceLabel(IdConverter.LOCAL_DISPLAY_IID, 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Display.class, dgid, label, pt, keepLabels, och);
			}

			//les interfaces clavier ?
			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.KeyboardInterfaceType)) {
				String label = getInterfaceLabel(IdConverter.LOCAL_KEYBOARD_IID, 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Keyboard.class, kgid, label, pt, keepLabels, och);
			}
			
			// The contact is created as an Input, so the pruning loop checks its id within the
			// Input branch.
			if (0 != localIntfs.getInterfacesNumber(XNetObjectType.ContactType)) {
				String label = getInterfaceLabel(IdConverter.LOCAL_CONTACT_IID, 0, m, loc);
				checkAddInterfaceInPeriph(localPeriph, defIntfs, Input.class, cgid, label, pt, keepLabels, och);					
			}
			
			
			//Puis on supprime les interfaces qui ne doivent pas exister!
			if (!newLocalPeriph) {
				Collection<PhysicalInterface> phys = localPeriph.getInterfaces();
				for (Iterator<? extends PhysicalInterface> iter = phys.iterator(); iter.hasNext();) {
					PhysicalInterface phy = iter.next();
					if (phy instanceof Reader) {
						if (((phy.getId() == rgid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.ReaderType)))
								|| ((phy.getId() == r2gid) && (localIntfs.getInterfacesNumber(XNetObjectType.ReaderType) > 1)))
							continue;
						iter.remove();
					}
					else	if (phy instanceof Input) {
						int phyGid = phy.getId();
						int nbInputs = localIntfs.getNbNonImpedantInputs();
						if (((phyGid == igid) && (0 != nbInputs)) || ((phyGid == i2gid) && (nbInputs > 1))
								|| ((phyGid == i3gid) && (nbInputs > 2)) || ((phyGid == i4gid) && (nbInputs > 3))
								|| ((phyGid == i5gid) && (nbInputs > 4)) || ((phyGid == i6gid) && (nbInputs > 5))
								|| ((phyGid == cgid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.ContactType))))
							continue;
						iter.remove();
					}
					else	if (phy instanceof Output) {
						if (((phy.getId() == ogid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.OutputType)))
								|| ((phy.getId() == o2gid) && (localIntfs.getInterfacesNumber(XNetObjectType.OutputType) > 1)))
							continue;
						iter.remove();
					}
					else	if (phy instanceof Audio) {
						if ((phy.getId() == agid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.AudioType)) )
							continue;
						iter.remove();
					}
					else	if (phy instanceof Video) {
						if ((phy.getId() == vgid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.VideoType)) )
							continue;
						iter.remove();
					}
					else	if (phy instanceof Display) {
						if ((phy.getId() == dgid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.DisplayInterfaceType)) )
							continue;
						iter.remove();
					}
					else	if (phy instanceof Keyboard) {
						if ((phy.getId() == kgid) && (0 != localIntfs.getInterfacesNumber(XNetObjectType.KeyboardInterfaceType)) )
							continue;
						iter.remove();
					}						
				}			
			}				
		} else {
			//si le module n'a pas besoin de peripherique local, supprime celui-ci si il existe... sinon ne fait rien!
			mc.removePeriph(mc.getModule().getLocalPeriphGID());
		}
	
		return mc;
	}

	/**
	 * Builds "<localised key><number> (<module label>)" when number is above 0 and "<localised
	 * key> (<module label>)" otherwise, then truncates to the interface label maximum. A null lang
	 * falls back to the localiser's default language.
	 */
	public static String getInterfaceLabel(int iid, int number, String moduleLabel, ILocaliser loc, String lang) {
		if (null == lang)
			lang = loc.getDefaultLanguage();
		String labelKey = s_iidToLabelKey.get(iid);
		String intfLabel = loc.getLocalised(labelKey, lang);
		String newLabel = null;
		if (number > 0) {
			newLabel = String.format("%s%d (%s)", intfLabel, number, moduleLabel);
		} else {
			newLabel = String.format("%s (%s)", intfLabel, moduleLabel);
		}
		newLabel = MaterialConfigHelper.checkGeneratedLabelSize(newLabel, IdConverter.MATERIAL_PERIPH_INTF_LABEL_MAX_LENGTH);
		return newLabel;
	}
	
	/**
	 * Takes label and language from the module; a null module language is replaced by the
	 * localiser's default in the overload.
	 */
	public static String getInterfaceLabel(int iid, int number, Module m, ILocaliser loc) {
		return getInterfaceLabel(iid, number, m.getLabel(), loc, m.getLang());
	}
	
	//verifie dans la peripherique si il y a une interface correspondant au type et a l'id. Sinon cree l'interface
	private static void checkAddInterfaceInPeriph(PeriphConfig pc,
			Collection<PhysicalInterface> intfs,
			Class<? extends PhysicalInterface> c, int gid,
			String label, PosteType pt, boolean keepLabels, OptionConfigHolder och) {
		// The PosteType's own default interfaces are preferred as models whenever they hold any
		// interface of class c, even one with another interface id; only otherwise are the
		// default-configuration interfaces used.
		PhysicalInterface intf = pc.getInterface(gid);
		Collection<PhysicalInterface> theDefIntfs = pt.getDefaultInterfaces();
		if (null == findModele(theDefIntfs, c, IdConverter.getIIdFromGId(gid))) {
			theDefIntfs = intfs;
		}
		// The class must match exactly, not by subclass. A matching interface keeps its label only
		// when keepLabels is set and the label is not the default one for its object id; otherwise
		// it gets the generated label. A missing or differently typed interface is cloned from a
		// model under gid and label; with no model of class c, nothing is added.
		if ((null != intf) && (c.equals(intf.getClass()))) {
			if (IdConverter.isDefaultLabel(intf.getLabel(), intf.getXObjectId())) {
				intf.setLabel(label);
			} else {
				if (!keepLabels)
					intf.setLabel(label);
			}
		} else {
			int iid = IdConverter.getIIdFromGId(gid);
			PhysicalInterface modele = findModele(theDefIntfs, c, iid);
			if (null != modele) {
				PhysicalInterface newIntf = modele.duplicate(gid, label);
				checkNewInterfaceConfig(och, newIntf);
				pc.addInterface(newIntf);
			}
		}
	}

	/**
	 * Only outputs are adjusted: when the relay service time option has a value, it becomes both
	 * T5 and T6 of the new output; a null holder or an unset option leaves the model's values.
	 */
	private static void checkNewInterfaceConfig(OptionConfigHolder och,
			PhysicalInterface newIntf) {
		if ((newIntf instanceof Output) && (null != och)) {
			Output ou = (Output)newIntf;
			//option 4 : temps de service par defaut des sorties
			Integer defaultServiceTime = och.getIntegerOptionValue(OptionConfigHolder.MATERIAL_RELAY_SERVICETIME);
			if (null != defaultServiceTime) {
				ou.setT5(defaultServiceTime);
				ou.setT6(defaultServiceTime);
			}
		}
	}

	/**
	 * Returns the interface of exactly class c whose interface id equals iid; failing that, the
	 * last interface of class c in iteration order; or null when none exists or either argument is
	 * null. E.g. Output models with iids 3 then 7, searched for iid 5, give the one with iid 7.
	 */
	public static PhysicalInterface findModele(Collection<PhysicalInterface> intfs, Class<? extends PhysicalInterface> c, int iid) {
		if ((null != intfs) && (null != c)) {
			PhysicalInterface modele = null; 
			for (PhysicalInterface phy : intfs) {
				if (c.equals(phy.getClass())) {
					modele = phy;
					if (modele.getIId() == iid)
						break;
				}
			}
			return modele;
		} else {
			return null;
		}		
	}

	/**
	 * Builds a module state tree for module id mid holding one local peripheral with every local
	 * interface: two readers, six inputs, two outputs, audio, video, display, keyboard and the
	 * contact. They are labelled like real interfaces but from the localised placeholder station
	 * label. Unlike buildCheckLocalPeriphConfig, the audio label here comes from its localisation
	 * key.
	 */
	public static XModuleState buildDummyXellipState(int mid, ILocaliser loc, String lang) {
		String dummyModuleLabel = loc.getLocalised("dummy.xellip.station.label");
		XModuleState xms = new XModuleState(IdConverter.getGlobalId(mid, 0), dummyModuleLabel);
		xms.setConfiguredMaterialType(300);
		XPeriphState localXps = new XPeriphState(IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, 0), loc.getLocalised(LOCAL_PERIPH_LABEL), 0);
		xms.addChild(localXps);
		
		int rgid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_READER_IID);
		int igid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT_IID);
		int i2gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT2_IID);
		int ogid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_OUTPUT_IID);
		int agid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_AUDIO_IID);
		int vgid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_VIDEO_IID);
		int dgid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_DISPLAY_IID);
		int kgid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_KEYBOARD_IID);
		int o2gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_OUTPUT2_IID);
		int cgid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_CONTACT_IID);
		int i3gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT3_IID);
		int i4gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT4_IID);
		int i5gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT5_IID);
		int i6gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_INPUT6_IID);
		int r2gid = IdConverter.getGlobalId(mid, IdConverter.LOCAL_PERIPH_PID, IdConverter.LOCAL_READER2_IID);
		
		// Readers, inputs and outputs are numbered from 1 here, since the placeholder has every
		// one of them.
		localXps.addChild(new XReaderState(rgid, getInterfaceLabel(IdConverter.LOCAL_READER_IID, 1, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XReaderState(r2gid, getInterfaceLabel(IdConverter.LOCAL_READER2_IID, 2, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XInputState(igid, getInterfaceLabel(IdConverter.LOCAL_INPUT_IID, 1, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		localXps.addChild(new XInputState(i2gid, getInterfaceLabel(IdConverter.LOCAL_INPUT2_IID, 2, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		localXps.addChild(new XInputState(i3gid, getInterfaceLabel(IdConverter.LOCAL_INPUT3_IID, 3, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		localXps.addChild(new XInputState(i4gid, getInterfaceLabel(IdConverter.LOCAL_INPUT4_IID, 4, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		localXps.addChild(new XInputState(i5gid, getInterfaceLabel(IdConverter.LOCAL_INPUT5_IID, 5, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		localXps.addChild(new XInputState(i6gid, getInterfaceLabel(IdConverter.LOCAL_INPUT6_IID, 6, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		localXps.addChild(new XOutputState(ogid, getInterfaceLabel(IdConverter.LOCAL_OUTPUT_IID, 1, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XOutputState(o2gid, getInterfaceLabel(IdConverter.LOCAL_OUTPUT2_IID, 2, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XAudioState(agid, getInterfaceLabel(IdConverter.LOCAL_AUDIO_IID, 0, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XVideoState(vgid, getInterfaceLabel(IdConverter.LOCAL_VIDEO_IID, 0, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XDisplayState(dgid, getInterfaceLabel(IdConverter.LOCAL_DISPLAY_IID, 0, dummyModuleLabel, loc, lang)));
		localXps.addChild(new XKeyboardState(kgid, getInterfaceLabel(IdConverter.LOCAL_KEYBOARD_IID, 0, dummyModuleLabel, loc, lang), XNetObjectType.AccessKeyboardInterfaceType));
		// The contact is an input state with the same non-impedant type as the six inputs.
		localXps.addChild(new XInputState(cgid, getInterfaceLabel(IdConverter.LOCAL_CONTACT_IID, 0, dummyModuleLabel, loc, lang), XNetObjectType.NoImpStateInputType));
		
		return xms;
 	}
}
