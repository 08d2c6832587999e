// Stand-in for the runtime's web form (com.progamma is not served by any registry). The web UI is not
// rebuilt: opening a form lists it, by name and document, on its entry point.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm
{
  public final String Name;
  public final IDDocument Document;

  private WebForm(String name, IDDocument document) { Name = name; Document = document; }

  public static WebForm NewInstance(WebEntryPoint frm, IMDBObj imdb, String name, int OpenAs, IDDocument document)
  {
    WebForm form = new WebForm(name, document);
    frm.OpenForms.add(form);
    return form;
  }
}
