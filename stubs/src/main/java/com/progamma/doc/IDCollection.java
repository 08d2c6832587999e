// Stand-in for the runtime's document collection (com.progamma is not served by any registry): a list
// of documents kept in the order of its sort properties.
package com.progamma.doc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class IDCollection
{
  private final LinkedList<IDDocument> Documents = new LinkedList<>();
  private final List<Integer> SortProps = new ArrayList<>();
  private Object MainFrm, IMDB;

  // A null document adds nothing; one with no entry point yet gets the collection's.
  public void Add(IDDocument doc, Object key, boolean attach, boolean notify)
  {
    if (doc == null) return;
    if (doc.GetMainFrm() == null && MainFrm != null) doc.SetMainFrm(MainFrm, IMDB);
    Documents.add(doc);
    Comparator<IDDocument> order = (a, b) -> 0;
    for (int p : SortProps) order = order.thenComparing((a, b) -> a.GetPropDirect(p).compareTo(b.GetPropDirect(p), true));
    Documents.sort(order);
  }

  public void Clear() { Documents.clear(); }
  public void ClearSort() { SortProps.clear(); }
  public void SortBy(int prop) { SortProps.add(prop); }
  public LinkedList<IDDocument> GetLoopCollection() { return Documents; }
  public int Count() { return Documents.size(); }
  public void set_MainFrm(Object mainfrm) { MainFrm = mainfrm; }
  public void set_imdb(Object imdb) { IMDB = imdb; }

  public void SaveToDB() throws Exception
  {
    for (IDDocument doc : Documents) doc.SaveToDB();
  }
}
