// Stand-in for the QappCore component's board record (the component is not here): a document on
// dbo.NGT_QAPPS_DATA with the properties the module sets.
package QappCore;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

public class QappData extends IDDocument
{
  public static int QAPPDATA_IDQAPPDATA = 1, QAPPDATA_IDAPPLICAZIO = 2, QAPPDATA_STYLEID = 3, QAPPDATA_KORDID = 4,
    QAPPDATA_ACTIVE = 5, QAPPDATA_DATE = 6, QAPPDATA_STARTTIME = 7, QAPPDATA_ENDTIME = 8, QAPPDATA_MAINID = 9,
    QAPPDATA_DESCRIPTION = 10, QAPPDATA_DETAIL = 11, QAPPDATA_PRIVATEDATA = 12;
  private static DOMDObj MDOQappData;
  private MyWebEntryPoint QappFrm;

  public void setIDQAPPDATA(IDVariant v) { ChangePropDirect(QAPPDATA_IDQAPPDATA, v, false); }
  public void setIDAPPLICAZIO(IDVariant v) { ChangePropDirect(QAPPDATA_IDAPPLICAZIO, v, false); }
  public void setSTYLEID(IDVariant v) { ChangePropDirect(QAPPDATA_STYLEID, v, false); }
  public void setKORDID(IDVariant v) { ChangePropDirect(QAPPDATA_KORDID, v, false); }
  public void setACTIVE(IDVariant v) { ChangePropDirect(QAPPDATA_ACTIVE, v, false); }
  public void setDATE(IDVariant v) { ChangePropDirect(QAPPDATA_DATE, v, false); }
  public IDVariant getSTARTTIME() { return GetPropDirect(QAPPDATA_STARTTIME); }
  public void setSTARTTIME(IDVariant v) { ChangePropDirect(QAPPDATA_STARTTIME, v, false); }
  public void setENDTIME(IDVariant v) { ChangePropDirect(QAPPDATA_ENDTIME, v, false); }
  public void setMAINID(IDVariant v) { ChangePropDirect(QAPPDATA_MAINID, v, false); }
  public void setDESCRIPTION(IDVariant v) { ChangePropDirect(QAPPDATA_DESCRIPTION, v, false); }
  public void setDETAIL(IDVariant v) { ChangePropDirect(QAPPDATA_DETAIL, v, false); }
  public IDVariant getPRIVATEDATA() { return GetPropDirect(QAPPDATA_PRIVATEDATA); }
  public void setPRIVATEDATA(IDVariant v) { ChangePropDirect(QAPPDATA_PRIVATEDATA, v, false); }

  // mainfrm is the QappCore entry point, whose database holds the board.
  public void SetMainFrm(Object mainfrm, Object imdb) { QappFrm = (MyWebEntryPoint)mainfrm; }
  public IDConnection GetDBObj(boolean Open) { return QappFrm.GetDBObj(Open); }
  public DOMDObj GetMD() { return GetDOMD_QappData(); }

  static synchronized DOMDObj GetDOMD_QappData()
  {
    if (MDOQappData != null) return MDOQappData;
    DOMDObj md = new DOMDObj();
    md.ObjTag = "QappData";
    md.UIName = "Qapp Data";
    md.DBCode = "dbo.NGT_QAPPS_DATA";
    md.DocIDIdx = QAPPDATA_IDQAPPDATA;
    md.SetNumProp(12);
    MyMDOInit.Prop(md, QAPPDATA_IDQAPPDATA, "IDQAPPDATA", "ID_QAPP_DATA", 12).PK = true;
    MyMDOInit.Prop(md, QAPPDATA_IDAPPLICAZIO, "IDAPPLICAZIO", "ID_APPLICAZIONE", 1);
    MyMDOInit.Prop(md, QAPPDATA_STYLEID, "STYLEID", "STYLE_ID", 5);
    MyMDOInit.Prop(md, QAPPDATA_KORDID, "KORDID", "KORD_ID", 1);
    MyMDOInit.Prop(md, QAPPDATA_ACTIVE, "ACTIVE", "ACTIVE", 5);
    MyMDOInit.Prop(md, QAPPDATA_DATE, "DATE", "DATE", 6);
    MyMDOInit.Prop(md, QAPPDATA_STARTTIME, "STARTTIME", "START_TIME", 7);
    MyMDOInit.Prop(md, QAPPDATA_ENDTIME, "ENDTIME", "END_TIME", 7);
    MyMDOInit.Prop(md, QAPPDATA_MAINID, "MAINID", "MAIN_ID", 1);
    MyMDOInit.Prop(md, QAPPDATA_DESCRIPTION, "DESCRIPTION", "DESCRIPTION", 5);
    MyMDOInit.Prop(md, QAPPDATA_DETAIL, "DETAIL", "DETAIL", 9);
    MyMDOInit.Prop(md, QAPPDATA_PRIVATEDATA, "PRIVATEDATA", "PRIVATE_DATA", 9);
    return MDOQappData = md;
  }
}
