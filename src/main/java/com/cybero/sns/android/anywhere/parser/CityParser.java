/*
 * Reads the children of the current XML start tag into a Province's city list, taking each city
 * element's first attribute as its text and skipping other children through skipElement. The
 * returned Province has no name; ProvinceParser sets that itself.
 */
package com.cybero.sns.android.anywhere.parser;

import com.cybero.sns.android.anywhere.model.City;
import com.cybero.sns.android.anywhere.model.Province;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityParser extends XmlParser<Province>
{
	private static final Logger logger = Logger.getLogger(CityParser.class.getCanonicalName());

	protected static Province parseCity(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		// The caller must leave the parser on the enclosing start tag, such as a province element.
		parser.require(XmlPullParser.START_TAG, null, null);
		Province province = new Province();
		List<City> cities = new ArrayList<City>();
		while (parser.nextTag() == XmlPullParser.START_TAG)
		{
			if ("city".equals(parser.getName()))
			{
				City city = new City();
				// Taken by position, so the city text must be the element's first attribute.
				city.setText(parser.getAttributeValue(0));
				cities.add(city);
				// Steps to the city's end tag so the next nextTag lands on the following sibling;
				// this needs the city element to be empty.
				parser.next();
			}else {
				skipElement(parser);
			}
		}	
		// An empty list is dropped by setCities, leaving cities null.
		province.setCities(cities);
		return  province;
	}
}
