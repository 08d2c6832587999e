// Stand-in for the runtime's database object (com.progamma is not served by any registry): holds the
// connection of one database named in the settings file.
package com.progamma;

import java.sql.SQLException;

public class DBObject
{
  public IDConnection DB;

  public DBObject(String url) { DB = new IDConnection(url); }

  // The connection, opened.
  public IDConnection DBO() throws SQLException
  {
    DB.open();
    return DB;
  }

  public IDConnection GetDB() { return DB; }
}
