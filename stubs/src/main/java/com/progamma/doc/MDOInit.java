// Stand-in for the runtime's document initializer and validator (com.progamma is not served by any
// registry).
package com.progamma.doc;

import com.progamma.IDVariant;

public class MDOInit
{
  // Marks the document new and fires OnInit.
  public static void Init(IDDocument doc)
  {
    doc.SetNew();
    doc.OnInit();
  }

  // Every property other than the key that may not be null must be set; then OnValidate.
  public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError)
  {
    DOMDObj md = doc.GetMD();
    for (DOMDProp p : md.Props)
      if (!p.Nullable && !p.PK && doc.GetPropDirect(p.Index).isNull())
      {
        doc.AddDocError(p.UIName + ": a value is required");
        bError.set(new IDVariant(-1L));
      }
    doc.OnValidate(new IDVariant(Reason), bError, new IDVariant(0L));
  }
}
