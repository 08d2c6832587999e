// Stand-in for the runtime's database connection (com.progamma is not served by any registry): JDBC
// on the URL of the settings file; given SQL runs as it is, new SQL takes its values as parameters.
package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class IDConnection
{
  public int MaxRows = 0;   // rows the next query returns at most (0: all); reset after each query
  private final String Url;
  private Connection Conn;

  public IDConnection(String url) { Url = url; }

  Connection open() throws SQLException
  {
    if (Conn == null) Conn = DriverManager.getConnection(Url);
    return Conn;
  }

  public IDCachedRowSet OpenRS(StringBuffer SQL) throws SQLException { return OpenRS(SQL.toString()); }

  public IDCachedRowSet OpenRS(String sql, Object... params) throws SQLException
  {
    try (PreparedStatement ps = prepare(sql, params, false))
    {
      if (MaxRows > 0) ps.setMaxRows(MaxRows);
      try (ResultSet rs = ps.executeQuery()) { return new IDCachedRowSet(rs); }
    }
    finally { MaxRows = 0; }
  }

  public int Execute(StringBuffer SQL) throws SQLException { return Execute(SQL.toString()); }

  public int Execute(String sql, Object... params) throws SQLException
  {
    try (PreparedStatement ps = prepare(sql, params, false)) { return ps.executeUpdate(); }
  }

  // Runs an insert and gives the key the database generated (null when none).
  public IDVariant Insert(String sql, Object... params) throws SQLException
  {
    try (PreparedStatement ps = prepare(sql, params, true))
    {
      ps.executeUpdate();
      try (ResultSet keys = ps.getGeneratedKeys()) { return IDVariant.fromObject(keys.next() ? keys.getObject(1) : null); }
    }
  }

  private PreparedStatement prepare(String sql, Object[] params, boolean keys) throws SQLException
  {
    PreparedStatement ps = keys ? open().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS) : open().prepareStatement(sql);
    for (int i = 0; i < params.length; i++)
      ps.setObject(i + 1, params[i] instanceof IDVariant ? ((IDVariant)params[i]).toObject() : params[i]);
    return ps;
  }
}
