// Stand-in for the NESToolbox component's developer notes (the component is not here): each note goes
// to the trace.
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

public class DevTools
{
  public static void ToBeReviewed(IDVariant note, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    MainFrm.DTTObj.Add("To be reviewed: " + note.stringValue(), 0, 3);
  }

  public static void RefactoringOpportunity(IDVariant note, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    MainFrm.DTTObj.Add("Refactoring opportunity: " + note.stringValue(), 0, 3);
  }
}
