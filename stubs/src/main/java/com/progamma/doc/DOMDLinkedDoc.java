// Stand-in for the runtime's linked-document metadata (com.progamma is not served by any registry):
// the document a property points to, and which of its properties take which of ours.
package com.progamma.doc;

public class DOMDLinkedDoc
{
  public final String ClassName;
  public String Name;
  final int[] LinkedProps, OwnProps;

  public DOMDLinkedDoc(String className, int links)
  {
    ClassName = className;
    LinkedProps = new int[links];
    OwnProps = new int[links];
  }

  public void SetName(String name) { Name = name; }

  public void SetLinkedProp(int i, int linkedProp, int ownProp)
  {
    LinkedProps[i] = linkedProp;
    OwnProps[i] = ownProp;
  }
}
