/*
 * Callback that receives event reports as one batch in a list.
 */
package com.lorvatix.xnet.model;

import com.lorvatix.xnet.model.events.XEventReport;

import java.util.List;

public interface XEventListener {
	void handleXEvents(List<XEventReport> e);
}
