/*
 * Turns a collection of Assenza absences into a text summary: one line per absence type, listing
 * the people or descriptions that share it. The create factory constructs the document, runs Init,
 * stores the absences in ASSENZE and calls prepareRecordset, which fills SORTDESCRECO with one
 * sorted row per absence type. getDetail then reads ASSENZE again, looks up employee names in
 * PER_ANAGRAFICA, and walks SORTDESCRECO to emit the lines in its order. Metadata, the class
 * factory and property access by index follow the IDDocument framework contract.
 */
package ValraTo;

import NESToolbox.SH;

import com.progamma.Collection;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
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

import sun.jdbc.rowset.RowSetMetaDataImpl;

public class DetailBuilder extends IDDocument
{
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;

  /**
   * Null makes CreateDetailBuilder construct this class directly; otherwise the factory resolves
   * this name through the application or one of its components.
   */
  static private String ClassName = null;

    /**
     * Collection index of ASSENZE, offset by BASE_COLLS; it must agree with collection 1 in the
     * metadata.
     */
    public static int DETAILBUILDE_ASSENZE = 1;
  public static int MAX_VARS = 0;

  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;
  public IDCollection ASSENZE = new IDCollection();
  /**
   * Stays null until prepareRecordset runs, so getDetail and getRecordSetForInspecting depend on
   * that call having been made first.
   */
  public IDCachedRowSet SORTDESCRECO = null;
  private IDMap DESCRIPTIMAP = null;
  
  
  /**
   * Metadata shared by every instance, built once by GetDOMD_DetailBuilder.
   */
  private static DOMDObj MDODetailBuilder ;
  
  
  static public void ImdbInit( IMDBObj IMDB)
  {
  }


  public DetailBuilder() {
	
}
  
  public DetailBuilder( MyWebEntryPoint w , IMDBObj imdb)
  {
	  if(w != null)
		  SetMainFrm(w, imdb);
  }
 
  /**
   * Rebinds only when no main frame is set yet or when the new IMDB reports a larger DBSize than
   * the current one. A later call with a different main frame keeps the first one and updates only
   * the IMDB.
   */
  @Override
  public void SetMainFrm( Object mainfrm, Object imdb) {
	  boolean IMDBChanged = false;
	  if (imdb != null) { //imdb changed
	    if (IMDB == null)
	      IMDBChanged = true;
	    else
	    if (((IMDBObj)imdb).DBSize() > IMDB.DBSize())
	        IMDBChanged = true;
		}
	  if (MainFrm == null || IMDBChanged)
	  {
	    if (MainFrm == null)
	      MainFrm = (MyWebEntryPoint) mainfrm;
	    IMDB = (IMDBObj)imdb;
	    // Variables are allocated and initialized only once per instance; with MAX_VARS and
	    // BASE_VARS both zero the array is empty.
	    if (aVars == null) {
	      aVars = new IDVariant[MAX_VARS+BASE_VARS];
	      MyMDOInit.Initialize( this);

	    	}
	    IDCollection c;
	    DOMDObj MD = GetMD();
	      // Every collection declared in the metadata gets the same main frame and IMDB as the
	      // document.
	      for (int i = 1; i <= MD.GetNumColl(); i++) {
	         c = GetCollByIndex(i);
	         c.set_MainFrm        ( MainFrm );
	         c.set_imdb           ( imdb    );
	    	}
	  // The base class is told only when the guard above passed, so repeated calls with an
	  // unchanged IMDB do nothing.
	  super.SetMainFrm(mainfrm, imdb);
	  }
	  }
  public Object GetMainFrm () { return  MainFrm; }

  public IDDocHelper GetDocHelper() { if (MainFrm != null) return  MainFrm.DocHelper; return null; }
  public Object GetIMDB () { return  IMDB; }


  public void RefreshUI() { if (MainFrm != null) MainFrm.set_RefreshUI(true); }

