/*
 * Tests Assenza: creating, saving and loading it back with its audit fields; refused saves; how
 * the employee name and ID are kept; and the named properties that format audit details. The
 * person helper loads a QappCore Personale by user ID, and the load helper reads an absence back
 * by its ID.
 */
package ValraTo;

import static org.junit.jupiter.api.Assertions.*;

import QappCore.Personale;
import com.progamma.IDVariant;
import com.progamma.doc.DOMDProp;
import org.junit.jupiter.api.Test;

class AssenzaTest
{
  static Personale person(MyWebEntryPoint app, int idUtente) throws Exception
  {
    Personale p = new Personale(app.QappCoreObject, app.IMDB);
    p.setIDUTENTE(new IDVariant(idUtente));
    p.LoadFromDB();
    return p;
  }

  static Assenza load(MyWebEntryPoint app, IDVariant id) throws Exception
  {
    Assenza a = new Assenza(app, app.IMDB);
    a.setID(id);
    a.LoadFromDB();
    return a;
  }

  @Test
  void createdAbsenceIsSavedAndLoadedBack() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    app.UserName = "mrossi";
    Fixture.employee(app, "Rossi", "Mario", 11);
    TipoAssenza type = Fixture.type(app, "Malattia", false, true);
    // The description is passed with spaces around it, and the assertion below expects it trimmed.
    Assenza a = Assenza.create(Fixture.date(2026, 3, 2), type, new IDVariant(8), new IDVariant("  visita  "), new IDVariant(), new IDVariant(), person(app, 11), app, app.IMDB);
    assertEquals("0 visita " + type.getID(), a.getAUTHORILEVEL() + " " + a.getDESCRIPTION() + " " + a.getIDTIPOASSENZ());
    assertFalse(a.getCREADATETIME().isNull());
    assertSame(type, a.TIPOASSENZA);
    a.SaveToDB();

    Assenza loaded = load(app, a.getID());
    // The name is built as surname then first name, from the employee with user 11. The type is
    // sensitive, so DETIASCOSEDA shows "Assenza" while DESTIPASPULO keeps "Malattia". Both audit
    // users come from app.UserName.
    assertEquals("Rossi Mario|Assenza|Malattia|mrossi|mrossi", loaded.getPERSONALE() + "|" + loaded.getDETIASCOSEDA() + "|" + loaded.getDESTIPASPULO() + "|" + loaded.getCREATEDBY() + "|" + loaded.getLASTMODIFIBY());
    assertFalse(loaded.getLASMODDATTIM().isNull());
    // A freshly loaded absence must report no property as modified.
    for (int i = 1; i <= Assenza.MAX_VARS; i++) assertFalse(loaded.WasModified(i));
    // Showing opens the detail popup with this very document bound to it.
    loaded.Show(0);
    assertEquals("AssenzeDetailPopupForm", app.OpenForms.get(0).Name);
    assertSame(loaded, app.OpenForms.get(0).Document);
    assertFalse(Fixture.traced(app, "Error in"), app.DTTObj.Messages.toString());
  }

  @Test
  void saveIsRefusedWithoutMandatoryDescriptionOrKnownType() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    TipoAssenza type = Fixture.type(app, "Permesso", true, false);
    // The type requires a description and none is given, so the save throws the Italian message
    // below.
    Assenza a = Assenza.create(Fixture.date(2026, 3, 2), type, new IDVariant(2), null, new IDVariant(), new IDVariant(), null, app, app.IMDB);
    Exception refused = assertThrows(Exception.class, a::SaveToDB);
    assertEquals("Per questo tipo di assenza \u00e8 necessario specificare la descrizione", refused.getMessage());

    TipoAssenza unknown = new TipoAssenza(app, app.IMDB);
    // No stored type has this ID, so the database's foreign key Assenze_FkTipoAssenza refuses the
    // row.
    unknown.setID(new IDVariant(999999));
    Assenza b = Assenza.create(Fixture.date(2026, 3, 2), unknown, new IDVariant(2), new IDVariant("x"), new IDVariant(), new IDVariant(), null, app, app.IMDB);
    assertTrue(assertThrows(Exception.class, b::SaveToDB).getMessage().contains("Assenze_FkTipoAssenza"));
    // Neither refused save left a row.
    assertEquals(0, Fixture.count(app, "select count(*) as N from QASS_ASSENZE"));
  }

  @Test
  void loadKeepsTheEmployeeAndFillsAMissingName() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    IDVariant emp = Fixture.employee(app, "Bianchi", "Anna", null);
    TipoAssenza type = Fixture.type(app, "Ferie", false, false);
    Assenza a = Assenza.create(Fixture.date(2026, 3, 2), type, new IDVariant(8), new IDVariant(""), new IDVariant(), new IDVariant(), null, app, app.IMDB);
    a.setIDPERSONALE(emp);
    a.SaveToDB();
    // Clears the stored name, so loading has to fill it back.
    Fixture.exec(app, "update QASS_ASSENZE set PERSONALE = NULL");

    Assenza loaded = load(app, a.getID());
    // The name was written back to the table by the load, not only set in memory.
    assertEquals("Bianchi Anna", Fixture.query(app, "select PERSONALE from QASS_ASSENZE").Get("PERSONALE").stringValue());
    // Choosing no employee keeps the one already stored, and a trace records it.
    loaded.setIDPERSONALE(new IDVariant());
    loaded.SaveToDB();
    assertEquals(emp.intValue(), loaded.getIDPERSONALE().intValue());
    assertTrue(Fixture.traced(app, "handling the fact the user chose a NULL value"));
  }

  /**
   * A detail reads "name il dd/MM/yyyy HH:mm" with the name trimmed: 615 minutes after midnight on
   * 4 March gives 10:15. An unknown name leaves the value unchanged. The definition lookup matches
   * the name in lower case too.
   */
  @Test
  void namedPropertiesGiveTheAuditDetails() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    Assenza a = new Assenza(app, app.IMDB);
    a.setCREATEDBY(new IDVariant(" anna "));
    a.setCREADATETIME(Fixture.date(2026, 3, 2));
    a.setLASTMODIFIBY(new IDVariant("mario"));
    a.setLASMODDATTIM(com.progamma.IDL.DateAdd(new IDVariant("n"), new IDVariant(615), Fixture.date(2026, 3, 4)));
    IDVariant value = new IDVariant("unchanged");
    a.OnGetNamedPropertyValue(new IDVariant("CREATION_DETAILS"), value);
    assertEquals("anna il 02/03/2026 00:00", value.stringValue());
    a.OnGetNamedPropertyValue(new IDVariant("MODIFICATION_DETAILS"), value);
    assertEquals("mario il 04/03/2026 10:15", value.stringValue());
    a.OnGetNamedPropertyValue(new IDVariant("OTHER"), value);
    assertEquals("mario il 04/03/2026 10:15", value.stringValue());
    DOMDProp definition = new DOMDProp();
    a.OnGetNamedPropertyDefinition(new IDVariant("creation_details"), definition);
    assertEquals(5, definition.DataType);
  }
}
