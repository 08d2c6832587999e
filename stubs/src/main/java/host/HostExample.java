// The host example, a stand-in for the platform that hosts the module (not rebuilt): it does the host's
// part of a session and no more. It creates the entry points and the tables that are missing,
// registers the "Assenze" Qapp when it is missing, signs the user of the command line in, calls the
// module's login hook and prints what came back. The tests build the application through the same setup.
package host;

import QappCore.LoggedUser;
import QappCore.QappWeb;
import ValraTo.Assenza;
import ValraTo.CommandHandler;
import ValraTo.MyGlb;
import ValraTo.MyWebEntryPoint;
import com.progamma.DBObject;
import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebForm;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

public class HostExample
{
  public static void main(String[] args) throws Exception
  {
    if (args.length < 3)
    {
      System.err.println("usage: <user id> <Pers1: true|false> <Pers2: true|false> [<how the session started>]");
      System.exit(2);
    }
    MyWebEntryPoint app = setUp();
    signIn(app, Integer.parseInt(args[0]), Boolean.parseBoolean(args[1]), Boolean.parseBoolean(args[2]), args.length > 3 ? args[3] : "");
    IDVariant dataValid = new IDVariant(0L);
    int result = CommandHandler.CreateCommandHandler(app, app.IMDB).doCustomPostLoginCode(dataValid, new IDVariant(""));
    System.out.println("doCustomPostLoginCode returned " + result + ", DataValid " + dataValid + ", user role " + app.UserRole);
    System.out.println("Logged person: " + values(app.LOGGEDPERSON));
    System.out.print("Visible commands:");
    for (Field cmd : MyGlb.class.getFields())
      if (app.CmdObj.Visible.getOrDefault(cmd.getInt(null), false)) System.out.print(" " + cmd.getName());
    System.out.println();
    System.out.println("Open forms:");
    for (WebForm form : app.OpenForms) System.out.println("  " + form.Name + ": " + values(form.Document));
    System.out.println("Trace:");
    for (String msg : app.DTTObj.Messages) System.out.println("  " + msg);
  }

  // The module's entry point on the databases of its settings file, with the tables and the Qapp it needs.
  public static MyWebEntryPoint setUp() throws Exception
  {
    MyWebEntryPoint app = new MyWebEntryPoint();
    runScript(app.QualibusDBObject, "/QappCore/platform.sql");
    runScript(app.CustomQualibusObject, "/ValraTo/schema.sql");
    IDVariant name = Assenza.getQappName(app, app.IMDB);
    if (QappWeb.getQappWeb(name, app.QappCoreObject, app.IMDB) == null)
      app.QualibusDBObject.DBO().Execute("insert into dbo.NGT_QAPPS (NAME) values (?)", name);
    return app;
  }

  // Signs the user in as the platform does; a session initiator type means the session was started by
  // a Qapp command.
  public static void signIn(MyWebEntryPoint app, int userId, boolean pers1, boolean pers2, String initiatorType)
  {
    app.UserName = "user" + userId;
    app.QappCoreObject.LOGGEDUSER = new LoggedUser(new IDVariant(userId), pers1, pers2);
    app.QappCoreObject.QAPPCOMMHAND.StartedByQappCommand = !initiatorType.isEmpty();
    app.QappCoreObject.QAPPCOMMHAND.SessionInitiatorType = new IDVariant(initiatorType);
  }

  private static void runScript(DBObject db, String resource) throws Exception
  {
    String script = new String(HostExample.class.getResourceAsStream(resource).readAllBytes(), StandardCharsets.UTF_8);
    for (String statement : script.split(";"))
      if (!statement.isBlank()) db.DBO().Execute(new StringBuffer(statement));
  }

  private static String values(IDDocument doc)
  {
    StringBuilder text = new StringBuilder();
    DOMDObj md = doc.GetMD();
    for (int i = 1; i <= md.GetNumProp(); i++)
      text.append(md.GetProp(i).ObjTag).append('=').append(doc.GetPropDirect(md.GetProp(i).Index)).append(' ');
    return text.toString().trim();
  }
}
