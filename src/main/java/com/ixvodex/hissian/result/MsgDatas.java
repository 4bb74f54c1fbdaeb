/*
 * A list of live-page messages with a hasMore flag, built on Base rather than BaseData. Messages
 * can be added one at a time or set as a whole list.
 */
package com.ixvodex.hissian.result;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播页消息封装集
 */
public class MsgDatas extends Base {

	private static final long serialVersionUID = 1L;

	private boolean hasMore;
	private List<MsgData> msgs;
	
	/**
	 * Creates the list on the first call, then appends the message. Until then getMsgs returns
	 * null.
	 */
	public void addMsg(MsgData msg) {
		if (msgs == null)
			msgs = new ArrayList<MsgData>();
		msgs.add(msg);
	}

	public List<MsgData> getMsgs() {
		return this.msgs;
	}

	public boolean isHasMore() {
		return this.hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setMsgs(List<MsgData> msgs) {
		this.msgs = msgs;
	}
	
	 /**
	  * Prints only the inherited isSuccess and desc, separated by a tab, and leaves out hasMore
	  * and the message list.
	  */
	 @Override
		public String toString() {
			StringBuilder sb=new StringBuilder();
			sb.append(isSuccess).append("\t").append(desc);
			return sb.toString();
		}

	
}
