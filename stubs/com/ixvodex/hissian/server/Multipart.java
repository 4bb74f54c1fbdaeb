// Stands in for the app's server "dreamrunner" (not available here): reads the multipart/form-data body of an upload.
package com.ixvodex.hissian.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts of a multipart/form-data body: name, file name, content type and bytes of each. */
final class Multipart {

	static final class Part {
		String name, filename, contentType;
		byte[] data;
	}

	static List<Part> parse(byte[] body, String boundary) {
		List<Part> parts = new ArrayList<Part>();
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break; // closing delimiter
			start += 2; // CRLF after the delimiter
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delimiter, start);
			if (headersEnd < 0 || next < 0)
				break;
			Part part = new Part();
			for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
				String lower = line.toLowerCase();
				if (lower.startsWith("content-disposition:")) {
					part.name = param(line, "name");
					part.filename = param(line, "filename");
				} else if (lower.startsWith("content-type:")) {
					part.contentType = line.substring("content-type:".length()).trim();
				}
			}
			part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2)); // CRLF before the delimiter
			parts.add(part);
			pos = next;
		}
		return parts;
	}

	private static String param(String header, String key) {
		for (String p : header.split(";")) {
			String[] kv = p.trim().split("=", 2);
			if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(key))
				return kv[1].trim().replace("\"", "");
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++)
				if (data[i + j] != pattern[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
