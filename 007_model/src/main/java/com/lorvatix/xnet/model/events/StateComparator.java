/*
 * Decides whether an event corresponds to a state object. match requires equal ids, then
 * dispatches on the state's runtime type to one of seven protected hooks. In this class every hook
 * logs an error and returns false, so a subclass overrides only the hooks for the state types it
 * supports. States of any other type are logged and give false.
 */
package com.lorvatix.xnet.model.events;

import com.lorvatix.xnet.model.XEvent;
import com.lorvatix.xnet.model.states.XAudioState;
import com.lorvatix.xnet.model.states.XInputState;
import com.lorvatix.xnet.model.states.XModuleState;
import com.lorvatix.xnet.model.states.XNetStateObject;
import com.lorvatix.xnet.model.states.XOutputState;
import com.lorvatix.xnet.model.states.XPeriphState;
import com.lorvatix.xnet.model.states.XReaderState;
import com.lorvatix.xnet.model.states.XVideoState;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles event Vs state objects matching
 */
class StateComparator {
    private static final Logger log = LogManager.getLogger(StateComparator.class);

    public final boolean match(XEvent e, XNetStateObject s) {
        boolean match = false;
        // The do/while(false) lets the id check break straight to the return without nesting the
        // type dispatch inside it.
        do {
            // An id mismatch is an expected outcome, so it returns false without logging anything.
            if (s.getId() != e.getId()) {
                break;
            }
            // The first instanceof that succeeds wins. If one of these state classes extends
            // another listed here, the earlier test takes it, so keep the more specific types
            // first.
            if (s instanceof XAudioState) {
                XAudioState xs = (XAudioState) s;
                match = this.matchXAudioState(e, xs);
            } else if (s instanceof XVideoState) {
                XVideoState xs = (XVideoState) s;
                match = this.matchXVideoState(e, xs);
            } else if (s instanceof XInputState) {
                XInputState xs = (XInputState) s;
                match = this.matchXInputState(e, xs);
            } else if (s instanceof XOutputState) {
                XOutputState xs = (XOutputState) s;
                match = this.matchXOutputState(e, xs);
            } else if (s instanceof XPeriphState) {
                XPeriphState xs = (XPeriphState) s;
                match = this.matchXPeriphState(e, xs);
            } else if (s instanceof XModuleState) {
                XModuleState xs = (XModuleState) s;
                match = this.matchXModuleState(e, xs);
            } else if (s instanceof XReaderState) {
                XReaderState xs = (XReaderState) s;
                match = this.matchXReaderState(e, xs);
            } else {
                // A state type outside this chain keeps match false, and the log shows which class
                // needs a branch.
                log.error("Unhandled State object: " + s.getClass().getName());
            }
        } while (false);
        return match;
    }

    protected boolean matchXAudioState(XEvent e, XAudioState s) {
        handleError(e, s);
        return false;
    }

    protected boolean matchXVideoState(XEvent e, XVideoState s) {
        handleError(e, s);
        return false;
    }

    protected boolean matchXInputState(XEvent e, XInputState s) {
        handleError(e, s);
        return false;
    }

    protected boolean matchXOutputState(XEvent e, XOutputState s) {
        handleError(e, s);
        return false;
    }

    protected boolean matchXPeriphState(XEvent e, XPeriphState s) {
        handleError(e, s);
        return false;
    }

    protected boolean matchXModuleState(XEvent e, XModuleState s) {
        handleError(e, s);
        return false;
    }

    protected boolean matchXReaderState(XEvent e, XReaderState s) {
        handleError(e, s);
        return false;
    }

    /**
     * Shared by all the default hooks. The message names the event class, its numeric id and the
     * state class that no override handled.
     */
    private void handleError(XEvent e, XNetStateObject s) {
        log.error(String
                .format("Event (%s) on GId: %d can not match State %s", e.getClass().getName(),
                        e.getId(), s.getClass().getName()));
    }
}
