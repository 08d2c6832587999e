/*
 * Binds a command handler document to the application's main entry point and in-memory database,
 * builds its class metadata once, and passes most document work (properties, collections, queries,
 * validation) to its base class. SetMainFrm must run before the instance is usable: it allocates
 * the variant array, runs initialization, gives the frame and database to every collection, then
 * binds the base class to the QappCore component's frame and database. CreateCommandHandler either
 * constructs this class directly or, after SetClassName, creates it through the application or a
 * named component. After login, doCustomPostLoginCode sets the user role, loads the logged person,
 * sets menu command visibility and decides whether forms open.
 */
package ValraTo;

import NESToolbox.DevTools;

import QappCore.QappCommandHandler;

import com.progamma.IDConnection;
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

public class CommandHandler extends QappCommandHandler
{
	/*
	properties
	   MainFrm : MyWebEntryPoint Override GetMainFrm
	   IMDB : IMDBObj Override GetIMDB
	*/

	private MyWebEntryPoint MainFrm;

	/**
	 * Held with MainFrm, and replaced whenever SetMainFrm receives a database that reports a
	 * larger DBSize.
	 */
	private IMDBObj IMDB;
	
	
	/**
	 * Class factory target set by SetClassName; when null, CreateCommandHandler constructs this
	 * class directly, otherwise it holds an optional component namespace, a dot and the short
	 * class name.
	 */
	private static String ClassName = null;

	/**
	 * SetMainFrm sizes the variant array as MAX_VARS + BASE_VARS, so with these values it holds 2
	 * slots.
	 */
	public static int MAX_VARS = 0 ;
	public static int BASE_VARS = 2 ;
	public static int BASE_COLLS = 0 ;
	
	/**
	 * Shared by all instances; built on the first call to GetDOMD_CommandHandler and then reused.
	 */
	private static DOMDObj MDOCommandHandler = null;
	
	public static void ImdbInit(IMDBObj IMDB) 
	{
	    // Nothing to initialize
	}

	public CommandHandler() 
	{
		super();
	}

