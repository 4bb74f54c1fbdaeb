/*
 * Parses a whole province XML document into a ProvinceList. It checks the parser sits at document
 * start, moves past the root start tag, then walks the root's children: each province element
 * becomes a named Province whose cities come from CityParser, and any other element is skipped.
 */
package com.cybero.sns.android.anywhere.parser;

import com.cybero.sns.android.anywhere.exception.MissingDataException;
import com.cybero.sns.android.anywhere.exception.ProtocolException;
import com.cybero.sns.android.anywhere.model.Province;
import com.cybero.sns.android.anywhere.model.ProvinceList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析省份列表
 */
public class ProvinceParser extends XmlParser<ProvinceList>
{
	private static final Logger logger = Logger.getLogger(ProvinceParser.class.getCanonicalName());

	public static ProvinceList parseProvinces(XmlPullParser parser) throws IOException, XmlPullParserException, ProtocolException, MissingDataException
	{
		parser.require(XmlPullParser.START_DOCUMENT, null, null);

		ProvinceList provinceList = new ProvinceList();
		List<Province> provinces = new ArrayList<Province>();
		// 越过文档开始和根元素
		parser.next();
		// Leaves the parser on the text right after the root tag, so the loop's nextTag lands on
		// the first child; this needs whitespace between the root tag and its first child.
		parser.next();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			if ("province".equals(parser.getName()))
			{
				Province province = new Province();
				// The province name is read by position, as the first attribute.
				province.setName(parser.getAttributeValue(0));
				// parseCity starts on this province start tag and returns on its end tag, so the
				// outer nextTag moves on to the next sibling; only the cities are kept.
				province.setCities(new CityParser().parseCity(parser).getCities());
				provinces.add(province);
			}else {
				skipElement(parser);
			}
		}	
		// With no province elements, provinces stays null rather than empty.
		provinceList.setProvinces(provinces);
		return provinceList;
	}
}