  /** @return null or linked - list with modified docs*/
  public LinkedList GetModifiedList() { if (MainFrm != null) return  MainFrm.DOModifiedList; return null; }
  public HashMap GetSchemaCache() { if (MainFrm != null) return  MainFrm.SchemaCache; return null; }
  @Override
  public IDConnection GetDBObj( boolean Open) { return  super.GetDBObj( Open); }

  
  //Meta dato relativo a DetailBuilder
  public static synchronized DOMDObj GetDOMD_DetailBuilder () {
	  
	  DOMDProp MDP;
	  DOMDColl MDC;

  // The method is synchronized, so concurrent first callers share one metadata object instead of
  // each building their own.
  if (MDODetailBuilder != null) return MDODetailBuilder;

  MDODetailBuilder = new DOMDObj ();
  MDODetailBuilder.ObjTag = "DetailBuilder";
  MDODetailBuilder.ObjGUID = "FABCC77C-5AA0-466A-859A-B1372B51D8A0";
  MDODetailBuilder.UIName = "Detail Builder";

  MDODetailBuilder.Services = 0;
  MDODetailBuilder.BaseProps = 0;
  MDODetailBuilder.BaseOtherProps = 0;
  MDODetailBuilder.BaseColls = 0;

  MDODetailBuilder.SetNumProp (0);
  // These three indexes must match the cases in GetOtherPropByIndex and SetOtherPropByIndex.
  MDODetailBuilder.SetNumOtherProp (3) ;




  MDP = new DOMDProp ();
  MDODetailBuilder.SetOtherProp (1, MDP);
  MDP.Index = 1;
  MDP.ObjTag = "ASSENZE";
  MDP.Name = "Assenze";
  MDP.UIName = "Assenze";
  MDP.GUID = "8357ECF7-5D62-455B-B6D3-05932BC23F12";
  MDP.Transient = true;
  MDP.Visible = true;
  MDP.DataType = 13;
  MDP.DataTypeName = "IDCollection";
  MDP.ChildrenName = "Assenza";
  MDP.MaxLength = 9;      
  MDP.vScale = 0;





  MDP = new DOMDProp ();
  MDODetailBuilder.SetOtherProp (2, MDP);
  MDP.Index = 2;
  MDP.ObjTag = "SORTDESCRECO";
  MDP.Name = "SortedDescriptionsRecordset";
  MDP.UIName = "Sorted Descriptions Recordset";
  MDP.GUID = "4F7265D1-4C0E-4CCC-95FB-1534A79619BE";
  MDP.DataType = 13;
  MDP.DataTypeName = "IDCachedRowSet";
  MDP.MaxLength = 10;      
  MDP.vScale = 0;





  MDP = new DOMDProp ();
  MDODetailBuilder.SetOtherProp (3, MDP);
  MDP.Index = 3;
  MDP.ObjTag = "DESCRIPTIMAP";
  MDP.Name = "DescriptionsMap";
  MDP.UIName = "Descriptions Map";
  MDP.GUID = "D271EE75-F3A6-4523-8EB8-0C8C145E0841";
  MDP.DataType = 13;
  MDP.DataTypeName = "IDMap";
  MDP.MaxLength = 10;      
  MDP.vScale = 0;
  MDP.Private = true;








  // Declares the single collection that GetCollByIndex serves as ASSENZE.
  MDODetailBuilder.SetNumColl (1);

  MDC = new DOMDColl ();
  MDODetailBuilder.SetColl (1, MDC);
  MDC.Index = 1;
  MDC.Name = "Assenze";
  MDC.ChildrenName = "Assenza";
  MDC.Transient = true;
  MDC.Visible = true;

  return MDODetailBuilder;
  }

  /**
   * The shared static metadata is passed to IOTConnector.InitMetadata with the current main frame
   * on every call, not only when it is first built.
   */
  public DOMDObj GetMD(){
	  DOMDObj md = GetDOMD_DetailBuilder();
	  
	  /** Imprenta i Metadati */
	  IOTConnector.InitMetadata(this.GetMainFrm(),md);
	  return md;
	  
  }
  
