package com.lorvatix.xnet.model.media.onvif;

import java.io.Serializable;
import java.util.Objects;

/* ONVIFScope Object
*/
public class ONVIFScope implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/* URL of the scope */
	private String m_url = null;

	public String getUrl() {
		return m_url;
	}

	public void setUrl(String Url) {
		this.m_url = Url;
	}

	/* Equals override
	 * Add more if necessary
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == this) 
		return true;
		if(!(obj instanceof ONVIFScope)) {
			return false;
		}
		ONVIFScope other = (ONVIFScope) obj;
		// Objects.equals counts two null urls as equal.
		if(!Objects.equals(m_url, other.m_url))
			return false;
		return true;
	}

	@Override
	public ONVIFScope 
	clone() throws CloneNotSupportedException {

		// A field copy is enough, since the only field is a String and Strings cannot be changed.
		return (ONVIFScope) super.clone();
	}

	@Override
	public String
	toString() {
		StringBuilder sb = new StringBuilder();

		String nl = System.getProperty( "line.separator" );

		sb.append( "ONVIF scope url " + ": "  ).append( m_url  ).append( nl );

		return sb.toString();
	}

	@Override
	public int 
	hashCode() {
		// Constant hash, consistent with equals.
		// Every scope gets the same hash, so hash-based collections of scopes fall back to equals
		// on each entry.
		return 42;
	}
}
