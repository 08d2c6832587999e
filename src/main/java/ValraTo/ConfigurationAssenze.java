/*
 * Keeps the absence settings: six scalar values plus two object values, stored as one XML document
 * in the private data of an NGT_QAPPS_DATA row. retrieveConfigurationAssenze calls
 * getConfigurationAssenze, which finds the matching row for the current application and style,
 * loads it through a ConfigurationQappdata companion and deletes the other matching rows;
 * BeforeSave serializes the document back into that companion and saves it. SetMainFrm must run
 * before any property is read or written, because it allocates the value array and creates
 * QAPPDATA. Metadata is built once, in a static object shared by every instance.
 */
package ValraTo;

import NESToolbox.DevTools;
import NESToolbox.SH;

import QappCore.QappWeb;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class ConfigurationAssenze extends IDDocument
{
  /**
   * Assigned only while still null, so a later SetMainFrm call with a different frame keeps the
   * first one.
   */
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;
  /**
   * When null, the factory builds this class directly. Otherwise the name is resolved through the
   * application, and any part before the last dot names a component.
   */
  private static String ClassName = null;
  
  /**
   * These 1-based indices must match the Index values given to SetProp in
   * GetDOMD_ConfigurationAssenze and the branches in SetPropByIndex.
   */
  public static int CONFIGASSENZ_CALCULATRULE = 1;
  public static int CONFIGASSENZ_DAYSPERWEEK = 2;
  public static int CONFIGASSENZ_HOURSPERWEEK = 3;
  public static int CONFIGASSENZ_ORDERBY = 4;
  public static int CONFIGASSENZ_VISIEMPLTYPE = 5;
  public static int CONFIGASSENZ_VISIEMPLSTAT = 6;
  
  
  /**
   * Six scalar properties with no inherited ones, so the value array gets 6 + 0 slots.
   */
  public static int MAX_VARS = 6;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;
  
  /**
   * Exposed as other property 1. Each effective SetMainFrm call replaces it with a new instance.
   */
  public ConfigurationQappdata QAPPDATA = null;
  /**
   * Exposed as other property 2. In this class it is written only through SetOtherPropByIndex.
   */
  public IDMap VISIBEMPLMAP = new IDMap();
  
  public IDVariant getCALCULATRULE() { return GetPropDirect(CONFIGASSENZ_CALCULATRULE); }
  public void setCALCULATRULE(IDVariant NewValue) { ChangePropDirect(CONFIGASSENZ_CALCULATRULE, NewValue, false); }
  
  public IDVariant getDAYSPERWEEK() { return GetPropDirect(CONFIGASSENZ_DAYSPERWEEK); }
  public void setDAYSPERWEEK(IDVariant NewValue) { ChangePropDirect(CONFIGASSENZ_DAYSPERWEEK, NewValue, false); }
  
  public IDVariant getHOURSPERWEEK() { return GetPropDirect(CONFIGASSENZ_HOURSPERWEEK); }
  public void setHOURSPERWEEK(IDVariant NewValue) { ChangePropDirect(CONFIGASSENZ_HOURSPERWEEK, NewValue, false); }
  
  public IDVariant getORDERBY() { return GetPropDirect(CONFIGASSENZ_ORDERBY); }
  public void setORDERBY(IDVariant NewValue) { ChangePropDirect(CONFIGASSENZ_ORDERBY, NewValue, false); }
  
  public IDVariant getVISIEMPLTYPE() { return GetPropDirect(CONFIGASSENZ_VISIEMPLTYPE); }
  public void setVISIEMPLTYPE(IDVariant NewValue) { ChangePropDirect(CONFIGASSENZ_VISIEMPLTYPE, NewValue, false); }
  
  public IDVariant getVISIEMPLSTAT() { return GetPropDirect(CONFIGASSENZ_VISIEMPLSTAT); }
  public void setVISIEMPLSTAT(IDVariant NewValue) { ChangePropDirect(CONFIGASSENZ_VISIEMPLSTAT, NewValue, false); }
  
  public static void ImdbInit(IMDBObj IMDB) {}
  
  public ConfigurationAssenze() {}
  
  /**
   * With a null frame nothing is bound, so the value array and QAPPDATA stay unset until
   * SetMainFrm is called.
   */
  public ConfigurationAssenze(MyWebEntryPoint w, IMDBObj imdb)
  {
    if (w != null) {
      SetMainFrm(w, imdb);
    }
  }
  
  public void SetMainFrm(Object mainfrm, Object imdb) {
    // Rebinding happens when a non-null imdb arrives and either none is stored or the new one
    // reports a larger DBSize. For example, with stored size 10, a new size of 12 rebinds and a
    // new size of 8 does not.
    boolean IMDBChanged = (imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
    if ((MainFrm == null) || (IMDBChanged)) {
      if (MainFrm == null)
        MainFrm = ((MyWebEntryPoint)mainfrm);
      IMDB = ((IMDBObj)imdb);
      // The value array and MyMDOInit.Initialize are set up only on the first binding, so a rebind
      // keeps the property values already set.
      if (aVars == null) {
        aVars = new IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }
      // A new companion replaces the old one on every rebind, so any row state it had loaded is
      // dropped.
      QAPPDATA = new ConfigurationQappdata(MainFrm, IMDB);
      DOMDObj MD = GetMD();
      // Collections are numbered from 1 up to the count declared in the metadata. Each one is
      // pointed at the same frame and imdb.
      for (int i = 1; i <= MD.GetNumColl(); i++) {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      
      QAPPDATA.SetMainFrm(MainFrm, IMDB);
      // The base class is bound last, after this class's fields and companion are in place.
      super.SetMainFrm(mainfrm, imdb);
    }
  }
  
  public Object GetMainFrm() {
    return MainFrm;
  }
  
  public IDDocHelper GetDocHelper() {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    return null;
  }
  
  public Object GetIMDB() {
    return IMDB;
  }
  
  public void RefreshUI() {
    if (MainFrm != null) {
      MainFrm.set_RefreshUI(true);
    }
  }
  
  public LinkedList GetModifiedList() {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    return null;
  }
  
  public HashMap GetSchemaCache() {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    return null;
  }
  
  public IDConnection GetDBObj(boolean Open) {
    return super.GetDBObj(Open);
  }
  
  private static DOMDObj MDOConfigurationAssenze;
  
  /**
   * The first caller builds the metadata and later callers get the same object. The method is
   * synchronized so that two threads cannot both build it. Changes made through SetPropertyConcept
   * are therefore seen by every instance.
   */
  public static synchronized DOMDObj GetDOMD_ConfigurationAssenze()
  {
    if (MDOConfigurationAssenze != null) return MDOConfigurationAssenze;
    MDOConfigurationAssenze = new DOMDObj();
    MDOConfigurationAssenze.ObjTag = "ConfigurationAssenze";
    MDOConfigurationAssenze.ObjGUID = "61D24BF8-EE8F-430C-8F56-9430E853F307";
    MDOConfigurationAssenze.UIName = "Configuration Assenze";
    MDOConfigurationAssenze.Services = 0;
    MDOConfigurationAssenze.BaseProps = 0;
    MDOConfigurationAssenze.BaseOtherProps = 0;
    MDOConfigurationAssenze.BaseColls = 0;
    MDOConfigurationAssenze.FormName = "GlobalConfiguration";
    // Declares six regular properties and two object properties. Object property 1 is registered
    // between regular properties 5 and 6, but each index is set explicitly.
    MDOConfigurationAssenze.SetNumProp(6);
    MDOConfigurationAssenze.SetNumOtherProp(2);
    
    DOMDProp MDP = new DOMDProp();
    MDOConfigurationAssenze.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "CALCULATRULE";
    MDP.Name = "CalculationRule";
    MDP.UIName = "Calculation Rule";
    MDP.GUID = "F45E43E1-C872-437B-AAC1-B2887A288372";
    // The domain lists quoted label/value pairs, and the stored value is the second item of each
    // pair. MaxLength 10 exactly fits "Personwise", which is 10 characters.
    MDP.Domain = "\"Standard (ore lavorative settimanali / giorni lavorativi)\",\"Standard\",\"Personalizzata (per ogni personale è possibile specificare le ore lavorative)\",\"Personwise\"";
    MDP.DataType = 5;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "DAYSPERWEEK";
    MDP.Name = "DaysPerWeek";
    MDP.UIName = "Giorni di lavoro settimanali";
    MDP.GUID = "37AFBE60-210E-434B-8BBA-B6CFB02C0FB9";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "HOURSPERWEEK";
    MDP.Name = "HoursPerWeek";
    MDP.UIName = "Ore di lavoro settimanali";
    MDP.GUID = "C5856CD8-0C44-4F3C-923D-90002A56F66B";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "ORDERBY";
    MDP.Name = "OrderBy";
    MDP.UIName = "Order By";
    MDP.GUID = "E3F8D0C3-A67F-4542-B8B5-1543241272BB";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "VISIEMPLTYPE";
    MDP.Name = "VisibleEmployeeTypes";
    MDP.UIName = "Visible Employee Types";
    MDP.GUID = "180495D9-9666-470A-9244-F1EA8BE2B82A";
    MDP.DataType = 5;
    // 1000 characters bounds the separated list of type ids that OnInit builds.
    MDP.MaxLength = 1000;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetOtherProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "QAPPDATA";
    MDP.Name = "Qappdata";
    MDP.UIName = "Qappdata";
    MDP.GUID = "5AA34703-2210-4828-94C9-8C44038466E6";
    MDP.DataType = 13;
    MDP.DataTypeName = "ConfigurationQappdata";
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetProp(6, MDP);
    MDP.Index = 6;
    MDP.ObjTag = "VISIEMPLSTAT";
    MDP.Name = "VisibleEmployeeStates";
    MDP.UIName = "Visible Employee States";
    MDP.GUID = "857DF7D8-C878-43AD-AC40-A24D48D6BFAF";
    MDP.DataType = 5;
    MDP.MaxLength = 50;
    MDP.vScale = 0;
    
    MDP = new DOMDProp();
    MDOConfigurationAssenze.SetOtherProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "VISIBEMPLMAP";
    MDP.Name = "VisibleEmployeeMap";
    MDP.UIName = "Visible Employee Map";
    MDP.GUID = "F436A0FF-6BC8-44CA-A40A-B6E62CA2D926";
    MDP.DataType = 13;
    MDP.DataTypeName = "IDMap";
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    
      
    // No collections are declared, which matches BASE_COLLS being 0.
    MDOConfigurationAssenze.SetNumColl(0);
    
    return MDOConfigurationAssenze;
  }
  
  public DOMDObj GetMD() {
    DOMDObj md = GetDOMD_ConfigurationAssenze();
    // Each call hands the shared metadata and the current frame to IOTConnector before returning
    // it.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }
  
  /**
   * The parameter shadows the static ClassName field. A lookup failure is printed and yields null
   * instead of throwing.
   */
  public DOMDObj GetMD(String ClassName)
  {
    try {
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e) {
      System.err.println("[ConfigurationAssenze.GetMD] Exception while computing MetaData: " + e);
    }
    return null;
  }
  
  /**
   * Tries MyMDOInit first and falls back to the frame's factory when that returns null and a frame
   * exists. The new document is bound to this document's frame and imdb. On an exception the error
   * is printed and null is returned.
   */
  public IDDocument CreateDocument(String ClassName)
  {
    try {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if ((d == null) && (MainFrm != null)) {
        d = MainFrm.CreateDocument(ClassName);
      }
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    } catch (Exception e) {
      System.err.println("[ConfigurationAssenze.CreateDocument] Exception while creating document: " + e);
    }
    return null;
  }
  
  
  
  
  public void InitDefaults()
  {
    super.InitDefaults();
  }
  
  
  
  
  /**
   * Base defaults are applied before MDOInit.Init runs.
   */
  public void Init() throws Exception
  {
    InitDefaults();
    MDOInit.Init(this);
  }
  
  /**
   * Indices 1 to 6 go to their typed setters. Any other index is forwarded to the base class.
   */
  public void SetPropByIndex(int Idx, IDVariant NewValue) { if (Idx == CONFIGASSENZ_CALCULATRULE) { setCALCULATRULE(NewValue); }
    else if (Idx == CONFIGASSENZ_DAYSPERWEEK) { setDAYSPERWEEK(NewValue); }
    else if (Idx == CONFIGASSENZ_HOURSPERWEEK) { setHOURSPERWEEK(NewValue); }
    else if (Idx == CONFIGASSENZ_ORDERBY) { setORDERBY(NewValue); }
    else if (Idx == CONFIGASSENZ_VISIEMPLTYPE) { setVISIEMPLTYPE(NewValue); }
    else if (Idx == CONFIGASSENZ_VISIEMPLSTAT) { setVISIEMPLSTAT(NewValue); }
    else {
      super.SetPropByIndex(Idx, NewValue);
    }
  }
  
  /**
   * Indices 1 and 2 match the SetOtherProp registrations in the metadata. Other indices fall
   * through to the base class.
   */
  public Object GetOtherPropByIndex(int Idx) {
    switch (Idx) {
    case 1: 
      return QAPPDATA;
    case 2: 
      return VISIBEMPLMAP;
    }
    return super.GetOtherPropByIndex(Idx);
  }
  
  /**
   * Casts the value for indices 1 and 2, so a value of the wrong type throws ClassCastException.
   * Every index, including 1 and 2, is also forwarded to the base class.
   */
  public void SetOtherPropByIndex(int Idx, Object NewValue) {
    switch (Idx) {
    case 1: 
      QAPPDATA = ((ConfigurationQappdata)NewValue);
      break;
    case 2: 
      VISIBEMPLMAP = ((IDMap)NewValue);
    }
    
    super.SetOtherPropByIndex(Idx, NewValue);
  }
  
  public IDCollection GetCollByIndex(int Idx) {
    return super.GetCollByIndex(Idx);
  }
  
  
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {}
  
  
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    String[] SqlText = new String[6];
    if (SqlText[0] == null) {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }
    StringBuffer SQL = new StringBuffer();
    for (int i = 0; i < 6; i++) {
      if (SqlText[i] != null) {
        SQL.append(SqlText[i]);
        if (i == 2) {
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0) {
            if (SqlText[i].length() == 0) {
              SQL.append(" where ");
            } else
              SQL.append(" and ");
            SQL.append(AddWC);
          }
        }
      }
    }
    
    SQLStmt.set(new IDVariant(SQL.toString())); }
  
  public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }
  
  
  
  
  /**
   * Returns an empty expression for every property index.
   */
  public String GetDBExpr(int PropIdx) { return ""; }
  
  
  public static ConfigurationAssenze CreateConfigurationAssenze()
  {
    return CreateConfigurationAssenze(null, null);
  }
  
  
  public static ConfigurationAssenze CreateConfigurationAssenze(Object mainfrm, Object imdb)
  {
    return CreateConfigurationAssenze(mainfrm, imdb, null);
  }
  
  /**
   * With no ClassName set, builds this class with the given frame and imdb. Otherwise mainfrmCF is
   * used when mainfrm is null, and if both are null the result is null. A name such as
   * "Comp.ConfigX" makes component "Comp" create "ConfigX"; if that component is missing, a
   * message is logged and null is returned.
   */
  public static ConfigurationAssenze CreateConfigurationAssenze(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    ConfigurationAssenze newobj = null;
    if (ClassName == null) {
      newobj = new ConfigurationAssenze((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
    } else {
      if (mainfrm == null)
        mainfrm = mainfrmCF;
      if (mainfrm != null) {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        if (ClassName.lastIndexOf('.') == -1) {
          newobj = (ConfigurationAssenze)app.CreateDocument(ClassName);
        } else {
          String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp != null) {
            newobj = (ConfigurationAssenze)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
          } else {
            app.getDTTObj().AddMsg(1, "", 191, "CreateConfigurationAssenze", "Can't find component " + CompNameSpace + " while handling ConfigurationAssenze class factory");
            app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
          }
        }
      }
    }
    return newobj;
  }
  
  
  /**
   * Synchronized because it changes the static name that every factory call reads.
   */
  public static synchronized void SetClassName(String cn) { ClassName = cn; }
  
  /**
   * Changes the shared metadata, so the concept applies to all instances. It locks on the property
   * object while writing.
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
    DOMDObj MD = GetDOMD_ConfigurationAssenze();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR) {
      MPR.Concept = Concept.stringValue();
    }
  }
  
  /**
   * OnShow can change the form name, which defaults to "GlobalConfiguration". An empty name means
   * no form is opened and null is returned.
   */
  public WebForm Show(int OpenAs) {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
    return null;
  }
  
  public static boolean IsMyInstance(Object obj) {
    return obj instanceof ConfigurationAssenze;
  }
  
  public static String GetClassName(boolean FullName) {
    // FullName returns the qualified name "ValraTo.ConfigurationAssenze". Otherwise, when
    // Glb.ClassWithPackage holds, the package prefix and its dot are cut, leaving
    // "ConfigurationAssenze".
    return FullName ? ConfigurationAssenze.class.getName() : Glb.ClassWithPackage(ConfigurationAssenze.class) ? ConfigurationAssenze.class.getName().substring(ConfigurationAssenze.class.getPackage().getName().length() + 1) : ConfigurationAssenze.class.getName();
  }
  
  
  
  /**
   * Runs only in phase 0. It copies this document's XML into QAPPDATA and saves that row. Any
   * exception is rethrown unchecked, with "BeforeSave - " added before the message.
   */
  public void BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase) {
    try
    {
      if (Phase.equals(new IDVariant(0L), true)) {
        QAPPDATA.setPRIVATEDATA(toXml());
        QAPPDATA.SaveToDB(0);
      }
      
      return;
    } catch (Exception _e) {
      throw new RuntimeException("BeforeSave - " + _e.getMessage(), _e);
    }
  }
  
  
  /**
   * Sets the defaults: 5 days and 40 hours per week, "Alfabetico" ordering, state "1", every id
   * from PER_TIPI_ANAGR as a visible type, and the "Standard" rule. It then initializes QAPPDATA
   * with that XML. This needs a bound frame, because both MainFrm and QAPPDATA are used directly.
   * Errors are reported to ErrObj rather than thrown.
   */
  public void OnInit() {
    StringBuffer SQL = new StringBuffer();
    
    try
    {
      setDAYSPERWEEK(new IDVariant(5L));
      setHOURSPERWEEK(new IDVariant(40L));
      setORDERBY(new IDVariant("Alfabetico"));
      setVISIEMPLSTAT(IDL.ToString(new IDVariant("1")));
      SQL = new StringBuffer();
      
      SQL.append("select ");
      // Each id is converted to varchar so that it can be concatenated as text.
      SQL.append("  CONVERT (varchar(8000), A.ID_TIPO_ANAGR) as VID ");
      SQL.append("from ");
      SQL.append("  PER_TIPI_ANAGR A ");
      
      IDCachedRowSet C2 = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
      
      C2.setColUnbound(1, true);
      
      // The cursor starts before the first row, so it is moved onto that row before the loop;
      // each id is then appended with a ";" separator, so three types give a list like
      // "a;b;c".
      if (!C2.EOF()) { C2.MoveNext();
      }
      while (!C2.EOF()) {
        setVISIEMPLTYPE(SH.Concat(getVISIEMPLTYPE(), C2.Get("VID"), new IDVariant(";"), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB));
        
        C2.MoveNext();
      }
      C2.Close();
      
      // "Standard" is one of the stored values listed in the CALCULATRULE domain.
      setCALCULATRULE(new IDVariant("Standard"));
      
      QAPPDATA.Init();
      // The XML is taken only after every default above is set, so it reflects the complete
      // initial state.
      QAPPDATA.setPRIVATEDATA(toXml());
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("ConfigurationAssenze", "OnInit", _e);
    }
  }
  
  /**
   * An empty style falls back to "AssenzeConfiguration". The lookup uses the current application's
   * id, MAIN_ID 999 and that style. It returns null only after reporting an error.
   */
  private static ConfigurationAssenze getConfigurationAssenze(IDVariant forcedQappStyle, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
    StringBuffer SQL = new StringBuffer();
    
    try
    {
      IDVariant v_STYLEIDTOBEUSED = forcedQappStyle.equals(new IDVariant(""), true) ? new IDVariant("AssenzeConfiguration") : forcedQappStyle;
      
      DevTools.RefactoringOpportunity(new IDVariant("It would me much standard to create a configuration table and remove this old school PRIVATE_DATA json storage approach"), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
      
      ConfigurationAssenze v_CONFASSENZE = new ConfigurationAssenze(MainFrm, IMDB);
      
      IDVariant v_QAPPNAME = Assenza.getQappName(MainFrm, IMDB);
      QappWeb v_QW = QappWeb.getQappWeb(v_QAPPNAME, MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
      
      ConfigurationQappdata v_QAD = new ConfigurationQappdata(MainFrm, IMDB);
      v_QAD.setIDAPPLICAZIO(v_QW.getID());
      v_QAD.setSTYLEID(new IDVariant(v_STYLEIDTOBEUSED));
      v_QAD.setMAINID(new IDVariant(999L));
      // Caps the lookup below at one row, the first in the descending order.
      MainFrm.QualibusDBObject.DB.MaxRows = 1;
      
      IDVariant v_VLENGTH = new IDVariant(0, 1);
      IDVariant v_VIDQAPPDATA = new IDVariant(0, 1);
      
      SQL = new StringBuffer();
      
      SQL.append("select ");
      SQL.append("  A.ID_QAPP_DATA as IDQADANGQADA, ");
      SQL.append("  LEN(A.PRIVATE_DATA) as LEPRDANGQADA ");
      SQL.append("from ");
      SQL.append("  dbo.NGT_QAPPS_DATA A ");
      SQL.append("where (A.ID_APPLICAZIONE = " + IDL.CSql(v_QW.getID(), 1, MainFrm.QualibusDBObject.DBO()) + ") ");
      SQL.append("and   (A.MAIN_ID = 999) ");
      SQL.append("and   (A.STYLE_ID = " + IDL.CSql(v_STYLEIDTOBEUSED, 0, MainFrm.QualibusDBObject.DBO()) + ") ");
      // Column 2 is LEN(PRIVATE_DATA), so the row with the longest stored data comes first. For
      // example, rows of length 120 and 80 yield the 120 row.
      SQL.append("order by 2 desc ");
      
      IDCachedRowSet QV = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
      
      if (!QV.EOF()) { QV.MoveNext();
      }
      // If no row matches, the id and length keep their initial values.
      if (!QV.EOF()) {
        v_VIDQAPPDATA = QV.Get("IDQADANGQADA", 1);
        v_VLENGTH = QV.Get("LEPRDANGQADA", 1);
      }
      
      QV.Close();
      

      // Loading the row replaces the new instance with the configuration parsed from it. Only
      // after a successful load are the other rows for the same application, style and MAIN_ID
      // deleted.
      v_QAD.setIDQAPPDATA(new IDVariant(v_VIDQAPPDATA));
      try {
        v_QAD.LoadFromDB();
        v_CONFASSENZE = v_QAD.getConfiguration();
        
        // Remove the other stored configurations for the same application and style
        SQL = new StringBuffer();
        
        SQL.append("delete from dbo.NGT_QAPPS_DATA ");
        SQL.append("where (ID_QAPP_DATA <> " + IDL.CSql(v_VIDQAPPDATA, 1, MainFrm.QualibusDBObject.DBO()) + ") ");
        SQL.append("and   (STYLE_ID = " + IDL.CSql(v_STYLEIDTOBEUSED, 0, MainFrm.QualibusDBObject.DBO()) + ") ");
        SQL.append("and   (MAIN_ID = 999) ");
        SQL.append("and   (ID_APPLICAZIONE = " + IDL.CSql(v_QW.getID(), 1, MainFrm.QualibusDBObject.DBO()) + ") ");
        
        MainFrm.QualibusDBObject.DBO().Execute(SQL);
      } catch (Exception e3) {
        // Any failure in the load or the delete runs Init on whatever instance v_CONFASSENZE holds
        // at that moment, so the caller still gets default values.
        v_CONFASSENZE.Init();
      }
      
      return v_CONFASSENZE;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("ConfigurationAssenze", "getConfigurationAssenze", _e);
    }
    return null;
  }
  
  
  /**
   * Serializes the whole document through SaveToXML. On failure the error is reported and an empty
   * IDVariant is returned.
   */
  public IDVariant toXml()
  {
    try
    {
      IDVariant v_XMLSTRING = new IDVariant(SaveToXML(false, "", 0, 1, true, true));
      
      return v_XMLSTRING;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("ConfigurationAssenze", "toXml", _e);
    }
    return new IDVariant();
  }
  
  
  
  
  /**
   * A non-empty style writes a diagnostic to DTTObj. The result is saved here only when the style
   * is empty and the instance is still marked as inserted, so a forced style never saves in this
   * method. A null result or an exception is reported to ErrObj and gives null.
   */
  public static ConfigurationAssenze retrieveConfigurationAssenze(IDVariant forcedQappStyle, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      if (forcedQappStyle.compareTo(new IDVariant(""), true) != 0) {
        MainFrm.DTTObj.Add("A QappStyle has been passed: this is for sure happening in a unit test", 999, 3);
      }
      ConfigurationAssenze v_CONFASSENZE = getConfigurationAssenze(forcedQappStyle, MainFrm, IMDB);
      if ((forcedQappStyle.equals(new IDVariant(""), true)) && (v_CONFASSENZE.Inserted())) {
        v_CONFASSENZE.SaveToDB();
      }
      
      return v_CONFASSENZE;
    }
    catch (Exception _e) {
      MainFrm.ErrObj.ProcError("ConfigurationAssenze", "retrieveConfigurationAssenze", _e);
    }
    return null;
  }
}
