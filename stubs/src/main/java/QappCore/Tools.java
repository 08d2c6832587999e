// Stand-in for the QappCore component's tools (the component is not here).
package QappCore;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class Tools
{
  // Hours as a number to a time of day: 8.5 is 08:30.
  public static IDVariant floatToTime(IDVariant hours, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    return IDL.DateAdd(new IDVariant("n"), new IDVariant(Math.round(hours.doubleValue() * 60)), new IDVariant(0, 3));
  }
}
