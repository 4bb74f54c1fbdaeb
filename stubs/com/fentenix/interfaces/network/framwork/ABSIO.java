// Stand-in for the FenteNix payment SDK (not available here): fills the public fields of a protocol object from the JSON keys of the same names.
package com.fentenix.interfaces.network.framwork;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ABSIO {

	public static Object decodeSchema(Class type, JSONObject json) {
		try {
			Object schema = type.getDeclaredConstructor().newInstance();
			fill(schema, json);
			return schema;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type.getName(), e);
		}
	}

	public static Object decodeSchemaArray(Class type, String key, JSONObject json) throws JSONException {
		JSONArray array = json.getJSONArray(key);
		Object schemas = Array.newInstance(type, array.length());
		for (int i = 0; i < array.length(); i++) {
			Array.set(schemas, i, decodeSchema(type, array.getJSONObject(i)));
		}
		return schemas;
	}

	static void fill(Object target, JSONObject json) {
		if (json == null) {
			return;
		}
		for (Class c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(f.getName())) {
					continue;
				}
				try {
					f.setAccessible(true);
					f.set(target, value(f.getType(), f.getName(), json));
				} catch (ReflectiveOperationException | JSONException e) {
					throw new IllegalArgumentException(f.getName(), e);
				}
			}
		}
	}

	private static Object value(Class type, String key, JSONObject json) throws JSONException {
		if (type == int.class) {
			return json.getInt(key);
		} else if (type == long.class) {
			return json.getLong(key);
		} else if (type == boolean.class) {
			return json.getBoolean(key);
		} else if (type == String.class) {
			return json.getString(key);
		} else if (type == JSONObject.class) {
			return json.getJSONObject(key);
		} else if (type == int[].class) {
			JSONArray array = json.getJSONArray(key);
			int[] values = new int[array.length()];
			for (int i = 0; i < values.length; i++) {
				values[i] = array.getInt(i);
			}
			return values;
		} else if (type == JSONObject[].class) {
			JSONArray array = json.getJSONArray(key);
			JSONObject[] values = new JSONObject[array.length()];
			for (int i = 0; i < values.length; i++) {
				values[i] = array.getJSONObject(i);
			}
			return values;
		} else if (type.isArray()) {
			return decodeSchemaArray(type.getComponentType(), key, json);
		}
		return decodeSchema(type, json.getJSONObject(key));
	}
}
