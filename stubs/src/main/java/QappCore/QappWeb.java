// Stand-in for the QappCore component's Qapp registry (the component is not here): the Qapps
// registered in dbo.NGT_QAPPS.
package QappCore;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import java.sql.SQLException;

public class QappWeb
{
  private final IDVariant ID;

  private QappWeb(IDVariant id) { ID = id; }

  public IDVariant getID() { return ID; }

  // The Qapp registered under that name; null when there is none.
  public static QappWeb getQappWeb(IDVariant name, MyWebEntryPoint MainFrm, IMDBObj IMDB) throws SQLException
  {
    IDCachedRowSet rs = MainFrm.QualibusDBObject.DBO().OpenRS("select ID_APPLICAZIONE from dbo.NGT_QAPPS where NAME = ?", name);
    if (rs.EOF()) return null;
    rs.MoveNext();
    return new QappWeb(rs.Get("ID_APPLICAZIONE"));
  }
}