  /**
   * Any exception from the lookup is printed to standard error and null is returned.
   */
  public DOMDObj GetMD(String ClassName){
	  
		  DOMDObj md = null;

		  try {
				md =MyMDOInit.GetMetaData(ClassName); //da verificare <QCUSTOM>
			} catch (Exception e) {
				System.err.println("[DetailBuilder.GetMD] Exception while computing MetaData: " + e );
			}
		  return md;
  }
  
  /**
   * Tries MyMDOInit first and falls back to the main frame. If neither yields a document, the
   * SetMainFrm call throws, the exception is printed, and null is returned.
   */
  public IDDocument CreateDocument(String ClassName){
	  
	  IDDocument d = null;
		

		try {
		d =MyMDOInit.CreateDocument(ClassName); //da verificare <QCUSTOM>
		if(d == null && MainFrm!=null)
			d = MainFrm.CreateDocument(ClassName);
		d.SetMainFrm( MainFrm, IMDB);
		} catch (Exception e) {
			System.err.println("[DetailBuilder.CreateDocument] Exception while creating document: " + e );

		}
	  	  return d;
		  
	  
	  
  }
  
@Override
public void InitDefaults()
  {
    super.InitDefaults();
  }

  @Override
  public void Init() throws Exception
  {
      InitDefaults();
      MDOInit.Init( this);
  }

  @Override
  public void SetPropByIndex( int Idx, IDVariant  NewValue)
{
    super.SetPropByIndex( Idx, NewValue);
}

  
  /**
   * Indexes 1 to 3 match the other-properties declared in the metadata; anything else goes to the
   * base class.
   */
  @Override
  public Object	GetOtherPropByIndex( int Idx)
  { Object V = null;
	 switch (Idx)
     { case 1:
         V = ASSENZE;
         break;
       case 2:
         V = SORTDESCRECO;
         break;
       case 3:
         V = DESCRIPTIMAP;
         break;
       default:
         V = super.GetOtherPropByIndex( Idx);
     }
     return  V;
  }



  @Override
  public void SetOtherPropByIndex( int  Idx, Object NewValue)
  { switch (Idx)
    { case 1:
      	ASSENZE = (IDCollection)NewValue;
        break;
      case 2:
        SORTDESCRECO = (IDCachedRowSet)NewValue;
        break;
      case 3:
        DESCRIPTIMAP = (IDMap)NewValue;
        break;
    		default:
    	    	break;
    }
    // The base class sees every assignment, including indexes 1 to 3 already stored in the fields
    // above.
    super.SetOtherPropByIndex( Idx, NewValue);
  }


  /**
   * With BASE_COLLS at zero, index 1 yields ASSENZE.
   */
  @Override
public IDCollection GetCollByIndex( int Idx)
  { if (Idx == DETAILBUILDE_ASSENZE+BASE_COLLS) return  ASSENZE;
    return  super.GetCollByIndex( Idx);
  }


  public void GetMasterQuery( String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
  }

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
    {
       String[] SqlText = new String[6];
      if (SqlText[0] == null) { super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc); return; }
      StringBuffer SQL = new StringBuffer();
      for (int i = 0; i < 6; i++)
      { if (SqlText[i] != null)
        { SQL.append(SqlText[i]);
            if (i == 2)
            {  IDVariant AddWC = new IDVariant();
               DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
               if (AddWC.stringValue().length() > 0)
               { if (SqlText[i].length() == 0) SQL.append(" where ");
                 else SQL.append(" and ");
                 SQL.append(AddWC);
               }
            }
         }
      }
      SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void InternalValidate(int Reason, IDVariant bError)
    {
  MDOInit.InternalValidate(this, Reason, bError);
  }

    public String GetDBExpr( int PropIdx)
    {
      switch( PropIdx)
      {

        default: return "";  // No expression
      }
    }

