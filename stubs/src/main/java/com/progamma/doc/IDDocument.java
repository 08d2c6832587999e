// Stand-in for the runtime's document (com.progamma is not served by any registry): property storage
// with originals, state and errors, the events the documents override, and the persistence the module
// rests on: load and save through the metadata, every value a JDBC parameter.
package com.progamma.doc;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.is.WebEntryPoint;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public abstract class IDDocument
{
  private static final Pattern PLACEHOLDER = Pattern.compile("~~(\\w+)~~");

  public IDVariant[] aVars;            // property values, property index - 1
  private IDVariant[] Originals;       // the values as last loaded or saved
  private boolean IsNew, IsDeleted;
  private final List<String> DocErrors = new ArrayList<>();

  public abstract DOMDObj GetMD();
  public Object GetMainFrm() { return null; }
  public Object GetIMDB() { return null; }
  public IDDocument CreateDocument(String ClassName) { return null; }
  public IDConnection GetDBObj(boolean Open) { return null; }
  public void SetMainFrm(Object mainfrm, Object imdb) {}
  public void InitDefaults() {}
  public void Init() throws Exception { InitDefaults(); MDOInit.Init(this); }
  public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }
  public void SetPropByIndex(int Idx, IDVariant NewValue) { ChangePropDirect(Idx, NewValue, false); }
  public Object GetOtherPropByIndex(int Idx) { return null; }
  public void SetOtherPropByIndex(int Idx, Object NewValue) {}
  public IDCollection GetCollByIndex(int Idx) { return null; }
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {}
  public String GetDBExpr(int PropIdx) { return ""; }

  // The select of the document's table.
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    SQLStmt.set(new IDVariant("select * from " + GetMD().DBCode));
  }

  public void OnInit() {}
  public void OnEndTrans() {}
  public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip) {}
  public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase) {}
  public void AfterSave(IDVariant Cancel) {}
  public void AfterLoad(IDVariant AlreadyLoaded, IDArray LoadedCollections) {}
  public void OnShow(IDVariant FormName) {}
  public void OnSQLQuery(IDVariant SQL, IDVariant Phase, IDVariant AddWhere) {}

  public IDVariant GetPropDirect(int Idx) { return aVars[Idx - 1]; }
  public void ChangePropDirect(int Idx, IDVariant NewValue, boolean Notify) { aVars[Idx - 1] = new IDVariant(NewValue); }

  public void SetOriginal()
  {
    Originals = new IDVariant[aVars.length];
    for (int i = 0; i < aVars.length; i++) Originals[i] = new IDVariant(aVars[i]);
  }

  public IDVariant GetPropOrigValue(int Idx) { return new IDVariant(Originals == null ? null : Originals[Idx - 1]); }
  public boolean WasModified(int Idx) { return !GetPropDirect(Idx).equals(GetPropOrigValue(Idx)); }
  public boolean Inserted() { return IsNew; }
  public boolean Deleted() { return IsDeleted; }
  public void SetDeleted(boolean deleted) { IsDeleted = deleted; }   // the host's delete: the next save removes the row
  void SetNew() { IsNew = true; IsDeleted = false; }
  public void AddDocError(String error) { DocErrors.add(error); }

  public void LoadFromDB() throws Exception { LoadFromDB(0); }

  // Loads the row whose columns equal every property that is set; no row is an error.
  public void LoadFromDB(int Levels) throws Exception
  {
    DOMDObj md = GetMD();
    StringBuilder where = new StringBuilder();
    List<Object> values = new ArrayList<>();
    for (DOMDProp p : md.Props)
      if (p.DBCode != null && !GetPropDirect(p.Index).isNull())
      {
        where.append(values.isEmpty() ? " where " : " and ").append(p.DBCode).append(" = ?");
        values.add(GetPropDirect(p.Index));
      }
    IDCachedRowSet rs = GetDBObj(true).OpenRS(Select() + where, values.toArray());
    if (rs.EOF()) throw new Exception(md.UIName + " not found");
    rs.MoveNext();
    Fill(rs);
  }

  // Every row matching the where text, one document of this class each, into coll.
  public void LoadCollectionBE(IDCollection coll, boolean b, int Levels, String Where) throws Exception
  {
    IDCachedRowSet rs = GetDBObj(true).OpenRS(new StringBuffer(Select() + (Where.isEmpty() ? "" : " where " + Where)));
    for (rs.MoveNext(); !rs.EOF(); rs.MoveNext())
    {
      IDDocument doc = CreateDocument(GetMD().ObjTag);
      doc.Fill(rs);
      coll.Add(doc, null, true, false);
    }
  }

  private String Select()
  {
    IDVariant sql = new IDVariant();
    GetValueSource(sql, null, null, this);
    return sql.stringValue();
  }

  // Takes the current row's values as loaded and unmodified, then fires AfterLoad.
  private void Fill(IDCachedRowSet rs)
  {
    for (DOMDProp p : GetMD().Props)
      if (p.DBCode != null) SetPropByIndex(p.Index, rs.Get(p.DBCode));
    IsNew = IsDeleted = false;
    SetOriginal();
    AfterLoad(new IDVariant(0L), new IDArray());
  }

  // The document behind the property linked to that class, loaded by the linked properties.
  public IDDocument GetLinkedDocument(boolean b, String ClassName) throws Exception
  {
    for (DOMDProp p : GetMD().Props)
      if (p.LinkedDoc != null && p.LinkedDoc.ClassName.equals(ClassName))
      {
        IDDocument doc = CreateDocument(ClassName);
        for (int i = 0; i < p.LinkedDoc.LinkedProps.length; i++)
          doc.SetPropByIndex(p.LinkedDoc.LinkedProps[i], GetPropDirect(p.LinkedDoc.OwnProps[i]));
        doc.LoadFromDB();
        return doc;
      }
    return null;
  }

  public void SaveToDB() throws Exception { SaveToDB(0); }

  // Saves a new, changed or deleted document; a validation or check error stops it with its text.
  public void SaveToDB(int Levels) throws Exception
  {
    boolean modified = false;
    for (int i = 1; i <= aVars.length; i++) modified |= WasModified(i);
    if (!IsNew && !IsDeleted && !modified) return;
    DocErrors.clear();
    OnEndTrans();
    IDVariant error = new IDVariant(0L);
    if (!IsDeleted) InternalValidate(0, error);
    if (error.booleanValue() || !DocErrors.isEmpty()) throw new Exception(String.join("\n", DocErrors));
    BeforeSave(new IDVariant(0L), new IDVariant(0L), new IDVariant(0L));
    DOMDObj md = GetMD();
    if (md.DBCode != null) Write(md, GetDBObj(true));
    AfterSave(new IDVariant(0L));
    SetOriginal();
    IsNew = false;
  }

  private void Write(DOMDObj md, IDConnection db) throws Exception
  {
    for (DOMDObj.Query q : md.Queries) Check(q, db);
    DOMDProp key = md.GetProp(md.DocIDIdx);
    if (IsDeleted)
    {
      db.Execute("delete from " + md.DBCode + " where " + key.DBCode + " = ?", GetPropDirect(key.Index));
      return;
    }
    String user = GetMainFrm() instanceof WebEntryPoint ? ((WebEntryPoint)GetMainFrm()).UserName : null;
    for (DOMDProp p : md.Props)
      if ("DO_LASTTIME".equals(p.Concept)) ChangePropDirect(p.Index, IDL.Now(), false);
      else if ("DO_LASTUSER".equals(p.Concept) || IsNew && "DO_CREAUSER".equals(p.Concept)) ChangePropDirect(p.Index, new IDVariant(user), false);
    List<String> columns = new ArrayList<>();
    List<Object> values = new ArrayList<>();
    for (DOMDProp p : md.Props)
      if (p.DBCode != null && (p != key || IsNew && !GetPropDirect(p.Index).isNull()))
      {
        columns.add(p.DBCode);
        values.add(GetPropDirect(p.Index));
      }
    if (IsNew)
    {
      IDVariant id = db.Insert("insert into " + md.DBCode + " (" + String.join(", ", columns) + ") values (" + "?, ".repeat(columns.size() - 1) + "?)", values.toArray());
      if (!id.isNull()) ChangePropDirect(key.Index, id, false);
    }
    else
    {
      values.add(GetPropDirect(key.Index));
      db.Execute("update " + md.DBCode + " set " + String.join(" = ?, ", columns) + " = ? where " + key.DBCode + " = ?", values.toArray());
    }
  }

  // Runs a check query of the metadata; the text before the section sign names the other document.
  private void Check(DOMDObj.Query q, IDConnection db) throws Exception
  {
    if (q.Kind == 4 ? !IsDeleted : IsDeleted || q.Kind == 1 && !IsNew) return;
    List<Object> values = new ArrayList<>();
    Matcher m = PLACEHOLDER.matcher(q.SQL);
    StringBuffer sql = new StringBuffer();
    while (m.find())
    {
      IDVariant value = null;
      for (DOMDProp p : GetMD().Props)
        if (p.Name.equalsIgnoreCase(m.group(1))) value = GetPropDirect(p.Index);
      if (value == null || value.isNull()) return;
      values.add(value);
      m.appendReplacement(sql, "?");
    }
    m.appendTail(sql);
    boolean found = !db.OpenRS(sql.toString(), values.toArray()).EOF();
    String other = q.Other.split("\u00a7")[0];
    if (q.Kind == 3 ? found : !found) return;
    String error = q.Kind == 3 ? other + " not found (" + q.Name + ")" : q.Kind == 4 ? "The row is used by " + other + " (" + q.Name + ")" : "The key is already in use (" + q.Name + ")";
    AddDocError(error);
    throw new Exception(error);
  }

  // The properties that are set as XML text, each with its value type; the options the module passes
  // do not change what this stand-in writes.
  public String SaveToXML(boolean o1, String o2, int o3, int o4, boolean o5, boolean o6) throws Exception
  {
    DOMDObj md = GetMD();
    Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = xml.createElement(md.ObjTag);
    xml.appendChild(root);
    for (DOMDProp p : md.Props)
      if (!GetPropDirect(p.Index).isNull())
      {
        Element e = xml.createElement(p.ObjTag);
        e.setAttribute("type", String.valueOf(GetPropDirect(p.Index).getType()));
        e.setTextContent(GetPropDirect(p.Index).stringValue());
        root.appendChild(e);
      }
    StringWriter out = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(xml), new StreamResult(out));
    return out.toString();
  }

  // Reads what SaveToXML wrote; the document then counts as loaded and unmodified.
  public void LoadFromXML(String text) throws Exception
  {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text))).getDocumentElement();
    for (DOMDProp p : GetMD().Props)
    {
      NodeList nodes = root.getElementsByTagName(p.ObjTag);
      Element e = (Element)nodes.item(0);
      SetPropByIndex(p.Index, e == null ? new IDVariant() : new IDVariant(e.getTextContent()).as(Integer.parseInt(e.getAttribute("type"))));
    }
    IsNew = IsDeleted = false;
    SetOriginal();
  }
}