	/**
	 * A null entry point leaves the handler unbound, so SetMainFrm can be called later.
	 */
	public CommandHandler(MyWebEntryPoint w, IMDBObj imdb) 
	{
		this();
		if (w!=null)
			SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) 
	{
		// The database counts as changed only when a non-null one is passed and either none is
		// held or the new one reports a larger DBSize, e.g. held size 10 and passed 12 rebinds,
		// passed 8 is ignored.
		boolean IMDBChanged = (imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
		if (MainFrm==null || IMDBChanged)
		{
			// The frame is assigned only on the first binding; later rebinds caused by a larger
			// database keep the original frame.
			if (MainFrm==null)
				MainFrm=(MyWebEntryPoint)mainfrm;
			IMDB=(IMDBObj)imdb;
			// The variant array and MyMDOInit initialization happen once per instance, on the
			// first binding.
			if (aVars==null) 
			{
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			DOMDObj MD=GetMD();
			// Collection indexes run from 1 to GetNumColl, and every collection gets the same
			// frame and database.
			for (int i=1; i<=MD.GetNumColl();i++) 
			{	IDCollection c=GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			
			
			// Set the values of cascaded components interface variables.
			mainfrm=MainFrm.QappCoreObject.MainFrm;
			// The base class is bound to the QappCore component's frame and database rather than
			// the arguments, so MainFrm.QappCoreObject must already be set.
			imdb=MainFrm.QappCoreObject.IMDB;
			super.SetMainFrm(mainfrm,imdb);
				
			} //if (MainFrm==null)...
	} 
	
	public Object GetMainFrm() 
	{ 
		return MainFrm;
	} 
	
	public IDDocHelper GetDocHelper()
	{
		// Getters that read from MainFrm return null until SetMainFrm has bound a frame.
		if (MainFrm != null)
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
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
	}

	public LinkedList GetModifiedList()
	{
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		else
			return null;
	}

	public HashMap GetSchemaCache()
	{
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		else
			return null;
	}

	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}
	
	public static synchronized DOMDObj GetDOMD_CommandHandler()
	{
  		// Synchronized check-then-build, so concurrent callers get one shared metadata object and
  		// later calls return it as it stands.
  		if (MDOCommandHandler != null)
  			return MDOCommandHandler;
  		MDOCommandHandler = new DOMDObj();
  		MDOCommandHandler.ObjTag="CommandHandler";
  		MDOCommandHandler.ObjGUID="140C887B-FE07-4CCE-A43D-D1EC18C4ED5A";
  		MDOCommandHandler.UIName="Command Handler" ;
  		MDOCommandHandler.Services=0x400;
  		MDOCommandHandler.BaseProps=2 ;
  		MDOCommandHandler.BaseOtherProps=1 ;
  		MDOCommandHandler.BaseColls=0 ;
  		// A failed base metadata lookup is swallowed, leaving BaseMD unset instead of stopping
  		// metadata construction.
  		try
  		{
  			MDOCommandHandler.BaseMD=QappCore.MyMDOInit.GetMetaData("QappCommandHandler");
  		}catch (Exception e) {};
  		MDOCommandHandler.WebApiMethods = "" ;
  		// No own props, other props or collections are declared here; GetMD may add user-defined
  		// ones later.
  		MDOCommandHandler.SetNumProp(0);
  		MDOCommandHandler.SetNumOtherProp(0);
  		MDOCommandHandler.SetNumColl(0);
  		return MDOCommandHandler;
	}
	
	public DOMDObj GetMD()
	{
   		DOMDObj md=GetDOMD_CommandHandler();
		// Every call passes the cached metadata to IOTConnector with the current frame to complete
		// it.
		IOTConnector.InitMetadata(GetMainFrm(), md); // try to complete with user defined props/colls
		return md;
	}

	public DOMDObj GetMD(String ClassName)
	{
		try
		{
		   	// Lookup exceptions are printed to standard error and turned into a null result.
		   	return MyMDOInit.GetMetaData(ClassName);
		}
   		catch (Exception e) 
   		{
   	     	System.err.println("[CommandHandler.GetMD] Exception while computing MetaData: "+e); //$NON-NLS-1$
   			return null;
   		}		
	}

	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			// The local initializer is tried first; the frame's factory is a fallback only when it
			// returns null and a frame is bound.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d==null && MainFrm!=null)
				d=MainFrm.CreateDocument(ClassName);

			// The new document is bound to this handler's frame and database; any exception is
			// printed and yields null.
			d.SetMainFrm(MainFrm,IMDB);
			return d;
		}
   		catch (Exception e) 
   		{
   	     	System.err.println("[CommandHandler.CreateDocument] Exception while creating document: "+e); //$NON-NLS-1$
   			return null;
   		}
	}
	
