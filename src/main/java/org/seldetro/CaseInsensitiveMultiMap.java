package org.seldetro;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A multi-map that uses a case-insensitive ascii character comparison for keys.
 */
public final class CaseInsensitiveMultiMap implements Iterable<HeaderEntry> {

	/** All entries are stored in a linked list */
	private final List<HeaderEntry> entries = new LinkedList<HeaderEntry>();

	/** Access to these entries are grouped by their names */
	private final Map<String, List<HeaderEntry>> indexByName = new HashMap<String, List<HeaderEntry>>();

	public CaseInsensitiveMultiMap() {
		super();
	}

	/**
	 * @return the first entry with the given name, or null if there is no
	 *         entry for this name
	 */
	public HeaderEntry getFirst(final String name) {
		final HeaderEntry result;
		if (name == null) {
			result = null;
		} else {
			// Lowercasing with Locale.US keeps keys stable under locales such as Turkish, where
			// the default lowercase of "I" differs.
			final String key = name.toLowerCase(Locale.US);
			final List<HeaderEntry> group = indexByName.get(key);
			result = (group == null || group.isEmpty()) ? null : group.get(0);
		}
		return result;
	}

	public void add(HeaderEntry entry) {
		if (entry != null) {
			// entry.name must not be null. Duplicates are kept, and both each group and the full
			// list preserve insertion order, so getFirst returns the earliest entry added.
			final String key = entry.name.toLowerCase(Locale.US);
			List<HeaderEntry> group = indexByName.get(key);
			if (group == null) {
				group = new LinkedList<HeaderEntry>();
				indexByName.put(key, group);
			}
			group.add(entry);
			entries.add(entry);
		}
	}

	public Iterator<HeaderEntry> iterator() {
		// The read-only view rejects remove(), so entries and the name index cannot drift apart.
		return Collections.unmodifiableList(entries).iterator();
	}

	public String toString() {
		return entries.toString();
	}
}
