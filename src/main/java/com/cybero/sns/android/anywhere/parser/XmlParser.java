/*
 * Base for the XML parsers here, holding a shared pull-parser factory created once at class load
 * and a helper that skips a whole element subtree.
 */
package com.cybero.sns.android.anywhere.parser;

import java.io.IOException;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlParser<T>
{
	private static final Logger logger = Logger.getLogger(XmlParser.class.getCanonicalName());
	private static XmlPullParserFactory factory;

	static
	{
		try
		{
			factory = XmlPullParserFactory.newInstance();
		}
		catch (XmlPullParserException ex)
		{
			// Thrown from static initialization, so the first use of XmlParser or any subclass
			// fails with ExceptionInInitializerError.
			throw new IllegalStateException("Could not create a factory");
		}
	}

	/**
	 * 跳过当前元素及其所有子元素
	 */
	public static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException
	{
		parser.require(XmlPullParser.START_TAG, null, null);

		// Depth counter, 1 for the current start tag; for <a><b/></a> it goes 2, 1, 0, leaving the
		// parser on a's end tag.
		int i = 1;

		while (i > 0)
		{
			int next = parser.next();

			if (next == XmlPullParser.END_TAG)
				--i;
			else if (next == XmlPullParser.START_TAG)
				++i;
		}
	}
}
