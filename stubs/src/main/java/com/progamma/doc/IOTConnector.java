// Stand-in for the runtime's metadata connector (com.progamma is not served by any registry).
package com.progamma.doc;

public class IOTConnector
{
  // Completes a metadata object that has no properties of its own from its base document's.
  public static synchronized void InitMetadata(Object mainfrm, DOMDObj md)
  {
    if (md.Props.length > 0 || md.BaseMD == null) return;
    DOMDObj base = md.BaseMD;
    md.DBCode = base.DBCode;
    md.DocIDIdx = base.DocIDIdx;
    md.Queries = base.Queries;
    md.Props = base.Props;
    md.OtherProps = base.OtherProps;
    md.Colls = base.Colls;
  }
}