	public void InitDefaults() 
	{
		super.InitDefaults();
	}

	
	public void Init() throws Exception
	{
		// Defaults are applied before MDOInit.Init runs.
		InitDefaults();		
		MDOInit.Init(this);		
	}	
	
	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		super.SetPropByIndex(Idx,NewValue);
	}
	
	public Object GetOtherPropByIndex(int Idx) {
		return super.GetOtherPropByIndex(Idx);
	}
	
	public void SetOtherPropByIndex(int Idx, Object NewValue) {
		super.SetOtherPropByIndex(Idx,NewValue);
	}
	
	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}
	
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
		super.GetMasterQuery(SqlText,MasterTableAlias,ColAssignment);
	}
	

	/* 
	SqlText is never filled here, so the base class provides the query.
	Any filter added in OnSQLQuery is ANDed to the where clause.
	*/
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		String [] SqlText = new String[6];
		if (SqlText[0]==null) { super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc); return; }
		StringBuffer SQL = new StringBuffer();
		for (int i=0; i<6; i++)
		{
			if (SqlText[i]!=null)
			{
				SQL.append(SqlText[i]);
				if (i==2)
				{
				  IDVariant AddWC = new IDVariant();
				  DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
				  if (AddWC.stringValue().length()>0)
				  {
				    if (SqlText[i].length()==0) SQL.append(" where "); else SQL.append(" and ");
				    SQL.append(AddWC);	
				  }	  
				} 
			}	
		}
		SQLStmt.set(new IDVariant(SQL.toString()));
	}
	
  public void InternalValidate(int Reason, IDVariant bError)
  {
  	// Validation goes through MDOInit with the reason code and the bError variant.
  	MDOInit.InternalValidate(this,Reason,bError);
  }	
	
	
	public String GetDBExpr(int PropIdx)
	{
		return super.GetDBExpr(PropIdx);
	}
	
	public static CommandHandler CreateCommandHandler()
	{
	  return CreateCommandHandler(null,null);
	}
	
	public static CommandHandler CreateCommandHandler(Object mainfrm,Object imdb)
	{
		return CreateCommandHandler(mainfrm,imdb,null);
	}
	
	public static CommandHandler CreateCommandHandler(Object mainfrm,Object imdb,Object mainfrmCF)
	{
		CommandHandler newobj = null;
		// Without a class name the arguments are cast for the constructor, so the frame must be a
		// MyWebEntryPoint or null.
		if (ClassName==null)
		{
			newobj = new CommandHandler((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);  // No cascade associations: plain instantiation
		}
		else
		{ // Cascade Association
		    // The cascade frame is used only when mainfrm is null; if both are null, the factory
		    // returns null.
		    if (mainfrm==null)
		    	mainfrm=mainfrmCF;
			if (mainfrm != null)		
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name without a dot is created by the application; otherwise the text before
				// the last dot picks a component and the rest is the class, e.g.
				// "Comp.Sub.Handler" gives namespace "Comp.Sub" and class "Handler".
				if (ClassName.lastIndexOf('.')==-1)
					newobj=(CommandHandler)app.CreateDocument(ClassName);
				else
				{	
					String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.')); 
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp!=null)
						newobj=(CommandHandler)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else
					{
						// A missing component is logged as a message with the class name as
						// parameter, and null is returned.
						app.getDTTObj().AddMsg(1,"",191,"CreateCommandHandler","Can't find component "+CompNameSpace+" while handling CommandHandler class factory");
					    app.getDTTObj().AddParameter("","","ClassName",ClassName);
					}
				}
			} // if (mainfrm!=null)
		}
		return newobj;
	} //CreateCommandHandler
	
	
	public static synchronized void SetClassName(String cn)
	{
		ClassName=cn;
	}

  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    DOMDObj MD=GetDOMD_CommandHandler();
    DOMDProp MPR=MD.GetProp(PropIdx.intValue());
  	// Locking the shared property metadata serializes concept updates from concurrent callers.
  	synchronized(MPR)
  	{
  		MPR.Concept=Concept.stringValue();
  	}
  }
	
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		// The metadata form name goes into a variant so OnShow can replace it; if the name is
		// empty after OnShow, no form opens and null is returned.
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);		
		if (ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
		else
			return null;   
	} // Show
	
  public static boolean IsMyInstance(Object obj)
  {
    // instanceof also accepts subclasses and gives false for null.
    return obj instanceof CommandHandler;
  }
  
  public static String GetClassName(boolean FullName)
  {
    // The short name strips the package prefix plus the dot, e.g. "ValraTo.CommandHandler"
    // becomes "CommandHandler".
    return FullName ? CommandHandler.class.getName() : Glb.ClassWithPackage(CommandHandler.class) ? CommandHandler.class.getName().substring(CommandHandler.class.getPackage().getName().length() + 1) : CommandHandler.class.getName();
  }
  
/**
 * DataValid is set to -1 first; the method returns 0 on success and -1 after reporting any thrown
 * exception to ErrObj.
 */
