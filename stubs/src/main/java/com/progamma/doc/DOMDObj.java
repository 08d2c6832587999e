// Stand-in for the runtime's document metadata (com.progamma is not served by any registry): table,
// properties, collections and the check queries the save runs.
package com.progamma.doc;

import java.util.ArrayList;
import java.util.List;

public class DOMDObj
{
  // A check query: kind 1 the key must be free on insert, 3 a set foreign key must find its row,
  // 4 a deleted row must not be referenced. ~~Name~~ stands for a property's value.
  static class Query
  {
    final String Name, SQL, Other;
    final int Kind;

    Query(String name, String sql, String other, int kind) { Name = name; SQL = sql; Other = other; Kind = kind; }
  }

  public String ObjTag, ObjGUID, UIName, FormName, DBCode, DBSchema, SequenceCode, WebApiMethods;
  public int Services, BaseProps, BaseOtherProps, BaseColls, DBType, DocIDIdx;
  public DOMDObj BaseMD;
  List<Query> Queries = new ArrayList<>();
  DOMDProp[] Props = new DOMDProp[0], OtherProps = new DOMDProp[0];
  DOMDColl[] Colls = new DOMDColl[0];

  public void AddQuery(String guid, String name, String sql, String other, int kind) { Queries.add(new Query(name, sql, other, kind)); }

  public void SetNumProp(int n) { Props = new DOMDProp[n]; }
  public void SetNumOtherProp(int n) { OtherProps = new DOMDProp[n]; }
  public void SetNumColl(int n) { Colls = new DOMDColl[n]; }
  public void SetProp(int i, DOMDProp p) { Props[i - 1] = p; }
  public void SetOtherProp(int i, DOMDProp p) { OtherProps[i - 1] = p; }
  public void SetColl(int i, DOMDColl c) { Colls[i - 1] = c; }
  public DOMDProp GetProp(int i) { return Props[i - 1]; }
  public int GetNumProp() { return Props.length; }
  public int GetNumColl() { return Colls.length; }
}
