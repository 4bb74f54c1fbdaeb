package com.brinetec.android.plugin.device.xml;

public final class XmlAttribute
{
  String name;
  String value;
}
