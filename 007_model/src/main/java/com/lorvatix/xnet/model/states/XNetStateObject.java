package com.lorvatix.xnet.model.states;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XNetObjectWithLabel;
import com.lorvatix.xnet.model.XObjectId;
import com.lorvatix.xnet.model.enums.StateError;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.events.XEventReport;
import com.lorvatix.xnet.model.utils.filter.ComparatorFilter;
import com.lorvatix.xnet.model.utils.filter.GIDComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

/**
 * Base d'un etat observable.
 * 
 */
public abstract class XNetStateObject extends XNetObjectWithLabel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String UNKNOWN_VERSION = "?";
	public static final int UNKNOWN_MATERIAL_TYPE = -1;

	private XNetObjectType m_type = null;
	private XNetStateObject m_parent = null;
	private StateError m_err = StateError.NoError;
	private Map<Integer, XNetStateObject> m_children = null;
	private Collection<XNetObjectType> m_confMismatchElements = null;

	/**
	 * Constructeur.
	 * 
	 * @param gid
	 *            identifiant global de cet etat
	 * @param label
	 *            libelle associe a l'objet decrit par l'etat
	 * @param type
	 *            type de l'objet decrit par cet etat (module, interface, ...)
	 */
	protected XNetStateObject(final int gid, final String label, final XNetObjectType type) {
		super(gid);
		setLabel(label);
		m_type = type;
	}

	/**
	 * @return true si l'objet est visible.
	 */
	public boolean isVisible() {
		// With a parent, visibility is inherited up the chain and only NotVisible hides this node.
		// ConnectionDisabled hides a node only when it has no parent.
		if (m_parent != null) {
			return m_parent.isVisible() && (m_err != StateError.NotVisible);
		}

		return (m_err != StateError.NotVisible)
				&& (m_err != StateError.ConnectionDisabled);
	}

	public XNetObjectType getType() {
		return m_type;
	}

	@Override
	public XObjectId getXObjectId() {
		return new XObjectId(m_type, getId());
	}

	public int getLocalId() {
		// 0 is returned when the gid is none of module, periph or interface. The tests run in that
		// order, so the first matching kind wins.
		int localId = 0;

		final int gid = getId();

		if (IdConverter.isModuleGId(gid)) {
			localId = IdConverter.getMIdFromGId(gid);
		} else if (IdConverter.isPeriphGId(gid)) {
			localId = IdConverter.getPIdFromGId(gid);
		} else if (IdConverter.isInterfaceGId(gid)) {
			localId = IdConverter.getIIdFromGId(gid);
		}

		return localId;
	}

	public StateError getError() {
		return m_err;
	}

	public void setError(final StateError error) {
		m_err = error;
	}

	/**
	 * Modifie le code d'erreur si le nouveau passe en parametre est plus
	 * important que celui de cet etat.
	 * 
	 * @param error
	 */
	public void setErrorIfWorst(final StateError error) {
		// With no current error the new one is taken as is, even if it is null.
		if (null == m_err) {
			m_err = error;
		} else {
			final StateError worst = StateError.getWorstState(m_err, error);

			if (!m_err.equals(worst)) {
				m_err = worst;
			}
		}
	}

	public XNetStateObject getChild(final int gid) {
		XNetStateObject r = null;
		if (m_children != null) {
			r = m_children.get(gid);
		}
		return r;
	}
	
	/**
	 * Recherche parmi les enfants et leurs enfants, de façon recursive, un XNetStateObject
	 * dont le GID correspond à celui passé en paramètre et retourne celui-ci.
	 * 
	 * @param gid le gid de l'enfant recherché.
	 * @return Recherche parmi les enfants et leurs enfants, de façon recursive, un XNetStateObject
	 * dont le GID correspond à celui passé en paramètre et retourne celui-ci. Retourne null si pas trouve.
	 */
	public XNetStateObject getChildDeep(final int gid) {
		XNetStateObject r = null;
		
		if(m_children != null) {
			for(final XNetStateObject xs : m_children.values()) {
				
				// Each direct child and its own direct children are checked before recursing into
				// it. The first hit in HashMap order ends the search.
				r = (xs.getId() == gid ? xs : xs.getChild(gid));
				
				if(null == r) {
					r = xs.getChildDeep(gid);
				}
				if(null != r) {
					break;
				}
			}
		}

		return r;
	}

	public Collection<XNetStateObject> getChildren() {
		Collection<XNetStateObject> result = null;

		// Returns null when no child was ever added, but an empty set once addChildren ran with an
		// empty collection. The set is a copy, so changing it leaves the tree untouched.
		if (m_children != null) {
			result = new HashSet<XNetStateObject>();
			result.addAll(m_children.values());
		}

		return result;
	}

	/**
	 * Retourne un ensemble ordonne - par GId - de l'ensemble des enfants et de
	 * leurs sous elements jusqu'aux feuilles de l'arbre.
	 * 
	 * @return
	 */
	public Collection<XNetStateObject> getAllChildren() {
		Collection<XNetStateObject> result = null;

		if (m_children != null) {
			// Ordered by GIDComparator, so two nodes that compare equal by gid collapse into one
			// entry. Leaves return null, hence the check below.
			result = new TreeSet<XNetStateObject>(new GIDComparator());

			for (final XNetStateObject s : m_children.values()) {

				result.add(s);

				final Collection<XNetStateObject> allChildren = s
						.getAllChildren();
				if (allChildren != null) {
					result.addAll(allChildren);
				}
			}
		}

		return result;
	}

	/**
	 * Retourne un ensemble de GIds correspondant a tous les enfants et a leurs
	 * enfants de façon recursive jusqu'aux feuilles de l'arbre.
	 * 
	 * @return
	 */
	public Collection<Integer> getAllChildrenGIds() {
		final Collection<Integer> gids = new HashSet<Integer>();

		final Collection<XNetStateObject> allChildren = getAllChildren();

		if (allChildren != null) {
			for (final XNetStateObject xobj : allChildren) {
				gids.add(xobj.getId());
			}
		}

		return gids;
	}

	public void addChild(final XNetStateObject s) {
		if (s != null) {
			if (m_children == null) {
				m_children = new HashMap<Integer, XNetStateObject>();
			}

			// The key is the id at insertion time. A later id change through setModuleGId leaves
			// the old key in place, and a second child with the same id replaces the first.
			m_children.put(s.getId(), s);
			s.m_parent = this;
		}
	}

	/**
	 * Ajoute un ensemble d'enfants.
	 * 
	 * @param states les enfants à ajouter.
	 */
	public void addChildren(final Collection<XNetStateObject> states) {
		if(null != states) {
			if(m_children == null) {
				// The map is created even for an empty collection. Null elements are not skipped
				// here, unlike in addChild, and throw on getId.
				m_children = new HashMap<Integer, XNetStateObject>();
			}

			for(final XNetStateObject s : states) {
				m_children.put(s.getId(), s);
				s.m_parent = this;
			}
		}
	}

	public boolean hasChildren() {
		return (m_children != null) && (m_children.size() > 0);
	}


	/**
	 * @return la liste éventuelle des types de composants dont le nombre détecté par l'équipement n'est
	 * pas identique à ceux paramétrés.
	 */
	public Collection<XNetObjectType> getConfMismatchElements() {

		// A copy is returned, while the setter stores the caller's collection as given.
		return null != m_confMismatchElements ? new ArrayList<XNetObjectType>(m_confMismatchElements) : null;
	}

	/**
	 * Positionne la collection des types de composants dont les nombre détecté est différent à ceux paramétré.
	 */
	public void setConfMismatchElements(	final Collection<XNetObjectType> collection) {
		m_confMismatchElements = collection;
	}

	public void addStateEvents(Collection<XEventReport> events, Date d) {
		// doit etre re-implementee dans les classes filles auquelles c'est
		// associe.
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String nl = System.getProperty("line.separator");

		sb.append("[XNetStateObject]:").append(nl);
		sb.append("	Gid = ").append(getId()).append(nl);
		sb.append("	Label = ").append(getLabel()).append(nl);
		sb.append("	Error = ").append(getError()).append(nl);

		return sb.toString();
	}
	
	/**
	 * Remplis la collection avec les types de cet objet mais aussi de ses éventuels enfants.
	 * 
	 * @param types
	 */
	public void addConfiguredTypes(final Collection<XNetObjectType> types) {
		types.add(getType());
		
		if(null != m_children && !m_children.isEmpty()) {
			for(final XNetStateObject xs : m_children.values()) {
				xs.addConfiguredTypes(types);
			}
		}
	}

	/**
	 * Remplis la collection passee en parametre avec la collection des etats du type demande.
	 * Cette fonction est recursive et re-appele les objets enfants à la recherche des etats demandes.
	 * 
	 * @param xss
	 * @param t
	 */
	public void addStatesOfType(final Collection<XNetStateObject> xss, final XNetObjectType t) {
		if(null == xss || null == t) {
			return;
		}
		
		// Pre-order: this node is added before any of its children of the same type.
		if(t.equals(getType())) {
			xss.add(this);
		}
		
		if(null != m_children && !m_children.isEmpty()) {
			for(final XNetStateObject xs : m_children.values()) {
				xs.addStatesOfType(xss, t);
			}
		}
	}
	
	/**
	 * Test si l'etat ou ses fils contiennent des etats du type demande.
	 * 
	 * @param t le type demande.
	 * 
	 * @return true si l'etat ou ses fils contiennent des etats du type demande.
	 */
	public boolean gotStateOfType(final XNetObjectType t) {
		if(null == t) {
			return false;
		}
		
		if(t.equals(getType())) {
			return true;
		}
		
		if(null != m_children && !m_children.isEmpty()) {
			for(final XNetStateObject xs : m_children.values()) {

				if(xs.gotStateOfType(t)) {
					return true;
				}				
			}
		}

		return false;
	}
	
	/**
	 * Retourne l'XNetStateObject portant le GID demande, null si pas trouve.
	 * La recherche est realisee dans tous les enfants et enfants d'enfants.
	 * 
	 * @param gid le GID à rechercher.
	 * 
	 * @return Retourne l'XNetStateObject portant le GID demande, null si pas trouve.
	 */
	public XNetStateObject getStateForGid(final int gid) {
		
		if(getId() == gid) {
			return this;
		}
		
		if(null != m_children && !m_children.isEmpty()) {
			for(final XNetStateObject child : m_children.values()) {
				final XNetStateObject xs = child.getStateForGid(gid);
				
				if(null != xs) {
					return xs;
				}
			}
		}

		return null;
	}

	/**
	 * Ajoute les enfant de type periph à la collection passe en parametre.
	 * 
	 * @param periphs
	 */
	public void appendPeriphsChildren(final Collection<XPeriphState> periphs) {
		if (m_children != null) {
			for (final XNetStateObject s : m_children.values()) {
				// The walk stops at the first periph on each branch, so periphs nested under a
				// periph are not collected. periphs must be non-null.
				if(s instanceof XPeriphState) {
					periphs.add((XPeriphState) s);
				}
				else {
					s.appendPeriphsChildren(periphs);
				}
			}
		}
	}

	/**
	 * Ajoute la collection des interfaces
	 * 
	 * @param interfaces
	 */
	public void appendInterfacesChildren(final Collection<XNetStateObject> interfaces) {
		if (m_children != null) {
			for (final XNetStateObject s : m_children.values()) {
				// As for periphs, interfaces nested under an interface are not collected.
				if(IdConverter.isInterfaceGId(s.getId())) {
					interfaces.add(s);
				}
				else {
					s.appendInterfacesChildren(interfaces);
				}
			}
		}
	}

	/**
	 * Retourne un XNetStateObject enfant correspondant au ComparatorFilter passe en parametre.
	 * Null si aucun enfant ne correspond.
	 * 
	 * @param f le filtre de comparaison
	 * 
	 * @return un XNetStateObject enfant correspondant au ComparatorFilter passe en parametre.
	 * Null si aucun enfant ne correspond.
	 * 
	 * Remarque : l'enfant retournee n'est pas necessairement un enfant direct de cet objet selon le niveau auquel il se trouve.
	 */
	public final XNetStateObject getFirstMatchingChild(final ComparatorFilter<XNetStateObject> f) {
		if(null == m_children) {
			return null;
		}
		
		for(final XNetStateObject xs : m_children.values()) {
			// Only children are tested, never this object. The type is checked before match, so
			// match only sees nodes of the filter's type, and every child needs a non-null type.
			// The search is depth first.
			if(xs.getType().equals(f.getXNetObjectType()) && f.match(xs)) {
				return xs;
			}
			
			final XNetStateObject deepChild = xs.getFirstMatchingChild(f);
			if(null != deepChild) {
				return deepChild;
			}
		}
		
		return null;
	}
}
