// Stand-in for the FenteNix payment SDK (not available here): the answer to a change of password or limit.
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;

public class SetAccountInfoResp extends Response {
	public Account_Schema AccountInfo;
}
