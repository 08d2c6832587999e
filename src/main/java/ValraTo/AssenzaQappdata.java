package ValraTo;

import NESToolbox.SH;

import QappCore.QappData;
import QappCore.QappWeb;
import QappCore.Tools;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

public class AssenzaQappdata extends QappData
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	private static String ClassName = null;
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 30;
	public static int BASE_COLLS = 0;
	private static DOMDObj MDOAssenzaQappdata = null;
	/**
	* Called while initializing the IMDB to initialize custom structures related to
	this document
	*/
	public static void ImdbInit(IMDBObj IMDB) {
	}
	/**
	* Constructor
	*/
	public AssenzaQappdata() {
	}
	public AssenzaQappdata(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null) SetMainFrm(w, imdb); // If the constructor contains at least one argument, then initialize by default
	}
	/**
	* Set MainFrm object for this document and all the children collections to the given one
	*/
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// The IMDB counts as changed when none is stored yet or when the new one reports a larger
		// DBSize. A same-size or smaller IMDB leaves the stored one in place.
		boolean IMDBChanged = (imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
		if (MainFrm==null || IMDBChanged)
		{
			// MainFrm is set only once. Later calls can replace the IMDB but never the entry
			// point.
			if (MainFrm == null) MainFrm = (MyWebEntryPoint) mainfrm;
			IMDB = (IMDBObj) imdb; // Since the IMDB is changing, make sure to ALWAYS get the reference from the variant we try to assign
			// The variants array is allocated and the metadata initializer runs only on the first
			// call that passes the guard. Later IMDB changes keep the existing values.
			if(aVars==null)
			{
				// Lazy instancing of variants array
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD = GetMD();
			// Collection indexes are 1-based, so the loop runs from 1 through GetNumColl
			// inclusive.
			for (int i = 1; i <= MD.GetNumColl(); i++)
			{
				IDCollection c = this.GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// Invoke superclass itself
			mainfrm = MainFrm.QappCoreObject.MainFrm;
			imdb = MainFrm.QappCoreObject.IMDB;
			super.SetMainFrm(mainfrm,imdb);
		}
	}
	/**
	* Get MainFrm associated with this document
	*/
	public Object GetMainFrm() {
		return MainFrm;
	}
	public IDDocHelper GetDocHelper() {
		if (MainFrm!=null)
			return MainFrm.DocHelper;
			return null;
	}
	/**
	* Get IMDB object for in-memory data associated with this document
	*/
	public Object GetIMDB() {
		return IMDB;
	}
	public void RefreshUI() {
		if (MainFrm!=null)
			MainFrm.set_RefreshUI(true);
	}
	/**
	* Get list of modified documents
	*/
	public LinkedList GetModifiedList() {
		if (MainFrm!=null)
			return MainFrm.DOModifiedList;
		return null;
	}
	/**
	* Get a reference to the schema cache
	*/
	public HashMap GetSchemaCache() {
		if (MainFrm!=null)
			return MainFrm.SchemaCache;
		return null;
	}
	/**
	* Get current database connection related to this document
	*/
	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open);
	}
	public static synchronized DOMDObj GetDOMD_AssenzaQappdata() {
		// The metadata object is built once per class. The method is synchronized so concurrent
		// first calls cannot each build their own copy.
		if (MDOAssenzaQappdata!=null) return MDOAssenzaQappdata; // already initialized
		MDOAssenzaQappdata = new DOMDObj();
		MDOAssenzaQappdata.ObjTag = "AssenzaQappdata";
		MDOAssenzaQappdata.ObjGUID = "EC72BB72-E551-47E9-806C-CFDCDAC607A0";
		MDOAssenzaQappdata.UIName = "Assenza Qappdata";
		MDOAssenzaQappdata.Services = 0;
		MDOAssenzaQappdata.BaseProps = 30;
		MDOAssenzaQappdata.BaseOtherProps = 0;
		MDOAssenzaQappdata.BaseColls = 0;
		try
		{
			// If the base metadata lookup fails, the exception is swallowed and BaseMD stays
			// unset. The object is still returned and cached.
			MDOAssenzaQappdata.BaseMD = QappCore.MyMDOInit.GetMetaData("QappData");
		} catch (Exception e2) { }
		// The counts start at zero here. GetMD fills them later through IOTConnector.InitMetadata.
		MDOAssenzaQappdata.SetNumProp(0); //! This MDO is not initialized yet
		MDOAssenzaQappdata.SetNumOtherProp(0); //! This MDO is not initialized yet
		MDOAssenzaQappdata.SetNumColl(0); //! This MDO is not initialized yet
		return MDOAssenzaQappdata;
	}
	public DOMDObj GetMD() {
		DOMDObj md1 = GetDOMD_AssenzaQappdata();
		// Every call runs InitMetadata on the shared cached object, passing the current entry
		// point.
		IOTConnector.InitMetadata( GetMainFrm(), md1);
		return md1;
	}
	/**
	* Find metatadata object corresponding to the given class name
	*/
	public DOMDObj GetMD(String ClassName)
	{
		try
		{
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[AssenzaQappdata.GetMD] Exception while computing MetaData: " + e);
		}
		return null;
	}
	/**
	* Create instance of a sub-document identified by the given class name
	*/
	public IDDocument CreateDocument(String ClassName)
	{
		IDDocument d;
		try
		{
			d = MyMDOInit.CreateDocument(ClassName);
			// The entry point is asked only when the local factory returns null. If both return
			// null, the SetMainFrm call throws, and the catch returns null.
			if (d==null && MainFrm!=null) // try to see if we can find it somewhere ese
			d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e)
		{
			System.err.println("[AssenzaQappdata.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}
	/**
	* Initialize the object default values
	*/
	public void InitDefaults() {
		super.InitDefaults();
	}
	/**
	* Initialize the object to a default state and calls the OnInit event
	*/
	public void Init() throws Exception
	{
		InitDefaults();
		com.progamma.doc.MDOInit.Init(this);
	}
	/**
	* Set property value by a sequential index that points to property object definition in the metadata
	*/
	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		super.SetPropByIndex(Idx, NewValue);
	}
	/**
	* Get non-persistent property value by a sequential index that points to property object definition in the metadata
	*/
	public Object GetOtherPropByIndex(int Idx)
	{
		return super.GetOtherPropByIndex(Idx);
	}
	/**
	* Set value for a non-persistent property which is identified by the given index
	*/
	public void SetOtherPropByIndex(int Idx, Object NewValue) {
		super.SetOtherPropByIndex(Idx, NewValue);
	}
	/**
	* Get collection by a sequential index that points to a collection object definition in the metadata
	*/
	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}
	/**
	* Retrieve an SQL command template for saving the object to the database
	*/
	public void GetMasterQuery( String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
		super.GetMasterQuery( SqlText, MasterTableAlias, ColAssignment);
	}
	/**
	* Generate an SQL source that allows to retrieve this object data from the database
	*/
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		// The SQL fragments are never filled here, so SqlText[0] is always null and the superclass
		// source is always used.
		String[] SqlText = new String[6];
		if(SqlText[0]==null) {
			super.GetValueSource(SQLStmt,ColAssignment, Coll,DummyDoc);
			return;
		}
		StringBuffer SQL = new StringBuffer();
		for(int i=0; i<6; i++) {
			if (SqlText[i]!=null) {
				SQL.append(SqlText[i]);
				// Fragment 2 is where an extra WHERE condition gets attached. If that fragment is
				// empty, the condition opens with "where"; otherwise it is joined with "and".
				if (i==2) { // compute additional WHERE clause
					IDVariant AddWC = new IDVariant();
					// Note: we are passing the query buffer since it might contain the WHERE clause, if it has been passed as an argument...
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2), AddWC);
					if (AddWC.stringValue().length()>0) {
						if (SqlText[i].length()<=0) SQL.append(" where ");
						else SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}
	/**
	* Property/attribute validation callback
	*/
	public void InternalValidate( int Reason, IDVariant bError)
	{
		com.progamma.doc.MDOInit.InternalValidate(this, Reason, bError);
	}
	/**
	* Handler for GetDBExpr callback (given the property index, it returns the SQL expression template for generating the corresponding database statement)
	*/
	public  String GetDBExpr(int PropIdx) {
		return super.GetDBExpr(PropIdx);
	}
	/**
	* Class factory (QScript-compatible)
	*/
	public static AssenzaQappdata CreateAssenzaQappdata() {
		return CreateAssenzaQappdata(null, null);
	}
	/**
	* Class factory
	*/
	public static AssenzaQappdata CreateAssenzaQappdata(Object mainfrm, Object imdb) {
		return CreateAssenzaQappdata( mainfrm, imdb, null);
	}
	/**
	* Class factory (suitable for internalization support)
	*/
	public static AssenzaQappdata CreateAssenzaQappdata(Object mainfrm, Object imdb, Object mainfrmCF) {
		AssenzaQappdata newobj = null;
		// With no ClassName override, the class is created directly. Otherwise the application
		// builds the named document, and mainfrmCF is used as a fallback entry point.
		if (ClassName==null)
		{
			newobj = new AssenzaQappdata((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
		}
		else
		{
			if (mainfrm==null) mainfrm = mainfrmCF;
			if (mainfrm!=null)
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name containing a dot is read as "component namespace.class": the text before
				// the last dot picks the component, and the rest is the class name within it.
				if (ClassName.lastIndexOf('.')==-1)
				{
					newobj = (AssenzaQappdata)app.CreateDocument(ClassName);
				}
				else
				{
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp!=null) newobj = (AssenzaQappdata)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else {
						// When the component is missing, a message is logged and null is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreateAssenzaQappdata", "Can't find component " + CompNameSpace + " while handling AssenzaQappdata class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}
	public static synchronized void SetClassName(String cn) {
		ClassName = cn;
	}
	/**
	* Allows to set the concept for the given property (additional concept besides the ones defined in metadata)
	*/
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		com.progamma.doc.DOMDObj MD = GetDOMD_AssenzaQappdata();
		com.progamma.doc.DOMDProp MPR = MD.GetProp( PropIdx.intValue());
		// The lock on the property object is there so this write does not race with the metadata
		// setup in GetMD.
		synchronized (MPR) { // need to avoid concurrency with GetMD and init functions
			MPR.Concept = Concept.stringValue();
		}
	}
	/**
	* Show forms associated with the given object
	@return The form
	*/
	public WebForm Show(int OpenAs) {
		com.progamma.doc.DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		// An empty form name, whether as set or as changed by OnShow, means no form is opened and
		// null is returned.
		if (ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs, this);
		else return null;
	}
	public static boolean IsMyInstance(Object obj) {
		return (obj instanceof AssenzaQappdata);
	}
	public static String GetClassName(boolean FullName) {
		// For the short name, the package prefix and its dot are stripped only when the class
		// actually has a package.
		if (FullName) return AssenzaQappdata.class.getName();
		else return (Glb.ClassWithPackage(AssenzaQappdata.class))? AssenzaQappdata.class.getName().substring(AssenzaQappdata.class.getPackage().getName().length()+1) : AssenzaQappdata.class.getName();
	}
	public void OnInit() {
		StringBuffer SQL = new StringBuffer();
		try {
			super.OnInit();
			{
				this.setSTYLEID(new IDVariant("AssenzeAssenza"));
				this.setKORDID(new IDVariant(43));
				IDVariant v_QAPPNAME = Assenza.getQappName(MainFrm,IMDB);
				QappWeb v_QW = null;
				// The application ID comes from the QappWeb registered under the name Assenza
				// reports. If that lookup returns null, the exception is handled by ProcError.
				v_QW=QappWeb.getQappWeb(v_QAPPNAME,MainFrm.QappCoreObject.MainFrm,MainFrm.QappCoreObject.IMDB);
				this.setIDAPPLICAZIO(v_QW.getID());
				this.setACTIVE(new IDVariant("Y"));
				// If DIS_PARAMETRI has no row, the start time stays zero.
				IDVariant v_VINIZIOGIORNO = new IDVariant(0,2);
				SQL = new StringBuffer();
				SQL.append("select ");
				SQL.append("  A.ORARIO_INIZIO as ORAINIDISPAR ");
				SQL.append("from ");
				SQL.append("  DIS_PARAMETRI A ");
				IDCachedRowSet QV = MainFrm.QualibusDBObject.DBO().OpenRS(SQL);
				// MoveNext is called only when the rowset is not already at EOF, so that the first
				// row becomes current. Only that first row is read.
				if (!QV.EOF())
				QV.MoveNext();
				if (!QV.EOF()) {
					v_VINIZIOGIORNO = QV.Get("ORAINIDISPAR",2);
				}
				QV.Close();
				IDVariant v_STARTWORKDAY = Tools.floatToTime(v_VINIZIOGIORNO,MainFrm.QappCoreObject.MainFrm,MainFrm.QappCoreObject.IMDB);
				this.setSTARTTIME(new IDVariant(v_STARTWORKDAY));
				// The end time is always 30 minutes after the start time ("n" is the minute unit).
				// It is read back through super.getSTARTTIME so the value just set is used.
				this.setENDTIME(IDL.DateAdd(new IDVariant("n"),new IDVariant(30),super.getSTARTTIME()));
			}
		}
		catch(Exception _e) {
			MainFrm.ErrObj.ProcError("AssenzaQappdata","OnInit",_e);
		}
	}
	public static int deleteQappData(IDVariant mode,IDVariant specificDate, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		StringBuffer SQL = new StringBuffer();
		try {
			// The switch(1) with only a default case gives a block that a break could leave. Any
			// mode other than the two listed deletes nothing and still returns 0.
			switch(1)
			{
				default:
				{
					if ((mode.equals(new IDVariant("deleteOnASpecificDate"))))
					{
						SQL = new StringBuffer();
						SQL.append("delete from dbo.NGT_QAPPS_DATA ");
						SQL.append("where (STYLE_ID = " + "'AssenzeAssenza') ");
						// The date is passed to CSql as type 3 and formatted for the target
						// connection, so it does not have to be quoted by hand.
						SQL.append("and   (DATE = " + IDL.CSql(specificDate,3,MainFrm.QualibusDBObject.DBO()) + ") ");
						MainFrm.QualibusDBObject.DBO().Execute(SQL);
					}
					else if ((mode.equals(new IDVariant("deleteOnAllDates"))))
					{
						SQL = new StringBuffer();
						SQL.append("delete from dbo.NGT_QAPPS_DATA ");
						SQL.append("where (STYLE_ID = " + "'AssenzeAssenza') ");
						MainFrm.QualibusDBObject.DBO().Execute(SQL);
					}
				}
			}
			// Returns 0 on success and -1 after an error has been reported through ProcError.
			return 0;
		}
		catch(Exception _e) {
			MainFrm.ErrObj.ProcError("AssenzaQappdata","deleteQappData",_e);
			return -1;
		}
	}
	public static AssenzaQappdata createFromAssenza(Assenza assenza,MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		StringBuffer SQL = new StringBuffer();
		try {
			AssenzaQappdata v_AQ = null;
			// An absence is mapped only when IDPERSONALE is greater than 0; otherwise null is
			// returned.
			if ((assenza.getIDPERSONALE().compareTo(new IDVariant(0),true) > 0))
			{
				v_AQ=new AssenzaQappdata(MainFrm, IMDB);
				v_AQ.Init();
				v_AQ.setDATE(assenza.getDATE());
				IDVariant v_VIDUTENTE = new IDVariant(0,1);
				SQL = new StringBuffer();
				SQL.append("select ");
				SQL.append("  A.ID_UTENTE as IDUTENTEMPLO ");
				SQL.append("from ");
				SQL.append("  PER_ANAGRAFICA A ");
				// The user ID is looked up by employee ID on the CustomQualibus connection. If
				// there is no row, the ID stays 0, and the result is discarded further down.
				SQL.append("where (A.ID_DIPENDENTE = " + IDL.CSql(assenza.getIDPERSONALE(),1,MainFrm.CustomQualibusObject.DBO()) + ") ");
				IDCachedRowSet QV = MainFrm.CustomQualibusObject.DBO().OpenRS(SQL);
				if (!QV.EOF())
				QV.MoveNext();
				if (!QV.EOF()) {
					v_VIDUTENTE = QV.Get("IDUTENTEMPLO",1);
				}
				QV.Close();
				v_AQ.setMAINID(new IDVariant(v_VIDUTENTE));
				IDVariant v_TIPOASSENZADESC = assenza.TIPOASSENZA.getDescriptionConsideringSensitiveData();
				IDVariant v_DESCRIPTION = null;
				// The type description and the absence description are joined with " - ". The
				// duration is then appended the same way, for example "Ferie - visita - 4 ore".
				v_DESCRIPTION=SH.Concat(v_TIPOASSENZADESC,assenza.getDESCRIPTION(),new IDVariant(" - "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
				IDVariant v_DURATA = IDL.FormatMessage(new IDVariant("|1 ore"),assenza.getDURATION());
				// The absence's start and end times are copied only when a start time is set.
				// Otherwise the defaults from OnInit remain.
				if ((assenza.getSTARTTIME().compareTo(new IDVariant(),true) != 0))
				{
					v_AQ.setSTARTTIME(assenza.getSTARTTIME());
					v_AQ.setENDTIME(assenza.getENDTIME());
				}
				v_AQ.setDESCRIPTION(SH.Concat(v_DESCRIPTION,v_DURATA,new IDVariant(" - "),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB));
				v_AQ.setPRIVATEDATA(assenza.getID());
				// A missing user ID, 0 or below, makes the whole result null, even though it has
				// already been filled.
				if ((v_VIDUTENTE.compareTo(new IDVariant(0),true) > 0))
				{
					//OK; we can have id utente or not have id utente. In the first scenario we are ok to return it, in the other we set to null
				}
				else
				{
					v_AQ=null;
				}
			}
			return v_AQ;
		}
		catch(Exception _e) {
			MainFrm.ErrObj.ProcError("AssenzaQappdata","createFromAssenza",_e);
			return null;
		}
	}
	public static AssenzaQappdata createGivenAssenzeCollectionOfSameDate(IDCollection assenzeCollection,MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			AssenzaQappdata v_AQ = null;
			IDVariant v_DATEINALLASSENZE = new IDVariant(0,3);
			IDVariant v_ATLEASTONEHASANOTHERDATE = new IDVariant(0,1);
			for (ListIterator L2=assenzeCollection.GetLoopCollection().listIterator(); L2.hasNext(); ) { 	Assenza C2_ASSENZA=(Assenza) L2.next(); 
				// The first element is recognized by comparing against a fixed date, and its date
				// becomes the reference. Any later element with a different date ends the loop and
				// marks the set as mixed.
				if ((v_DATEINALLASSENZE.equals(IDL.ToDate(new IDVariant(1899),new IDVariant(12),new IDVariant(30)),true) == true))
				{
					v_DATEINALLASSENZE=C2_ASSENZA.getDATE();
				}
				else
				{
					IDVariant v_CURRRECORDDATE = C2_ASSENZA.getDATE();
					if ((v_CURRRECORDDATE.compareTo(v_DATEINALLASSENZE,true) != 0))
					{
						v_ATLEASTONEHASANOTHERDATE=new IDVariant(-1);
						break;
					}
				}
			}
			
			// An empty collection is not an error, but it still produces null, because of the
			// Count check below.
			if ((v_ATLEASTONEHASANOTHERDATE.booleanValue() == false))
			{
				if ((new IDVariant(assenzeCollection.Count()).compareTo(new IDVariant(0),true) > 0))
				{
					v_AQ=new AssenzaQappdata(MainFrm, IMDB);
					v_AQ.Init();
					v_AQ.setDATE(new IDVariant(v_DATEINALLASSENZE));
					// Grouped entries are posted under the board user ID, not under a per-employee
					// user.
					v_AQ.setMAINID(new IDVariant(MainFrm.MainFrm.IDUTENTBACHE));
					v_AQ.setDESCRIPTION(new IDVariant("Assenze"));
					DetailBuilder v_DB = DetailBuilder.create(assenzeCollection,MainFrm,IMDB);
					IDVariant v_DETAILSTRING = v_DB.getDetail();
					// The detail text is cut to 200 characters with an ellipsis.
					v_AQ.setDETAIL(SH.ShortenWithEllipsis(v_DETAILSTRING,new IDVariant(200),new IDVariant(0),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB));
				}
			}
			else
			{
				// A mixed-date collection produces a message with code 999 and returns null.
				MainFrm.DTTObj.Add("not all assenze have the same date, imposssible to create the object",999,2);
			}
			return v_AQ;
		}
		catch(Exception _e) {
			MainFrm.ErrObj.ProcError("AssenzaQappdata","createGivenAssenzeCollectionOfSameDate",_e);
			return null;
		}
	}
	public static AssenzaQappdata createForBachecaWhenNoPersonale(Assenza assenza,MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			TipoAssenza v_TA = null;
			// This path does not check IDPERSONALE. The posting always goes to the board user,
			// with an empty detail.
			v_TA=assenza.TIPOASSENZA;
			IDVariant v_DESCTIPOASSENZA = v_TA.getDescriptionConsideringSensitiveData();
			AssenzaQappdata v_AQ = new AssenzaQappdata(MainFrm, IMDB);
			v_AQ.Init();
			v_AQ.setDATE(assenza.getDATE());
			v_AQ.setMAINID(new IDVariant(MainFrm.MainFrm.IDUTENTBACHE));
			v_AQ.setDESCRIPTION(assenza.getDESCRIPTION());
			v_AQ.setDETAIL(new IDVariant(""));
			return v_AQ;
		}
		catch(Exception _e) {
			MainFrm.ErrObj.ProcError("AssenzaQappdata","createForBachecaWhenNoPersonale",_e);
			return null;
		}
	}
}
