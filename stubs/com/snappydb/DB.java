// Stand-in for SnappyDB (not available here): a small key-value store, one file per key holding the serialized value.
package com.snappydb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public class DB {
	private final File dir;

	DB(File dir) {
		this.dir = dir;
	}

	public synchronized void put(String key, Serializable value) throws SnappydbException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
			out.writeObject(value);
		} catch (IOException e) {
			throw new SnappydbException("cannot write " + key, e);
		}
	}

	public synchronized <T extends Serializable> T get(String key, Class<T> type) throws SnappydbException {
		if (!exists(key)) {
			throw new SnappydbException("no value for " + key, null);
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
			return type.cast(in.readObject());
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			throw new SnappydbException("cannot read " + key, e);
		}
	}

	public synchronized boolean exists(String key) throws SnappydbException {
		return file(key).isFile();
	}

	// keys become hex file names, so any key is a valid name
	private File file(String key) {
		StringBuilder name = new StringBuilder();
		for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
			name.append(String.format("%02x", b));
		}
		return new File(dir, name.toString());
	}
}
