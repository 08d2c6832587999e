// Stand-in for the NESToolbox component's entry point (the component is not here).
package NESToolbox;

import com.progamma.IMDBObj;
import com.progamma.is.WebEntryPoint;

public class MyWebEntryPoint extends WebEntryPoint
{
  public MyWebEntryPoint MainFrm = this;
  public IMDBObj IMDB = new IMDBObj();

  public MyWebEntryPoint(WebEntryPoint app) { super(app); }
}
