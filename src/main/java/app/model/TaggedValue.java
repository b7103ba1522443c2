/*
 * Holds one value, kept as intValue if it is an Integer or as stringValue if it is a String, plus
 * an optional label and payload. A value of any other type leaves both fields at 0 and null.
 */
package app.model;

import java.util.Map;

public class TaggedValue {
  public int intValue;
  public String stringValue;
  public String label;
  public Object payload;

  public int getIntValue() {
    return intValue;
  }

  public String getStringValue() {
    return stringValue;
  }

  public String getLabel() {
    return label;
  }

  public Object getPayload() {
    return payload;
  }

  public TaggedValue(Object value) {
    if(value instanceof Integer) {
      this.intValue = ((Integer)value).intValue();
    } else if(value instanceof String) {
      this.stringValue = (String)value;
    }

  }

  public TaggedValue(Object value, Object data) {
    if(value instanceof Integer) {
      this.intValue = ((Integer)value).intValue();
    } else if(value instanceof String) {
      this.stringValue = (String)value;
    }

    // A Map argument is accepted but not kept
    Map map;
    // A String data becomes the label; any other non-Map object, null included, goes to payload.
    if(data instanceof String) {
      this.label = (String)data;
    } else if(data instanceof Map) {
      map = (Map)data;
    } else {
      this.payload = data;
    }

  }

  public TaggedValue(Object value, String label, Object data) {
    if(value instanceof Integer) {
      this.intValue = ((Integer)value).intValue();
    } else if(value instanceof String) {
      this.stringValue = (String)value;
    }

    // A String data overwrites this label, e.g. new TaggedValue(5, "a", "b") ends with label "b".
    this.label = label;
    // A Map argument is accepted but not kept
    Map map;
    if(data instanceof String) {
      this.label = (String)data;
    } else if(data instanceof Map) {
      map = (Map)data;
    } else {
      this.payload = data;
    }

  }
}