public int doCustomPostLoginCode(IDVariant DataValid,IDVariant ErrorMessage)
{
    IDVariant v_STARTEDBYQAPPCOMMAND = null;
    IDVariant v_LOGININITIATORTYPE = null;
    IDVariant v_TOKENLOGINNOCOMMAND = null;
    IDVariant v_PROCEEDTOOPENFORMS = null;
	try
	{
		DataValid.set(new IDVariant(-1L));
		
		MainFrm.set_UserRole(new IDVariant(1L));
		
		// The logged person is loaded before menu visibility is set; both helpers report their own
		// errors, and their return codes are ignored here.
		initializeLoggedPersonale();
		initializeVisibilityOfMainMenuItems();
		
		v_STARTEDBYQAPPCOMMAND = new  IDVariant(super.sessionStartedByQappCommand());
		v_LOGININITIATORTYPE = MainFrm.QappCoreObject.QAPPCOMMHAND.getQappCoreSessionInitiatorType();
		DevTools.ToBeReviewed(new IDVariant("this getting the initiator type is a temp solution, now i add to QappCore 2025 and 2026 the inout parameter in sessionStartedByQappCommand so the initiator will be forcefully passed there, so in future this will not compile and we can user loginInitiatorTypte"),MainFrm.NESToolboxObject.MainFrm,MainFrm.NESToolboxObject.IMDB);
		// The initiator type is compared as text against the token-without-command value, passing
		// true to equals.
		v_TOKENLOGINNOCOMMAND = new  IDVariant(v_LOGININITIATORTYPE.equals(new IDVariant("login with token no command"),true));
		// Forms open when the session was not started by a Qapp command, or when it was started by
		// a token login without a command; every other command-started session skips them.
		v_PROCEEDTOOPENFORMS = new  IDVariant(!v_STARTEDBYQAPPCOMMAND.booleanValue() || v_TOKENLOGINNOCOMMAND.booleanValue());
		if (v_PROCEEDTOOPENFORMS.booleanValue()) // then
		{
			MainFrm.openFormsAfterSimpleLogin();
		} // end if (v_PROCEEDTOOPENFORMS.booleanValue())
}
catch (Exception _e)
{MainFrm.ErrObj.ProcError("CommandHandler","doCustomPostLoginCode",_e);return -1;}		
return 0;
} // doCustomPostLoginCode

private int initializeVisibilityOfMainMenuItems()
{
	try
	{
		// CMD_CREAASSENZA and CMD_CONFIGURATIO show only with Pers1 on the current Qapp, while
		// CMD_TUTTELEASSEN shows with either Pers1 or Pers2.
		MainFrm.CmdObj.set_CmdVisible(MyGlb.CMD_CREAASSENZA,MainFrm.QappCoreObject.LOGGEDUSER.hasPers1OnCurrentQapp());
		MainFrm.CmdObj.set_CmdVisible(MyGlb.CMD_TUTTELEASSEN,(MainFrm.QappCoreObject.LOGGEDUSER.hasPers1OnCurrentQapp() || MainFrm.QappCoreObject.LOGGEDUSER.hasPers2OnCurrentQapp()));
		MainFrm.CmdObj.set_CmdVisible(MyGlb.CMD_CONFIGURATIO,MainFrm.QappCoreObject.LOGGEDUSER.hasPers1OnCurrentQapp());
}
catch (Exception _e)
{MainFrm.ErrObj.ProcError("CommandHandler","initializeVisibilityOfMainMenuItems",_e);return -1;}		
return 0;
} // initializeVisibilityOfMainMenuItems

private int initializeLoggedPersonale()
{
	try
	{
		// The person record takes the logged user's IDUTENTE before LoadFromDB reads it.
		MainFrm.MainFrm.LOGGEDPERSON.setIDUTENTE(MainFrm.QappCoreObject.MainFrm.LOGGEDUSER.getIDUTENTE());
		try
		{
			// A load failure is caught here and added as a message, so the method still returns 0;
			// only failures outside this inner try return -1.
			MainFrm.LOGGEDPERSON.LoadFromDB(0);
		}
		catch (Exception e3)
		{MainFrm.DTTObj.Add("an error occurred in retrieving logged Personale",999,1);	
		}
}
catch (Exception _e)
{MainFrm.ErrObj.ProcError("CommandHandler","initializeLoggedPersonale",_e);return -1;}		
return 0;
} // initializeLoggedPersonale


} // CommandHandler
