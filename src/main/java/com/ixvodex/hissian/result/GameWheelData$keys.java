package com.ixvodex.hissian.result;

public interface GameWheelData$keys{
	String userId = "userId";
	String sign = "signdata";
	String version = "ver";
	String phoneType="phoneType";
	String wagerCfgId="wagerCfgId";
	String token="token";
}
