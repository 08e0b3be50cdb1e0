package com.lorvatix.stubs.xnetmodule;

import com.lorvatix.xnet.model.*;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.enums.*;
import com.lorvatix.xnet.model.events.*;
import com.lorvatix.xnet.model.log.LogConfig;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.events.MEventNotif;
import com.lorvatix.xnet.modulecomm.replies.*;
import com.lorvatix.xnet.modulecomm.replies.states.*;
import com.lorvatix.xnet.modulecomm.requests.*;
import com.lorvatix.xnet.xml.XMLConverter;
import java.io.*;
import java.util.*;
import org.junit.jupiter.api.Test;

public class ScratchTest {
  @Test
  public void scratch() throws Exception {
    XMLConverter c = new XMLConverter("2.12.0");
    MReqState rs = new MReqState(true); rs.setReqAllInterfaces(true);
    MReqState rs2 = new MReqState(false); rs2.setIntfIds(Arrays.asList(5, 6));
    ModuleState ms = new ModuleState(MState.MStateFM, MError.MErrorOK); ms.setModuleDate(new Date()); ms.setCrisisChangedDate(new Date(0));
    IntfOutputState os = new IntfOutputState(7); os.setOutputState(GOutputState.GOutputStateE);
    List<MMessage> res = new ArrayList<>(); res.add(new MOKReply()); res.add(new MFailedReply(ErrCode.RES_ERROR, "x"));
    MGetFileReply gf = new MGetFileReply(); gf.setFilename("a.wav");
    MMessage[] msgs = {
      new MReqConnect(3, "2.12.0"), new MConnectReply("2.12.0"), new MOKReply(), new MFailedReply(ErrCode.TIMEOUT, "lab"),
      rs, rs2, new MStateReply(ms, new ArrayList<XState>(List.of(os)), null, null),
      new MReqAction("adm", new ArrayList<XAction>(List.of(new AOActivate(7, false)))), new MActionReply(res),
      new MReqGetElement("adm", XNetElement.LOGCONFIG), new MGetElementReply(new LogConfig(3, "1.2.3.4")),
      new MReqPutElement("adm", new LogConfig(2, "x")), new MReqTime("adm", new Date()), new MReqPing(),
      new MEventNotif(new ArrayList<>(List.of(new XEventReport(new EOChgState(7, OutputState.OutputStateE), new Date())))),
      gf, new MReqConfigEvents(),
    };
    for (MMessage m : msgs) {
      try {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        c.objectTodata(m, out);
        String xml = out.toString("UTF-8");
        System.out.println("== " + m.getClass().getSimpleName() + ": " + xml);
        Map<String,String> p = new HashMap<>(); p.put("MODULEGID", "12");
        Object back = c.dataToObject(new ByteArrayInputStream(out.toByteArray()), p);
        ByteArrayOutputStream out2 = new ByteArrayOutputStream();
        c.objectTodata(back, out2);
        System.out.println("   back " + back.getClass().getSimpleName() + (out2.toString("UTF-8").equals(xml) ? " SAME" : " DIFF: " + out2.toString("UTF-8")));
      } catch (Exception e) { System.out.println("!! " + m.getClass().getSimpleName() + " " + e); }
    }
  }
}
