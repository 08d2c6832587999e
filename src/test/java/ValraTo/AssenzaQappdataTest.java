/*
 * Tests the board rows that saving absences writes to dbo.NGT_QAPPS_DATA under style
 * AssenzeAssenza: the rebuild of a day on save, move and delete, the delete modes, rows built from
 * collections, and the 200-character cut of the detail. The absence helper saves a two-hour
 * absence. The board helper joins each row of a day into one pipe-separated string ordered by
 * MAIN_ID, so a single assertion checks whole rows.
 */
package ValraTo;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class AssenzaQappdataTest
{
  static Assenza absence(MyWebEntryPoint app, IDVariant date, TipoAssenza type, String description, IDVariant employee, IDVariant start) throws Exception
  {
    // The end is two hours ("h") after the start; an empty start IDVariant is passed through
    // unchanged.
    Assenza a = Assenza.create(date, type, new IDVariant(8), new IDVariant(description), start, IDL.DateAdd(new IDVariant("h"), new IDVariant(2), start), null, app, app.IMDB);
    // The employee is set after create, so SaveToDB sees it when the day's board is rebuilt.
    a.setIDPERSONALE(employee);
    a.SaveToDB();
    return a;
  }

  static List<String> board(MyWebEntryPoint app, IDVariant date) throws Exception
  {
    List<String> rows = new ArrayList<>();
    // Filters on the style and the day, so rows of other styles or days never show up here.
    IDCachedRowSet rs = app.QualibusDBObject.DBO().OpenRS("select * from dbo.NGT_QAPPS_DATA where STYLE_ID = 'AssenzeAssenza' and DATE = ? order by MAIN_ID", date);
    for (rs.MoveFirst(); !rs.EOF(); rs.MoveNext())
      rows.add(rs.Get("MAIN_ID") + "|" + rs.Get("DESCRIPTION") + "|" + rs.Get("DETAIL") + "|" + rs.Get("START_TIME") + "|" + rs.Get("END_TIME") + "|" + rs.Get("PRIVATE_DATA") + "|" + rs.Get("KORD_ID") + "|" + rs.Get("ACTIVE"));
    return rows;
  }

  /**
   * Employees with user IDs 11 and 12 each get their own row, whose MAIN_ID is that user ID, and
   * the summary row 1000 lists every absence of the day. Festa has no employee and comes first in
   * the detail. Verdi has no user ID, so he appears only in the summary.
   */
  @Test
  void savingAnAbsenceRebuildsTheBoardOfItsDay() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    IDVariant day = Fixture.date(2026, 3, 2);
    TipoAssenza ferie = Fixture.type(app, "Ferie", false, false), malattia = Fixture.type(app, "Malattia", false, false), festa = Fixture.type(app, "Festa", false, false);
    Assenza rossi = absence(app, day, ferie, "", Fixture.employee(app, "Rossi", "Mario", 11), new IDVariant());
    Assenza bianchi = absence(app, day, malattia, "visita", Fixture.employee(app, "Bianchi", "Anna", 12), IDL.DateAdd(new IDVariant("h"), new IDVariant(14), new IDVariant(0, 3)));
    absence(app, day, festa, "Santo Patrono", new IDVariant(), new IDVariant());
    absence(app, day, ferie, "", Fixture.employee(app, "Verdi", "Luca", null), new IDVariant());
    // The application ID, used to count every board row of the module.
    int qapp = QappCore.QappWeb.getQappWeb(new IDVariant("Assenze"), app.QappCoreObject, app.IMDB).getID().intValue();

    assertEquals(List.of(
        "11|Ferie - 8 ore||1899-12-30 08:30:00|1899-12-30 09:00:00|" + rossi.getID() + "|43|Y",
        "12|Malattia - visita - 8 ore||1899-12-30 14:00:00|1899-12-30 16:00:00|" + bianchi.getID() + "|43|Y",
        "1000|Assenze|Festa - Santo Patrono\nFerie - Rossi Mario, Verdi Luca\nMalattia - Bianchi Anna|1899-12-30 08:30:00|1899-12-30 09:00:00||43|Y"),
      board(app, day));
    // Two personal rows plus one summary row.
    assertEquals(3, Fixture.count(app, "select count(*) as N from dbo.NGT_QAPPS_DATA where ID_APPLICAZIONE = ?", qapp));
    // The trace is passed as the message, so a failure shows what was logged.
    assertFalse(Fixture.traced(app, "Error in"), app.DTTObj.Messages.toString());

    // A save whose board cannot be rebuilt fails (the next Fixture.app() creates the table again)
    Fixture.exec(app, "drop table dbo.NGT_QAPPS_DATA");
    // With the table gone the rebuild fails, and the save surfaces that as a RuntimeException with
    // this message.
    assertEquals("AfterSave - the per-day data could not be rebuilt", assertThrows(RuntimeException.class, () -> absence(app, day, ferie, "", new IDVariant(), new IDVariant())).getMessage());
  }
  /**
   * Moving an absence to Tuesday empties Monday's board and gives Tuesday a personal row and a
   * summary row; deleting it then clears Tuesday and the absence table.
   */
  @Test
  void movingOrDeletingAnAbsenceRebuildsTheDaysItLeaves() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    IDVariant monday = Fixture.date(2026, 3, 2), tuesday = Fixture.date(2026, 3, 3);
    TipoAssenza ferie = Fixture.type(app, "Ferie", false, false);
    Assenza a = absence(app, monday, ferie, "", Fixture.employee(app, "Rossi", "Mario", 11), new IDVariant());
    Assenza moved = AssenzaTest.load(app, a.getID());
    moved.setDATE(tuesday);
    moved.SaveToDB();
    assertEquals(List.of(), board(app, monday));
    assertEquals(2, board(app, tuesday).size());
    moved.SetDeleted(true);
    moved.SaveToDB();
    assertEquals(List.of(), board(app, tuesday));
    assertEquals(0, Fixture.count(app, "select count(*) as N from QASS_ASSENZE"));
  }

  /**
   * Each mode returns 0. An unknown mode removes nothing (3 rows stay), the date mode removes only
   * that day's module row, and the all-dates mode removes the remaining module row while the
   * 'Other' row survives.
   */
  @Test
  void deleteModesRemoveOnlyTheModuleRows() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    TipoAssenza ferie = Fixture.type(app, "Ferie", false, false);
    absence(app, Fixture.date(2026, 3, 2), ferie, "a", new IDVariant(), new IDVariant());
    absence(app, Fixture.date(2026, 3, 3), ferie, "b", new IDVariant(), new IDVariant());
    Fixture.exec(app, "insert into dbo.NGT_QAPPS_DATA (STYLE_ID, DATE) values ('Other', ?)", Fixture.date(2026, 3, 2));
    String count = "select count(*) as N from dbo.NGT_QAPPS_DATA";
    assertEquals(0, AssenzaQappdata.deleteQappData(new IDVariant("somethingElse"), Fixture.date(2026, 3, 2), app, app.IMDB));
    assertEquals(3, Fixture.count(app, count));
    assertEquals(0, AssenzaQappdata.deleteQappData(new IDVariant("deleteOnASpecificDate"), Fixture.date(2026, 3, 2), app, app.IMDB));
    assertEquals(2, Fixture.count(app, count));
    assertEquals(0, AssenzaQappdata.deleteQappData(new IDVariant("deleteOnAllDates"), new IDVariant(), app, app.IMDB));
    assertEquals(1, Fixture.count(app, count + " where STYLE_ID = 'Other'"));
    assertEquals(1, Fixture.count(app, count));
  }

  /**
   * A collection of absences on different days gives null and a trace. The no-employee summary for
   * a single absence takes its DESCRIPTION from that absence and leaves DETAIL empty.
   */
  @Test
  void boardRowsFromAbsencesOfMixedDatesOrWithoutEmployee() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    TipoAssenza ferie = Fixture.type(app, "Ferie", false, false);
    IDCollection mixed = new IDCollection();
    mixed.Add(absence(app, Fixture.date(2026, 3, 2), ferie, "a", new IDVariant(), new IDVariant()), null, true, false);
    Assenza other = absence(app, Fixture.date(2026, 3, 3), ferie, "b", new IDVariant(), new IDVariant());
    mixed.Add(other, null, true, false);
    assertNull(AssenzaQappdata.createGivenAssenzeCollectionOfSameDate(mixed, app, app.IMDB));
    assertTrue(Fixture.traced(app, "not all assenze have the same date, imposssible to create the object"));

    // The saves above already wrote board rows, so the table is emptied first to isolate the row
    // built here.
    Fixture.exec(app, "delete from dbo.NGT_QAPPS_DATA");
    AssenzaQappdata.createForBachecaWhenNoPersonale(other, app, app.IMDB).SaveToDB();
    assertEquals(List.of("1000|b||1899-12-30 08:30:00|1899-12-30 09:00:00||43|Y"), board(app, Fixture.date(2026, 3, 3)));
  }

  /**
   * Zeta sorts after Alfa, yet it comes first with PRIORITY 1 because its absences have no
   * employee. Its twenty descriptions push the detail past 200 characters, so the stored DETAIL is
   * cut to exactly 200, ending in "...".
   */
  @Test
  void detailListsTypesWithoutEmployeeFirstAndIsCutTo200Characters() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    IDVariant day = Fixture.date(2026, 3, 2);
    TipoAssenza zeta = Fixture.type(app, "Zeta", false, false), alfa = Fixture.type(app, "Alfa", false, false);
    IDCollection absences = new IDCollection();
    absences.Add(absence(app, day, alfa, "x", Fixture.employee(app, "Rossi", "Mario", null), new IDVariant()), null, true, false);
    for (int i = 0; i < 20; i++)
      absences.Add(absence(app, day, zeta, "Chiusura " + i, new IDVariant(), new IDVariant()), null, true, false);
    DetailBuilder detail = DetailBuilder.create(absences, app, app.IMDB);
    IDCachedRowSet rs = detail.getRecordSetForInspecting();
    rs.MoveFirst();
    assertEquals("1 Zeta", rs.Get("PRIORITY") + " " + rs.Get("DESCRIPTION"));
    assertTrue(detail.getDetail().stringValue().startsWith("Zeta - Chiusura 0, Chiusura 1,"));
    assertTrue(detail.getDetail().stringValue().endsWith("\nAlfa - Rossi Mario"));
    // Index 2 of the joined row is DETAIL, following the order used by board.
    String stored = board(app, day).get(0).split("\\|")[2];
    assertEquals(200, stored.length());
    assertTrue(stored.endsWith("..."));
  }
}
