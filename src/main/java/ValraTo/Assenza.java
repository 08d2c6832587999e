/*
 * Represents one absence record stored in QASS_ASSENZE as a document of the com.progamma
 * framework, with typed accessors over the indexed property slots and a lazily built, shared
 * metadata description. After a load, it pulls in the linked TipoAssenza and copies its
 * descriptions. It fills the employee's full name from PER_ANAGRAFICA, and snapshots the employee
 * id so that OnEndTrans can restore it if it was cleared. Before each save it refreshes the
 * employee name, and during validation it checks whether the absence type demands a description.
 * After each save it rebuilds the per-day AssenzaQappdata records for the absence's date, and also
 * for its previous date when the date changed.
 */
package ValraTo;

import QappCore.Personale;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDLinkedDoc;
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
import java.util.ListIterator;

public class Assenza extends IDDocument
{
  /**
   * Application entry point; assigned only on the first effective SetMainFrm call and never
   * replaced afterwards.
   */
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;
  /**
   * Optional class-factory override read by CreateAssenza; when null, the factory instantiates
   * Assenza itself.
   */
  private static String ClassName = null;
  /**
   * Property indexes 1 to 16 match the slots defined in GetDOMD_Assenza and are the keys used by
   * GetPropDirect, ChangePropDirect and SetPropByIndex.
   */
  public static int ASSENZA_ID = 1;
  public static int ASSENZA_IDTIPOASSENZ = 2;
  public static int ASSENZA_DATE = 3;
  public static int ASSENZA_DESCRIPTION = 4;
  public static int ASSENZA_DURATION = 5;
  public static int ASSENZA_STARTTIME = 6;
  public static int ASSENZA_ENDTIME = 7;
  public static int ASSENZA_IDPERSONALE = 8;
  public static int ASSENZA_CREADATETIME = 9;
  public static int ASSENZA_CREATEDBY = 10;
  public static int ASSENZA_LASMODDATTIM = 11;
  public static int ASSENZA_LASTMODIFIBY = 12;
  public static int ASSENZA_AUTHORILEVEL = 13;
  public static int ASSENZA_PERSONALE = 14;
  public static int ASSENZA_DETIASCOSEDA = 15;
  public static int ASSENZA_DESTIPASPULO = 16;
  /**
   * Number of property slots; SetMainFrm sizes aVars as MAX_VARS+BASE_VARS, which is 16 entries.
   */
  public static int MAX_VARS = 16;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;
  private IDVariant IDPERSOORIGI = new IDVariant(0,1); //IdPersonaleOriginal - stores the original value of id personale
  /**
   * Linked absence type, exposed as other-property 2; AfterLoad fills it from the link, and create
   * assigns it directly.
   */
  public TipoAssenza TIPOASSENZA = null;//TipoAssenza

