// Stand-in for the QappCore component's employee (the component is not here): a document on
// PER_ANAGRAFICA.
package QappCore;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;
import java.util.Arrays;

public class Personale extends IDDocument
{
  public static int PERSONALE_IDDIPENDENTE = 1, PERSONALE_IDUTENTE = 2, PERSONALE_COGNOME = 3, PERSONALE_NOME = 4;
  private static DOMDObj MDOPersonale;
  private MyWebEntryPoint QappFrm;

  public Personale(MyWebEntryPoint w, IMDBObj imdb) { SetMainFrm(w, imdb); }

  public IDVariant getIDDIPENDENTE() { return GetPropDirect(PERSONALE_IDDIPENDENTE); }
  public void setIDUTENTE(IDVariant v) { ChangePropDirect(PERSONALE_IDUTENTE, v, false); }

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    QappFrm = (MyWebEntryPoint)mainfrm;
    if (aVars == null)
    {
      aVars = new IDVariant[4];
      Arrays.setAll(aVars, i -> new IDVariant());
    }
  }

  public IDConnection GetDBObj(boolean Open) { return QappFrm.GetDBObj(Open); }

  public DOMDObj GetMD() { return GetDOMD_Personale(); }

  static synchronized DOMDObj GetDOMD_Personale()
  {
    if (MDOPersonale != null) return MDOPersonale;
    DOMDObj md = new DOMDObj();
    md.ObjTag = "Personale";
    md.UIName = "Personale";
    md.DBCode = "PER_ANAGRAFICA";
    md.DocIDIdx = PERSONALE_IDDIPENDENTE;
    md.SetNumProp(4);
    MyMDOInit.Prop(md, PERSONALE_IDDIPENDENTE, "IDDIPENDENTE", "ID_DIPENDENTE", 1).PK = true;
    MyMDOInit.Prop(md, PERSONALE_IDUTENTE, "IDUTENTE", "ID_UTENTE", 1);
    MyMDOInit.Prop(md, PERSONALE_COGNOME, "COGNOME", "COGNOME", 5);
    MyMDOInit.Prop(md, PERSONALE_NOME, "NOME", "NOME", 5);
    return MDOPersonale = md;
  }
}
