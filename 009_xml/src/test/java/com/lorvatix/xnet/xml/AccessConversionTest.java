/*
 * Checks reading and writing of access data in the XML mapping: card holders with badges, given
 * profiles, exception periods and validity intervals, mini fiches and date pairs. roundTrip output
 * is compared with HEADER followed by the input, so writing must reproduce the input text exactly,
 * attribute order and empty elements included. Malformed input must raise a ConverterException
 * whose message names the offending tag in parentheses. The compatibility parameter turns one such
 * failure into a default value.
 */
package com.lorvatix.xnet.xml;

import static com.lorvatix.xnet.xml.XMLConverterTest.HEADER;
import static com.lorvatix.xnet.xml.XMLConverterTest.read;
import static com.lorvatix.xnet.xml.XMLConverterTest.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.access.DateInterval;
import com.lorvatix.xnet.model.access.GFicheHolder;
import com.lorvatix.xnet.model.access.GivenProfile;
import com.lorvatix.xnet.model.access.PersonnalCard;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Access: cards, badges, given profiles, exception periods, mini fiches and date intervals
 * through the 2.12.0 mapping.
 */
class AccessConversionTest
{
    /**
     * A validity interval with dd-MM-yyyy dates and optional hh:mm:ss times, reused inside the
     * first given profile.
     */
    private static final String IDD = "<Idd><Sd>01-02-2024</Sd><Ed>31-12-2024</Ed><STime>08:00:00</STime><ETime>21:00:00</ETime></Idd>";

    /**
     * One fully populated fiche and one with only its id; the second badge has an empty profile
     * list and the second profile has only its id.
     */
    private static final String CARDS = "<GFichesN>"
            + "<F I=\"7\" Lock=\"1\">"
            + "<BG N=\"0123456789\"><GPs>"
            + "<GP I=\"3\" CLS=\"5\" AdvFeature=\"1\" FAMode=\"2\" FADuration=\"30\" SchEndFADuration=\"10\" LightMode=\"2\" Competition=\"1\" HeatMode=\"2\">" + IDD + "</GP>"
            + "<GP I=\"4\"/>"
            + "</GPs><Idd><Sd>01-01-2024</Sd><Ed>01-01-2025</Ed></Idd></BG>"
            + "<BG N=\"42\"><GPs/></BG>"
            + "<EPs><Id>150</Id><Id>151</Id></EPs><SC>1234</SC><CC>9</CC><ZapEx/>"
            + "</F>"
            + "<F I=\"8\"/>"
            + "</GFichesN>";

    @Test
    void cardsMiniFichesAndDatesRoundTrip() throws Exception
    {
        XMLConverter c = new XMLConverter();
        assertEquals(HEADER + CARDS, roundTrip(c, CARDS, null));

        GFicheHolder h = (GFicheHolder) read(c, CARDS, null);
        PersonnalCard f = h.getFiches().iterator().next();
        // The Id children of EPs become the period list, in document order.
        assertEquals(List.of(150, 151), f.getPeriods());
        GivenProfile gp = f.getBadges().iterator().next().getProfiles().iterator().next();
        assertSame(GivenProfile.AdvancedFeature.AF_FREEACCESS, gp.getAdvancedFeature());
        DateInterval di = gp.getValidityDates();
        // The start is compared with the bare parsed day, so the STime value is not folded into
        // the start date.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").parse("01-02-2024"), di.getStart());

        // The second mini fiche has no E attribute and must be written back without one.
        String minis = "<GMiniFichesN><M I=\"1\" N=\"ABC\" E=\"31-12-2025\"/><M I=\"2\" N=\"DEF\"/></GMiniFichesN>";
        assertEquals(HEADER + minis, roundTrip(c, minis, null));

        String dates = "<Dates><Sd>24-12-2024</Sd><Ed>02-01-2025</Ed></Dates>";
        assertEquals(HEADER + dates, roundTrip(c, dates, null));
    }

    @Test
    void badInputIsReportedWithTheTag() throws Exception
    {
        XMLConverter c = new XMLConverter();
        assertFails(c, "<BG><GPs/></BG>", "(BG) Attribute N missing");
        assertFails(c, "<F I=\"x\"/>", "(F) Invalid value");
        assertFails(c, "<F I=\"1\"><Id>3</Id></F>", "(F) Unexpected tag: Id");
        assertFails(c, "<GMiniFichesN><M N=\"A\"/></GMiniFichesN>", "(M) Attribute I missing");
        assertFails(c, "<M I=\"1\" N=\"A\" E=\"2025\"/>", "(M) Attribute E not in valid format");
        assertFails(c, "<GP I=\"1\" HeatMode=\"3\"/>", "(GP) Invalid value for attribute HeatMode");
        assertFails(c, "<Idd><Sd>1st May</Sd><Ed>01-01-2025</Ed></Idd>", "(Sd) Not in valid format");
        // A missing Sd is only checked to name Idd; the exact wording is left open.
        assertFails(c, "<Idd><Ed>01-01-2025</Ed></Idd>", "(Idd)");
        assertFails(c, "<Dates><Sd>01-01-2025</Sd></Dates>", "(Dates)");

        // An unknown code is accepted in compatibility mode.
        Map<String, String> compat = new HashMap<>();
        // With compatibility mode set to 1, the HeatMode 3 that is rejected above reads as
        // HM_NORMAL instead.
        compat.put("XMLHandlingCompatMode", "1");
        GivenProfile gp = (GivenProfile) read(c, "<GP I=\"1\" HeatMode=\"3\"/>", compat);
        assertSame(GivenProfile.HeatingMode.HM_NORMAL, gp.getHeatingMode());
        // Optional times absent: no time is set, and nothing else fails.
        assertNull(((DateInterval) read(new XMLConverter(), "<Idd><Sd>01-01-2024</Sd><Ed>01-01-2025</Ed></Idd>", null)).getStartTime());
    }

    /**
     * Reads with an empty, non-null parameter map, so compatibility mode is off; the actual
     * message is passed as the failure text so a mismatch shows what was thrown.
     */
    private static void assertFails(XMLConverter c, String xml, String text)
    {
        ConverterException e = assertThrows(ConverterException.class, () -> read(c, xml, new HashMap<>()));
        assertTrue(e.getMessage().contains(text), e.getMessage());
    }
}
