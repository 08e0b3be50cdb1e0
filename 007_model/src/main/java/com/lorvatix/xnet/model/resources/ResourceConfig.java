/*
 * Gathers the names of audio files played by AAVPlayTone actions into the FILES_AUDIO set
 * inherited from ResourceContainer. Those actions are reached through relations, macro function
 * states, and the function and special keys of phone profiles. Each public update method feeds its
 * actions into updateWithXActions. The methods can be called in any order, and each call adds to
 * what earlier calls found. Because addResource stores names in a HashSet, a file used by several
 * actions is kept only once.
 */
package com.lorvatix.xnet.model.resources;

import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.actions.AAVPlayTone;
import com.lorvatix.xnet.model.behaviour.MFState;
import com.lorvatix.xnet.model.behaviour.MacroFunction;
import com.lorvatix.xnet.model.behaviour.Relation;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionCommand;
import com.lorvatix.xnet.model.interphonie.functionkeys.FunctionKey;
import com.lorvatix.xnet.model.interphonie.functionkeys.IKeyFunction;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfile;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;

import java.util.Collection;

/**
 * This class represents a collection of resources in "configuration mode", gathered from
 * the audio files played by the actions of relations, macro functions and function keys.
 *
 */
public class ResourceConfig extends ResourceContainer {

	private int m_mid = 0;
	
	public ResourceConfig(int mid) {
		setMid(mid);
	}
	
	public void setMid(int m) {
		m_mid = m;
	}

	public int getMid() {
		return m_mid;
	}



	public void updateWithRelations(Collection<Relation> rels) {
		if(null != rels) {
			for(Relation r : rels) {
				updateWithXActions(r.getActions());
			}
		}
	}
	
	public void updateWithMacroFunctions(Collection<MacroFunction> mfs) {
		
		if(null != mfs) {
			for(MacroFunction mf : mfs) {
				// A macro function with no states is skipped; each state's actions are scanned on
				// their own.
				Collection<MFState> mss = mf.getStates();
				if(null != mss) {
					for(MFState ms : mss) {
						updateWithXActions(ms.getActions());
					}
				}
			}
		}
	}
	
	private void updateWithXActions(Collection<XAction> acts) {
		if(null != acts) {
			for(XAction act : acts) {
				// Only play-tone actions name a file, so every other action type is ignored.
				if(act instanceof AAVPlayTone) {
					AAVPlayTone	aavpt = (AAVPlayTone)act;
					String file = aavpt.getFile();
					// An action with no file adds nothing.
					if(null != file) {
						addResource(FilesType.FILES_AUDIO, file);
					}
				}
			}
		}
	}
	
	private void doUpdateWithFunctionKeys(Collection<FunctionKey> fks) {
		if(null != fks) {
			for(FunctionKey fk : fks) {
				IKeyFunction ikf = fk.getFunction();
				// A key whose function is not a FunctionCommand has no actions to scan and is
				// skipped.
				if(ikf instanceof FunctionCommand) {
					FunctionCommand fc = (FunctionCommand)ikf;
					updateWithXActions(fc.getActions());
				}
			}
		}
	}
	
	public void updateWithFunctionKeys(PhoneProfiles phpsObj) {
		
		if(null != phpsObj) {
			Collection<PhoneProfile> phps = phpsObj.getProfiles();
			for(PhoneProfile php : phps) {
				// Both the regular keys and the special keys of each profile are scanned through
				// the same helper, which skips a null collection.
				doUpdateWithFunctionKeys(php.getFKeys());
				doUpdateWithFunctionKeys(php.getSpecialKeys());
			}
		}
	}
}
