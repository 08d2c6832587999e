// Stand-in for the runtime's cached rowset (com.progamma is not served by any registry): rows held in
// memory, a cursor that starts before the first row, sorting by columns.
package com.progamma;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.sql.RowSetMetaData;

public class IDCachedRowSet
{
  private String[] Columns = new String[0];
  private List<IDVariant[]> Rows = new ArrayList<>();
  private int Position = -1;
  private final List<Integer> SortColumns = new ArrayList<>();

  public IDCachedRowSet() {}

  IDCachedRowSet(ResultSet rs) throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    Columns = new String[md.getColumnCount()];
    for (int i = 0; i < Columns.length; i++) Columns[i] = md.getColumnLabel(i + 1);
    while (rs.next())
    {
      IDVariant[] row = new IDVariant[Columns.length];
      for (int i = 0; i < row.length; i++) row[i] = IDVariant.fromObject(rs.getObject(i + 1));
      Rows.add(row);
    }
  }

  // True once no row remains at or after the cursor.
  public boolean EOF() { return Rows.isEmpty() || Position >= Rows.size(); }
  public void MoveNext() { Position++; }
  public void MoveFirst() { Position = 0; }

  public IDVariant Get(String column)
  {
    for (int i = 0; i < Columns.length; i++)
      if (Columns[i].equalsIgnoreCase(column)) return new IDVariant(Rows.get(Position)[i]);
    throw new IllegalArgumentException("No column " + column);
  }

  public IDVariant Get(String column, int type) { return Get(column).as(type); }

  public void Close() { Rows = new ArrayList<>(); Position = -1; }

  public void CopyFrom(IDCachedRowSet other)
  {
    Columns = other.Columns.clone();
    Rows = new ArrayList<>(other.Rows);
    Position = other.Position;
  }

  // Every column of this stand-in is unbound already: it is never written back to a table.
  public void setColUnbound(int column, boolean unbound) {}

  public void setMetaData(RowSetMetaData md) throws SQLException
  {
    Columns = new String[md.getColumnCount()];
    for (int i = 0; i < Columns.length; i++) Columns[i] = md.getColumnName(i + 1);
  }

  public void AddRow(List<Object> values)
  {
    IDVariant[] row = new IDVariant[Columns.length];
    for (int i = 0; i < row.length; i++) row[i] = IDVariant.fromObject(i < values.size() ? values.get(i) : null);
    Rows.add(row);
  }

  // Adds a sort key: the 1-based column, negative for descending.
  public void SortBy(IDVariant column) { SortColumns.add(column.intValue()); }

  public void EnableSort()
  {
    Comparator<IDVariant[]> order = (a, b) -> 0;
    for (int key : SortColumns)
    {
      int c = Math.abs(key) - 1;
      Comparator<IDVariant[]> byKey = (a, b) -> a[c].compareTo(b[c], true);
      order = order.thenComparing(key < 0 ? byKey.reversed() : byKey);
    }
    Rows.sort(order);
    Position = -1;
  }
}
