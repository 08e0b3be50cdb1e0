/*
 * Groups message definitions into three collections by kind, requests, replies and events, as one
 * configuration object. isEqual checks the three collections in that order and stops at the first
 * difference, adding MessagesData once to the caller's mismatch list. getLabelForMessage picks the
 * collection for a kind and resolves an id to its label, falling back to the id as text. Any
 * collection may be null, and toString and the label lookup treat a null collection as empty.
 */
package com.lorvatix.xnet.model.material.SerialData;

import com.lorvatix.xnet.model.XNetConfigObject;
import com.lorvatix.xnet.model.enums.XNetObjectType;
import com.lorvatix.xnet.model.utils.equality.EqualHelp;

import java.util.Collection;

public class MessagesData implements XNetConfigObject {
	
	private Collection<MessageData> m_requests = null;
	
	private Collection<MessageData> m_replies = null;
	
	private Collection<MessageData> m_events = null;
	
	@Override
	public boolean isEqual(Object o, Collection<XNetObjectType> mismatched) {
		// Null and non-MessagesData arguments return false without touching mismatched. Only a
		// real content difference adds an entry, so mismatched must be non-null in that case.
		if (null == o) return false;
		if (this == o) return true;
		
		if (o instanceof MessagesData) {
			MessagesData otherMessagesData = (MessagesData)o;
			// The first mismatch returns immediately, so one call adds at most one entry even when
			// all three collections differ.
			boolean reqs = EqualHelp.areEquals(otherMessagesData.m_requests, m_requests);
			if (!reqs) {
				mismatched.add(XNetObjectType.MessagesData);
				return false;
			}
			
			boolean reps = EqualHelp.areEquals(otherMessagesData.m_replies, m_replies);
			if (!reps) {
				mismatched.add(XNetObjectType.MessagesData);
				return false;
			}
			
			boolean evts = EqualHelp.areEquals(otherMessagesData.m_events, m_events);
			if (!evts) {
				mismatched.add(XNetObjectType.MessagesData);
				return false;
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * @return the requests
	 */
	public Collection<MessageData> getRequests() {
		return m_requests;
	}

	/**
	 * @param requests the requests to set
	 */
	public void setRequests(Collection<MessageData> requests) {
		m_requests = requests;
	}

	/**
	 * @return the replies
	 */
	public Collection<MessageData> getReplies() {
		return m_replies;
	}

	/**
	 * @param replies the replies to set
	 */
	public void setReplies(Collection<MessageData> replies) {
		m_replies = replies;
	}

	/**
	 * @return the events
	 */
	public Collection<MessageData> getEvents() {
		return m_events;
	}

	/**
	 * @param events the events to set
	 */
	public void setEvents(Collection<MessageData> events) {
		m_events = events;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String nl = System.getProperty("line.separator");
		
		sb.append("MessagesData object:").append(nl);
		
		sb.append("\tRequests:").append(nl);
		// A null collection prints only its heading. Each MessageData's own toString ends with a
		// line separator, so entries come out one per line.
		if (null != m_requests) {
			for (MessageData msgDt: m_requests) {
				sb.append(msgDt);
			}
		}
		
		sb.append("\tReplies:").append(nl);
		if (null != m_replies) {
			for (MessageData msgDt: m_replies) {
				sb.append(msgDt);
			}
		}
		
		sb.append("\tEvents:").append(nl);
		if (null != m_events) {
			for (MessageData msgDt: m_events) {
				sb.append(msgDt);
			}
		}
		
		return sb.toString();
	}	
	
	/**
	 * Returns the label of the first message of the given kind with a matching id. A null kind, a
	 * null collection, no match or a match with a null label all fall back to the id as text; for
	 * example, id 7 not found gives "7". With duplicate ids the first in iteration order wins.
	 */
	public String getLabelForMessage(MessageData.MessageDataType type, int id) {
		String label = null;
		
		Collection<MessageData> msgs = null;
		
		if (MessageData.MessageDataType.REQUEST.equals(type)) {
			msgs = m_requests;
		} else if (MessageData.MessageDataType.REPLY.equals(type)) {
			msgs = m_replies;
		} else if (MessageData.MessageDataType.EVENT.equals(type)) {
			msgs = m_events;
		}
		
		if (null != msgs) {
			for (MessageData msg: msgs) {
				if (msg.getId() == id) {
					label = msg.getLabel();
					break;
				}
			}
		}
		
		if (null == label) {
			label = String.valueOf(id);
		}
		
		return label;
	}
	
	@Override
	public XNetObjectType[] getCorrespondingObjectTypes() {
		// Returns a copy so callers cannot alter the shared static array.
		return s_types.clone();
	}

	private static final XNetObjectType[] s_types = { XNetObjectType.MessagesData };
		
}
