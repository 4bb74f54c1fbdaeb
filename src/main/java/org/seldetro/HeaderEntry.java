package org.seldetro;

/**
 * One header of a CaseInsensitiveMultiMap: its name as given and its value.
 */
public final class HeaderEntry {

	public final String name;
	public final String value;

	public HeaderEntry(final String name, final String value) {
		this.name = name;
		this.value = value;
	}

	public String toString() {
		return name + ": " + value;
	}
}
