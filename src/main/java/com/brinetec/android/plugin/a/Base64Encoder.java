package com.brinetec.android.plugin.a;

// Encoder state for Base64.encode: the flags, the output buffer the caller sizes, and how much of it is written
final class Base64Encoder {
	boolean doPadding = true;
	boolean doNewline = false;
	boolean doCr = false;
	byte[] output;
	int outputPos;

	boolean process(byte[] input, int len) {
		int flags = (doPadding ? 0 : android.util.Base64.NO_PADDING)
				| (doNewline ? 0 : android.util.Base64.NO_WRAP)
				| (doCr ? android.util.Base64.CRLF : 0);
		byte[] encoded = android.util.Base64.encode(input, 0, len, flags);
		System.arraycopy(encoded, 0, output, outputPos, encoded.length);
		outputPos += encoded.length;
		return true;
	}
}