    static public DetailBuilder CreateDetailBuilder()
    { return  CreateDetailBuilder(null, null);
    }

static public DetailBuilder CreateDetailBuilder( Object mainfrm, Object imdb)
  { return  CreateDetailBuilder( mainfrm, imdb, null);
  }


/**
 * With a class name set, a missing main frame falls back to mainfrmCF, and if both are null the
 * result is null. A dotted name such as "Comp.Sub.Cls" is split at the last dot: the component for
 * namespace "Comp.Sub" creates document "Cls". An unknown component is reported to the DTT object
 * and null is returned.
 */
static public DetailBuilder CreateDetailBuilder( Object mainfrm, Object imdb, Object mainfrmCF)
  { DetailBuilder newobj = null;
    if (ClassName == null) newobj = new DetailBuilder( (MyWebEntryPoint) mainfrm, (IMDBObj)imdb);
    else
    {
    	if (mainfrm == null)
        mainfrm = mainfrmCF;

      if (mainfrm != null)
      {
    	IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        if (ClassName.lastIndexOf('.') == -1) newobj = (DetailBuilder) app.CreateDocument( ClassName);

        else
        {	String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
	          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
	          if(cmp != null)
	            newobj = (DetailBuilder) cmp.CreateDocument( ClassName.substring(ClassName.lastIndexOf('.') + 1));
	          else
	          {app.getDTTObj().AddMsg( 1 , "", 191, "CreateDetailBuilder", "Can't find component " + CompNameSpace + " while handling DetailBuilder class factory");
	           app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
	          }
        }
      }
    }
    return  newobj;
  }

  static public synchronized void SetClassName( String cn)
  { ClassName = cn;
  }


  /**
   * Writes into the static metadata shared by all instances, locking on the property object while
   * it sets Concept.
   */
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  { DOMDObj MD = GetDOMD_DetailBuilder();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized(MPR)
    { MPR.Concept = Concept.stringValue();
    }
  }

