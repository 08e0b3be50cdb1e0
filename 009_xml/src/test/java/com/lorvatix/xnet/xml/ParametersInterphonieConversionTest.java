/*
 * Tests the parameters and interphonie parts of the 2.12.0 mapping with XMLConverterTest's read
 * and roundTrip helpers. Each case checks that rewriting equals HEADER plus the input, then checks
 * the built model objects or the text of ConverterException messages. The covered areas are
 * interface counts and reader tuples, codec contexts and camera models, phone profiles and users,
 * IP addresses and ReqAddInterface. Phone profiles and users need the MODULEGID parameter on each
 * read, and one converter serves several reads in a row within each test.
 */
package com.lorvatix.xnet.xml;

import static com.lorvatix.xnet.xml.XMLConverterTest.HEADER;
import static com.lorvatix.xnet.xml.XMLConverterTest.read;
import static com.lorvatix.xnet.xml.XMLConverterTest.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.interphonie.profiles.PhoneProfiles;
import com.lorvatix.xnet.model.interphonie.users.PhoneUsers;
import com.lorvatix.xnet.model.parameters.CameraDef;
import com.lorvatix.xnet.model.parameters.CodecCategory;
import com.lorvatix.xnet.model.parameters.CodecsContext;
import com.lorvatix.xnet.model.parameters.Interfaces;
import com.lorvatix.xnet.model.parameters.Parameters;
import com.lorvatix.xnet.model.parameters.PosteType;
import com.lorvatix.xnet.model.parameters.SpecificInterface;
import com.lorvatix.xnet.modulecomm.conversion.ConverterException;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Interface counts and reader tuples (parameters), phone profiles, function keys and phone
 * users (interphonie), IP addresses and ReqAddInterface, through the 2.12.0 mapping.
 */
class ParametersInterphonieConversionTest
{
    @Test
    void parametersRoundTrip() throws Exception
    {
        XMLConverter c = new XMLConverter();
        String params = "<Parameters>"
                + "<PosteType Id=\"1\" Label=\"VDIP\" NbFuncKeys=\"4\" RIntf=\"1\" IIntf=\"4\" OIntf=\"2\" TIntf=\"1\" KIntf=\"1\"/>"
                + "<PosteType Id=\"2\" Label=\"CAP\" RIntf=\"1\" OIntf=\"1\">"
                + "<Reader IId=\"1\" ReaderTechno=\"2\" CodeConfirmTempo=\"5\"/><Output IId=\"2\" OMode=\"BISTABLE\"/></PosteType>"
                + "<PosteType Id=\"3\" Label=\"NONE\"/>"
                + "</Parameters>";
        // The exact string match also requires that PosteType 3, with only Id and Label, comes
        // back with no added attributes or children.
        assertEquals(HEADER + params, roundTrip(c, params, null));
        // A PosteType with no interface counts at all, only a KBMap child, must round-trip on its
        // own as a root element.
        String noKeys = "<PosteType Id=\"4\" Label=\"KB\"><KBMap IgnoreUnknown=\"1\"/></PosteType>";
        assertEquals(HEADER + noKeys, roundTrip(c, noKeys, null));
        // This takes the first PosteType from the iterator and expects Id 1. IIntf=4 must give 4
        // non-impedant inputs and KIntf=1 must give 1 keyboard interface.
        Interfaces intfs = ((Parameters) read(c, params, null)).getPosteTypes().iterator().next().getInterfaces();
        assertEquals(4, intfs.getNbNonImpedantInputs());
        assertEquals(1, intfs.getNbKeyboardIntf());

        // ISO2 reader tuples: StartCode and EndCode hold a Char and a Position, while SiteCode and
        // UserCode hold a Length and a Position.
        String iso2 = "<SpecifReaderISO2 Coding=\"ASCII\" ChecksumPosition=\"20\">"
                + "<StartCode><Char>;</Char><Position>1</Position></StartCode>"
                + "<SiteCode><Length>3</Length><Position>2</Position></SiteCode>"
                + "<UserCode><Length>8</Length><Position>5</Position></UserCode>"
                + "<EndCode><Char>?</Char><Position>19</Position></EndCode>"
                + "</SpecifReaderISO2>";
        assertEquals(HEADER + iso2, roundTrip(c, iso2, null));
        // Offset is not a tuple child, and the error message has to name the unexpected element.
        ConverterException e = assertThrows(ConverterException.class,
                () -> read(c, "<StartCode><Char>;</Char><Offset>1</Offset></StartCode>", null));
        assertTrue(e.getMessage().contains("Offset"), e.getMessage());
        // Dropping EndCode leaves the reader spec incomplete, and the message names the enclosing
        // element in parentheses.
        e = assertThrows(ConverterException.class, () -> read(c, iso2.replace("<EndCode><Char>?</Char><Position>19</Position></EndCode>", ""), null));
        assertTrue(e.getMessage().contains("(SpecifReaderISO2)"), e.getMessage());
    }

