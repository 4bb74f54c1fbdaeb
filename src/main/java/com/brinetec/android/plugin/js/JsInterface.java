package com.brinetec.android.plugin.js;

/**
 * js接口标记
 */
public interface JsInterface {
	

}
