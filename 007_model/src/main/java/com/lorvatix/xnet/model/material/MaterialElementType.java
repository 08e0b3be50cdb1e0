package com.lorvatix.xnet.model.material;

/**
 * L'enumeration qui associe un type de materiel a un Id et une clef de localisation de libellé
 * 
 */
public enum MaterialElementType {

	// 0..99 -- Connexion sans configuration.
	// 100..199 -- Equipement terrains
	// 1000..1099 -- Points d'accès
	
	// system materials, with up to 99 configuration possible.
	
	/** Configuration générale du système. */
	MET_SYSTEM(0, "materialElementType.system"),	
	/**
	 * The Xellip station sits in the system range 0..99.
	 */
	MET_XELLIP(1, "materialElementType.xellip"),
	
	// Equipement terrain
	MET_VDUC(100, "materialElementType.vduc"),	
	MET_PERIPH(110, "materialElementType.periph"),	

	// HUB
	MET_GIPC(200,"materialElementType.gipc"), 
	MET_MAYLIS_STATION(210, "materialElementType.maylis"), 
	
	//Les points d'accès.
	MET_ACCESS_POINT(1000, "materialElementType.accesspoint"),

	/**
	 * Inputs, outputs and flags use ids from 2000, outside the ranges listed above.
	 */
	MET_INPUT(2000, "materialElementType.input"),
	MET_OUTPUT(2001, "materialElementType.output"),
	MET_FLAG(2002, "materialElementType.flags");
	

	private int m_id;
	/** Identifieur de la clef dans le fichier de localisation. */
	private String m_labelKeyId;

	/** Accesseur a l'id. */
	public int getId() { return m_id;}
	/** Renvoie la clef de libellé. */
	public String getLabelKeyId(){return m_labelKeyId;}
    
	/**
	 * Looks up a constant by numeric id and returns null when none matches. The Integer is unboxed
	 * for the comparison, so a null id throws NullPointerException. This overload sits beside the
	 * enum's own valueOf(String).
	 */
	public static MaterialElementType valueOf(Integer id) {
		MaterialElementType result = null;
		MaterialElementType[] values = MaterialElementType.values();
		for (MaterialElementType f : values) {
			if (id == f.getId()) {
				result = f;
				break;
			}
		}
		return result;
	}
	MaterialElementType(int id, String labelKeyId) {
		m_id = id;
		m_labelKeyId = labelKeyId;
	}
}
