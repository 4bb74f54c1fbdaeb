/*
 * Chat message model holding identity, routing, status flags and a string-to-string attribute
 * table that carries both extension fields and the text, voice and video bodies. Bodies are not
 * held as objects: each body setter stores the body as JSON under a DictCode.msgExtKey key, and
 * each getter decodes it again, so a body must be set before it can be read back. Predicates
 * classify the message by type, by cType, and by subMsgType text in the table. Equality and
 * hashing use only id.
 */
package com.ixvodex.msg.share;

import com.ixvodex.msg.share.util.JsonUtil;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

public class Msg implements Serializable
{
	public static final String	HALL_CHATROOM_ID	= "hall";

	private static final long	serialVersionUID	= -2908383326345512341L;

	/**
	 * Round-trips a message with a text body through JsonUtil. The body goes into attribute as
	 * JSON, the whole Msg is encoded and decoded, and getTextBody is printed from the copy.
	 */
	public static void main(String[] args)
	{
		Msg m = new Msg();
		TextBody t = new TextBody();
		t.setMessage("123");
		m.setTextBody(t);

		Msg m2 = JsonUtil.toObj(JsonUtil.toJson(m), Msg.class);
		System.out.println(m2.getTextBody());
	}

	/**
	 * Assigned at construction from RandomGUID, so every new message carries an id before any
	 * setter runs. setId replaces it, which also changes the results of equals and hashCode.
	 */
	private String					id					= new RandomGUID(true).valueAfterMD5;
	/** 1 文本,2 图片,3 语音,4 灌包 5系统提示 */
	private int						type;
	private int						status;
	/**
	 * Content kind, compared with ContentType values by isText, isVoice, isVideo, isSys and isCmd.
	 * getCType/getcType and setCType/setcType both reach this one field.
	 */
	private int						cType;
	private String					sender;
	private String					receiver;
	/**
	 * Hashtable rejects null keys and values, so every entry put here, including those from
	 * addAttribute, must be non-null.
	 */
	private Hashtable<String, String>	attribute			= new Hashtable<String, String>();
	private long					msgTime				= System.currentTimeMillis();
	private boolean					isAcked;
	private boolean					isDelivered;
	private boolean					isListened;
	private boolean					isUnread;

	public interface ContentType
	{
		public static final int	TXT		= 1;
		public static final int	IMAGE	= 2;
		public static final int	VOICE	= 3;
		public static final int	RED		= 4;
		public static final int	SYS		= 5;
		public static final int	CMD		= 6;
		public static final int	VIDEO	= 7;
	}

	public interface Status
	{
		public static final int	CREATE		= 1;
		public static final int	FAIL		= 2;
		public static final int	INPROGRESS	= 3;
		public static final int	SUCCESS		= 4;
	}

	public interface Type
	{
		public static final int	CHATROOM	= 1;
		public static final int	P2P			= 2;
		public static final int	GROUP		= 3;
	}

	public interface transMsgAction
	{
		public static final String	OBTAIN_REDPKG_PROMPT	= "obtainRedPkgPrompt";
	}

	/**
	 * Merges entries into attribute, overwriting keys already present. A null or empty map is
	 * ignored.
	 */
	public void addAttribute(Hashtable<String, String> attribute)
	{
		if (null == attribute || attribute.isEmpty())
		{
			return;
		}
		this.attribute.putAll(attribute);
	}

	public void addAttribute(Map<String, String> attribute)
	{
		if (null == attribute || attribute.isEmpty())
		{
			return;
		}
		this.attribute.putAll(attribute);
	}

	/**
	 * Two messages are equal when both ids are null or the ids match as strings. Every other field
	 * is ignored, so a message with the same id but different content compares equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		Msg other = (Msg) obj;
		if (this.id == null)
		{
			if (other.id != null)
			{
				return false;
			}
		}
		else if (!this.id.equals(other.id))
		{
			return false;
		}
		return true;
	}

	public Hashtable<String, String> getAttribute()
	{
		return this.attribute;
	}

	public int getCType()
	{
		return this.cType;
	}

	public String getId()
	{
		return this.id;
	}

	public long getMsgTime()
	{
		return this.msgTime;
	}

	public String getReceiver()
	{
		return this.receiver;
	}

	public String getSender()
	{
		return this.sender;
	}

	public int getStatus()
	{
		return this.status;
	}

	/**
	 * Decodes the JSON under the textBody key on each call. The result is detached from the stored
	 * string, so changes to it persist only through setTextBody.
	 */
	public TextBody getTextBody()
	{
		return JsonUtil.toObj(this.attribute.get(DictCode.msgExtKey.textBody), TextBody.class);
	}

	public int getType()
	{
		return this.type;
	}

	public VideoBody getVideoBody()
	{
		return JsonUtil.toObj(this.attribute.get(DictCode.msgExtKey.videoBody), VideoBody.class);
	}

	public VoiceBody getVoiceBody()
	{
		return JsonUtil.toObj(this.attribute.get(DictCode.msgExtKey.voiceBody), VoiceBody.class);
	}

