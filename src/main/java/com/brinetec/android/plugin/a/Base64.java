/*
 * Converts between raw bytes and Base64 text by sizing an output buffer exactly and handing the
 * work to Base64Encoder and Base64Decoder. Encoding predicts the final length from the encoder's
 * padding and newline flags; decoding allocates an upper bound and trims to what the decoder
 * actually wrote.
 */
package com.brinetec.android.plugin.a;

public class Base64 {
	  private Base64() {}

	  public static String encode(byte[] in) {
		    // Each full 3-byte group gives 4 characters; for 100 bytes this starts at 33 * 4 =
		    // 132, and the padding branch adds 4 for the leftover byte, giving 136.
		    int oLen = (in.length / 3) * 4;
		    Base64Encoder e = new Base64Encoder();
		    if (e.doPadding) {
		    	if( in.length % 3 > 0){
		    		oLen += 4;
		    	}
		    }
		    else {
		      switch (in.length % 3) {
		        case 1: oLen += 2; break;
		        case 2: oLen += 3; break;
		      }
		    }
		    // one line break per 57 input bytes
		    if (e.doNewline && in.length > 0) {
		      // For 100 bytes this is (99 / 57 + 1) = 2 breaks, adding 2 characters, or 4 when
		      // each break also carries a carriage return.
		      oLen += ((in.length - 1) / 57 + 1)
		          * (e.doCr ? 2 : 1);
		    }
		    e.output = new byte[oLen];

		    // Do the encoding
		    e.process(in, in.length);
		    assert e.outputPos == oLen;
		    byte[] out = e.output;
		    return new String(out);
		  }
	
	  public static byte[] decode(String str) {
		    byte[] in = str.getBytes();
		    int iLen = in.length;
		    // Upper bound on decoded size: 4 characters of input give at most 3 bytes.
		    int oLen = iLen * 3 / 4;
		    Base64Decoder d = new Base64Decoder(new byte[oLen]);
		    if ( !(d.process(in, iLen)) ){
		        throw new IllegalArgumentException("bad base-64");
		    }
		    
	        byte[] out;
	        // The buffer is returned as-is only when the decoder filled it exactly; otherwise a
	        // copy of just the written bytes is returned.
	        if (d.outputPos == d.output.length) {
	            out = d.output;
	        } else {
	            out = new byte[d.outputPos];
	            System.arraycopy( d.output, 0, out, 0, d.outputPos );
	        }
	        return out;
	    }
}
