/*
 * A singleton that reads dictionaries from a raw XML resource into a map keyed by dictionary id,
 * with each dictionary's items kept in document order. It answers lookups by dictionary id and
 * item position. getInstance builds it with the first context and stores the latest non-null
 * context in a static field. Both lookups reload from that stored context whenever the map is
 * empty. Two static helpers build fixed weight and height option lists and do not touch the map.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.cybero.sns.android.anywhered.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/***
 * 数据字典管理，支持通过客户端查找字典项
 */
public final class DictionaryManager {
	/**
	 * Keyed by each item's id element; an item without an id element is filed under -1.
	 */
	private Map<Integer, List<CompositeKey>> items = new ConcurrentHashMap<Integer, List<CompositeKey>>();
	private static Context appContext;

	public static DictionaryManager instance;

	/**
	 * The first call needs a non-null context because the constructor loads with it. Later calls
	 * only refresh appContext.
	 */
	public static synchronized DictionaryManager getInstance(Context context) {
		if (context != null)
			appContext = context;
		if (instance == null) {
			instance = new DictionaryManager(context);
		}
		return instance;
	}

	private DictionaryManager(Context context) {
		loadItems(context);
	}

	public static List<CompositeKey> weightOptions() {
		List<CompositeKey> items = new ArrayList<CompositeKey>();
		// The range 40 to 100 inclusive yields 61 entries, each with a code equal to its value and
		// a key such as "40kg".
		for (short i = 40; i <= 100; i++) {
			CompositeKey item = new CompositeKey();
			item.code = i;
			item.key = i + "kg";
			items.add(item);
		}
		return items;
	}

	public static List<CompositeKey> heightOptions() {
		List<CompositeKey> items = new ArrayList<CompositeKey>();
		// The range 150 to 200 inclusive yields 51 entries, with keys such as "150cm".
		for (short i = 150; i <= 200; i++) {
			CompositeKey item = new CompositeKey();
			item.code = i;
			item.key = i + "cm";
			items.add(item);
		}
		return items;
	}

	/***
	 * 从xml配置文件中读取相应的字典
	 * @param context 上下文
	 */
	private void loadItems(Context context) {
		if (items == null)
			items = new ConcurrentHashMap<Integer, List<CompositeKey>>();
		InputStream stream = context.getResources().openRawResource(
				R.raw.dictionarys);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(stream);
			Element root = doc.getDocumentElement();
			NodeList nodes = root.getElementsByTagName("item");
			// Each item's child nodes are matched by name. A repeated child name overwrites the
			// earlier value, and an absent one leaves the default.
			for (int i = 0; i < nodes.getLength(); i++) {
				NodeList propertys = nodes.item(i).getChildNodes();
				Integer id = -1;
				CompositeKey item = new CompositeKey();
				for (int j = 0; j < propertys.getLength(); j++) {
					if (propertys.item(j).getNodeName().equals("id")) {
						// Text that is not a number throws NumberFormatException. The catch
						// clauses below do not handle it, so it leaves this method.
						id = Integer
								.parseInt(propertys.item(j).getTextContent());
					}
					if (propertys.item(j).getNodeName().equals("itemId")) {
						item.code = Short.parseShort(propertys.item(j)
								.getTextContent());
					}
					if (propertys.item(j).getNodeName().equals("itemValue")) {
						item.key = propertys.item(j).getTextContent();
					}
				}
				// Appending keeps each dictionary in document order. The itemId used by
				// getItemName is a position in this list, not the itemId code read above.
				if (items.containsKey(id)) {
					items.get(id).add(item);
				} else {
					List<CompositeKey> dicts = new ArrayList<CompositeKey>();
					dicts.add(item);
					items.put(id, dicts);

				}
			}
		} catch (ParserConfigurationException e) {
			// Parse failures are only printed. If parsing fails the map stays empty, so the next
			// lookup tries to load again.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 返回指定字典项
	 * 
	 * @param dictId
	 *            字典Code
	 * @param itemId
	 *            在字典中的项下标
	 * @param defaultVal
	 *            取值失败时的默认返回值
	 */
	public final String getItemName(Integer dictId, int itemId,
			String defaultVal) {
		if (items == null || items.isEmpty()) {
			loadItems(appContext);
		}
		// This local list hides the field of the same name for the rest of the method.
		List<CompositeKey> items = getItems(dictId);
		// Items are looked up by list position. With three items, itemId 3 returns defaultVal, and
		// a null defaultVal becomes "".
		if (itemId >= 0 && itemId < items.size()) {
			return items.get(itemId).key;
		} else {
			return defaultVal == null ? "" : defaultVal;
		}
	}

	/**
	 * 根据字典Code，返回该字典所有值
	 * 
	 * @param dictId 字典Code
	 * @return 字典项列表
	 */
	public final List<CompositeKey> getItems(Integer dictId) {
		if (items == null || items.isEmpty()) {
			loadItems(appContext);
		}
		// Returns null when no dictionary has this id.
		return items.get(dictId);
	}
}
