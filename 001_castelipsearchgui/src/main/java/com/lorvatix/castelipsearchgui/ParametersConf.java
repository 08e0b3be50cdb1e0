package com.lorvatix.castelipsearchgui;

import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.ServerType;
import com.lorvatix.xnet.xml.XMLConverter;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Parameters are parsed once and kept in a static field. After a failed load the field stays null,
 * so the next call tries again.
 */
public class ParametersConf {

	private static Parameters parameters = null;
	private static final Logger log = LogManager.getLogger(ParametersConf.class);
	
	/**
	 * Retourne le label associé à l'identifiant du type de poste ou de serveur
	 */
	public static String getPosteOrServerTypeLabel(int iTypeId) {
		// Gives an empty label when parameters cannot be loaded. An id with no known type gives
		// the bundle text plus the id, for example "... [id 42]".
		if (initParameters() == false)
			return "";
		String sLabel = parameters.getPosteOrServerTypeLabel(iTypeId);
		if (sLabel == null) {
			sLabel = ResourceBundle.getBundle("bundle/CastelIpSearchGUI").getString("UNKNOWN_POSTE_TYPE");
			sLabel += " [id " + iTypeId + "]";
		}
		return sLabel;
	}

	/**
	 * Retourne la liste des postes ou serveurs sous forme d'un tableau de String contenant les labels des types de postes ou serveurs
	 * La liste peut être filtrée, et soumise à un ou plusieurs intervalles d'identifiants. Si la liste interval est vide, 
	 * tous les postes et serveurs seront listés
	 * @param tabRange : intervalles d'identifiants, chacun sous la forme {debut, fin}
	 */
	public static Collection<String> getPosteOrServerTypeArrayList(ArrayList<int[]> tabRange) {
		// Ranges are inclusive: {100, 699} matches both 100 and 699. An id that falls in several
		// ranges adds its label once per range.
		if (tabRange == null || initParameters() == false)
			return null;
		
		ArrayList<String> listPosteOrServerType = new ArrayList<String>();
		listPosteOrServerType.add("");
		
		final Collection<PosteType> listPosteType = parameters.getPosteTypes();
		for (PosteType p : listPosteType) {
			if (tabRange.isEmpty()) {
				listPosteOrServerType.add(p.getLabel());
			}
			else {
				for (int[] rangeStartEnd : tabRange) {
					if (p.getId() >= rangeStartEnd[0] && p.getId() <= rangeStartEnd[1])
						listPosteOrServerType.add(p.getLabel());
				}
			}
		}
		
		final Collection<ServerType> listServerType = parameters.getServerTypes();
		for (ServerType s : listServerType) {
			if (tabRange.isEmpty()) {
				listPosteOrServerType.add(s.getLabel());
			}
			else {
				for (int[] rangeStartEnd : tabRange) {
					if (s.getId() >= rangeStartEnd[0] && s.getId() <= rangeStartEnd[1])
						listPosteOrServerType.add(s.getLabel());
				}
			}
		}

		// The leading empty entry sorts first, since "" orders before every other string, so the
		// list starts with a blank choice.
		Collections.sort(listPosteOrServerType);
		
		return listPosteOrServerType;
	}

	
	/**
	 * Retourne les différents Range autorisés (paramétrés en dur)
	 */
	public static Collection<String> getRangeArrayList() {
		if (initParameters() == false)
			return null;
		
		// Each name must match a case in getRange exactly. A name without a case there gets an
		// empty range list, which lists every type.
		ArrayList<String> listRange = new ArrayList<String>();
		listRange.add("");
		listRange.add("MAYLIS");					// 1000 - 1099
		listRange.add("SERVEUR");					// 700 - 799
		listRange.add("VDIP");						// 0
		listRange.add("VDIP EVOLUTION");			// 1 - 99
		listRange.add("XELLIP / CAP IP");			// 100 - 699, 2000 - 2999, 10000 - 13999
		listRange.add("SYNCHRONIC");				// 3500 - 3699
		
		return listRange; 
	}
	
	
	/**
	 * Intervals par défaut imposés en dur ici
	 */
	public static ArrayList<int[]> getRange(String sRange) {
		// An unknown name, "", or a failed parameter load gives an empty list, meaning no
		// filtering. A null name throws NullPointerException at the switch.
		ArrayList<int[]> tabRange = new ArrayList<int[]>();
		if (initParameters() == false)
			return tabRange;
		// Affichage de la liste des types de postes ou de serveur en fonction du Range des identifiants de la carte Castel
		switch(sRange) {
        case "":   								// aucun filtre
        	break;
        case "MAYLIS":
        	tabRange.add(new int[] {1000, 1099});
        	break;
        case "SERVEUR":
        	tabRange.add(new int[] {700, 799});
        	break;
        case "VDIP":
        	tabRange.add(new int[] {0,0});
        	break;
        case "VDIP EVOLUTION":
        	tabRange.add(new int[] {1, 99});
        	break;
        case "XELLIP / CAP IP":
        	tabRange.add(new int[] {100, 699});
        	tabRange.add(new int[] {2000, 2999});
        	tabRange.add(new int[] {10000, 13999});
        	break;
        case "SYNCHRONIC":
        	tabRange.add(new int[] {3500, 3699});
        	break;
        }
		return tabRange; 
	}
	
	
	/**
	 * Initialise l'objet Paramètres de configuration
	 */
	private static boolean initParameters() {
		// Any exception while reading or converting the file leaves parameters null and returns
		// false. Callers then return their empty or null result.
		if (parameters != null)
			return true;
		try {
			// Lecture du fichier paramètres parameters.xml
			InputStream isParameters = ParametersConf.class.getResourceAsStream("/conf/parameters.xml");
			Map<String, String> params = new HashMap<String, String>();
			params.put("SKIP_ELEMENT_FEATURE", "1");
			params.put("MODULEGID", String.valueOf(0));
			InputStream inputStream = new BufferedInputStream(isParameters);
			XMLConverter conv = new XMLConverter();
			parameters = (Parameters) conv.dataToObject(inputStream, params);
			inputStream.close();
			return true;
		} catch (Exception e) {
			log.error("Exception: " + e);
			parameters = null;
			return false;
		}
	}
}
