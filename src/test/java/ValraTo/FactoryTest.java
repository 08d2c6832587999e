/*
 * Tests that the class factories return documents bound to the application. For TipoAssenza it
 * also covers an overridden class name: a short name, a full name, and a missing package that
 * gives null with a trace. The override and the Concept are both reset afterwards, because they
 * live in shared static state that later tests would otherwise inherit.
 */
package ValraTo;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import org.junit.jupiter.api.Test;

class FactoryTest
{
  @Test
  void classFactoriesCreateThroughTheApplication() throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    assertSame(app, Assenza.CreateAssenza(app, app.IMDB).GetMainFrm());
    assertSame(app, TipoAssenza.CreateTipoAssenza(app, app.IMDB).GetMainFrm());
    assertSame(app, AssenzaQappdata.CreateAssenzaQappdata(app, app.IMDB).GetMainFrm());
    assertSame(app, ConfigurationAssenze.CreateConfigurationAssenze(app, app.IMDB).GetMainFrm());
    assertSame(app, DetailBuilder.CreateDetailBuilder(app, app.IMDB).GetMainFrm());
    try
    {
      TipoAssenza.SetClassName("TipoAssenza");
      // With null as the first two arguments, the three-argument form still binds the document to
      // app.
      assertSame(app, TipoAssenza.CreateTipoAssenza(null, null, app).GetMainFrm());
      TipoAssenza.SetClassName("ValraTo.TipoAssenza");
      assertNotNull(TipoAssenza.CreateTipoAssenza(app, app.IMDB));
      TipoAssenza.SetClassName("Missing.TipoAssenza");
      assertNull(TipoAssenza.CreateTipoAssenza(app, app.IMDB));
      assertTrue(Fixture.traced(app, "[191] CreateTipoAssenza: Can't find component Missing while handling TipoAssenza class factory"));
    }
    finally
    {
      TipoAssenza.SetClassName(null);
    }
    TipoAssenza.SetPropertyConcept(new IDVariant(TipoAssenza.TIPOASSENZA_CODE), new IDVariant("CODE"));
    assertEquals("CODE", TipoAssenza.GetDOMD_TipoAssenza().GetProp(TipoAssenza.TIPOASSENZA_CODE).Concept);
    // The metadata is static and shared, so the Concept set above is cleared here.
    TipoAssenza.GetDOMD_TipoAssenza().GetProp(TipoAssenza.TIPOASSENZA_CODE).Concept = null;
    assertTrue(TipoAssenza.IsMyInstance(new TipoAssenza()));
    assertEquals("TipoAssenza ValraTo.TipoAssenza", TipoAssenza.GetClassName(false) + " " + TipoAssenza.GetClassName(true));
  }
}
