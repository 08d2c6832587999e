// Stand-in for the runtime's global helpers (com.progamma is not served by any registry).
package com.progamma.is;

public class Glb
{
  public static boolean ClassWithPackage(Class<?> c) { return c.getPackage() != null && !c.getPackage().getName().isEmpty(); }
}
