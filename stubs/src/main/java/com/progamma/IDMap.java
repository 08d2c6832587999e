// Stand-in for the runtime's map (com.progamma is not served by any registry): values by key text.
package com.progamma;

import java.util.LinkedHashMap;
import java.util.Map;

public class IDMap
{
  private final Map<String, IDVariant> Values = new LinkedHashMap<>();

  public boolean ContainsKey(IDVariant key) { return Values.containsKey(key.stringValue()); }
  public IDVariant get_Value(IDVariant key) { return Values.get(key.stringValue()); }
  public void set_Value(IDVariant key, IDVariant value) { Values.put(key.stringValue(), value); }
}