    /**
     * OnShow receives the metadata form name and may replace it; an empty result means no form is
     * opened and null is returned.
     */
    public WebForm Show( int OpenAs)
{
    DOMDObj MD = GetMD();

    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if(ClassName.stringValue().length() > 0)
    	return WebForm.NewInstance(( WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(),ClassName.stringValue(), OpenAs, this);
    	else
    	return null;
    
    }
    
    
    

     public static boolean IsMyInstance(Object obj) { return obj instanceof DetailBuilder; }

  /**
   * The short form drops the package prefix when Glb.ClassWithPackage reports one, so
   * "ValraTo.DetailBuilder" becomes "DetailBuilder".
   */
  public static String GetClassName(boolean FullName) { return  FullName ? DetailBuilder.class.getName() :  (Glb.ClassWithPackage(DetailBuilder.class) ? DetailBuilder.class.getName().substring(DetailBuilder.class.getPackage().getName().length()+1) : DetailBuilder.class.getName());}

  /**
   * Init must run before ASSENZE is assigned, and ASSENZE must be set before prepareRecordset,
   * which reads it. Any failure is reported through MainFrm.ErrObj and null is returned, so
   * MainFrm must not be null.
   */
  public static DetailBuilder  create(IDCollection assenze,MyWebEntryPoint MainFrm ,  IMDBObj IMDB )
  {
try
{
// Declare objects' references used in the procedure
DetailBuilder v_DB = new DetailBuilder(MainFrm, IMDB);
v_DB.Init();
// Computing the records to use to build the recordset
v_DB.ASSENZE=assenze;
// Building the recordset
v_DB.prepareRecordset();
return( v_DB);
}
catch( Exception	 _e)
{
MainFrm.ErrObj.ProcError("DetailBuilder", "create", _e);
return(null);
}
}

  /**
   * Returns 0 on success and -1 after reporting an exception. Each call replaces SORTDESCRECO with
   * a new two-column rowset, PRIORITY and DESCRIPTION.
   */
  public int  prepareRecordset()
  {
try
{
// Building the recordset's structure
SORTDESCRECO =new IDCachedRowSet();
RowSetMetaDataImpl v_RMD = new RowSetMetaDataImpl();
v_RMD.setColumnCount(2);v_RMD.setColumnName(1,"PRIORITY");
v_RMD.setColumnLabel(1,"PRIORITY");
v_RMD.setColumnType(1,IDL.DT2Type(1));
v_RMD.setColumnName(2,"DESCRIPTION");
v_RMD.setColumnLabel(2,"DESCRIPTION");
v_RMD.setColumnType(2,IDL.DT2Type(5));
SORTDESCRECO.setMetaData(v_RMD);
// Tracking the tipoassenza values already inserted
IDMap v_INSERTEDTIPIASSENZA = new IDMap();
// The map records absence type ids already seen. Only the first absence of each type adds a row,
// so that absence alone sets the row's PRIORITY.
ListIterator L2 = ASSENZE.GetLoopCollection().listIterator();
while(L2.hasNext()){
	
// PRIORITY is 0 when IDPERSONALE is greater than 0 and 1 otherwise. For example, an absence with
// IDPERSONALE 12 gets 0 and one with IDPERSONALE 0 gets 1.
Assenza C2_ASSENZE =(Assenza) L2.next();
// Initializing the new row
Collection v_NEWROW = new Collection();
// Assigning column PRIORITY
if(C2_ASSENZE.getIDPERSONALE().compareTo( new IDVariant( 0L), true) > 0)
{
v_NEWROW.Add(0);
}
else
{
v_NEWROW.Add(1);
}
// Computing columns DESCRIPTION
IDVariant v_TIPOASSENZADESC = C2_ASSENZE.TIPOASSENZA.getDescriptionConsideringSensitiveData();
// Assigning column DESCRIPTION
v_NEWROW.Add(v_TIPOASSENZADESC.stringValue());
// Checking if this tipoassenza was already inserted
if(!v_INSERTEDTIPIASSENZA.ContainsKey(C2_ASSENZE.getIDTIPOASSENZ()))
{
// Inserting the new row
SORTDESCRECO.AddRow(v_NEWROW.GetNative());
}
// Updating tipoassenza map
v_INSERTEDTIPIASSENZA.set_Value(C2_ASSENZE.getIDTIPOASSENZ(),new IDVariant( -1L));
}
// Enable sorting
SORTDESCRECO.SortBy(new IDVariant(-1L));
// SortBy receives -1 and then 2 before sorting is enabled; getDetail later walks the rows in the
// resulting order.
SORTDESCRECO.SortBy(new IDVariant( 2L));
SORTDESCRECO.EnableSort();
return( 0);
}
catch( Exception	 _e)
{
this.MainFrm.ErrObj.ProcError("DetailBuilder", "prepareRecordset", _e);
return(-1);
}
}

/**
 * Groups absences by description text and returns one line per SORTDESCRECO row, in the rowset's
 * order. An absence with an employee contributes the name read from PER_ANAGRAFICA; any other
 * absence contributes its own DESCRIPTION. Types with the same description text share one list. On
 * an exception the error is reported and an empty IDVariant is returned.
 */
public IDVariant  getDetail()
{
StringBuffer SQL = new StringBuffer();
try
{
// Computing details mapping tipo assenza -> descrizione assenza
IDMap v_DESCTIPOASSENZAMAP = new IDMap();
ListIterator L2 = ASSENZE.GetLoopCollection().listIterator();
while(L2.hasNext()){
Assenza C2_ASSENZE =(Assenza) L2.next();
// Computing columns TIPOASSENZADESC
IDVariant v_TIPOASSENZADESC = C2_ASSENZE.TIPOASSENZA.getDescriptionConsideringSensitiveData();
// Evaluating if the absence refers to an employee
if(C2_ASSENZE.getIDPERSONALE().compareTo( new IDVariant( 0L), true) > 0)
{
// Computing columns VNAME
IDVariant v_VNAME = new IDVariant(0, 5);
// The buffer is rebuilt for each employee absence, so each query carries one employee id, rendered
// by IDL.CSql for the connection from DBO.
SQL=new StringBuffer();
SQL.append("select ");
SQL.append("  A.COGNOME + ' ' + A.NOME as COGEMPNOMEMP ");
SQL.append("from ");
SQL.append("  PER_ANAGRAFICA A ");
SQL.append("where (A.ID_DIPENDENTE = "+IDL.CSql(C2_ASSENZE.getIDPERSONALE(), 1, MainFrm.CustomQualibusObject.DBO()) + ") ");
IDCachedRowSet QV = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
// The first MoveNext moves onto the first row, and the second EOF test guards the read.
// With no match for the employee id, VNAME keeps its initial empty value.
if(!QV.EOF())
{
QV.MoveNext();
}
if(!QV.EOF())
{
v_VNAME=QV.Get("COGEMPNOMEMP", 5);
}
QV.Close();
// Evaluate sentence
// Each employee name is appended to the text gathered so far for the same description, separated
// by ", ". For example, two absences of one type for employees "Rossi Mario" and "Bianchi Anna"
// yield "Rossi Mario, Bianchi Anna".
IDVariant v_DESCFORTHISTYPE=SH.Concat(v_DESCTIPOASSENZAMAP.get_Value(v_TIPOASSENZADESC), v_VNAME, new IDVariant(", "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
// Updating map
v_DESCTIPOASSENZAMAP.set_Value(v_TIPOASSENZADESC,v_DESCFORTHISTYPE);
}
else
{
//Evaluate sentence
IDVariant v_DESCFORTHISTYPE=SH.Concat(v_DESCTIPOASSENZAMAP.get_Value(v_TIPOASSENZADESC), C2_ASSENZE.getDESCRIPTION(), new IDVariant(", "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
// Updating map
v_DESCTIPOASSENZAMAP.set_Value(v_TIPOASSENZADESC,v_DESCFORTHISTYPE);
}
}
// Looping on SORTDESCRECO
SORTDESCRECO.MoveFirst();
// Lines are joined with a newline. For example, rows "Ferie" and "Malattia" give "Ferie - Rossi
// Mario, Bianchi Anna" and "Malattia - Verdi Luca" on separate lines.
IDVariant  v_COMPUTEDDETAIL=new IDVariant(0, 5);
while(!(SORTDESCRECO.EOF()))
{
// Computing variable CURRENTDESCRIPTION
IDVariant v_CURRENTDESCRIPTION = SORTDESCRECO.Get("DESCRIPTION");	
// Computing variable CURRENTPERSONLIST
IDVariant v_CURRENTPERSONLIST = v_DESCTIPOASSENZAMAP.get_Value(v_CURRENTDESCRIPTION);
// FormatMessage replaces |1 with the row's description and |2 with the list collected for it in
// the map.
v_COMPUTEDDETAIL=SH.Concat(v_COMPUTEDDETAIL, IDL.FormatMessage(new IDVariant( "|1 - |2" ), v_CURRENTDESCRIPTION, v_CURRENTPERSONLIST), new IDVariant("\n"),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
SORTDESCRECO.MoveNext();
}

return( v_COMPUTEDDETAIL);
}
catch( Exception	 _e)
{
this.MainFrm.ErrObj.ProcError("DetailBuilder", "getDetail", _e);
return(new IDVariant());
}
}

/**
 * Returns the same rowset object that getDetail moves through, not a copy, so moving its cursor
 * here also moves it there. It is null before prepareRecordset.
 */
public IDCachedRowSet  getRecordSetForInspecting()
{
try
{
return( SORTDESCRECO);
}
catch( Exception	 _e)
{
this.MainFrm.ErrObj.ProcError("DetailBuilder", "getRecordSetForInspecting", _e);
return(null);
}
}

}