  public IDVariant getID()
  {
    return GetPropDirect(ASSENZA_ID);
  }
  public void setID(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_ID,NewValue,false);
  }
  public IDVariant getIDTIPOASSENZ()
  {
    return GetPropDirect(ASSENZA_IDTIPOASSENZ);
  }
  public void setIDTIPOASSENZ(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_IDTIPOASSENZ,NewValue,false);
  }
  public IDVariant getDATE()
  {
    return GetPropDirect(ASSENZA_DATE);
  }
  public void setDATE(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_DATE,NewValue,false);
  }
  public IDVariant getDESCRIPTION()
  {
    return GetPropDirect(ASSENZA_DESCRIPTION);
  }
  public void setDESCRIPTION(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_DESCRIPTION,NewValue,false);
  }
  public IDVariant getDURATION()
  {
    return GetPropDirect(ASSENZA_DURATION);
  }
  public void setDURATION(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_DURATION,NewValue,false);
  }
  public IDVariant getSTARTTIME()
  {
    return GetPropDirect(ASSENZA_STARTTIME);
  }
  public void setSTARTTIME(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_STARTTIME,NewValue,false);
  }
  public IDVariant getENDTIME()
  {
    return GetPropDirect(ASSENZA_ENDTIME);
  }
  public void setENDTIME(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_ENDTIME,NewValue,false);
  }
  public IDVariant getIDPERSONALE()
  {
    return GetPropDirect(ASSENZA_IDPERSONALE);
  }
  public void setIDPERSONALE(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_IDPERSONALE,NewValue,false);
  }
  public IDVariant getCREADATETIME()
  {
    return GetPropDirect(ASSENZA_CREADATETIME);
  }
  public void setCREADATETIME(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_CREADATETIME,NewValue,false);
  }
  public IDVariant getCREATEDBY()
  {
    return GetPropDirect(ASSENZA_CREATEDBY);
  }
  public void setCREATEDBY(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_CREATEDBY,NewValue,false);
  }
  public IDVariant getLASMODDATTIM()
  {
    return GetPropDirect(ASSENZA_LASMODDATTIM);
  }
  public void setLASMODDATTIM(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_LASMODDATTIM,NewValue,false);
  }
  public IDVariant getLASTMODIFIBY()
  {
    return GetPropDirect(ASSENZA_LASTMODIFIBY);
  }
  public void setLASTMODIFIBY(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_LASTMODIFIBY,NewValue,false);
  }
  public IDVariant getAUTHORILEVEL()
  {
    return GetPropDirect(ASSENZA_AUTHORILEVEL);
  }
  public void setAUTHORILEVEL(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_AUTHORILEVEL,NewValue,false);
  }
  public IDVariant getPERSONALE()
  {
    return GetPropDirect(ASSENZA_PERSONALE);
  }
  public void setPERSONALE(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_PERSONALE,NewValue,false);
  }
  public IDVariant getDETIASCOSEDA()
  {
    return GetPropDirect(ASSENZA_DETIASCOSEDA);
  }
  public void setDETIASCOSEDA(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_DETIASCOSEDA,NewValue,false);
  }
  public IDVariant getDESTIPASPULO()
  {
    return GetPropDirect(ASSENZA_DESTIPASPULO);
  }
  public void setDESTIPASPULO(IDVariant NewValue)
  {
    ChangePropDirect(ASSENZA_DESTIPASPULO,NewValue,false);
  }
  public static void ImdbInit(IMDBObj IMDB)
  {
  }
  public Assenza()
  {
  }
  public Assenza(MyWebEntryPoint w, IMDBObj imdb)
  {
    if (w!=null)
      SetMainFrm(w, imdb);
  }
  /**
   * Rebinds only on the first call, or when a non-null imdb arrives whose DBSize exceeds the one
   * held. For example, held size 10 and new size 12 rebinds, while new size 8 is ignored once
   * MainFrm is set.
   */
  @Override
  public void  SetMainFrm(Object mainfrm, Object imdb)
  {
    boolean IMDBChanged = (imdb!=null)&&((IMDB==null)||(((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
    if ((MainFrm==null)||IMDBChanged)
    {
      // MainFrm is kept from the first call, so a later rebind changes only the IMDB.
      if (MainFrm==null)
        MainFrm = (MyWebEntryPoint)mainfrm;
      IMDB = (IMDBObj)imdb;

      // The property array is allocated and initialised once, so values set before a later rebind
      // survive it.
      if (aVars==null)
      {
        aVars = new IDVariant[MAX_VARS+BASE_VARS];
        MyMDOInit.Initialize(this);
      }
      // A fresh TipoAssenza replaces any previously linked one on every rebind.
      TIPOASSENZA= new TipoAssenza(MainFrm, IMDB);
      
      DOMDObj MD = GetMD();
      // Pushes the main form and IMDB into each collection; GetDOMD_Assenza sets the collection
      // count to 0, so with that metadata the body does not run.
      for (int i=1;i<=MD.GetNumColl();i++)
      {
          IDCollection c = GetCollByIndex(i);
          c.set_MainFrm(MainFrm);
          c.set_imdb(imdb);
      } 
      TIPOASSENZA.SetMainFrm(MainFrm, IMDB);
 
      // The superclass is bound last, after the local fields, collections and linked document are
      // set.
      super.SetMainFrm(mainfrm,imdb);
    }
      
  }
  public Object GetMainFrm()
  {
    return MainFrm;
  }
  public IDDocHelper GetDocHelper()
  {
    if (MainFrm!=null)
      return MainFrm.DocHelper;
    else
      return null;
  }
  public Object GetIMDB()
  {
    return IMDB;
  }
  public void RefreshUI()
  {
    if (MainFrm!=null)
      MainFrm.set_RefreshUI(true);
  }
  public LinkedList GetModifiedList()
  {
   if (MainFrm!=null)
    return MainFrm.DOModifiedList;
  else
    return null;
  }
  public HashMap GetSchemaCache()
  {
   if (MainFrm!=null)
    return MainFrm.SchemaCache;
  else
    return null;
  }
  /**
   * Uses the application's custom database object, opened or not according to Open. Any exception,
   * such as the NullPointerException raised when MainFrm is null, falls back to the superclass
   * connection.
   */
  @Override
  public IDConnection GetDBObj(boolean Open)
  {
    try
    {
      return (Open)?MainFrm.CustomQualibusObject.DBO():MainFrm.CustomQualibusObject.GetDB();
    }
    catch (Exception e)
    {
      return super.GetDBObj(Open);
    }
  }
  /**
   * Shared by all instances and built once; changes made through SetPropertyConcept are seen by
   * every Assenza.
   */
  private static DOMDObj MDOAssenza = null;
  /**
   * Synchronized lazy initialisation, so concurrent first callers build the metadata only once.
   */
  public static synchronized DOMDObj GetDOMD_Assenza()
  {
    if (MDOAssenza!=null)
      return MDOAssenza;

    MDOAssenza = new DOMDObj();
    MDOAssenza.ObjTag = "Assenza";
    MDOAssenza.ObjGUID = "CA1823DF-F38D-456D-A1B0-5C6E3622BFD9";
    MDOAssenza.UIName = "Assenza";
    MDOAssenza.Services = 33;
    MDOAssenza.BaseProps = 0;
    MDOAssenza.BaseOtherProps = 0;
    MDOAssenza.BaseColls = 0;
    MDOAssenza.FormName = "AssenzeDetailPopupForm";
    MDOAssenza.DBCode = "QASS_ASSENZE";
    MDOAssenza.DBSchema = "..";
    MDOAssenza.SequenceCode = "QASS_ASSENZE_$F";
    MDOAssenza.DBType = 256;
    // Check queries use ~~Name~~ placeholders for property values: one for primary-key existence,
    // and one each for the absence-type and employee foreign keys.
    MDOAssenza.AddQuery("D95E85B8-CA0D-4F85-9D2E-D83265F9428C","Assenze_PK","select 1 from QASS_ASSENZE where ID=~~ID~~","",1);
    MDOAssenza.AddQuery("AD9B57E0-B9EC-4A0C-BD4E-1AD64B5A9009","Assenze_FkTipoAssenza","select 1 from QASS_TIPI_ASSENZA where ID=~~IDTipoAssenza~~","Tipo Assenza§",3);
    MDOAssenza.AddQuery("5986AEF4-5C44-482B-B7D7-392DA87B99C7","Assenze_FkPersonale","select 1 from PER_ANAGRAFICA where ID_DIPENDENTE=~~IDPersonale~~","Employee§~~!IDPersonale~~=~~IDPersonale~~",3);
    MDOAssenza.SetNumProp(16);
    MDOAssenza.SetNumOtherProp(2);
    DOMDProp MDP = new DOMDProp();
    MDOAssenza.SetProp(1,MDP);
    MDP.Index = 1;
    MDP.ObjTag = "ID";
    MDP.Name = "ID";
    MDP.UIName = "ID";
    MDP.GUID = "096B7B3C-7320-4AF4-B5C7-6C5D378B591B";
    MDP.Visible = true;
    MDP.Concept = "DO_ID";
    MDP.DataType = 12;
    MDP.MaxLength = 20;
    MDP.vScale = 0;
    MDP.DBCode = "ID";
    MDP.PK = true;
    MDP.Nullable = false;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(2,MDP);
    MDP.Index = 2;
    MDP.ObjTag = "IDTIPOASSENZ";
    MDP.Name = "IDTipoAssenza";
    MDP.UIName = "ID Tipo Assenza";
    MDP.GUID = "BBE35675-916E-4AC0-A0F8-0CF05045788B";
    MDP.Visible = true;
    MDP.Concept = "DO_ID";
    MDP.DataType = 12;
    MDP.MaxLength = 20;
    MDP.vScale = 0;
    // Links this property to the ID of TipoAssenza, which is what GetLinkedDocument in AfterLoad
    // follows.
    DOMDLinkedDoc DOC = new DOMDLinkedDoc("TipoAssenza",1);
    MDP.LinkedDoc = DOC;
    DOC.SetName("FkTipoAssenza");
    DOC.SetLinkedProp(0,TipoAssenza.TIPOASSENZA_ID,ASSENZA_IDTIPOASSENZ);
    MDP.DBCode = "ID_TIPO_ASSENZA";
    MDP.FK = true;
    MDP.Nullable = false;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(3,MDP);
    MDP.Index = 3;
    MDP.ObjTag = "DATE";
    MDP.Name = "Date";
    MDP.UIName = "Date";
    MDP.GUID = "842F6428-23DE-4B10-A3A6-69628CC11D42";
    MDP.Visible = true;
    MDP.DataType = 6;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.DBCode = "ASSENZA_DATE";
    MDP.Nullable = false;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(4,MDP);
    MDP.Index = 4;
    MDP.ObjTag = "DESCRIPTION";
    MDP.Name = "Description";
    MDP.UIName = "Description";
    MDP.GUID = "22F6EEBE-2AAD-45C8-91A7-75BF1DA889EF";
    MDP.Visible = true;
    MDP.DataType = 9;
    MDP.MaxLength = 500;
    MDP.vScale = 0;
    MDP.DBCode = "DESCRIPTION";
    MDP = new DOMDProp();
    MDOAssenza.SetProp(5,MDP);
    MDP.Index = 5;
    MDP.ObjTag = "DURATION";
    MDP.Name = "Duration";
    MDP.UIName = "Duration";
    MDP.GUID = "E9FEB071-18FB-45F2-A002-C4489945D9AA";
    MDP.Visible = true;
    MDP.DataType = 2;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.DBCode = "DURATION";
    MDP.Nullable = false;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(6,MDP);
    MDP.Index = 6;
    MDP.ObjTag = "STARTTIME";
    MDP.Name = "StartTime";
    MDP.UIName = "Start Time";
    MDP.GUID = "B56D03C3-533A-4272-8DFE-38DD040369FF";
    MDP.Visible = true;
    MDP.DataType = 7;
    MDP.MaxLength = 8;
    MDP.vScale = 0;
    MDP.DBCode = "START_TIME";
    MDP = new DOMDProp();
    MDOAssenza.SetProp(7,MDP);
    MDP.Index = 7;
    MDP.ObjTag = "ENDTIME";
    MDP.Name = "EndTime";
    MDP.UIName = "End Time";
    MDP.GUID = "1A027CA7-0877-4029-B1D0-93EBEC93BF3D";
    MDP.Visible = true;
    MDP.DataType = 7;
    MDP.MaxLength = 8;
    MDP.vScale = 0;
    MDP.DBCode = "END_TIME";
    MDP = new DOMDProp();
    MDOAssenza.SetProp(8,MDP);
    MDP.Index = 8;
    MDP.ObjTag = "IDPERSONALE";
    MDP.Name = "IDPersonale";
    MDP.UIName = "ID Personale";
    MDP.GUID = "A72EF2A7-3C6F-4397-8A6B-5D0B1F7D17A3";
    MDP.Visible = true;
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.DBCode = "ID_DIPENDENTE";
    MDP.FK = true;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(9,MDP);
    MDP.Index = 9;
    MDP.ObjTag = "CREADATETIME";
    MDP.Name = "CreationDateTime";
    MDP.UIName = "Creation Date Time";
    MDP.GUID = "B1D4A821-2C72-41BC-8DC2-2DA1912556CB";
    MDP.Visible = true;
    MDP.Concept = "DO_CREATIME";
    MDP.Group = "User information";
    MDP.DataType = 8;
    MDP.MaxLength = 19;
    MDP.vScale = 0;
    MDP.DBCode = "CREATION_DATE_TIME";
    MDP.Nullable = false;
    MDP.HasDefault = true;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(10,MDP);
    MDP.Index = 10;
    MDP.ObjTag = "CREATEDBY";
    MDP.Name = "CreatedBy";
    MDP.UIName = "Created By";
    MDP.GUID = "FA923D57-07CC-4F49-9868-377537882A53";
    MDP.Visible = true;
    MDP.Concept = "DO_CREAUSER";
    MDP.Group = "User information";
    MDP.DataType = 12;
    MDP.MaxLength = 20;
    MDP.vScale = 0;
    MDP.DBCode = "CREATED_BY";
    MDP = new DOMDProp();
    MDOAssenza.SetProp(11,MDP);
    MDP.Index = 11;
    MDP.ObjTag = "LASMODDATTIM";
    MDP.Name = "LastModifiedDateTime";
    MDP.UIName = "Last Modified Date Time";
    MDP.GUID = "A59247F7-36CA-4304-AB00-ECC91DE9B350";
    MDP.Visible = true;
    MDP.Concept = "DO_LASTTIME";
    MDP.Group = "User information";
    MDP.DataType = 8;
    MDP.MaxLength = 19;
    MDP.vScale = 0;
    MDP.DBCode = "LAST_MODIFIED_DATE_TIME";
    MDP = new DOMDProp();
    MDOAssenza.SetProp(12,MDP);
    MDP.Index = 12;
    MDP.ObjTag = "LASTMODIFIBY";
    MDP.Name = "LastModifiedBy";
    MDP.UIName = "Last Modified By";
    MDP.GUID = "D9934CC6-1FA1-4237-B50B-989E36927DA3";
    MDP.Visible = true;
    MDP.Concept = "DO_LASTUSER";
    MDP.Group = "User information";
    MDP.DataType = 12;
    MDP.MaxLength = 20;
    MDP.vScale = 0;
    MDP.DBCode = "LAST_MODIFIED_BY";
    MDP = new DOMDProp();
    MDOAssenza.SetProp(13,MDP);
    MDP.Index = 13;
    MDP.ObjTag = "AUTHORILEVEL";
    MDP.Name = "AuthorizationLevel";
    MDP.UIName = "Authorization Level";
    MDP.GUID = "B1EB0739-1F31-4EF0-92E7-3977A3AB4509";
    MDP.Visible = true;
    MDP.Concept = "DO_AUTLEVEL";
    MDP.Group = "User information";
    MDP.DataType = 1;
    MDP.MaxLength = 1;
    MDP.vScale = 0;
    MDP.DBCode = "AUTHORIZATION_LEVEL";
    MDP.Nullable = false;
    MDP.HasDefault = true;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(14,MDP);
    MDP.Index = 14;
    MDP.ObjTag = "PERSONALE";
    MDP.Name = "Personale";
    MDP.UIName = "Personale";
    MDP.GUID = "F793B7C6-69F0-478B-A760-33872BA73E87";
    MDP.Visible = true;
    MDP.DataType = 9;
    MDP.MaxLength = 500;
    MDP.vScale = 0;
    MDP.DBCode = "PERSONALE";
    MDP = new DOMDProp();
    // Other-property slots 1 and 2 correspond to the two cases in GetOtherPropByIndex and
    // SetOtherPropByIndex.
    MDOAssenza.SetOtherProp(1,MDP);
    MDP.Index = 1;
    MDP.ObjTag = "IDPERSOORIGI";
    MDP.Name = "IdPersonaleOriginal";
    MDP.UIName = "Id Personale Original";
    MDP.Description = "stores the original value of id personale";
    MDP.GUID = "DFF8A6FF-5252-45E4-A842-35324D99FAA7";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP.Private = true;
    MDP = new DOMDProp();
    MDOAssenza.SetOtherProp(2,MDP);
    MDP.Index = 2;
    MDP.ObjTag = "TIPOASSENZA";
    MDP.Name = "TipoAssenza";
    MDP.UIName = "Tipo Assenza";
    MDP.GUID = "5B8465E1-773C-4FBD-A49A-E09A4AA53F0B";
    MDP.Visible = true;
    MDP.DataType = 13;
    MDP.DataTypeName = "TipoAssenza";
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    // Properties 15 and 16 have no DBCode, unlike the column-backed properties above; AfterLoad
    // fills them from the linked TipoAssenza.
    MDP = new DOMDProp();
    MDOAssenza.SetProp(15,MDP);
    MDP.Index = 15;
    MDP.ObjTag = "DETIASCOSEDA";
    MDP.Name = "DescrTipoAssenzaConsideringSensitiveData";
    MDP.UIName = "Tipo assenza";
    MDP.GUID = "509B8B2E-F823-425B-AF73-C4A6F0E7C5C5";
    MDP.Visible = true;
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOAssenza.SetProp(16,MDP);
    MDP.Index = 16;
    MDP.ObjTag = "DESTIPASPULO";
    MDP.Name = "DescrTipoAssenzaPureLookup";
    MDP.UIName = "Tipo assenza";
    MDP.GUID = "9E544799-ECA4-4441-945E-F58AA8176444";
    MDP.Visible = true;
    MDP.DataType = 5;
    MDP.MaxLength = 100;
    MDP.vScale = 0;
    MDOAssenza.SetNumColl(0);
    // Marks property 1 (ID) as the document identifier.
    MDOAssenza.DocIDIdx = 1;
    return MDOAssenza;
  }
  /**
   * Returns the shared static metadata after IOTConnector.InitMetadata has processed it for the
   * current main form.
   */
  public DOMDObj GetMD()
  {
    DOMDObj md = GetDOMD_Assenza();
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }
  public DOMDObj  GetMD(String ClassName)
  {
    try
    {
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e)
    {
      System.err.println("[Assenza.GetMD] Exception while computing MetaData: "+e);
      return  null;
    }
  }
  /**
   * Tries the MDO factory first and then the main form's factory, and binds the result to this
   * document's main form and IMDB. Any exception is printed to stderr and yields null.
   */
  public IDDocument CreateDocument(String ClassName)
  {
    try
    {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d == null)
        if (MainFrm!=null)
          d = MainFrm.CreateDocument(ClassName); 
      
      d.SetMainFrm(MainFrm, IMDB);
      return  d;
    }
    catch (Exception e)
    {
      System.err.println("[Assenza.CreateDocument] Exception while creating document: "+e);
      return  null;
    }
  }
  @Override
  public void InitDefaults()
  {
    // New records get the current time as creation time and authorization level 0 before the
    // superclass defaults apply.
    setCREADATETIME(IDL.Now());
    setAUTHORILEVEL(new IDVariant(0L));
    super.InitDefaults();
  }
  @Override
  public void Init() throws Exception
  {
    // Defaults are applied before MDOInit.Init runs.
    InitDefaults();
    MDOInit.Init(this);
  }
  /**
   * Routes each index 1 to 16 to its typed setter; any other index goes to the superclass.
   */
  @Override
  public void SetPropByIndex(int Idx, IDVariant NewValue)
  {
    if (Idx==ASSENZA_ID)
    {
      setID(NewValue);
    }
    else
    {
      if (Idx==ASSENZA_IDTIPOASSENZ)
      {
        setIDTIPOASSENZ(NewValue);
      }
      else
      {
        if (Idx==ASSENZA_DATE)
        {
          setDATE(NewValue);
        }
        else
        {
          if (Idx==ASSENZA_DESCRIPTION)
          {
            setDESCRIPTION(NewValue);
          }
          else
          {
            if (Idx==ASSENZA_DURATION)
            {
              setDURATION(NewValue);
            }
            else
            {
              if (Idx==ASSENZA_STARTTIME)
              {
                setSTARTTIME(NewValue);
              }
              else
              {
                if (Idx==ASSENZA_ENDTIME)
                {
                  setENDTIME(NewValue);
                }
                else
                {
                  if (Idx==ASSENZA_IDPERSONALE)
                  {
                    setIDPERSONALE(NewValue);
                  }
                  else
                  {
                    if (Idx==ASSENZA_CREADATETIME)
                    {
                      setCREADATETIME(NewValue);
                    }
                    else
                    {
                      if (Idx==ASSENZA_CREATEDBY)
                      {
                        setCREATEDBY(NewValue);
                      }
                      else
                      {
                        if (Idx==ASSENZA_LASMODDATTIM)
                        {
                          setLASMODDATTIM(NewValue);
                        }
                        else
                        {
                          if (Idx==ASSENZA_LASTMODIFIBY)
                          {
                            setLASTMODIFIBY(NewValue);
                          }
                          else
                          {
                            if (Idx==ASSENZA_AUTHORILEVEL)
                            {
                              setAUTHORILEVEL(NewValue);
                            }
                            else
                            {
                              if (Idx==ASSENZA_PERSONALE)
                              {
                                setPERSONALE(NewValue);
                              }
                              else
                              {
                                if (Idx==ASSENZA_DETIASCOSEDA)
                                {
                                  setDETIASCOSEDA(NewValue);
                                }
                                else
                                {
                                  if (Idx==ASSENZA_DESTIPASPULO)
                                  {
                                    setDESTIPASPULO(NewValue);
                                  }
                                  else
                                  {
                                    super.SetPropByIndex(Idx,NewValue);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  @Override
  public Object GetOtherPropByIndex(int Idx)
  {
    switch (Idx)
    {
      // Index 1 is the saved original employee id, and index 2 is the linked absence type; other
      // indexes are delegated.
      case 1:
        return IDPERSOORIGI;
        
      case 2:
        return TIPOASSENZA;
        
      default:
        break;
    }
    return super.GetOtherPropByIndex(Idx);
  }
  @Override
  public void SetOtherPropByIndex(int Idx, Object NewValue)
  {
    switch (Idx)
    {
      case 1:
        // Stores a new IDVariant built from the argument instead of the caller's object; the cast
        // fails for a non-IDVariant value.
        IDPERSOORIGI = new IDVariant((IDVariant)NewValue);
        break;
        
      case 2:
        TIPOASSENZA = (TipoAssenza)NewValue;
        break;
        
      default:
        break;
    }
    // The superclass is called for every index, including 1 and 2 handled above.
    super.SetOtherPropByIndex(Idx,NewValue);
  }
  @Override
  public IDCollection GetCollByIndex(int Idx)
  {
    return super.GetCollByIndex(Idx);
  }
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
    return; 
  }
  @Override
  public void  GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    String[] SqlText= new String[6];
    if (SqlText[0]==null)
    {
      super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
      return;
    }
    StringBuffer SQL = new StringBuffer();
    for (int i = 0;i < 6;i++)
    {
      if (SqlText[i]!=null)
      {
        SQL.append(SqlText[i]);
        if (i==2)
        {
          IDVariant AddWC = new IDVariant();
          DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
          if (AddWC.stringValue().length() >0)
          {
            if (SqlText[i].length()==0)
              SQL.append(" where ");
            else
              SQL.append(" and ");
            SQL.append(AddWC);
          }

        }

      }

    }

    SQLStmt.set(new IDVariant(SQL.toString()));
  }
  public void  InternalValidate(int Reason, IDVariant bError)
  {
    MDOInit.InternalValidate(this,Reason,bError);
  }
  public String GetDBExpr(int PropIdx)
  {
      return "";
  }
  public static Assenza CreateAssenza()
  {
    return CreateAssenza(null,null);
  }
  public static Assenza CreateAssenza(Object mainfrm, Object imdb)
  {
    return CreateAssenza(mainfrm,imdb,null);
  }
  /**
   * With no ClassName set, builds an Assenza directly. Otherwise it creates through the
   * application's factory, using mainfrmCF when mainfrm is null. Returns null if neither is
   * available.
   */
  public static Assenza CreateAssenza(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    IWebEntryPoint app;
    WebEntryPoint cmp;
    Assenza newobj = null;

    if (ClassName == null)
      newobj = new Assenza((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
    else
    {
      if (mainfrm ==null)
        mainfrm = mainfrmCF;
        
      if (mainfrm!=null)
      {
        app = ((IWebEntryPoint)mainfrm).GetApplication();
        // A dotted ClassName is split at its last dot. For example, "Comp.MyAssenza" asks
        // component "Comp" to create "MyAssenza".
        if (ClassName.lastIndexOf('.')== -1)
          newobj = (Assenza)app.CreateDocument(ClassName);
        else
        {
          String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
          cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp!=null)
            newobj = (Assenza)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
          else
          {
            // When the component is missing, a message with the class name is logged and null is
            // returned.
            app.getDTTObj().AddMsg(1,"",191,"CreateAssenza","Can't find component "+CompNameSpace+" while handling Assenza class factory");
            app.getDTTObj().AddParameter("","","ClassName",ClassName);
          }

        }

      }

    }

    return newobj;
  }
  public static synchronized void  SetClassName(String cn)
  {
    ClassName = cn;
  }
  /**
   * Changes the concept of one property in the shared metadata, so the change applies to all
   * instances; the lock is held on that property's object only.
   */
  public static void  SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_Assenza();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR)
    {
      MPR.Concept = Concept.stringValue();
    }
  }
  /**
   * OnShow may change the form name, which starts as AssenzeDetailPopupForm; an empty name means
   * no form is opened and null is returned.
   */
  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if ( ClassName.stringValue().length()>0 )
    {
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
    }
    return null;
  }
  public static boolean  IsMyInstance(Object obj)
  {
    return (obj instanceof Assenza);
  }
  /**
   * FullName=true gives "ValraTo.Assenza". Otherwise, when Glb.ClassWithPackage is true, the
   * package prefix plus the dot (7+1 characters) is stripped, giving "Assenza".
   */
  public static String  GetClassName(boolean FullName)
  {
    return (FullName)?Assenza.class.getName(): (Glb.ClassWithPackage(Assenza.class))?Assenza.class.getName().substring(Assenza.class.getPackage().getName().length()+1):Assenza.class.getName();
  }
  /**
   * Computes the virtual properties CREATION_DETAILS and MODIFICATION_DETAILS as the trimmed user
   * name, then "il", then the date-time formatted as dd/mm/yyyy hh:nn. Any other name leaves
   * PropertyValue untouched.
   */
  public void  OnGetNamedPropertyValue(IDVariant PropertyName, IDVariant PropertyValue)
  {
    IDVariant D = null;
    IDVariant v_USERNAME = null;
    IDVariant v_FORMATDATETIME = null;
    IDVariant v_FORMATDETAIL = null;
 
    try
    {
      // switch (1) with only a default branch works as a block that the break can leave early.
      switch (1)
      {
        default:
          if (!((PropertyName.equals(new IDVariant("MODIFICATION_DETAILS"))) || (PropertyName.equals(new IDVariant("CREATION_DETAILS")))))
            break;
          // CREATION_DETAILS takes the creation time and creator; the other name takes the
          // last-modification time and user.
          D = ((PropertyName.equals(new IDVariant("CREATION_DETAILS"),true))?this.getCREADATETIME():this.getLASMODDATTIM());
          v_USERNAME = IDL.Trim((PropertyName.equals(new IDVariant("CREATION_DETAILS"),true))?this.getCREATEDBY():this.getLASTMODIFIBY(),true,true);
          v_FORMATDATETIME = IDL.Format(D,new IDVariant("dd/mm/yyyy hh:nn"),MainFrm);
          v_FORMATDETAIL = IDL.FormatMessage(new IDVariant("|1 il |2"),v_USERNAME,v_FORMATDATETIME);
          PropertyValue.set(new IDVariant(v_FORMATDETAIL));
      }
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","OnGetNamedPropertyValue",_e);
    }
  
  }
  /**
   * Gives the two virtual detail properties DataType 5, the same type declared for properties 15
   * and 16.
   */
  public void  OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
  {
    try
    {
      if ((PropertyName.equals(new IDVariant("CREATION_DETAILS"),true)) || (PropertyName.equals(new IDVariant("MODIFICATION_DETAILS"),true)))
        PropertyDefinition.DataType = 5;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","OnGetNamedPropertyDefinition",_e);
    }
  
  }
  /**
   * Runs after a record is read. It resolves the linked TipoAssenza and copies its two
   * descriptions into properties 15 and 16. If PERSONALE is empty, it looks up the employee name
   * and writes it straight to the database. Finally it snapshots the employee id.
   */
  public void  AfterLoad(IDVariant AlreadyLoaded, IDArray LoadedCollections)
  {
    IDVariant v_VFULLNAME = null;
    StringBuffer SQL = new StringBuffer();
    IDCachedRowSet QV = null;
    
    try
    {
      this.TIPOASSENZA = (TipoAssenza)this.GetLinkedDocument(false,TipoAssenza.GetClassName(false));
      // Throws if GetLinkedDocument returned null; the exception is reported through ProcError,
      // and the snapshot and SetOriginal below are skipped.
      this.setDETIASCOSEDA(this.TIPOASSENZA.getDescriptionConsideringSensitiveData());
      this.setDESTIPASPULO(this.TIPOASSENZA.getDESCRIPTION());
      // A null PERSONALE is treated like an empty string, so both trigger the lookup.
      if (IDL.NullValue(getPERSONALE(),new IDVariant("")).equals(new IDVariant(""),true))
      {
        v_VFULLNAME = new IDVariant(0,5);
        SQL = new StringBuffer();
        SQL.append("select ");
        // The full name is surname, a space, then first name, built in SQL.
        SQL.append("  A.COGNOME + ' ' + A.NOME as COGEMPNOMEMP ");
        SQL.append("from ");
        SQL.append("  PER_ANAGRAFICA A ");
        SQL.append("where (A.ID_DIPENDENTE = " + IDL.CSql(getIDPERSONALE(),1,MainFrm.CustomQualibusObject.DBO()) + ") ");
        QV = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
        if (! QV.EOF())
          QV.MoveNext();
        if (! QV.EOF())
          v_VFULLNAME = QV.Get("COGEMPNOMEMP",5);
        QV.Close();
        SQL = new StringBuffer();
        SQL.append("update QASS_ASSENZE set ");
        // Only the database row is updated here; the in-memory PERSONALE keeps its empty value
        // until the next load or BeforeSave.
        SQL.append("  PERSONALE = " + IDL.CSql(v_VFULLNAME,0,MainFrm.CustomQualibusObject.DBO()) + " ");
        SQL.append("where (ID = " + IDL.CSql(getID(),0,MainFrm.CustomQualibusObject.DBO()) + ") ");
        // The update applies only to rows whose authorization level does not exceed the user's
        // global level.
        SQL.append("and   (AUTHORIZATION_LEVEL <= " + IDL.CSql(new IDVariant(MainFrm.RolObj.glbAutLevel),1,MainFrm.CustomQualibusObject.DBO()) + ") ");
        MainFrm.CustomQualibusObject.DBO().Execute(SQL);
      }
      // The snapshot is taken after the load, so OnEndTrans can fall back to the id as loaded.
      this.StoreOriginalIdpersonale();
      SetOriginal();
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","AfterLoad",_e);
    }
  
  }
  /**
   * Rebuilds the per-day data after each save. reWriteQappDataInDatabase reports failure only
   * through its return code, which is turned into a RuntimeException prefixed with "AfterSave - ".
   */
  public void  AfterSave(IDVariant Cancel)
  {
    try
    {
      if (this.reWriteQappDataInDatabase() != 0)
        throw new Exception("the per-day data could not be rebuilt");
    }
    catch (Exception _e)
    {
      throw new RuntimeException("AfterSave - " + _e.getMessage(), _e);
    }
  
  }
  /**
   * An empty or null description is allowed unless the chosen absence type has its
   * mandatory-description flag set. In that case a document error is added and Error is set to -1.
   */
  public void  OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip)
  {
    TipoAssenza v_TA = null;
    
    try
    {
      if (IDL.NullValue(this.getDESCRIPTION(),new IDVariant("")).equals(new IDVariant(""),true))
      {
        // Loads the type from the database by id rather than using TIPOASSENZA, so the current
        // IDTIPOASSENZ value is checked even after it changed.
        v_TA = new TipoAssenza(MainFrm, IMDB);
        v_TA.setID(new IDVariant(this.getIDTIPOASSENZ()));
        v_TA.LoadFromDB();
        if (v_TA.getMANDATDESCRI().booleanValue())
        {
          this.AddDocError("Per questo tipo di assenza è necessario specificare la descrizione");
          Error.set(new IDVariant(-1L));
        }
      }
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","OnValidate",_e);
    }
  
  }
  /**
   * In phase 0, for records not being deleted, it refreshes PERSONALE from the employee registry.
   * Failures are rethrown as RuntimeException instead of being logged.
   */
  public void  BeforeSave(IDVariant Skip, IDVariant Cancel, IDVariant Phase)
  {
    IDVariant v_VFULLNAME = null;
    StringBuffer SQL = new StringBuffer();
    IDCachedRowSet QV = null;

    try
    {
      if (Phase.equals(new IDVariant(0L),true))
      {
        if (! this.Deleted())
        {
          v_VFULLNAME = new IDVariant(0,5);
          SQL = new StringBuffer();
          SQL.append("select ");
          SQL.append("  A.COGNOME + ' ' + A.NOME as COGEMPNOMEMP ");
          SQL.append("from ");
          SQL.append("  PER_ANAGRAFICA A ");
          SQL.append("where (A.ID_DIPENDENTE = " + IDL.CSql(getIDPERSONALE(),1,MainFrm.CustomQualibusObject.DBO()) + ") ");
          QV = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
          if (! QV.EOF())
            QV.MoveNext();
          if (! QV.EOF())
            v_VFULLNAME = QV.Get("COGEMPNOMEMP",5);
          QV.Close();
          // If no employee row matches, PERSONALE gets the initial value built by new
          // IDVariant(0,5).
          this.setPERSONALE(new IDVariant(v_VFULLNAME));
        }
      }
    }
    catch (Exception _e)
    {
      throw new RuntimeException("BeforeSave - " + _e.getMessage(), _e);
    }
  
  }
  /**
   * When the employee id was changed to an empty IDVariant during the transaction, it logs a trace
   * message and puts back the id captured in AfterLoad.
   */
  public void  OnEndTrans()
  {
    try
    {
      if (this.WasModified(ASSENZA_IDPERSONALE) && this.getIDPERSONALE().equals(new IDVariant(),true))
      {
        MainFrm.DTTObj.Add("handling the fact the user chose a NULL value",999,2);
        this.restoreOriginalIdpersonale();
      }
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","OnEndTransaction",_e);
    }
  
  }
  /**
   * Builds an unsaved absence: Init applies the defaults, the parameters are copied, and the
   * description is trimmed with null turned into an empty string. The employee is optional, but
   * tipoAssenza must not be null. Any exception is reported through ProcError and yields null.
   */
  public static Assenza create(IDVariant date, TipoAssenza tipoAssenza, IDVariant duration, IDVariant description, IDVariant startTime, IDVariant endTime, Personale personale, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    Assenza A = null;
    try
    {
      A = new Assenza(MainFrm, IMDB);
      A.Init();
      A.setDATE(new IDVariant(date));
      A.setIDTIPOASSENZ(tipoAssenza.getID());
      // The type object is attached directly, so no lookup is needed until the record is reloaded.
      A.TIPOASSENZA = tipoAssenza;
      A.setDURATION(new IDVariant(duration));
      A.setDESCRIPTION(IDL.Trim(IDL.NullValue(description,new IDVariant("")),true,true));
      A.setSTARTTIME(new IDVariant(startTime));
      A.setENDTIME(new IDVariant(endTime));
      if (personale != null)
        A.setIDPERSONALE(personale.getIDDIPENDENTE());
      return A;
    }
   catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","create",_e);
      return null;
    }
 
  }
  /**
   * Saves a copy of the current employee id into IDPERSOORIGI; it returns 0 on success and -1
   * after logging an error.
   */
  private int  StoreOriginalIdpersonale()
  {
    try
    {
      IDPERSOORIGI = new IDVariant(getIDPERSONALE());
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","StoreOriginalIdpersonale",_e);
      return -1;
    }
  
  }
  /**
   * Logs a trace message when no original id was stored, but restores it anyway, which sets the
   * null value back. It returns 0 on success and -1 after logging.
   */
  private int  restoreOriginalIdpersonale()
  {
    try
    {
      if (IDL.IsNull(IDPERSOORIGI))
        MainFrm.DTTObj.Add("IdPersonaleOriginal is null",999,1);
      setIDPERSONALE(new IDVariant(IDPERSOORIGI));
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","restoreOriginalIdpersonale",_e);
      return -1;
    }
  
  }
  public static IDVariant  getQappName(MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      return new IDVariant("Assenze");
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","getQappName",_e);
      return new IDVariant();
    }
  
  }
  /**
   * Loads every absence whose date equals the given date, sorted by absence type. When the flag is
   * true it first deletes the existing per-day data for that date. It then builds one
   * AssenzaQappdata per absence and one more from the whole collection. The result is returned
   * unsaved, and any error yields null.
   */
  public static IDCollection  completelyRecreateQappDataForSpecificDate(IDVariant date, IDVariant deleteExistingData, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      IDCollection v_RECREATEDQAPPDATA = new IDCollection();
      IDCollection v_ASSENZEFORDATE = new IDCollection();
      v_ASSENZEFORDATE.Clear();
      v_ASSENZEFORDATE.ClearSort();
      Assenza _doc = new Assenza(MainFrm, IMDB);
      // The date is quoted by IDL.CSql with mode 3 into a where-clause fragment for
      // LoadCollectionBE.
      String _sql = "(ASSENZA_DATE = " + IDL.CSql(date,3,MainFrm.CustomQualibusObject.DBO()) + ")";
      v_ASSENZEFORDATE.SortBy(ASSENZA_IDTIPOASSENZ);
      _doc.LoadCollectionBE(v_ASSENZEFORDATE,false,0,_sql);
      if (deleteExistingData.booleanValue())
        AssenzaQappdata.deleteQappData(new IDVariant("deleteOnASpecificDate"),date,MainFrm, IMDB);
      ListIterator L3 = v_ASSENZEFORDATE.GetLoopCollection().listIterator();
      while (L3.hasNext())
      {
        Assenza C3_ASSENZA = (Assenza)L3.next();
        AssenzaQappdata v_AQ = AssenzaQappdata.createFromAssenza(C3_ASSENZA, MainFrm, IMDB);
        // Absences for which createFromAssenza returns null are skipped.
        if (v_AQ != null)
          v_RECREATEDQAPPDATA.Add(v_AQ,null,true,false);
      }
      AssenzaQappdata v_BACHECAQAPPDATA = null;
      v_BACHECAQAPPDATA = AssenzaQappdata.createGivenAssenzeCollectionOfSameDate(v_ASSENZEFORDATE, MainFrm, IMDB);
      // The collection-level record is added without the null check applied to the per-absence
      // records.
      v_RECREATEDQAPPDATA.Add(v_BACHECAQAPPDATA,null,true,false);
      return v_RECREATEDQAPPDATA;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","completelyRecreateQappDataForSpecificDate",_e);
      return null;
    }
  
  }
  /**
   * Rebuilds and saves the per-day data for the current date, passing -1 as the delete flag. For
   * example, an absence moved from one day to another causes both days to be rebuilt. Returns 0 on
   * success; -1 after logging, including when a rebuild returned null and SaveToDB is then called
   * on it.
   */
  private int  reWriteQappDataInDatabase()
  {
    IDCollection v_RECREATEDONDATE = null;
    IDVariant v_ORIGINALDATE = null;
    IDCollection v_RECREATEDONOLDDATE = null;
    try
    {
      v_RECREATEDONDATE = Assenza.completelyRecreateQappDataForSpecificDate(this.getDATE(),new IDVariant(-1L),MainFrm, IMDB);
      v_RECREATEDONDATE.SaveToDB();
      v_ORIGINALDATE = this.GetPropOrigValue(Assenza.ASSENZA_DATE);
      // the absence was moved to another day: rebuild the data of the old day as well
      if (v_ORIGINALDATE.compareTo(this.getDATE(),true) != 0)
      {
        v_RECREATEDONOLDDATE = Assenza.completelyRecreateQappDataForSpecificDate(v_ORIGINALDATE, new IDVariant(-1L), MainFrm, IMDB);
        v_RECREATEDONOLDDATE.SaveToDB();
      }
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("Assenza","reWriteQappDataInDatabase",_e);
      return -1;
    }
  
  }
}
