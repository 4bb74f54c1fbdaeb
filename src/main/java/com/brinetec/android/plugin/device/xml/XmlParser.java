package com.brinetec.android.plugin.device.xml;

import android.util.Xml;

import com.brinetec.android.plugin.device.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParser
{
  public static XmlNode parse(String paramString)
    throws IOException, XmlPullParserException
  {
    XmlPullParser localXmlPullParser = Xml.newPullParser();
    InputStream localInputStream = StreamUtils.toInputStream(paramString);
    localXmlPullParser.setInput(localInputStream, "utf-8");
    XmlNode lastNode = null;
    int eventType = localXmlPullParser.getEventType();
    XmlNode parent = null;
    boolean inElement = false;
    XmlNode root = null;
    int lastDepth = 1;
    // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG, 4 = TEXT
    for (; eventType != 1; eventType = localXmlPullParser.next())
    {
      if (eventType == 2)
      {
        XmlNode node = new XmlNode();
        int depth = localXmlPullParser.getDepth();
        node.name = localXmlPullParser.getName();
        int m = localXmlPullParser.getAttributeCount();
        for (int n = 0; n < m; n++)
        {
          XmlAttribute localXmlAttribute = new XmlAttribute();
          localXmlAttribute.name = localXmlPullParser.getAttributeName(n);
          localXmlAttribute.value = localXmlPullParser.getAttributeValue(n);
          node.attributes.add(localXmlAttribute);
          node.attributesByName.put(localXmlAttribute.name, localXmlAttribute);
        }
        if (depth == 1)
        {
          root = node;
        }
        else
        {
          if (depth > lastDepth)
            parent = lastNode;
          // climb back up once for every level that was closed
          for (int level = depth; (level < lastDepth) && (parent.parent != null); level++)
            parent = parent.parent;
          node.parent = parent;
          parent.children.add(node);
          parent.childrenByName.put(node.name, node);
          lastDepth = depth;
        }
        lastNode = node;
        inElement = true;
      }
      if ((eventType == 4) && (inElement))
        lastNode.text = localXmlPullParser.getText();
      if (eventType == 3)
        inElement = false;
    }
    return root;
  }

  public static String selectValue(XmlNode paramXmlNode, String paramString)
  {
    while (true)
    {
      if (paramString.startsWith("/"))
        paramString = paramString.substring(1);
      if (!paramString.contains("/"))
      {
        String str = null;
        if (paramString.startsWith("@"))
        {
          XmlAttribute localXmlAttribute = (XmlAttribute)paramXmlNode.attributesByName.get(paramString.substring(1));
          if (localXmlAttribute != null)
            str = localXmlAttribute.value;
        }
        else if (paramString.equals("text()"))
        {
          str = paramXmlNode.text;
        }
        else
        {
          XmlNode localXmlNode2 = paramXmlNode.getChild(paramString);
          if (localXmlNode2 != null)
            str = localXmlNode2.text;
        }
        return str;
      }
      paramXmlNode = paramXmlNode.getChild(paramString.substring(0, paramString.indexOf("/")));
      if (paramXmlNode == null)
        return null;
      paramString = paramString.substring(1 + paramString.indexOf("/"));
    }
  }
}
