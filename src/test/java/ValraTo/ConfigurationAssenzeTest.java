/*
 * Tests retrieveConfigurationAssenze. An empty style stores the defaults once in the board row
 * with MAIN_ID 999, the value ConfigurationQappdata.OnInit sets, and later calls read that row
 * back and update it. When several rows exist, the longest is kept. A non-empty style stores
 * nothing.
 */
package ValraTo;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import org.junit.jupiter.api.Test;

class ConfigurationAssenzeTest
{
  static final String ROWS = "select count(*) as N from dbo.NGT_QAPPS_DATA where MAIN_ID = 999";

  static ConfigurationAssenze retrieve(MyWebEntryPoint app, String style)
  {
    return ConfigurationAssenze.retrieveConfigurationAssenze(new IDVariant(style), app, app.IMDB);
  }

  @Test
  void defaultsAreStoredOnceThenReadBack() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    String insert = "insert into PER_TIPI_ANAGR (DESCRIZIONE) values (?)";
    // The IDs of the two registry types, joined by ";", are the expected default for VISIEMPLTYPE.
    String types = app.QualibusDBObject.DBO().Insert(insert, "Dipendente") + ";" + app.QualibusDBObject.DBO().Insert(insert, "Esterno");
    ConfigurationAssenze c = retrieve(app, "");
    assertEquals("Standard 5 40 Alfabetico 1 " + types, c.getCALCULATRULE() + " " + c.getDAYSPERWEEK() + " " + c.getHOURSPERWEEK() + " " + c.getORDERBY() + " " + c.getVISIEMPLSTAT() + " " + c.getVISIEMPLTYPE());
    // The stored PRIVATE_DATA is exactly the XML of the returned configuration.
    assertEquals(c.toXml().stringValue(), Fixture.query(app, "select PRIVATE_DATA from dbo.NGT_QAPPS_DATA where STYLE_ID = 'AssenzeConfiguration' and MAIN_ID = 999").Get("PRIVATE_DATA").stringValue());
    assertTrue(Fixture.traced(app, "Refactoring opportunity"));

    ConfigurationAssenze again = retrieve(app, "");
    // The second call loads the stored row instead of inserting one, so its save updates that row
    // and the count stays at 1.
    assertFalse(again.Inserted());
    again.setDAYSPERWEEK(new IDVariant(6));
    again.SaveToDB();
    assertEquals(6, retrieve(app, "").getDAYSPERWEEK().intValue());
    assertEquals(1, Fixture.count(app, ROWS));
    assertFalse(Fixture.traced(app, "Error in"), app.DTTObj.Messages.toString());
  }

  @Test
  void theLongestStoredConfigurationWinsAndTheOthersGo() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    ConfigurationAssenze c = retrieve(app, "");
    c.setORDERBY(new IDVariant("Per cognome, poi per nome"));
    String longer = c.toXml().stringValue();
    c.setORDERBY(new IDVariant("X"));
    String shorter = c.toXml().stringValue();
    // Puts the shorter XML in the only row, then copies that row with the longer XML, so two
    // configuration rows exist.
    Fixture.exec(app, "update dbo.NGT_QAPPS_DATA set PRIVATE_DATA = ?", shorter);
    Fixture.exec(app, "insert into dbo.NGT_QAPPS_DATA (ID_APPLICAZIONE, STYLE_ID, MAIN_ID, PRIVATE_DATA) select ID_APPLICAZIONE, STYLE_ID, MAIN_ID, ? from dbo.NGT_QAPPS_DATA", longer);
    // The longer row wins and the other is removed.
    assertEquals("Per cognome, poi per nome", retrieve(app, "").getORDERBY().stringValue());
    assertEquals(1, Fixture.count(app, ROWS));
  }

  @Test
  void aForcedStyleStoresNothing() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    // A forced style gives the defaults and a trace but writes no row.
    ConfigurationAssenze c = retrieve(app, "TestStyle");
    assertEquals("Standard", c.getCALCULATRULE().stringValue());
    assertTrue(Fixture.traced(app, "A QappStyle has been passed: this is for sure happening in a unit test"));
    assertEquals(0, Fixture.count(app, ROWS));
  }
}
