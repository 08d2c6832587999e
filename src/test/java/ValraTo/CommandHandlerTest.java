/*
 * Tests the code run after login. The login helper starts a fresh application with employee Rossi
 * (user 7), signs in through the host example with the given user, rights and initiator, and
 * checks the result of doCustomPostLoginCode.
 */
package ValraTo;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import host.HostExample;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class CommandHandlerTest
{
  static MyWebEntryPoint login(int user, boolean pers1, boolean pers2, String initiator, IDVariant dataValid, int expectedResult) throws Exception
  {
    MyWebEntryPoint app = Fixture.app();
    Fixture.employee(app, "Rossi", "Mario", 7);
    HostExample.signIn(app, user, pers1, pers2, initiator);
    assertEquals(expectedResult, CommandHandler.CreateCommandHandler(app, app.IMDB).doCustomPostLoginCode(dataValid, new IDVariant("")));
    return app;
  }

  /**
   * User 7 with the first right: dataValid becomes -1 and UserRole 1, Rossi is loaded as the
   * logged person, all three commands are visible and the configuration form opens.
   */
  @Test
  void loginLoadsThePersonSetsTheMenuAndOpensTheConfiguration() throws Exception
  {
    IDVariant dataValid = new IDVariant(0L);
    MyWebEntryPoint app = login(7, true, false, "", dataValid, 0);
    assertEquals("-1 1", dataValid + " " + app.UserRole);
    assertEquals("Rossi", app.LOGGEDPERSON.GetPropDirect(QappCore.Personale.PERSONALE_COGNOME).stringValue());
    assertFalse(app.LOGGEDPERSON.getIDDIPENDENTE().isNull());
    assertEquals(Map.of(MyGlb.CMD_CREAASSENZA, true, MyGlb.CMD_TUTTELEASSEN, true, MyGlb.CMD_CONFIGURATIO, true), app.CmdObj.Visible);
    assertEquals("GlobalConfiguration", app.OpenForms.get(0).Name);
    assertTrue(app.OpenForms.get(0).Document instanceof ConfigurationAssenze);
    assertTrue(Fixture.traced(app, "To be reviewed"));
    assertFalse(Fixture.traced(app, "Error in"), app.DTTObj.Messages.toString());
  }

  @Test
  void menuAndFormsFollowRightsAndHowTheSessionStarted() throws Exception
  {
    // With only the second right, only Tutte le assenze is visible, and a session started by a
    // qapp command opens no form.
    MyWebEntryPoint byCommand = login(7, false, true, "qapp command", new IDVariant(0L), 0);
    assertEquals(Map.of(MyGlb.CMD_CREAASSENZA, false, MyGlb.CMD_TUTTELEASSEN, true, MyGlb.CMD_CONFIGURATIO, false), byCommand.CmdObj.Visible);
    assertEquals(List.of(), byCommand.OpenForms);

    // A token login without a command still opens the configuration form for a user with the first
    // right.
    MyWebEntryPoint byToken = login(7, true, false, "LOGIN WITH TOKEN NO COMMAND", new IDVariant(0L), 0);
    assertEquals(1, byToken.OpenForms.size());

    // User 8 has no employee row, so the lookup is traced and no form opens.
    MyWebEntryPoint unknown = login(8, false, false, "", new IDVariant(0L), 0);
    assertTrue(Fixture.traced(unknown, "an error occurred in retrieving logged Personale"));
    assertEquals(List.of(), unknown.OpenForms);
  }
}
