/*
 * Represents one absence type ("tipo assenza") as a framework document over the QASS_TIPI_ASSENZA
 * table, with eight indexed properties read and written through GetPropDirect/ChangePropDirect.
 * Its column layout is described once in a shared, lazily built static descriptor that GetMD hands
 * to the framework. SetMainFrm ties each instance to a web entry point and in-memory database, and
 * most database work goes through MainFrm.CustomQualibusObject. Static helpers load absence types
 * by code or ID, create a default "FE" type when the table is empty, and build a lookup list of
 * active types. Whenever the description changes within a transaction, OnEndTrans derives a new
 * code from it.
 */
package ValraTo;

import NESToolbox.SH;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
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


// derived from IDDocument ...
public class TipoAssenza extends IDDocument {

   /**
    * Entry point supplying the database object, error handler, message list and document helper;
    * it is assigned only on the first SetMainFrm call and never replaced afterwards.
    */
   private MyWebEntryPoint MainFrm;
   /**
    * In-memory database passed on to owned collections; unlike MainFrm, SetMainFrm may replace it
    * with a larger one.
    */
   private IMDBObj IMDB;
   private static String ClassName = null;    // contains dynamically set class name to support derived objects

   // Property indexes...
   public static int TIPOASSENZA_ID            = 1;
   public static int TIPOASSENZA_DESCRIPTION            = 2;
   public static int TIPOASSENZA_MANDATDESCRI            = 3;
   public static int TIPOASSENZA_DEFAUWHOLDAY            = 4;
   public static int TIPOASSENZA_ACTIVE            = 5;
   public static int TIPOASSENZA_CODE            = 6;
   public static int TIPOASSENZA_PERSASSIMAND            = 7;
   public static int TIPOASSENZA_SENSITIVDATA        = 8; // indica un tipo assenza il cui tipo va gestito in modo riservato

   /**
    * Size of the property value array allocated in SetMainFrm; with BASE_VARS at 0 it holds
    * exactly the eight properties above.
    */
   public static int MAX_VARS = 8;
   public static int BASE_VARS = 0;
   public static int BASE_COLLS = 0;

   /**
    * Shared metadata for every instance, built once by GetDOMD_TipoAssenza and also changed at
    * runtime by SetPropertyConcept.
    */
   private static DOMDObj     MDOTipoAssenza;
   public IDVariant getID()  {
      return GetPropDirect(TIPOASSENZA_ID);
   }

