/*
 * Tests TipoAssenza: the defaults from Init and the code taken from the description, seeding of
 * the default type, lookups by code and ID, the smart lookup, and refusal to delete a type that is
 * in use. The lookup helper runs OnGetLKE on an unsaved type carrying the typed text and returns
 * the descriptions found.
 */
package ValraTo;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class TipoAssenzaTest
{
  @Test
  void newTypeGetsDefaultsAndItsCodeFromTheDescription() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    TipoAssenza t = TipoAssenza.CreateTipoAssenza(app, app.IMDB);
    t.Init();
    // Init gives ACTIVE -1, DESCRIPTION "Nuovo tipo assenza" and CODE "Nu", its first two letters.
    assertEquals("-1 0 0 Nuovo tipo assenza Nu 0 0", t.getACTIVE() + " " + t.getDEFAUWHOLDAY() + " " + t.getMANDATDESCRI() + " " + t.getDESCRIPTION() + " " + t.getCODE() + " " + t.getPERSASSIMAND() + " " + t.getSENSITIVDATA());
    t.setDESCRIPTION(new IDVariant("Malattia"));
    t.SaveToDB();
    // On save the code is taken again from the new description: "Malattia" gives "MA".
    assertEquals("MA", t.getCODE().stringValue());
    assertEquals("MA", Fixture.query(app, "select CODE from QASS_TIPI_ASSENZA where ID = ?", t.getID()).Get("CODE").stringValue());

    TipoAssenza other = Fixture.type(app, "Maternita", false, false);
    // "Maternita" would also give "MA", which is already in use, so the code becomes a
    // 36-character GUID.
    assertEquals(36, other.getCODE().stringValue().length(), "a code in use falls back to a GUID");
  }

  @Test
  void seedingWritesTheDefaultTypeOnlyOnAnEmptyTable() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    // Both calls return 0, but only the first, on an empty table, inserts a row.
    assertEquals(0, TipoAssenza.makeSureAtLeastOneAssenzaTypeIsInDb(app, app.IMDB));
    assertEquals(0, TipoAssenza.makeSureAtLeastOneAssenzaTypeIsInDb(app, app.IMDB));
    assertEquals(1, Fixture.count(app, "select count(*) as N from QASS_TIPI_ASSENZA"));
    TipoAssenza fe = TipoAssenza.getDefaultTipoAssenza(app, app.IMDB);
    // The seeded type is FE "Festività" with DEFAUWHOLDAY, ACTIVE and PERSASSIMAND all -1.
    assertEquals("FE Festivit\u00e0 -1 -1 -1", fe.getCODE() + " " + fe.getDESCRIPTION() + " " + fe.getDEFAUWHOLDAY() + " " + fe.getACTIVE() + " " + fe.getPERSASSIMAND());
  }

  @Test
  void lookupsFindStoredTypesAndTraceUnknownOnes() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    TipoAssenza t = Fixture.type(app, "Visita", false, true);
    assertEquals("Visita", TipoAssenza.getByCode(new IDVariant("VI"), app, app.IMDB).getDESCRIPTION().stringValue());
    // The type is sensitive, so its description is given as "Assenza".
    assertEquals("Assenza", TipoAssenza.getById(t.getID(), app, app.IMDB).getDescriptionConsideringSensitiveData().stringValue());
    assertNull(TipoAssenza.getByCode(new IDVariant("XX"), app, app.IMDB));
    assertNull(TipoAssenza.getById(new IDVariant(999999), app, app.IMDB));
    // Lookups of an unknown code or ID give null and leave this trace.
    assertTrue(Fixture.traced(app, "Tipo assenza not found in DB"));
  }

  private static List<String> lookup(MyWebEntryPoint app, String text, int level, IDVariant skip, IDVariant cancel)
  {
    TipoAssenza typed = new TipoAssenza(app, app.IMDB);
    typed.setDESCRIPTION(new IDVariant(text));
    IDCachedRowSet rs = new IDCachedRowSet();
    typed.OnGetLKE(rs, new IDVariant(level), new IDVariant(), skip, cancel, null);
    List<String> found = new ArrayList<>();
    for (rs.MoveFirst(); !rs.EOF(); rs.MoveNext()) found.add(rs.Get("DESCRIPTION").stringValue());
    return found;
  }

  @Test
  void smartLookupListsActiveTypesContainingTheText() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    Fixture.type(app, "Permesso", false, false);
    Fixture.type(app, "Ferie", false, false);
    Fixture.type(app, "Ferie estive", false, false);
    TipoAssenza old = Fixture.type(app, "Ferie vecchie", false, false);
    old.setACTIVE(new IDVariant(0L));
    old.SaveToDB();
    IDVariant skip = new IDVariant(0L), cancel = new IDVariant(0L);
    // Level 0 with "ERIE" matches descriptions containing the text regardless of case, leaves out
    // the inactive type and sets skip to -1.
    assertEquals(List.of("Ferie", "Ferie estive"), lookup(app, "ERIE", 0, skip, cancel));
    assertEquals("-1 0", skip + " " + cancel);
    // Level 1 with "*" lists every active type in description order, although Permesso was saved
    // first, and sets cancel to -1.
    assertEquals(List.of("Ferie", "Ferie estive", "Permesso"), lookup(app, "*", 1, skip, cancel));
    assertEquals("-1", cancel.stringValue());
  }

  @Test
  void deletingATypeInUseIsRefused() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    TipoAssenza used = Fixture.type(app, "Ferie", false, false);
    Assenza.create(Fixture.date(2026, 3, 2), used, new IDVariant(8), new IDVariant("x"), new IDVariant(), new IDVariant(), null, app, app.IMDB).SaveToDB();
    used.SetDeleted(true);
    // A type used by an absence cannot be deleted; the error mentions Assenza.
    Exception refused = assertThrows(Exception.class, used::SaveToDB);
    assertTrue(refused.getMessage().contains("Assenza"));
    TipoAssenza unused = Fixture.type(app, "Lutto", false, false);
    unused.SetDeleted(true);
    unused.SaveToDB();
    // Only the type in use remains.
    assertEquals(1, Fixture.count(app, "select count(*) as N from QASS_TIPI_ASSENZA"));
  }
}