    @Test
    void interphonieRoundTripWithTheModuleGid() throws Exception
    {
        XMLConverter c = new XMLConverter();
        Map<String, String> params = new HashMap<>();
        // The module gid is passed as a string parameter. It does not appear in the XML, yet the
        // profiles and users below get their ids from it.
        params.put(XMLConstants.MODULEGID, "12");
        String profiles = "<PhoneProfiles><PhoneProfile Id=\"1\" Label=\"Hall\" Timeout=\"30\">"
                + "<FKey Id=\"5\" Label=\"Guard\"/><FKey Id=\"6\"/>"
                + "</PhoneProfile><PhoneProfile Id=\"2\"/></PhoneProfiles>";
        assertEquals(HEADER + profiles, roundTrip(c, profiles, params));
        PhoneProfiles phps = (PhoneProfiles) read(c, profiles, params);
        // The profiles' gid of 12 comes from the MODULEGID parameter, not from the XML.
        assertEquals(12, phps.getGid());
        // Function key ids are offset by 1000 in the model.
        assertEquals("Guard", phps.getPhoneProfile(1).getFunctionForKey(1005).getLabel());

        String users = "<PhoneUsers><PhoneUser Id=\"3\" ProfileId=\"1\" Login=\"door\" Password=\"pw\" Lang=\"fr\"><ServerUGId>2</ServerUGId></PhoneUser></PhoneUsers>";
        assertEquals(HEADER + users, roundTrip(c, users, params));
        // The users' id is the module gid 12, not the PhoneUser Id 3.
        assertEquals(12, ((PhoneUsers) read(c, users, params)).getId());

        // A converter keeps the parameters of its earlier parses: a fresh one has no MODULEGID.
        ConverterException e = assertThrows(ConverterException.class, () -> read(new XMLConverter(), users, null));
        assertTrue(e.getMessage().contains("MODULEGID"), e.getMessage());
        // An empty map also lacks MODULEGID, so PhoneProfiles fails just as PhoneUsers does with
        // null.
        assertThrows(ConverterException.class, () -> read(new XMLConverter(), "<PhoneProfiles/>", new HashMap<>()));
    }

    @Test
    void ipAddressesAndAddedInterfaces() throws Exception
    {
        XMLConverter c = new XMLConverter();
        // Whitespace around the address is trimmed before it is parsed.
        InetAddress ip = (InetAddress) read(c, "<IP> 192.168.1.20 </IP>", null);
        assertEquals("192.168.1.20", ip.getHostAddress());
        // Written by the address's own class, IPv4 (Inet4Address) and IPv6 (Inet6Address).
        assertEquals(HEADER + "<IP>192.168.1.20</IP>", roundTrip(c, "<IP>192.168.1.20</IP>", null));
        // Writing uses the full IPv6 form, so "::" expands to zero groups. For example,
        // 2001:db8::1 comes back as 2001:db8:0:0:0:0:0:1, and a compressed input does not
        // round-trip to itself.
        assertEquals(HEADER + "<IP>2001:db8:0:0:0:0:0:1</IP>", roundTrip(c, "<IP>2001:db8::1</IP>", null));
        // An unclosed bracket cannot be parsed as an address, and the message is prefixed with the
        // element name in parentheses.
        ConverterException e = assertThrows(ConverterException.class, () -> read(c, "<IP>[1::2</IP>", null));
        assertTrue(e.getMessage().contains("(IP) Invalid IP address format."), e.getMessage());

        // IType is a single letter that chooses the interface type. DisplayNumber must survive the
        // round trip as well.
        String add = "<ReqAddInterface IId=\"3\" IType=\"R\" DisplayNumber=\"2\"/>";
        assertEquals(HEADER + add, roundTrip(c, add, null));
        assertSame(XNetObjectType.KeyboardInterfaceType, ((SpecificInterface) read(c, "<ReqAddInterface IId=\"4\" IType=\"K\"/>", null)).getType());
        // An IType letter with no matching type is rejected, and the message names
        // ReqAddInterface.
        e = assertThrows(ConverterException.class, () -> read(c, "<ReqAddInterface IId=\"4\" IType=\"Z\"/>", null));
        assertTrue(e.getMessage().contains("(ReqAddInterface)"), e.getMessage());
    }

