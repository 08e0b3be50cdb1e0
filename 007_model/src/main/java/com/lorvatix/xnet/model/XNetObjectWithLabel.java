/*
 * Objects with an id, a label and a comment. Both strings pass through StringHelper.checkNotEmpty
 * when set. A local peripheral given a null label gets a default label key. Equality adds the
 * label to the id check, and a static helper sorts objects by label and then by id.
 */
package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.utils.StringHelper;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

public abstract class XNetObjectWithLabel extends XNetObject implements IXNetObjectWithLabel, Cloneable {
	public static final int COMMENT_MAX_LENGTH = 1000;
	private static final long serialVersionUID = 1L;

	private String m_label = null;
	private String m_comment = null;

	public XNetObjectWithLabel(int id) {
		super(id);
	}

	public XNetObjectWithLabel(int id, String label) {
		super(id);
		setLabel(label);
	}

	public void setLabel(String label) {
		// Uses the id already set, so the constructor must call super before this. A later setId
		// does not revisit the label.
		if (IdConverter.isLocalPeriphGid(getId()) && (null == label)) {
			// label par defaut pour un periph local sans label
			m_label = "periph.local.label";
		} else {
			m_label = StringHelper.checkNotEmpty(label);
		}
	}

	@Override
	public String getLabel() {
		return m_label;
	}

	@Override
	public String getListSelectionDisplayLabel() {
		return getLabel();
	}

	public String getComment() {
		return m_comment;
	}

	public void setComment(String c) {
		m_comment = StringHelper.checkNotEmpty(c);
	}

	/**
	 * teste l'egalite ; note : prend un null pour une chaine vide en general
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof XNetObjectWithLabel)) {
			return false;
		}

		XNetObjectWithLabel other = (XNetObjectWithLabel) obj;
		if (!super.equals(other)) {
			return false;
		}

		// The comment is left out of equality.
		if (!EqualHelp.areEquals(m_label, other.m_label)) {
			return false;
		}

		return true;
	}

	public void limitLabelToSize(int size) {
		String l = getLabel();
		if ((null != l) && (l.length() > size)) {
			// Goes back through setLabel, so the same empty and default rules apply. Example:
			// "Entrance" with size 4 becomes "Entr".
			l = l.substring(0, size);
			setLabel(l);
		}
	}

	public static <T extends XNetObjectWithLabel> Collection<T> getOrderedCollection(Collection<T> objs) {
		// Labels that differ only by case are ordered by id. Every label must be non-null for the
		// comparison.
		Collection<T> orderedPhps = new TreeSet<T>(new Comparator<T>() {
			@Override
			public int compare(XNetObjectWithLabel xowl1, XNetObjectWithLabel xowl2) {
				int c = xowl1.getLabel().compareToIgnoreCase(xowl2.getLabel());
				// Ties are broken by id so that a TreeSet keeps labels that differ only by case.
				// Example: "door" id 3 sorts before "Door" id 5. Two objects with an equal label
				// and an equal id collapse into one entry.
				return (0 != c) ? c : Integer.compare(xowl1.getId(), xowl2.getId());
			}
		});
		// A null input yields an empty set.
		if (null != objs) {
			orderedPhps.addAll(objs);
		}
		return orderedPhps;
	}

}
