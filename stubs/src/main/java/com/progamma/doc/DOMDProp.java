// Stand-in for the runtime's property metadata (com.progamma is not served by any registry).
package com.progamma.doc;

public class DOMDProp
{
  public int Index;
  public String ObjTag, Name, UIName, Description, GUID, Concept, Domain, Group, DataTypeName, ChildrenName;
  public String DBCode;            // column; null for a property that is not stored
  public int DataType, MaxLength;
  public byte vScale;
  public boolean Visible, PK, FK, Private, Transient, DescribeRow, HasDefault;
  public boolean Nullable = true;
  public DOMDLinkedDoc LinkedDoc;
}
