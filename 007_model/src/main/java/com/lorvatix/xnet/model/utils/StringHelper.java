package com.lorvatix.xnet.model.utils;

import java.text.Normalizer;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringHelper {

    /** Characters needing escaping
    \ ^  $ | ? * + . < > - = ! [ ] ( ) { }
    */
    private static final String REGEXMETACHARACTERS = "\\^$|?*+.<>-=![](){}";
	
	public static String getFirstElement(String src, String delim) {		
		// Each character of delim is a separator, and empty tokens are dropped. Returns null when
		// src is empty or holds only delimiters.
		StringTokenizer st = new StringTokenizer(src, delim);
		return (st.hasMoreTokens()) ? st.nextToken() : null;
	}
	
	public static String getLastElement(String src, String delim) {		
		String elems[] = getElements(src,delim);
		return (elems.length > 0) ? elems[elems.length-1] : null;			
	}
	
	/**
	 * Same tokenizing rules; for example, "a,,b" with "," gives {"a","b"}.
	 */
	public static String[] getElements(String src, String delim) {		
		StringTokenizer st = new StringTokenizer(src, delim);		
		String result[] = new String[st.countTokens()];
		int i=0;
		while (st.hasMoreTokens()) {
			result[i++] = st.nextToken();
		}
		return result;
	}
	
	/**
	 * Trims the string. Returns null for null, empty or blank input.
	 */
	public static String checkNotEmpty(String s) {
	    String res = null;
	    if (null != s) {
	        res = s.trim();
	        if (res.isEmpty()) {
	            res = null;
	        }
	    }
	    
	    return res;
	}
	
	
	public static String escapeRegexMeta( String str) {        

        if ( str==null ) {  return str; }

        // add a \ in front of the metachars. Must do one at a time so that
        // any backslashes don't get doubled.
        for ( int i=0; i<REGEXMETACHARACTERS.length(); i++ ) {
           // The leading backslash makes replaceAll match the character literally.
           String metaChar =  "\\" + REGEXMETACHARACTERS.charAt(i);
            // In the replacement, the doubled backslash yields a literal backslash and the escaped
            // character yields itself, so "." becomes "\.".
            str = str.replaceAll( metaChar, ( "\\" + "\\" + metaChar ) );
        }
        return str;

        }
	
	/**
	 * Limits a label to the allowed size (removes additional characters)
	 */
	public String limitLabelToSize(String str, int size) {
	    String l = str;
	    // A null string passes through unchanged. For example, "abcdef" with size 3 gives "abc".
	    if ((null != l) && (l.length() > size)) {
	       l = l.substring(0, size);
	    }
	    return l;
	}
	
	 public static String removeAccents(String s) {
	     
	     // NFD splits accented letters into a base letter plus combining marks, which the pattern
	     // removes, so "é" becomes "e".
	     String strTemp = Normalizer.normalize(s, java.text.Normalizer.Form.NFD);
	     Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
	     return pattern.matcher(strTemp).replaceAll("");
	 }
	 

	 /**
	  * @return true if the trimmed value length is between sizeMin and sizeMax or if value is null and sizeMin <= 0
	  *         false otherwise
	  */
	 public static boolean isSizeValid(String value, int sizeMin, int sizeMax) {
	     String valStr = (null != value) ? value.trim() : null;
	     // Both bounds are inclusive and apply to the trimmed length. For example, "  ab " with
	     // 1..2 is valid.
	     if (((null == valStr) && (sizeMin > 0))
	         || ((null != valStr) && ((valStr.length() < sizeMin) || (valStr.length() > sizeMax)))) {
	         return false; 
	     }
	     return true;
	 }
	 
}
