/*
 * Connects to a module through a module-communication implementation chosen by name, then runs one
 * request sequence. It waits until the connection reports CONNECTED, then sends a state request,
 * an action, a put and a get of the log configuration, and a second state request. Each request
 * blocks until its reply arrives and prints it, and a listener prints requests and events pushed
 * by the module. Whatever happens, the connection is closed and the implementation stopped at the
 * end.
 */
package com.lorvatix.examples;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.lorvatix.xnet.model.IdConverter;
import com.lorvatix.xnet.model.XAction;
import com.lorvatix.xnet.model.actions.AOActivate;
import com.lorvatix.xnet.model.enums.MConnectionState;
import com.lorvatix.xnet.model.enums.XNetElement;
import com.lorvatix.xnet.model.log.LogConfig;
import com.lorvatix.xnet.model.material.Module;
import com.lorvatix.xnet.modulecomm.ConnectionParameters;
import com.lorvatix.xnet.modulecomm.MCommInterface;
import com.lorvatix.xnet.modulecomm.MCommListener;
import com.lorvatix.xnet.modulecomm.MConnection;
import com.lorvatix.xnet.modulecomm.MMessage;
import com.lorvatix.xnet.modulecomm.XModuleCommManager;
import com.lorvatix.xnet.modulecomm.requests.MReqAction;
import com.lorvatix.xnet.modulecomm.requests.MReqGetElement;
import com.lorvatix.xnet.modulecomm.requests.MReqPutElement;
import com.lorvatix.xnet.modulecomm.requests.MReqState;
import com.lorvatix.xnet.xnetipcomm.XNetIPComm;

/**
 * Connects to a module (default 127.0.0.1:47000, e.g. the stand-in of stubs/xnet-module) through the
 * implementation named by the system property com.lorvatix.xnet.modcomm.class (XNetIPComm by default), waits
 * until it is connected, sends a state request, an action on an output, a put and a get of an element, prints
 * each reply and each event, then closes the connection and stops.
 */
public class ModuleClientExample
{
    public static void main(final String[] args) throws Exception
    {
        final String hostAddr = args.length > 0 ? args[0] : "127.0.0.1:47000";
        // The system property overrides the implementation class, so the same sequence can run
        // against another MCommInterface without code changes.
        final String implName = System.getProperty(MCommInterface.MCOMMCLASSPROPERTY, XNetIPComm.class.getName());
        final MCommInterface comm = XModuleCommManager.getMCommImpl(implName);
        final Module module = new Module(IdConverter.getGlobalId(1, 0, 0), "example module");
        module.setHostAddr(hostAddr);

        // The listener only prints, so unsolicited requests from the module are never answered
        // here.
        final MConnection con = comm.openConnection(new ConnectionParameters(module, 0, new MCommListener() {
            public void handleMaterialRequest(final MMessage request)
            {
                System.out.println("request of the module: " + request);
            }

            public void handleMaterialEvent(final MMessage event)
            {
                System.out.println("event: " + event);
            }
        }, null));
        try {
            System.out.println(implName + " connecting to " + hostAddr);
            // Polls every 100 ms for at most 150 rounds, so it gives up after about 15 seconds and
            // falls through with whatever state was reached.
            for( int i = 0; i < 150 && !MConnectionState.CONNECTED.equals(con.getState()); i++ ) {
                Thread.sleep(100);
            }
            System.out.println("state: " + con.getState());
            if( !MConnectionState.CONNECTED.equals(con.getState()) ) {
                // Returning here still runs the finally block, so a failed connection is closed
                // and the implementation stopped.
                return;
            }

            final MReqState reqState = new MReqState(true);
            reqState.setReqAllInterfaces(true);
            send(con, reqState);

            final List<XAction> actions = new ArrayList<XAction>();
            actions.add(new AOActivate(IdConverter.getGlobalId(1, 1, 1), false));
            send(con, new MReqAction("admin", actions));

            send(con, new MReqPutElement("admin", new LogConfig(2, "127.0.0.1")));
            send(con, new MReqGetElement("admin", XNetElement.LOGCONFIG));
            // The same state request object is sent a second time, so its reply can be compared
            // with the first after the action and put.
            send(con, reqState);
        }
        finally {
            // The connection is closed before the implementation is stopped, and both also run
            // when a send times out or throws.
            con.close();
            comm.stop();
        }
    }

    private static void send(final MConnection con, final MMessage req) throws Exception
    {
        final CompletableFuture<MMessage> reply = new CompletableFuture<MMessage>();
        System.out.println("sending " + req.getClass().getSimpleName());
        // The reply callback completes the future, turning the asynchronous send into a blocking
        // call.
        con.sendMessage(req, reply::complete);
        // If no reply comes within 10 seconds, get throws TimeoutException, which ends main after
        // the finally block.
        System.out.println("reply: " + reply.get(10, TimeUnit.SECONDS));
    }
}
