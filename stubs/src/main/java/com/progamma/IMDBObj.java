// Stand-in for the runtime's in-memory database cache (com.progamma is not served by any registry):
// this module keeps nothing in it, so it holds no tables.
package com.progamma;

public class IMDBObj
{
  public int DBSize() { return 0; }
}
