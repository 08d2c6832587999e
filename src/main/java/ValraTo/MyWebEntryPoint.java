package ValraTo;

import QappCore.Personale;

import com.progamma.DBObject;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebEntryPoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// The module's entry point, the class the host starts
public class MyWebEntryPoint extends WebEntryPoint
{
   public MyWebEntryPoint MainFrm = this;
   public IMDBObj IMDB = new IMDBObj();
   public DBObject QualibusDBObject;         // platform tables
   public DBObject CustomQualibusObject;     // the module's tables and the employees
   public QappCore.MyWebEntryPoint QappCoreObject;
   public NESToolbox.MyWebEntryPoint NESToolboxObject;
   public Personale LOGGEDPERSON;
   public IDVariant IDUTENTBACHE;            // the board user

   /**
    * Opens both databases and reads the board user from the module's settings file.
    */
   public MyWebEntryPoint() throws IOException
   {
      super(null);
      Properties settings = new Properties();
      // getResourceAsStream gives null when the file is not on the classpath, and load then
      // throws, so the entry point cannot start without it.
      try (InputStream in = MyWebEntryPoint.class.getResourceAsStream("/ValraTo.properties"))
      {
         settings.load(in);
      }
      QualibusDBObject = new DBObject(settings.getProperty("QualibusDB"));
      CustomQualibusObject = new DBObject(settings.getProperty("CustomQualibusDB"));
      // IDUTENTBACHE must be present and numeric; Long.parseLong throws otherwise.
      IDUTENTBACHE = new IDVariant(Long.parseLong(settings.getProperty("IDUTENTBACHE")));
      // Built after the settings are read; LOGGEDPERSON below needs QappCoreObject and its IMDB,
      // so it must come last.
      QappCoreObject = new QappCore.MyWebEntryPoint(this, settings.getProperty("QualibusDB"));
      NESToolboxObject = new NESToolbox.MyWebEntryPoint(this);
      LOGGEDPERSON = new Personale(QappCoreObject, QappCoreObject.IMDB);
   }

   public IDDocument CreateDocument(String ClassName)
   {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      // An unknown name returns null without binding.
      if (d != null)
         d.SetMainFrm(this, IMDB);
      return d;
   }

   /**
    * Opens the module's configuration for a user who may configure the module (the rule of the Configurazione
    * command); anyone else gets no form.
    */
   public void openFormsAfterSimpleLogin()
   {
      try
      {
         if (QappCoreObject.LOGGEDUSER.hasPers1OnCurrentQapp())
         {
            // An empty style reads the stored configuration, writing the defaults on first use.
            ConfigurationAssenze v_CONFASSENZE = ConfigurationAssenze.retrieveConfigurationAssenze(new IDVariant(""), this, IMDB);
            v_CONFASSENZE.Show(0);
         }
      }
      catch (Exception _e)
      {
         ErrObj.ProcError("MyWebEntryPoint", "openFormsAfterSimpleLogin", _e);
      }
   }
}
