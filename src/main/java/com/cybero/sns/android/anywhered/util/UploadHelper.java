/*
 * Uploads files as a multipart HTTPS POST and turns the JSON reply into a FileData; it also dumps
 * request arguments and call results to the debug log by reflection. upload sends the session
 * cookie, retries once after re-login on a 504, and throws with the server's message when the
 * reply does not report success. For logging, formatEntry hands each value to dumpValue,
 * dumpContainer or dumpFields/appendFields, which recurse into one another, share a list of
 * visited objects and stop appending near 1000 characters.
 */
package com.cybero.sns.android.anywhered.util;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;
import android.util.Log;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.result.FileData;
import com.ixvodex.hissian.result.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public final class UploadHelper {

	/**
	 * Set while a re-login retry runs, so the nested upload call does not retry again; being
	 * static, it is shared by all calls.
	 */
	private static boolean retrying = false;

	/**
	 * Returns FileData only when the server reports success with at least one name; returns null
	 * for an empty type, null filePath, no existing file, an empty body or a failed retry.
	 */
	public static FileData upload(String type, String[] filePath, String mimeType, String uri) throws Exception {

		FileData result = null;
		AndroidHttpClient httpClient  = null;
		
		try {
			
			httpClient = AndroidHttpClient.newInstance("Android");

			if (Anywhered.mSSLSocketFactory == null)
				Anywhered.mSSLSocketFactory = CommonUtil.createSslSocketFactory(Anywhered.instance);
			// Registered as the https scheme with default port 8443, so an https URI without an
			// explicit port connects there.
			Scheme httpsScheme = new Scheme("https", Anywhered.mSSLSocketFactory, 8443);
			httpClient.getConnectionManager().getSchemeRegistry().register(httpsScheme);
			
			if (uri != null && uri.startsWith("http:")){
				uri = uri.replace("http:", "https:");
			}
			
			HttpPost httppost = new HttpPost(uri);
			MultipartEntity multipartEntity = new ProgressMultiPartEntity();
			if (TextUtils.isEmpty(type) || filePath == null)
				return null;

			Charset chars = Charset.forName("UTF-8");
			multipartEntity.addPart("type", new StringBody(type, chars));

			// Missing paths are skipped silently; each existing file becomes its own part under
			// the shared name "file" with the same MIME type, and with none nothing is sent.
			int fileCounter = 0;
			for (int i = 0; i < filePath.length; i++) {
				File file = new File(filePath[i]);
				if (file.exists()) {
					FileBody fb = new FileBody(file, mimeType);
					multipartEntity.addPart("file", fb);
					fileCounter++;
				}
			}

			if (fileCounter == 0)
				return null;

			httppost.setEntity(multipartEntity);

			String cookie = HessianProxyFactoryApp.getSessionId();

			if (cookie != null) {
				httppost.addHeader("Cookie", cookie);
			}

			final HttpResponse response = httpClient.execute(httppost);

			// A response lacking a status line or entity is reported by the exception in the else
			// branch.
			if (response != null && response.getStatusLine() != null && response.getEntity() != null) {

				int statusCode = response.getStatusLine().getStatusCode();

				// Only the outermost call retries: the nested call sees retrying set, so a second
				// 504 falls through to parsing its body instead of looping.
				if (504 == statusCode && !retrying) {

					retrying = true;
					// cookie失效,自动登录后重试
					AnywhereClient.relogin();
					// If re-login leaves the client logged out, or the retry throws, null is
					// returned rather than an exception.
					if (AnywhereClient.isLoggedIn()) {

						try {
							result = upload(type, filePath, mimeType, uri);
						} catch (Exception e) {
							e.printStackTrace();
							result = null;
						}
					}

					retrying = false;
					return result;
				}

				if(response != null && response.getEntity() != null){
					// readStream yields an empty string when the body cannot be read, which skips
					// parsing and ends in the null return at the bottom.
					String jsonStr = readStream(response.getEntity().getContent(), "UTF-8");
					if (jsonStr != null && jsonStr.length() > 0) {
						JSONObject jsonObj = new JSONObject(jsonStr);
						// Absent keys leave FileData defaults; a present key of the wrong type
						// makes the getter throw JSONException, which propagates.
						result = new FileData();
						if (jsonObj.has("domain"))
							result.setDomain(jsonObj.getString("domain"));

						if (jsonObj.has("desc"))
							result.setDesc(jsonObj.getString("desc"));

						if (jsonObj.has("errcode"))
							result.setErrcode(jsonObj.getInt("errcode"));

						if (jsonObj.has("result"))
							result.setResult(jsonObj.getBoolean("result"));

						if (jsonObj.has("names")) {
							JSONArray nameArrays = jsonObj.getJSONArray("names");
							List<String> names = new ArrayList<String>();
							for (int i = 0; i < nameArrays.length(); i++) {
								String name = nameArrays.getString(i);
								names.add(name);
							}

							result.setNames(names);
						}

						// Success needs result true and a non-empty names list; e.g.
						// {"result":true,"names":[]} throws the generic message, and
						// {"result":false,"desc":"x"} throws with message x.
						if (result.isResult() && result.getNames() != null && result.getNames().size() > 0) 
							return result;
						else {
							if (!TextUtils.isEmpty(result.getDesc()))
								throw new Exception(result.getDesc());
							else
								throw new Exception("上传失败，请稍后重试!");
						}
					}
				}
			}
			else {
				throw new Exception("网络异常，请稍后重试!");
			}
		} catch (Exception e) {
			throw e;
		}
		finally{
			if(httpClient != null){
				httpClient.close();
			}
		}

		return null;
	}

	/**
	 * Appends "\n" after every line, so "a\r\nb" becomes "a\nb\n"; returns an empty string for a
	 * null stream or a read or encoding error, closing reader and stream either way.
	 */
	private static String readStream(InputStream is, String charset) {
		if (is != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(is, charset));
				String line;
				StringBuilder sb = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				return sb.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * Each entry starts a fresh visited list, and the top object is not added to it, so an object
	 * referring back to itself is dumped once more before being marked visited.
	 */
	private static String formatEntry(String name, Object o) {
		if (o == null) {
			return name + ": " + "null\n";
		}
		else if (isContainer(o)) {
			return dumpContainer(name, o, new ArrayList());
		}
		else if (isComplexObject(o)) {
			return dumpFields(name, o, new ArrayList());
		}
		else {
			return name + ": " + o.toString() + "\n";
		}
	}

	/**
	 * Walks from the runtime class up to Object, so inherited fields follow the subclass's own; an
	 * IllegalAccessException ends the walk, its text appended while under 1000 characters.
	 */
	private static String dumpFields(String indent, Object o, List objectsSeen) {
		StringBuffer ret = new StringBuffer("");
		try {
			Class clazz = o.getClass();
			while (clazz != null) {
				Field[] fields = clazz.getDeclaredFields();
				appendFields(fields, indent, o, ret, objectsSeen);
				clazz = clazz.getSuperclass();
			}
		}
		catch (IllegalAccessException iaE) {
			if (ret.length() < 1000) ret.append(iaE.toString());
		}
		return ret.toString();
	}

	/**
	 * 打印接口调用结果信息
	 * 
	 * @param result
	 *            调用接口结果对象
	 * @return void
	 */
	public static void logResult(Object result) {
		// Runs only when AppConfig.debug is set; the cookie is logged only as "***" or null, and
		// every exception is swallowed so logging cannot disturb the caller.
		try {
			if (AppConfig.debug) {
				Log.d("AnywhereClient_", "//*********结果信息*********//");
				String cookies = HessianProxyFactoryApp.getSessionId();
				Log.d("AnywhereClient_", "cookie.V" + (cookies != null ? "***" : null));
				if (result != null) {
					if (result instanceof Pair) {
						Pair p = (Pair) result;
						Log.d("AnywhereClient_", "返回类型是 Pair");
						if (p.first != null) {
							String clz = p.first.getClass().getSimpleName();
							Log.d("AnywhereClient_", " Pair.first类信息 ：" + clz);
							Log.d("AnywhereClient_", formatEntry("--" + clz, p.first));
						}
						if (p.second != null) {
							String clz = p.second.getClass().getSimpleName();
							Log.d("AnywhereClient_", " Pair.second类信息 ：" + clz);
							Log.d("AnywhereClient_", formatEntry("--" + clz, p.second));
						}
					} else {
						String clz = result.getClass().getSimpleName();
						Log.d("AnywhereClient_", "类名称：" + clz);
						Log.d("AnywhereClient_", formatEntry("--" + clz, result));
					}
				} else {
					Log.d("AnywhereClient_", "返回结果为 null");
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * 打印请求信息
	 * 
	 * @param obj
	 *            请求的接口对象
	 * @param method
	 *            请求的方法
	 */
	public static void logRequest(Object obj, Method method, Object[] args) {

		// The first interface of obj from the com.ixvodex.hissian.interfaces package names the
		// called API; arguments are logged by position, skipping nulls and Class objects.
		try {
			if (AppConfig.debug && obj != null && method != null) {
				Log.d("AnywhereClient_", "//***************请求信息*******************//");

				Log.d("AnywhereClient_", "url***" + obj.toString());
				String cookies = HessianProxyFactoryApp.getSessionId();
				Log.d("AnywhereClient_", "cookie.V" + (cookies != null ? "***" : null));

				Class<?>[] interfaces = obj.getClass().getInterfaces();

				if (interfaces != null) {
					for (int i = 0; i < interfaces.length; i++) {
						Class<?> inter = interfaces[i];
						if (inter.getPackage().getName().equals("com.ixvodex.hissian.interfaces")) {

							Log.d("AnywhereClient_", "接口名称:" + inter.getSimpleName() + "; 方法名称:" + method.getName());
							break;
						}
					}
				}

				if (args != null) {
					for (int i = 0; i < args.length; i++) {
						if (args[i] != null && !(args[i] instanceof Class)) {
							String cals = args[i].getClass().getSimpleName();
							Log.d("AnywhereClient_", "第" + i + "个参数 类名：" + cals);
							Log.d("AnywhereClient_", formatEntry("--" + cals, args[i]));
						}
					}
				}
			}

		} catch (Exception e) {
		}

	}

	/**
	 * fields 遍历
	 * 
	 * @param fields
	 *            字段描述
	 * @param indent
	 *            行头字符串
	 * @param o
	 *            对象
	 * @param ret
	 *            StringBuffer
	 * @param objectsSeen
	 *            已经遍历的对象
	 * 
	 * @return void
	 */
	private static void appendFields(Field[] fields, String indent, Object o, StringBuffer ret, List objectsSeen) throws IllegalAccessException {
		// Marker fields are skipped before setAccessible, static fields after it. Each field is
		// dumped as indent.name, e.g. "--User.tags[0]: a" for a list field tags; values stop being
		// read once the buffer reaches 1000 characters, though one field can push it past.
		for (int i = 0; i < fields.length; i++) {

			if (fields[i].getName().equals("__discriminator") || fields[i].getName().equals("__uninitialized"))
				continue;
			fields[i].setAccessible(true);

			if (Modifier.isStatic(fields[i].getModifiers()))
				continue;

			if (ret.length() < 1000) {
				Object value = fields[i].get(o);
				ret.append(dumpValue(indent + "." + fields[i].getName(), value, objectsSeen));
			}
		}
	}

	private static String dumpContainer(String indent, Object o, List objectsSeen) {

		boolean isCollection = (o instanceof Collection);
		boolean isAbstractMap = (o instanceof AbstractMap);
		boolean isHashTable = (o instanceof Hashtable);
		boolean isHashSet = (o instanceof HashSet);
		boolean isHashMap = (o instanceof HashMap);

		Iterator iterator = null;
		int contLength = 0;
		StringBuffer res = new StringBuffer("");

		// Arrays are read through java.lang.reflect.Array so primitive arrays work too; elements
		// are labelled by index, map entries below by quoted key.
		if (o.getClass().isArray()) {

			if (Array.getLength(o) > 0) {
				for (int i = 0; i < Array.getLength(o); i++) {
					Object obj = Array.get(o, i);

					if (res.length() < 1000)
						res.append(dumpValue(indent + "[" + i + "]", obj, objectsSeen));
				}
			} else {
				if (res.length() < 1000)
					res.append(indent + "[]: empty\n");
			}
		} else if (isAbstractMap || isHashMap || isHashTable) {

			Set keys = ((Map) o).keySet();

			iterator = keys.iterator();
			contLength = keys.size();

			if (contLength > 0) {
				while (iterator.hasNext()) {
					Object key = iterator.next();
					Object obj = ((Map) o).get(key);

					if (res.length() < 1000)
						res.append(dumpValue(indent + "[\"" + key + "\"]", obj, objectsSeen));
				}
			} else {
				if (res.length() < 1000)
					res.append(indent + "[]: empty\n");
			}
		} else if (isCollection || isHashSet) {
			int i = 0;
			if (o != null) {

				if (isCollection) {

					iterator = ((Collection) o).iterator();
					contLength = ((Collection) o).size();
				} else if (isHashTable) {

					iterator = ((Hashtable) o).values().iterator();
					contLength = ((Hashtable) o).size();
				} else if (isHashSet) {

					iterator = ((HashSet) o).iterator();
					contLength = ((HashSet) o).size();
				} else if (isHashMap) {
					iterator = ((HashMap) o).values().iterator();
					contLength = ((HashMap) o).size();
				}

				if (contLength > 0) {
					while (iterator.hasNext()) {
						Object obj = iterator.next();
						if (res.length() < 1000)
							res.append(dumpValue(indent + "[" + i + "]", obj, objectsSeen));
						i++;
					}
				} else {

					if (res.length() < 1000)
						res.append(indent + "[]: empty\n");
				}
			} else {

				if (res.length() < 1000)
					res.append(indent + "[]: null\n");
			}
		}

		String retString = "";

		try {
			// The container's own output is cut to exactly 1000 characters, e.g. 1040 become the
			// first 1000, possibly mid-line.
			if (res.length() > 1000) {
				res.delete(1000, res.length());
				res.trimToSize();
			}
			retString = res.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return retString;

	}

	/**
	 * A Map outside AbstractMap, HashMap and Hashtable is not a container and is dumped field by
	 * field instead.
	 */
	private static boolean isContainer(Object o) {
		return (o.getClass().isArray()) || (o instanceof Collection) || (o instanceof Hashtable) || (o instanceof HashMap) || (o instanceof HashSet) || o instanceof List || (o instanceof AbstractMap);
	}

	/**
	 * Visited objects are matched with List.contains, which uses equals, so a distinct but equal
	 * object is also printed as already visited.
	 */
	private static String dumpValue(String indent, Object o, List objectsSeen) {
		String ret = "";
		if (o == null) {
			ret = indent + ": null\n";
		}
		else if (isContainer(o)) {
			ret = dumpContainer(indent, o, objectsSeen);
		}
		else if (isComplexObject(o)) {
			if (!objectsSeen.contains(o)) {
				objectsSeen.add(o);
				ret = dumpFields(indent, o, objectsSeen);
			}
			else {
				ret = indent + ": <already visited>\n";
			}
		}
		else {
			ret = indent + ": " + o.toString() + "\n";
		}
		return ret;
	}

	/**
	 * Only the boxed primitives and String count as simple; everything else, such as a Date or an
	 * enum, is walked field by field.
	 */
	private static boolean isComplexObject(Object o) {
		boolean ret = false;
		if (!((o instanceof Boolean) || (o instanceof Short) || (o instanceof Byte) || (o instanceof Integer) || (o instanceof Long) || (o instanceof Float) || (o instanceof Character)
				|| (o instanceof Double) || (o instanceof String))) {
			Class clas = o.getClass();
			if (clas != Boolean.TYPE && clas != Boolean.class && clas != Short.TYPE && clas != Short.class && clas != Byte.TYPE && clas != Byte.class && clas != Integer.TYPE
					&& clas != Integer.class && clas != Long.TYPE && clas != Long.class && clas != Float.TYPE && clas != Float.class && clas != Character.TYPE && clas != Character.class
					&& clas != Double.TYPE && clas != Double.class && clas != String.class) {
				ret = true;
			}
		}
		return ret;
	}

}