	public int getcType()
	{
		return this.cType;
	}

	@Override
	public int hashCode()
	{
		int prime = 31;
		int result = 1;
		// With a null id the hash is 31 * 1 + 0 = 31; otherwise it is 31 + id.hashCode(), which
		// keeps it consistent with equals.
		result = prime * result + (this.id == null ? 0 : this.id.hashCode());
		return result;
	}

	public boolean isAcked()
	{
		return this.isAcked;
	}

	public boolean isChatroom()
	{
		return this.type == Type.CHATROOM;
	}

	public boolean isCmd()
	{
		return this.cType == ContentType.CMD;
	}

	public boolean isDelivered()
	{
		return this.isDelivered;
	}

	public boolean isGroup()
	{
		return this.type == Type.GROUP;
	}

	/**
	 * True only for a chat-room message whose receiver is exactly "hall"; a P2P message sent to
	 * "hall" does not count.
	 */
	public boolean isHallChatroom()
	{
		return isChatroom() && HALL_CHATROOM_ID.equals(this.receiver);
	}

	public boolean isListened()
	{
		return this.isListened;
	}

	public boolean isP2P()
	{
		return this.type == Type.P2P;
	}

	/**
	 * userId must be non-null here and in isSender, since equals is called on it. A null receiver
	 * simply gives false.
	 */
	public boolean isReceiver(String userId)
	{
		return userId.equals(this.receiver);
	}

	public boolean isRedPkg()
	{
		if (this.attribute == null)
		{
			return false;
		}
		String subType = this.attribute.get(DictCode.msgExtKey.subMsgType);
		// Codes are compared as decimal strings, so subMsgType must be exactly "61" or "62". A
		// missing key yields null and therefore false.
		return String.valueOf(DictCode.msgType.TYPE_REDPACKET).equals(subType)
				|| String.valueOf(DictCode.msgType.TYPE_REDPACKET_RECHARGE).equals(subType);
	}

	public boolean isSender(String userId)
	{
		return userId.equals(this.sender);
	}

	public boolean isSys()
	{
		return this.cType == ContentType.SYS;
	}

	public boolean isText()
	{
		return this.cType == ContentType.TXT;
	}

	public boolean isTop()
	{
		if (this.attribute == null)
		{
			return false;
		}
		String subType = this.attribute.get(DictCode.msgExtKey.subMsgType);
		return String.valueOf(DictCode.msgType.TYPE_HALL_TOP).equals(subType);
	}

	public boolean isUnread()
	{
		return this.isUnread;
	}

	public boolean isVideo()
	{
		return this.cType == ContentType.VIDEO;
	}

	/**
	 * Three-state result: null when the hallMsgSenderVip entry is absent, true for exactly "1",
	 * and false for anything else such as "0" or "true".
	 */
	public Boolean isVipSender()
	{
		if (this.attribute == null)
		{
			return null;
		}
		String isVip = this.attribute.get(DictCode.msgExtKey.hallMsgSenderVip);
		return isVip == null ? null : "1".equals(isVip);
	}

	public boolean isVoice()
	{
		return this.cType == ContentType.VOICE;
	}

	public void setAcked(boolean isAcked)
	{
		this.isAcked = isAcked;
	}

	public void setCType(int cType)
	{
		this.cType = cType;
	}

	public void setDelivered(boolean isDelivered)
	{
		this.isDelivered = isDelivered;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setListened(boolean isListened)
	{
		this.isListened = isListened;
	}

	public void setMsgTime(long lastTime)
	{
		this.msgTime = lastTime;
	}

	public void setReceiver(String receiver)
	{
		this.receiver = receiver;
	}

	public void setSender(String sender)
	{
		this.sender = sender;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Replaces any earlier text body. setVideoBody and setVoiceBody below work the same way under
	 * their own keys.
	 */
	public void setTextBody(TextBody textBody)
	{
		this.attribute.put(DictCode.msgExtKey.textBody, JsonUtil.toJson(textBody));
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setUnread(boolean isUnread)
	{
		this.isUnread = isUnread;
	}

	public void setVideoBody(VideoBody videoBody)
	{
		this.attribute.put(DictCode.msgExtKey.videoBody, JsonUtil.toJson(videoBody));
	}

	public void setVoiceBody(VoiceBody voiceBody)
	{
		this.attribute.put(DictCode.msgExtKey.voiceBody, JsonUtil.toJson(voiceBody));
	}

	public void setcType(int cType)
	{
		this.cType = cType;
	}

	@Override
	public String toString()
	{
		return "Msg [id=" + this.id + ", type=" + this.type + ", cType=" + this.cType + ", sender=" + this.sender
				 + ", receiver=" + this.receiver + ", attribute=" + this.attribute + ", msgTime=" + this.msgTime
				 + ", isAcked=" + this.isAcked + ", isDelivered=" + this.isDelivered + ", isListened=" + this.isListened
				 + ", isUnread=" + this.isUnread + "]";
	}
}
