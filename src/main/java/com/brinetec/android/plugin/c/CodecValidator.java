package com.brinetec.android.plugin.c;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

// Files holding the plugin's encrypted settings and their digest, by path
public final class CodecValidator {

	public static boolean isPresent(String path) {
		return path != null && new File(path).isFile();
	}

	public static byte[] load(String path) throws IOException {
		return isPresent(path) ? Files.readAllBytes(new File(path).toPath()) : null;
	}

	public static void store(String path, byte[] data) throws IOException {
		Files.write(new File(path).toPath(), data);
	}
}
