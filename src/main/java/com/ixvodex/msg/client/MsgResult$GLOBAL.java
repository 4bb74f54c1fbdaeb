package com.ixvodex.msg.client;

public interface MsgResult$GLOBAL{
		int OK = 0;
		int ERROR = -1;
		int DB_ERROR = -2;
		int CMD_ERROR = -3;
		int CLIENT_ERROR = -4;
		int TIMEOUT = -5;
		int USER_NOT_EXIST = -6;
		int ACTION_TOO_FASET = -7;
}