    @Test
    void parametersWithCameraModelsAndCodecsAreReadIntoTheirCatalogues() throws Exception
    {
        XMLConverter c = new XMLConverter();
        // Context Id 0 is the default. PosteType 2000 points to context 1 through CodecContextId,
        // and its HardwareOption names camera model cam2.
        String params = "<Parameters>"
                + "<PosteType Id=\"2000\" Label=\"CAP IP\" CodecContextId=\"1\" DefaultConfigId=\"1\"><HardwareOption CameraType=\"cam2\"/></PosteType>"
                + "<CodecsContext Id=\"0\" Label=\"Default\"><CodecCategory Id=\"1\" DefaultCodec=\"8\">"
                + "<Codec Id=\"8\" Label=\"G711A\" PbxCode=\"alaw\"/></CodecCategory></CodecsContext>"
                + "<CodecsContext Id=\"1\" Label=\"CAP IP\"><CodecCategory Id=\"1\" DefaultCodec=\"9\">"
                + "<Codec Id=\"8\" Label=\"G711A\" PbxCode=\"alaw\"/><Codec Id=\"9\" Label=\"G722\" PbxCode=\"g722\"/></CodecCategory>"
                + "<CodecCategory Id=\"2\"><Codec Id=\"100\" Label=\"Video\"><Codec Id=\"101\" Label=\"H264\" PbxCode=\"h264\" DefaultPayload=\"96\"/></Codec>"
                + "</CodecCategory></CodecsContext>"
                + "<HardwareOptionDef><CameraDef><Models Type=\"cam1\" Default=\"true\" FileDefault=\"cam1.conf\"/>"
                + "<Models Type=\"cam2\" FileDefault=\"cam2.conf\"/></CameraDef></HardwareOptionDef>"
                + "</Parameters>";
        assertEquals(HEADER + params, roundTrip(c, params, null));
        Parameters p = (Parameters) read(c, params, null);

        // the poste type's codec context, its default audio codec and a video sub-codec
        CodecsContext capIp = p.getCodecContextsForMaterialType(2000);
        assertEquals("CAP IP", capIp.getLabel());
        // In context 1 the audio category's DefaultCodec is 9, and codec 9 has PbxCode g722.
        assertEquals("g722", capIp.getCodecCategory(CodecCategory.CATEGORY_AUDIO).getDefaultCodecPbxCode());
        CodecCategory video = capIp.getCodecCategory(CodecCategory.CATEGORY_VIDEO);
        // Codec 100 groups sub-codec 101, and the label is looked up by the sub-codec's id.
        assertEquals("H264", video.getCodecLabelForId(101));
        // Expected true here because H264 carries a DefaultPayload.
        assertTrue(video.gotConfigurableCodecs());
        // an unknown type falls back to the default context
        assertEquals("alaw", p.getCodecContextsForMaterialType(5).getCodecCategory(CodecCategory.CATEGORY_AUDIO).getDefaultCodecPbxCode());

        // the camera models: the default one and the poste type's
        CameraDef cameras = p.getHardwareOptionsDef().getCameraDef();
        // Models cam1 is the one marked Default="true".
        assertEquals("cam1.conf", cameras.getModelsDefault().getFileDefaultFromModels());
        PosteType capIpType = p.getPosteType("CAP IP");
        // The poste type's CameraType cam2 selects Models cam2 and so the file cam2.conf.
        assertEquals("cam2.conf", cameras.getModelsFromType(capIpType.getHardwareOptions().getCameraType()).getFileDefaultFromModels());
        assertEquals(1, capIpType.getDefaultConfigId());
    }
}
