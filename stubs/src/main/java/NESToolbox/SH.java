// Stand-in for the NESToolbox component's string helpers (the component is not here).
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import java.util.UUID;

public class SH
{
  // Joins a and b with sep, leaving sep out when a side is empty or null.
  public static IDVariant Concat(IDVariant a, IDVariant b, IDVariant sep, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    String left = a == null ? "" : a.stringValue(), right = b == null ? "" : b.stringValue();
    return new IDVariant(left.isEmpty() || right.isEmpty() ? left + right : left + sep.stringValue() + right);
  }

  // At most max characters, the cut text ending in an ellipsis.
  public static IDVariant ShortenWithEllipsis(IDVariant s, IDVariant max, IDVariant mode, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    String text = s.stringValue();
    return new IDVariant(text.length() <= max.intValue() ? text : text.substring(0, max.intValue() - 3) + "...");
  }

  public static IDVariant createGUID(MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    return new IDVariant(UUID.randomUUID().toString().toUpperCase());
  }
}
