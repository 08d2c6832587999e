// Stand-in for the QappCore component's metadata (the component is not here).
package QappCore;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;

public class MyMDOInit
{
  private static DOMDObj MDOQappCommandHandler;

  public static synchronized DOMDObj GetMetaData(String ClassName)
  {
    if (ClassName.equals("QappData")) return QappData.GetDOMD_QappData();
    if (!ClassName.equals("QappCommandHandler")) return null;
    if (MDOQappCommandHandler == null)
    {
      MDOQappCommandHandler = new DOMDObj();
      MDOQappCommandHandler.ObjTag = "QappCommandHandler";
    }
    return MDOQappCommandHandler;
  }

  // A stored property, added to md at the given index.
  static DOMDProp Prop(DOMDObj md, int index, String tag, String column, int dataType)
  {
    DOMDProp p = new DOMDProp();
    p.Index = index;
    p.ObjTag = p.Name = p.UIName = tag;
    p.DBCode = column;
    p.DataType = dataType;
    md.SetProp(index, p);
    return p;
  }
}
