// Stand-in for the runtime's collection metadata (com.progamma is not served by any registry).
package com.progamma.doc;

public class DOMDColl
{
  public int Index;
  public String Name, ChildrenName;
  public boolean Transient, Visible;
}
