package com.brinetec.android.plugin.a;

// Decoder state for Base64.decode: writes into the buffer it is given; process answers false on bad input
final class Base64Decoder {
	byte[] output;
	int outputPos;

	Base64Decoder(byte[] output) {
		this.output = output;
	}

	boolean process(byte[] input, int len) {
		byte[] decoded;
		try {
			decoded = android.util.Base64.decode(input, 0, len, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return false;
		}
		System.arraycopy(decoded, 0, output, outputPos, decoded.length);
		outputPos += decoded.length;
		return true;
	}
}
