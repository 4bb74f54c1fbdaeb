package com.ixvodex.msg.client.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 带过期时间和容量上限的缓存; 值可以为 null (只记住 key).
 */
public class Cache<K, V> {

	private static final class Entry<V> {
		final V value;
		final long time = System.currentTimeMillis();

		Entry(V value) {
			this.value = value;
		}
	}

	private final long liveMillis;
	private final LinkedHashMap<K, Entry<V>> map;

	public Cache(final int maxSize, long liveMillis) {
		this.liveMillis = liveMillis;
		this.map = new LinkedHashMap<K, Entry<V>>() {
			@Override
			protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
				return size() > maxSize;
			}
		};
	}

	private boolean expired(Entry<V> entry) {
		return System.currentTimeMillis() - entry.time > liveMillis;
	}

	private void removeExpired() {
		Iterator<Entry<V>> it = map.values().iterator();
		while (it.hasNext() && expired(it.next())) {// 按放入顺序, 遇到未过期的就停
			it.remove();
		}
	}

	public synchronized void clear() {
		map.clear();
	}

	public synchronized boolean containsCache(K key) {
		removeExpired();
		return map.containsKey(key);
	}

	public synchronized V get(K key) {
		removeExpired();
		Entry<V> entry = map.get(key);
		return entry == null ? null : entry.value;
	}

	public synchronized void put(K key, V value) {
		removeExpired();
		map.remove(key);
		map.put(key, new Entry<V>(value));
	}

	public synchronized V remove(K key) {
		removeExpired();
		Entry<V> entry = map.remove(key);
		return entry == null ? null : entry.value;
	}
}
