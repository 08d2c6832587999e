// Stand-in for the platform's signed-in user (sign-in is not rebuilt): the host sets it at login.
package QappCore;

import com.progamma.IDVariant;

public class LoggedUser
{
  private final IDVariant IDUTENTE;
  private final boolean Pers1, Pers2;

  public LoggedUser(IDVariant idUtente, boolean pers1, boolean pers2)
  {
    IDUTENTE = idUtente;
    Pers1 = pers1;
    Pers2 = pers2;
  }

  public IDVariant getIDUTENTE() { return IDUTENTE; }
  public boolean hasPers1OnCurrentQapp() { return Pers1; }
  public boolean hasPers2OnCurrentQapp() { return Pers2; }
}
