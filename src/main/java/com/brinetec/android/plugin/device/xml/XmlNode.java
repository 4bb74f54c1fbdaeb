package com.brinetec.android.plugin.device.xml;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class XmlNode
{
  List attributes = new LinkedList();
  Map attributesByName = new HashMap();
  List children = new LinkedList();
  Map childrenByName = new HashMap();
  String name;
  XmlNode parent;
  String text;

  public final XmlNode getChild(String paramString)
  {
    return (XmlNode)this.childrenByName.get(paramString);
  }
}
