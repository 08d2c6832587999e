/*
 * Keeps the module's configuration as one row of QappCore's board table, with the XML in
 * PRIVATE_DATA. SetMainFrm binds the record to this module's entry point but gives QappCore's
 * entry point and database to the base class, so the row is read and written there. OnInit stamps
 * the style, main ID and application ID that mark the row, and getConfiguration turns the stored
 * XML back into a ConfigurationAssenze.
 */
package ValraTo;

import QappCore.QappData;
import QappCore.QappWeb;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IOTConnector;

// The board record (dbo.NGT_QAPPS_DATA) that stores the module's configuration in PRIVATE_DATA
public class ConfigurationQappdata extends QappData
{
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * All properties come from the base record, so aVars holds 0 + 30 entries, matching BaseProps
	 * below.
	 */
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 30;
	private static DOMDObj MDOConfigurationQappdata = null;

	public ConfigurationQappdata(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null) SetMainFrm(w, imdb);
	}

	/**
	 * Acts only while unbound or when a larger database arrives: a first call with a size-10
	 * database binds both, a repeat with size 10 does nothing, and one with size 12 swaps IMDB but
	 * keeps the first MainFrm. A null imdb never counts as a change.
	 */
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		boolean IMDBChanged = (imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));
		if (MainFrm==null || IMDBChanged)
		{
			if (MainFrm == null) MainFrm = (MyWebEntryPoint) mainfrm;
			IMDB = (IMDBObj) imdb;
			// Allocated once, so property values survive a later rebinding.
			if(aVars==null)
			{
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// The board lives in QappCore's database
			super.SetMainFrm(MainFrm.QappCoreObject.MainFrm, MainFrm.QappCoreObject.IMDB);
		}
	}

	/**
	 * Built on first use and shared by every instance; synchronized so that concurrent first calls
	 * build it only once.
	 */
	public static synchronized DOMDObj GetDOMD_ConfigurationQappdata() {
		if (MDOConfigurationQappdata!=null) return MDOConfigurationQappdata;
		MDOConfigurationQappdata = new DOMDObj();
		MDOConfigurationQappdata.ObjTag = "ConfigurationQappdata";
		MDOConfigurationQappdata.UIName = "Configuration Qappdata";
		MDOConfigurationQappdata.BaseProps = 30;
		MDOConfigurationQappdata.BaseMD = QappCore.MyMDOInit.GetMetaData("QappData");
		return MDOConfigurationQappdata;
	}

	public DOMDObj GetMD() {
		DOMDObj md1 = GetDOMD_ConfigurationQappdata();
		// The metadata is shared, so each call ties it to this record's entry point.
		IOTConnector.InitMetadata(MainFrm, md1);
		return md1;
	}

	public void OnInit() {
		try {
			super.OnInit();
			// The values getConfigurationAssenze looks the row up by
			this.setSTYLEID(new IDVariant("AssenzeConfiguration"));
			this.setMAINID(new IDVariant(999L));
			// The application is found by the module's qapp name through QappCore's entry point;
			// any failure here goes to ProcError instead of reaching the caller.
			QappWeb v_QW = QappWeb.getQappWeb(Assenza.getQappName(MainFrm,IMDB),MainFrm.QappCoreObject.MainFrm,MainFrm.QappCoreObject.IMDB);
			this.setIDAPPLICAZIO(v_QW.getID());
		}
		catch(Exception _e) {
			MainFrm.ErrObj.ProcError("ConfigurationQappdata","OnInit",_e);
		}
	}

	/**
	* Rebuilds the configuration stored in PRIVATE_DATA by ConfigurationAssenze.toXml; this record becomes its
	* QAPPDATA, so a later save updates the same row.
	*/
	public ConfigurationAssenze getConfiguration() throws Exception {
		ConfigurationAssenze v_CONFASSENZE = new ConfigurationAssenze(MainFrm, IMDB);
		v_CONFASSENZE.LoadFromXML(getPRIVATEDATA().stringValue());
		v_CONFASSENZE.QAPPDATA = this;
		return v_CONFASSENZE;
	}
}
