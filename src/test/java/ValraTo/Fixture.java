/*
 * Builds the application through the host example on emptied tables, and offers helpers that run
 * SQL on the module's database and insert employees and absence types. Every test starts from
 * app(), so rows left by one test never reach another.
 */
package ValraTo;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import host.HostExample;

// The application as the host example sets it up, on emptied tables, and the rows the tests put in.
class Fixture
{
  static MyWebEntryPoint app() throws Exception
  {
    MyWebEntryPoint app = HostExample.setUp();
    // Absences are deleted before the types they refer to.
    for (String table : new String[] {"QASS_ASSENZE", "QASS_TIPI_ASSENZA", "dbo.NGT_QAPPS_DATA", "PER_ANAGRAFICA", "PER_TIPI_ANAGR", "DIS_PARAMETRI"})
      exec(app, "delete from " + table);
    // The single DIS_PARAMETRI row every test runs with.
    exec(app, "insert into DIS_PARAMETRI (ORARIO_INIZIO) values (8.5)");
    return app;
  }

  static int exec(MyWebEntryPoint app, String sql, Object... params) throws Exception
  {
    return app.CustomQualibusObject.DBO().Execute(sql, params);
  }

  static IDCachedRowSet query(MyWebEntryPoint app, String sql, Object... params) throws Exception
  {
    // Moves to the first row, so callers read that row directly.
    IDCachedRowSet rs = app.CustomQualibusObject.DBO().OpenRS(sql, params);
    rs.MoveNext();
    return rs;
  }

  static int count(MyWebEntryPoint app, String sql, Object... params) throws Exception
  {
    // The SQL must name its count column N.
    return query(app, sql, params).Get("N").intValue();
  }

  // An employee row; gives its ID_DIPENDENTE.
  static IDVariant employee(MyWebEntryPoint app, String cognome, String nome, Integer idUtente) throws Exception
  {
    return app.CustomQualibusObject.DBO().Insert("insert into PER_ANAGRAFICA (COGNOME, NOME, ID_UTENTE) values (?, ?, ?)", cognome, nome, idUtente);
  }

  static TipoAssenza type(MyWebEntryPoint app, String description, boolean mandatoryDescription, boolean sensitive) throws Exception
  {
    // Init supplies the defaults and the arguments then override three of them; the code is set
    // from the description when it is saved.
    TipoAssenza t = TipoAssenza.CreateTipoAssenza(app, app.IMDB);
    t.Init();
    t.setDESCRIPTION(new IDVariant(description));
    t.setMANDATDESCRI(new IDVariant(mandatoryDescription));
    t.setSENSITIVDATA(new IDVariant(sensitive));
    t.SaveToDB();
    return t;
  }

  static IDVariant date(int y, int m, int d)
  {
    return IDL.ToDate(new IDVariant(y), new IDVariant(m), new IDVariant(d));
  }

  static boolean traced(MyWebEntryPoint app, String text)
  {
    // Matches a substring anywhere in any logged trace message.
    return app.DTTObj.Messages.stream().anyMatch(m -> m.contains(text));
  }
}
