/*
 * Wraps a collection of user access codes as an import container. The constructor stores the codes
 * and the replace flag, and the container methods count entries and remove them by index.
 * getImportEntries turns each code into an ImportEntry labelled "name firstname", with the code
 * shown in that code's own format. The static helpers getImportEntryForUserAccessCode and
 * getCodedisplay can also render a single code on their own.
 */
package com.lorvatix.xnet.model.simpleaccess;

import com.lorvatix.xnet.model.data.ImportContainerBase;
import com.lorvatix.xnet.model.data.ImportEntry;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UACsImport extends ImportContainerBase {

    private List<UserAccessCode> m_entries = null;

    /**
     * A List argument is kept as the same object, so later removeEntry calls also shrink the
     * caller's list. Any other collection is copied into a new ArrayList, and null leaves no
     * entries.
     */
    public UACsImport(Collection<UserAccessCode> entries, boolean replace) {
        List<UserAccessCode> entriesList = null;

        if (null != entries) {
            if (entries instanceof List) {
                entriesList = (List<UserAccessCode>) entries;
            } else {
                entriesList = new ArrayList<UserAccessCode>(entries);
            }
        }
        m_entries = entriesList;
        setReplaceMode(replace);
    }

    public Collection<UserAccessCode> getEntries() {
        return m_entries;
    }

    @Override
    public void removeEntry(int elementNb) {
        if (null == m_entries) {
            return;
        }
        // An index at or beyond the size is ignored instead of being passed to remove.
        if (m_entries.size() > elementNb) {
            m_entries.remove(elementNb);
        }
    }

    @Override
    public int getNbEntries() {
        return null != m_entries ? m_entries.size() : 0;
    }

    @Override
    public Collection<ImportEntry> getImportEntries() {
        Collection<ImportEntry> result = null;

        // With no entries, whether null or empty, the result is null rather than an empty
        // collection.
        if (null != m_entries && m_entries.size() > 0) {
            result = new ArrayList<ImportEntry>();
            for (UserAccessCode uac : m_entries) {
                result.add(getImportEntryForUserAccessCode(uac));
            }
        }
        return result;
    }

    public static ImportEntry getImportEntryForUserAccessCode(UserAccessCode uac) {
        if (null == uac) {
            return null;
        }
        String label = String.format("%s %s", uac.getName(), uac.getFirstname());
        return new ImportEntry(label, getCodedisplay(uac.getCode(), uac.getFormat(), true));

    }

    /**
     * The code string is parsed as a decimal integer whatever the format, so a non-numeric code
     * makes BigInteger throw NumberFormatException, while a null code gives "". For example "255"
     * in hexadecimal format gives "0xFF" with the prefix and "FF" without it, and "00123" in
     * decimal format gives "123" because parsing drops the leading zeros.
     */
    public static String getCodedisplay(String code, UserAccessCode.CodeFormat cf, boolean withPrefix) {
        String display = "";

        if (null == code) {
            return display;
        }

        if (UserAccessCode.CodeFormat.CF_Hexadecimal.equals(cf)) {
            BigInteger codeInt = new BigInteger(code);
            display = String.format("%s%s", withPrefix ? "0x" : "", codeInt.toString(16).toUpperCase());
        } else {
            display = String.valueOf(new BigInteger(code));
        }

        return display;
    }
}
