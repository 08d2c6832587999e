// Stand-in for the runtime's value list (com.progamma is not served by any registry).
package com.progamma;

import java.util.ArrayList;
import java.util.List;

public class Collection
{
  private final List<Object> Values = new ArrayList<>();

  public void Add(Object value) { Values.add(value); }
  public List<Object> GetNative() { return Values; }
}