   public void setID(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_ID, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public IDVariant getDESCRIPTION()  {
      return GetPropDirect(TIPOASSENZA_DESCRIPTION);
   }

   public void setDESCRIPTION(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_DESCRIPTION, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public IDVariant getMANDATDESCRI()  {
      return GetPropDirect(TIPOASSENZA_MANDATDESCRI);
   }

   public void setMANDATDESCRI(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_MANDATDESCRI, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public IDVariant getDEFAUWHOLDAY()  {
      return GetPropDirect(TIPOASSENZA_DEFAUWHOLDAY);
   }

   public void setDEFAUWHOLDAY(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_DEFAUWHOLDAY, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public IDVariant getACTIVE()  {
      return GetPropDirect(TIPOASSENZA_ACTIVE);
   }

   public void setACTIVE(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_ACTIVE, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public IDVariant getCODE()  {
      return GetPropDirect(TIPOASSENZA_CODE);
   }

   public void setCODE(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_CODE, NewValue, false); // Do not notify collections via OnMasterChange()
   }
   
   public IDVariant getPERSASSIMAND()  {
      return GetPropDirect(TIPOASSENZA_PERSASSIMAND);
   }

   public void setPERSASSIMAND(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_PERSASSIMAND, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public IDVariant getSENSITIVDATA()  {
      return GetPropDirect(TIPOASSENZA_SENSITIVDATA);
   }

   public void setSENSITIVDATA(IDVariant NewValue)  {
      ChangePropDirect(TIPOASSENZA_SENSITIVDATA, NewValue, false); // Do not notify collections via OnMasterChange()
   }

   public static void ImdbInit(IMDBObj IMDB)  {
   }

   public TipoAssenza()  {
      super();
   }

   public TipoAssenza(MyWebEntryPoint w, IMDBObj imdb)  {
      super();
      if(w!=null) {
         SetMainFrm(w,imdb);
      }
   }
   public void SetMainFrm(Object mainfrm, Object imdb)  {
      
      // A new IMDB wins only if it is non-null and either none is set yet or it reports a larger
      // DBSize, so passing a smaller cache or null later keeps the current one.
      boolean IMDBChanged=(imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
      // When MainFrm is still unset, the block below runs even for a null imdb, which leaves IMDB
      // null.
      boolean MainFrmChanged=(MainFrm==null || IMDBChanged);
      
      if(MainFrmChanged) {
         if(MainFrm==null){
            MainFrm=(MyWebEntryPoint)mainfrm;
         }
         IMDB=(IMDBObj)imdb;
      
         // The value array and the metadata-driven initialization happen only once per instance,
         // so later calls never reset property values.
         if(aVars==null) {
            aVars=new IDVariant[MAX_VARS+BASE_VARS];
            MyMDOInit.Initialize(this);
         }
         // Set MainFrm and IMDB to owned collections
         DOMDObj MD=GetMD();
         // Collection indexes run from 1 to GetNumColl inclusive; this class's metadata declares
         // zero collections, so the loop body runs only if that count changes.
         for(int i=1;i<=MD.GetNumColl();i++) {
            IDCollection c=GetCollByIndex(i);
            c.set_MainFrm(MainFrm);
            c.set_imdb(imdb);
         }
      
         // Base class receives the same arguments only after local state is set, because the base
         // code may call back into GetMD or GetCollByIndex.
         super.SetMainFrm(mainfrm,imdb);
      }
   }
   public Object GetMainFrm() 
   {
      return MainFrm;
   }
   public IDDocHelper GetDocHelper()
   {
      if(MainFrm!=null)
         return MainFrm.DocHelper;
      else
         return null;
   }
   /*
      * Gets the in-memory database cache object
      */
   public Object GetIMDB() 
   {
      return IMDB;
   }
   public void RefreshUI()
   {
      if(MainFrm!=null)
         MainFrm.set_RefreshUI(true);
   }
   /*
      * Gets the WebPeer's global list of modified DOs
      */
   public LinkedList GetModifiedList()
   {
      if(MainFrm!=null)
         return MainFrm.DOModifiedList;
      else
         return null;
   }
   public HashMap GetSchemaCache()
   {
      if(MainFrm!=null)
         return MainFrm.SchemaCache;
      else
         return null;
   }
   /**
    * Open selects DBO() and otherwise GetDB(); any exception, including a null MainFrm, falls back
    * to the base class connection.
    */
   public IDConnection GetDBObj(boolean Open)
   {
      try {
         if(Open)
            return MainFrm.CustomQualibusObject.DBO();
         else
            return MainFrm.CustomQualibusObject.GetDB();
      }
      catch(Exception e)
      {
         return super.GetDBObj(Open);
      }
   }

   /**
    * Synchronized lazy initialization builds the descriptor on the first call and returns the same
    * object to every later caller, so edits made here affect all instances.
    */
   public static synchronized DOMDObj GetDOMD_TipoAssenza()  
   {
      if(MDOTipoAssenza!=null)
         return MDOTipoAssenza;
      MDOTipoAssenza=new DOMDObj();
      MDOTipoAssenza.ObjTag="TipoAssenza";
      MDOTipoAssenza.ObjGUID="01166D7B-2021-4AB4-93DD-A0F4E25B2127";
      MDOTipoAssenza.UIName="Tipo Assenza";
      MDOTipoAssenza.Services=1;
      MDOTipoAssenza.BaseProps=0;
      MDOTipoAssenza.BaseOtherProps=0;
      MDOTipoAssenza.BaseColls=0;
      MDOTipoAssenza.DBCode="QASS_TIPI_ASSENZA";
      MDOTipoAssenza.DBSchema="..";
      MDOTipoAssenza.SequenceCode="QASS_TIPI_ASSENZA_$F";
      MDOTipoAssenza.DBType=256;
      // The quoted ~~ID~~ token ties each query to the document's ID; the second query counts rows
      // in QASS_ASSENZE that reference this type and is tagged with the Assenza class.
      MDOTipoAssenza.AddQuery("807128C9-6D9B-4973-9703-2A4B2E7BCF3D","TipiAssenza_PK",
            "select 1 from QASS_TIPI_ASSENZA where ID=~~ID~~","",1);
      MDOTipoAssenza.AddQuery("AD9B57E0-B9EC-4A0C-BD4E-1AD64B5A9009","Assenze_FkTipoAssenza",
            "select 1 from QASS_ASSENZE where ID_TIPO_ASSENZA=~~ID~~","Assenza\u00a7",4);

// Property descriptors

      MDOTipoAssenza.SetNumProp(8);
      MDOTipoAssenza.SetNumOtherProp(0);
     // One DOMDProp object is created per slot and registered before its fields are filled in; the
     // descriptor keeps the reference, so the later assignments still take effect.
     DOMDProp MDP = new DOMDProp();
         MDOTipoAssenza.SetProp(1,MDP);


         MDP.Index=1;
         MDP.ObjTag="ID";
         MDP.Name="ID";
         MDP.UIName="ID";
         MDP.GUID="7580EA55-8248-41DA-9421-60DC45EC496D";
         MDP.Visible=true;
         MDP.Concept="DO_ID";
         MDP.DataType=12;
         MDP.MaxLength=20;
         MDP.vScale=0;
         MDP.DBCode="ID";
         // ID is the primary key, and DocIDIdx at the end also points to index 1.
         MDP.PK=true;
         MDP.Nullable=false;
      MDP = new DOMDProp();
         MDOTipoAssenza.SetProp(2,MDP);


         MDP.Index=2;
         MDP.ObjTag="DESCRIPTION";
         MDP.Name="Description";
         MDP.UIName="Description";
         MDP.GUID="9509766A-7854-4119-A329-EA00851E746C";
         MDP.Visible=true;
         MDP.DataType=5;
         MDP.MaxLength=50;
         MDP.vScale=0;
         MDP.DBCode="DESCRIPTION";
         MDP.Nullable=false;
         MDP.DescribeRow=true;
      MDP = new DOMDProp();
         MDOTipoAssenza.SetProp(3,MDP);


         MDP.Index=3;
         MDP.ObjTag="MANDATDESCRI";
         MDP.Name="MandatoryDescription";
         MDP.UIName="Mandatory Description";
         MDP.GUID="C2C2B5A5-7416-4225-BF60-927470606C57";
         MDP.Visible=true;
         // Boolean properties share one concept and domain that accept "true"/"-1" and
         // "false"/"0"; elsewhere this class writes -1 for true and 0 for false.
         MDP.Concept="BOOLDEFAFALS";
         MDP.Domain="\"true\",\"-1\",\"false\",\"0\"";
         MDP.DataType=1;
         MDP.MaxLength=9;
         MDP.vScale=0;
         MDP.DBCode="MANDATORY_DESCRIPTION";
         MDP.HasDefault=true;
      MDP = new DOMDProp();
         MDOTipoAssenza.SetProp(4,MDP);


         MDP.Index=4;
         MDP.ObjTag="DEFAUWHOLDAY";
         MDP.Name="DefaultWholeDay";
         MDP.UIName="Default Whole Day";
         MDP.GUID="2C2D3AE8-4664-4899-AC2A-310BC38DFF89";
         MDP.Visible=true;
         MDP.Concept="BOOLDEFAFALS";
         MDP.Domain="\"true\",\"-1\",\"false\",\"0\"";
         MDP.DataType=1;
         MDP.MaxLength=9;
         MDP.vScale=0;
         MDP.DBCode="DEFAULT_WHOLE_DAY";
         MDP.HasDefault=true;
      MDP = new DOMDProp();
         MDOTipoAssenza.SetProp(5,MDP);


         MDP.Index=5;
         MDP.ObjTag="ACTIVE";
         MDP.Name="Active";
         MDP.UIName="Attivo";
         MDP.GUID="DE813EB5-3CF6-43B8-A4E9-8F5CBF5244BC";
         MDP.Visible=true;
         MDP.Concept="BOOLDEFAFALS";
         MDP.Domain="\"true\",\"-1\",\"false\",\"0\"";
         MDP.DataType=1;
         MDP.MaxLength=9;
         MDP.vScale=0;
         MDP.DBCode="ACTIVE";
         MDP.HasDefault=true;
      MDP = new DOMDProp();
         MDOTipoAssenza.SetProp(6,MDP);



         MDP.Index=6;
         MDP.ObjTag="CODE";
         MDP.Name="Code";
         MDP.UIName="Code";
         MDP.GUID="8663FAC2-494F-41FD-B038-F1DA5B17F5C7";
         MDP.Visible=true;
         MDP.DataType=5;
         MDP.MaxLength=50;
         MDP.vScale=0;
         MDP.DBCode="CODE";
         MDP.Nullable=false;
         
         
      MDP = new DOMDProp();
      MDOTipoAssenza.SetProp(7,MDP);
      MDP.Index=7;
      MDP.ObjTag="PERSASSIMAND";
      MDP.Name="PersonaleAssignementMandatory";
      MDP.UIName="indicazione del personale obbligatoria";
      MDP.Description = "se deseleazionato consente di creare una assenza senza collegare del personale";
      MDP.GUID="F0CB2583-B303-46AE-BC7A-5DF6849E822D";
      MDP.Visible=true;
      MDP.Concept="BOOLDEFAFALS";
      MDP.Domain="\"true\",\"-1\",\"false\",\"0\"";
      MDP.DataType=1;
      MDP.MaxLength=9;
      MDP.vScale=0;
      MDP.DBCode="PERSONALE_ASSIGNMENT_MANDATORY";
      MDP.HasDefault=true;
            
      
      
      MDP = new DOMDProp();
      MDOTipoAssenza.SetProp(8,MDP);
      MDP.Index=8;
      MDP.ObjTag="SENSITIVDATA";
      MDP.Name="SensitiveData";
      MDP.UIName="dati Sensibili";
      MDP.Description = "indica un tipo assenza il cui tipo va gestito in modo riservato";
      MDP.GUID="F29DDCE3-0B42-43D7-AB16-B1F5EB99DE19";
      MDP.Visible=true;
      MDP.Concept="BOOLDEFAFALS";
      MDP.Domain="\"true\",\"-1\",\"false\",\"0\"";
      MDP.DataType=1;
      MDP.MaxLength=9;
      MDP.vScale=0;
      MDP.DBCode="SENSITIVE_DATA";
      MDP.HasDefault=true;
         
      // No child collections are declared, which is why GetCollByIndex only delegates and
      // SetMainFrm has nothing to propagate.
      MDOTipoAssenza.SetNumColl(0);

      MDOTipoAssenza.DocIDIdx=1;

      return MDOTipoAssenza;
   }

   /**
    * Each call returns the shared cached descriptor but runs IOTConnector.InitMetadata on it again
    * with the current MainFrm.
    */
   public DOMDObj GetMD()  {
      DOMDObj md=TipoAssenza.GetDOMD_TipoAssenza();
      IOTConnector.InitMetadata(GetMainFrm(),md);
      return md;
   }

   /**
    * Looks up metadata for another class by name; failures are only printed to stderr and reported
    * to the caller as null.
    */
   public DOMDObj GetMD(String ClassName)  {
      try {
         return MyMDOInit.GetMetaData(ClassName);
      }
      catch(Exception e)  {
         System.err.println("[TipoAssenza.GetMD] Exception while computing MetaData: " + e);
      }
      return null;
   }

   /**
    * Document creation tries the local MyMDOInit factory first, then the application entry point;
    * if both give null, the SetMainFrm call throws, is caught, and null is returned.
    */
   public IDDocument CreateDocument(String ClassName)  {
      try {
         IDDocument d = MyMDOInit.CreateDocument(ClassName);
         if(d == null && MainFrm !=null ) {
            // app level entry point
            d = MainFrm.CreateDocument(ClassName);
         }
         d.SetMainFrm(MainFrm,IMDB);
         return d;
      }
      catch(Exception e)  {
         System.err.println("[TipoAssenza.CreateDocument] Exception while creating document: " + e);
      }
      return null;
   }

   // initializes variables with defaults (from DOM)
   public void InitDefaults()  {
      // Boolean defaults are written as 0, meaning false, for the five flag properties; ID,
      // DESCRIPTION and CODE are left to the base defaults.
      setMANDATDESCRI(new IDVariant(0L));
      setDEFAUWHOLDAY(new IDVariant(0L));
      setACTIVE(new IDVariant(0L));
      setPERSASSIMAND(new IDVariant(0L));
      setSENSITIVDATA(new IDVariant(0L));
      // always use base defaults at the end
      super.InitDefaults();
   }

   // Initializes Document with defaults
   public void Init() throws Exception  {
      // for direct temporary documents (no DB)
      // we need to specifically get default from MD
      InitDefaults();

      // documents will specifically extend this method
      // by overriding OnInit()
      MDOInit.Init(this);
   }

   /**
    * Dispatches on the index constants as one else-if chain ending in the base call, e.g. Idx 6
    * reaches setCODE and an unknown Idx such as 9 goes to super.SetPropByIndex.
    */
   public void SetPropByIndex(int Idx,IDVariant NewValue)  {
      if(Idx==TIPOASSENZA_ID) setID(NewValue); else
      if(Idx==TIPOASSENZA_DESCRIPTION) setDESCRIPTION(NewValue); else
      if(Idx==TIPOASSENZA_MANDATDESCRI) setMANDATDESCRI(NewValue); else
      if(Idx==TIPOASSENZA_DEFAUWHOLDAY) setDEFAUWHOLDAY(NewValue); else
      if(Idx==TIPOASSENZA_ACTIVE) setACTIVE(NewValue); else
      if(Idx==TIPOASSENZA_CODE) setCODE(NewValue); else
      if(Idx==TIPOASSENZA_PERSASSIMAND) setPERSASSIMAND(NewValue); else
      if(Idx==TIPOASSENZA_SENSITIVDATA) setSENSITIVDATA(NewValue); else

      super.SetPropByIndex(Idx,NewValue);
   }
   public Object GetOtherPropByIndex(int Idx)  {
      return super.GetOtherPropByIndex(Idx);
   }
   public void SetOtherPropByIndex(int Idx,Object NewValue)  {
      super.SetOtherPropByIndex(Idx,NewValue);
   }
   public IDCollection GetCollByIndex(int Idx)  {
      return super.GetCollByIndex(Idx);
   }

   public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment)
   {
   }
   public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,IDCollection Coll,IDDocument DummyDoc)
   {
      String[] SqlText;
      SqlText=new String[6];
      int i;

      // SqlText is a freshly allocated six-slot array here; a null first slot hands the whole
      // statement over to the base implementation.
      if(SqlText[0]==null)
      {
         super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
         return;
      }

      StringBuffer SQL=new StringBuffer();
      // Fragments are joined in slot order, and slot 2 holds the WHERE clause text.
      for(i=0;i<6;i++)
      {
         if(SqlText[i]!=null)
         {
            SQL.append(SqlText[i]);
            // the where part: let the document add its own conditions
            if(i==2)
            {
               IDVariant AddWC=new IDVariant();
               DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
               // Extra conditions from OnSQLQuery start a new WHERE when slot 2 is empty and are
               // joined with AND otherwise.
               if(AddWC.stringValue().length()>0)
               {
                  if(SqlText[i].length()==0)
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
   public void InternalValidate(int Reason,IDVariant bError)  {
      MDOInit.InternalValidate(this,Reason,bError);
   }

   
   public String GetDBExpr(int PropIdx)  {
      // An empty string tells callers this document provides no custom database expression for any
      // property.
      return "";   // for now non supporting property index ...
   }

   /* Creates a TipoAssenza without MainFrm and IMDB.
    */
   public static TipoAssenza CreateTipoAssenza()  {
      return CreateTipoAssenza(null, null);
   }


   /* Creates a TipoAssenza using passed MainFrm and IMDB values.
    */
   public static TipoAssenza CreateTipoAssenza(Object mainfrm, Object imdb)  {
      return CreateTipoAssenza(mainfrm,imdb,null);
   }
/* Creates a TipoAssenza using passed MainFrm and IMDB values.
 */
   public static TipoAssenza CreateTipoAssenza(Object mainfrm,Object imdb,Object mainfrmCF)  {
      // Without a registered ClassName the base class is built directly; otherwise the application
      // factory builds the registered subclass, and whatever it returns must be a TipoAssenza or
      // the cast throws.
      TipoAssenza newobj=null;
      if(ClassName==null) {
         newobj= new TipoAssenza((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
      } else {   
         // mainfrmCF is used only as a fallback entry point; if both are null, the method returns
         // null.
         if(mainfrm==null)
            mainfrm=mainfrmCF;
         if(mainfrm!=null)
         {
                  IWebEntryPoint app=((IWebEntryPoint)mainfrm).GetApplication();
            // A dotted ClassName is split into component namespace and class name.
            if (ClassName.lastIndexOf('.')==-1) // No namespace
                newobj=(TipoAssenza)app.CreateDocument(ClassName);
            else {
               // Splits on the last dot, e.g. "Comp.Sub.MyType" gives namespace "Comp.Sub" and
               // class "MyType".
               String CompNameSpace=ClassName.substring(0, ClassName.lastIndexOf('.'));
               WebEntryPoint cmp=app.GetCompFromNameSpace(CompNameSpace);
               if(cmp!=null)
                      newobj=(TipoAssenza)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                   else {
                      // A missing component is recorded as a message with the ClassName as a
                      // parameter, and null is returned instead of throwing.
                      app.getDTTObj().AddMsg(1,"",191,"CreateTipoAssenza","Can't find component "+CompNameSpace+" while handling TipoAssenza class factory");
                      app.getDTTObj().AddParameter("","","ClassName",ClassName);
                   }
            }
         }
      }
      return newobj;
   }

   /**
    * Registers the subclass name used by every later CreateTipoAssenza call in the process.
    */
   public static synchronized void SetClassName(String cn) {
      ClassName = cn;
   }

   /**
    * Changes the concept on the shared static descriptor, so it affects every instance, including
    * ones that already exist; locking on the single property descriptor keeps concurrent writers
    * from interleaving.
    */
   public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept)
   {
      DOMDObj MD=TipoAssenza.GetDOMD_TipoAssenza();
      DOMDProp MPR=MD.GetProp(PropIdx.intValue());
      synchronized(MPR)
      {
         MPR.Concept=Concept.stringValue();
      }
   }
   public WebForm Show(int OpenAs)
   {
      DOMDObj MD=GetMD();

      // Starts from the form name in the metadata; OnShow may replace it, and an empty result
      // means no form is opened and null is returned.
      IDVariant ClassName=new IDVariant(MD.FormName);
      OnShow(ClassName);

      if(ClassName.stringValue().length()>0)
      {
         return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
      }
      else
         return null;
   }

   public static boolean IsMyInstance(Object obj)  {
      return obj instanceof TipoAssenza;
   }

   /**
    * The short form drops the package prefix, e.g. "ValraTo.TipoAssenza" becomes "TipoAssenza",
    * but only when Glb.ClassWithPackage reports the class is in a package.
    */
   public static String GetClassName(boolean FullName)  {
      if(FullName)
         return TipoAssenza.class.getName();
      else
         if(Glb.ClassWithPackage(TipoAssenza.class))
            return TipoAssenza.class.getName().substring(TipoAssenza.class.getPackage().getName().length()+1);
         else
            return TipoAssenza.class.getName();
   }
   public void BeforeSave(IDVariant Skip,IDVariant Cancel,IDVariant Phase)
   {
   }
   /**
    * Field values for a new record: active (-1), the other flags false, and placeholder
    * description and code; errors are passed to the entry point's error handler.
    */
   public void OnInit()
   {
         try
         {
            
            setACTIVE(new IDVariant(-1L));
            setDEFAUWHOLDAY(new IDVariant(0L));
            setMANDATDESCRI(new IDVariant(0L));
            setDESCRIPTION(new IDVariant("Nuovo tipo assenza"));
            setCODE(new IDVariant("Nu"));
            setPERSASSIMAND(new IDVariant(0L));
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","OnInit",ex);
         }
   }
   public void OnEndTrans()
   {
         try
         {
            
            // The code is recomputed only when the description changed in this transaction, so a
            // hand-edited CODE survives later saves that leave the description unchanged.
            if(WasModified(TIPOASSENZA_DESCRIPTION)) 
            {
               computeCode();
            }
                        
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","OnEndTransaction",ex);
         }
   }
   /**
    * Fills the lookup list of absence types: nested levels (Level > 0) are cancelled, and Skip is
    * always set so the caller uses this recordset instead of its own query.
    */
   public void OnGetLKE(IDCachedRowSet RecordSet, IDVariant Level, IDVariant NullValue, IDVariant Skip, IDVariant Cancel, IDDocument CallerDocument)
   {
      StringBuffer SQL=new StringBuffer();
         try
         {
            
            if(Level.compareTo(new IDVariant(0L),true)>0)
            {
               Cancel.set(new IDVariant(-1L));
            }
            Skip.set(new IDVariant(-1L));
            IDVariant v_SEARCHSTRING=null;
            // A description of "*" matches everything ("%"); any other text is wrapped for a
            // contains search, e.g. "mal" becomes "%mal%".
            if(getDESCRIPTION().equals(new IDVariant("*"),true))
            {
               v_SEARCHSTRING=new IDVariant("%");
            } else 
            {
               v_SEARCHSTRING=IDL.Add(IDL.Add(new IDVariant("%"),getDESCRIPTION()),new IDVariant("%"));
            }
            IDCachedRowSet v_RUNTIMERECORDSET=new IDCachedRowSet();
            SQL=new StringBuffer();
      SQL.append("select ");
      SQL.append("  A.ID as ID, ");
      SQL.append("  A.DESCRIPTION as DESCRIPTION ");
      SQL.append("from ");
      SQL.append("  QASS_TIPI_ASSENZA A ");
      // Only rows with ACTIVE = -1 (true) are offered, sorted by description; the search value
      // goes through IDL.CSql for the connection's SQL literal form.
      SQL.append("where (A.ACTIVE = -1) ");
      SQL.append("and   (A.DESCRIPTION LIKE "+IDL.CSql(v_SEARCHSTRING,0,this.MainFrm.CustomQualibusObject.DBO())+") ");
      SQL.append("order by ");
      SQL.append("  A.DESCRIPTION ");
      v_RUNTIMERECORDSET=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
      // The rowset is moved to its first row before copying, the same step the count queries below
      // take before reading.
      if(!(v_RUNTIMERECORDSET.EOF()))
      {
         v_RUNTIMERECORDSET.MoveNext();
      }
      RecordSet.CopyFrom(v_RUNTIMERECORDSET);
      
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","OnGetSmartLookup",ex);
         }
   }
   /**
    * Loads the type whose CODE is "FE" (LoadFromDB(0) after setting only CODE), which is the
    * record makeSureAtLeastOneAssenzaTypeIsInDb creates; errors are reported and yield null.
    */
   public static TipoAssenza getDefaultTipoAssenza(MyWebEntryPoint MainFrm, IMDBObj IMDB){
         try
         {
            
            TipoAssenza v_TA = new TipoAssenza(MainFrm,IMDB);
            v_TA.setCODE(new IDVariant("FE"));
            v_TA.LoadFromDB(0);
            return v_TA;
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","getDefaultTipoAssenza",ex);
            return null;
         }
   }
   /**
    * Returns 0 on success and -1 after reporting an error; a "FE" holiday record is inserted only
    * when the table has no rows at all.
    */
   public static int makeSureAtLeastOneAssenzaTypeIsInDb(MyWebEntryPoint MainFrm, IMDBObj IMDB){
      StringBuffer SQL=new StringBuffer();
         try
         {
            
            // Stays 0 if the count query returns no row, which leads to the insert below.
            IDVariant v_TIPIASSENZACOUNT=new IDVariant(0,1);
            SQL=new StringBuffer();
      SQL.append("select ");
      SQL.append("  COUNT(*) as COUNT1 ");
      SQL.append("from ");
      SQL.append("  QASS_TIPI_ASSENZA A ");
      IDCachedRowSet QV;
      QV=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
      if(!QV.EOF())
        QV.MoveNext();
      if(!QV.EOF())
        v_TIPIASSENZACOUNT=QV.Get("COUNT1",1);
      QV.Close();
      
            if(v_TIPIASSENZACOUNT.equals(new IDVariant(0L),true))
            {
               TipoAssenza v_TA = new TipoAssenza(MainFrm,IMDB);
               // Init runs first so the framework defaults are applied, and the explicit setters
               // below then override them before saving.
               v_TA.Init();
               v_TA.setCODE(new IDVariant("FE"));
               v_TA.setDESCRIPTION(new IDVariant("Festivit\u00e0"));
               v_TA.setMANDATDESCRI(new IDVariant(0L));
               v_TA.setDEFAUWHOLDAY(new IDVariant(-1L));
               v_TA.setACTIVE(new IDVariant(-1L));
               v_TA.setPERSASSIMAND(new IDVariant(-1L));
               v_TA.SaveToDB();
            }
            return 0;
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","makeSureAtLeastOneAssenzaTypeIsInDb",ex);
            return -1;
         }
   }
   /**
    * Builds a code from the first two upper-case characters of the description, e.g. "Malattia"
    * gives "MA", and switches to a GUID from SH.createGUID if any row already has that code;
    * returns 0, or -1 after reporting an error.
    */
   private int computeCode(){
      StringBuffer SQL=new StringBuffer();
         try
         {
            
            IDVariant v_COMPUTEDCODE=new IDVariant(0,5);
            v_COMPUTEDCODE=IDL.Left(IDL.Upper(getDESCRIPTION()),new IDVariant(2L));
            IDVariant v_TIPIWITHSAMECODE=new IDVariant(0,1);
            SQL=new StringBuffer();
      SQL.append("select ");
      SQL.append("  COUNT(*) as COUNT1 ");
      SQL.append("from ");
      SQL.append("  QASS_TIPI_ASSENZA A ");
      // Counts rows whose CODE equals the candidate; any positive count means the two-letter code
      // is taken.
      SQL.append("where (A.CODE = "+IDL.CSql(v_COMPUTEDCODE,0,MainFrm.CustomQualibusObject.DBO())+") ");
      IDCachedRowSet QV;
      QV=MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
      if(!QV.EOF())
        QV.MoveNext();
      if(!QV.EOF())
        v_TIPIWITHSAMECODE=QV.Get("COUNT1",1);
      QV.Close();
      
            // code already in use: fall back to a unique GUID
            if(v_TIPIWITHSAMECODE.compareTo(new IDVariant(0L),true)>0) v_COMPUTEDCODE=SH.createGUID(MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
                        setCODE(new IDVariant(v_COMPUTEDCODE));
            return 0;
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","computeCode",ex);
            return -1;
         }
   }
   /**
    * Loads a type by CODE; a failed load is caught by the inner handler, which adds a "not found"
    * message and returns null, while the outer handler covers failures while building the
    * document.
    */
   public static TipoAssenza getByCode(IDVariant tipoAssenzaCode, MyWebEntryPoint MainFrm, IMDBObj IMDB){
         try
         {
            
            TipoAssenza v_TA = new TipoAssenza(MainFrm,IMDB);
            v_TA.setCODE(new IDVariant(tipoAssenzaCode));
            try {
            v_TA.LoadFromDB();
            } catch(Exception e){
               MainFrm.DTTObj.Add("Tipo assenza not found in DB", 999, 1);
            v_TA=null;
            }
            return v_TA;
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","getByCode",ex);
            return null;
         }
   }
   public IDVariant getDescriptionConsideringSensitiveData(){
         try
         {
            
            IDVariant v_COMPUTEDDESCRIPTION=new IDVariant(0,5);
            // Sensitive types show only the generic label "Assenza", so their real description is
            // hidden; other types return a copy of DESCRIPTION.
            if(getSENSITIVDATA().booleanValue()) v_COMPUTEDDESCRIPTION=new IDVariant("Assenza"); else v_COMPUTEDDESCRIPTION=new IDVariant(this.getDESCRIPTION());
            return v_COMPUTEDDESCRIPTION;
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","getDescriptionConsideringSensitiveData",ex);
            return new IDVariant();
         }
   }
   /**
    * Same lookup pattern as getByCode, keyed by primary key ID: a failed load adds a message and
    * yields null.
    */
   public static TipoAssenza getById(IDVariant idTipoAssenza, MyWebEntryPoint MainFrm, IMDBObj IMDB){
         try
         {
            
            TipoAssenza v_TA = new TipoAssenza(MainFrm,IMDB);
            v_TA.setID(new IDVariant(idTipoAssenza));
            try {
            v_TA.LoadFromDB();
            } catch(Exception e){
               MainFrm.DTTObj.Add("Tipo assenza not found in DB", 999, 1);
            v_TA=null;
            }
            return v_TA;
            
         }
         catch(Exception ex)
         {
            MainFrm.ErrObj.ProcError("TipoAssenza","getById",ex);
            return null;
         }
   }
}
