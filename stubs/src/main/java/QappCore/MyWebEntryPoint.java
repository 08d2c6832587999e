// Stand-in for the QappCore component's entry point (the component is not here): the session's
// signed-in user and command handler, set by the host at login, and its own database object for the
// platform tables.
package QappCore;

import com.progamma.DBObject;
import com.progamma.IDConnection;
import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;
import java.sql.SQLException;

public class MyWebEntryPoint extends WebEntryPoint
{
  public MyWebEntryPoint MainFrm = this;
  public IMDBObj IMDB = new IMDBObj();
  public DBObject QualibusDBObject;
  public LoggedUser LOGGEDUSER;
  public QappCommandHandler QAPPCOMMHAND = new QappCommandHandler();

  public MyWebEntryPoint(WebEntryPoint app, String url)
  {
    super(app);
    QualibusDBObject = new DBObject(url);
    QAPPCOMMHAND.SetMainFrm(this, IMDB);
  }

  // The connection of the component's documents.
  IDConnection GetDBObj(boolean Open)
  {
    try
    {
      return Open ? QualibusDBObject.DBO() : QualibusDBObject.GetDB();
    }
    catch (SQLException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
